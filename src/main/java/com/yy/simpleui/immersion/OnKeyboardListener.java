package com.yy.simpleui.immersion;

/**
 * Listener notified when the soft keyboard is shown or hidden
 */
public interface OnKeyboardListener {
    /**
     * Called on each keyboard change; isPopup and softKeyboardHeight describe the keyboard's new
     * state.
     */
    void onKeyboardChange(boolean isPopup, int softKeyboardHeight);
}
