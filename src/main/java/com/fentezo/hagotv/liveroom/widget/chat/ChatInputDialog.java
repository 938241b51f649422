/*
 * Hosts a ChatBarComponent in a right-aligned dialog window sized to a fraction of the screen
 * width, and drives the soft keyboard around showing and closing it. The constructor builds the
 * bar and window once. show fades the bar in and posts a keyboard request. A click on the bar, the
 * keyboard-down key, or the bar's own keyboard detection all end in dismiss. Cancel and dismiss
 * events come back through a weakly held listener that hides the keyboard and notifies the
 * controller. releaseChatBar detaches listeners and the controller when the dialog is discarded.
 */
package com.fentezo.hagotv.liveroom.widget.chat;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import com.fentezo.hagotv.liveroom.R;
import com.fentezo.hagotv.liveroom.util.ContextHelper;

import java.lang.ref.WeakReference;

import tv.athena.klog.api.KLog;

public class ChatInputDialog extends Dialog implements IChatInputDialogView {

    private ChatBarComponent chatBar;
    private IChatBarController controller;
    /**
     * Serves both cancel and dismiss; it holds the dialog only weakly, so registering it does not
     * keep the dialog strongly referenced.
     */
    private WeakDialogListener cancelDismissListener;
    /**
     * Fraction of the display width given to the window; for example, 0.5 on a 1080 px display
     * gives 540 px.
     */
    private float widthRatio;
    private Context context;
    private long channelId;

    public ChatInputDialog(@NonNull Context context, IChatBarController controller, float widthRatio, long channelId) {
        super(context, R.style.LiveRoom_Dialog_Simple_Number_Input);
        this.controller = controller;
        this.widthRatio = widthRatio;
        cancelDismissListener = new WeakDialogListener(this);
        this.context = context;
        this.channelId = channelId;
        setupWindow();
    }

    public void setupWindow() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setOnCancelListener(cancelDismissListener);//进行相关回调
        Window window = getWindow();
        // With no window the bar is never created and chatBar stays null; the keyboard and text
        // helpers check for that.
        if (window == null) {
            return;
        }
        chatBar = new ChatBarComponent(getContext(), controller);
        chatBar.setChatDialogView(this);//加一个dialog进行相关操作
        // Uses the constructor context to load the hint string and look up the channel colour.
        chatBar.setChatInputHint(context, channelId);
        window.setContentView(chatBar);
        // Clearing ALT_FOCUSABLE_IM lets this window work with the soft keyboard, and clearing
        // DIM_BEHIND keeps the screen behind undimmed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setWindowAnimations(R.style.FadeOutAnimation);
        // Shows the keyboard when the window opens and resizes the window to sit above it, which
        // is what the bar's keyboard measurement relies on.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        chatBar.setVisibility(View.VISIBLE);
        chatBar.setOnClickListener(this::onBarClicked);
        chatBar.setOnKeyBoardDownPressedListener(this::onKeyboardDownPressed);
        setOnDismissListener(cancelDismissListener);

        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * widthRatio);
        p.gravity = Gravity.RIGHT;
        window.setAttributes(p);
    }

    private void onBarClicked(View view) {
        hideKeyboard();
        dismiss();
    }

    private void onKeyboardDownPressed() {
        hideKeyboard();
        dismiss();
    }

    @Override
    public void show() {
        showDialog(true);
    }

    /**
     * Show the dialog, with an optional flag as to whether or not we show the presentation animation
     */
    public void showDialog(final boolean animate) {
        // The keyboard request and fade are posted to run after the window is shown; a
        // non-animated show keeps the bar visible but closes the keyboard instead.
        super.show();
        if (animate) {
            chatBar.post(this::requestKeyboard);
            chatBar.post(this::fadeInChatBar);
        } else {
            chatBar.setVisibility(View.VISIBLE);
            chatBar.post(new Runnable() {
                @Override
                public void run() {
                    hideKeyboard();
                }
            });

        }
    }

    private void requestKeyboard() {
        showKeyboard();
    }

    private void fadeInChatBar() {
        chatBar.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.window_fade_in));
        chatBar.setVisibility(View.VISIBLE);
        chatBar.getChatEditText().requestFocus();
        chatBar.onShown();

    }

    public boolean showKeyboard() {
        if (chatBar != null) {
            // Setting the flag after the request tells the bar's onLayout that the next open
            // keyboard was intended.
            ContextHelper.showSoftInput(chatBar.getChatEditText());

            chatBar.getChatEditText().setFocusable(true);
            chatBar.setShowKeyBoard(true);
            return true;
        } else {
            return false;
        }
    }

    public boolean hideKeyboard() {
        if (chatBar != null) {
            ContextHelper.hideSoftInput(chatBar.getChatEditText());
            chatBar.setShowKeyBoard(false);
            return true;
        } else {
            return false;
        }
    }

    public void setInputText(CharSequence inputText) {
        if (chatBar != null)
            chatBar.setInputText(inputText);
    }

    @Override
    public View getDecorView() {
        if (getWindow() != null) {
            return getWindow().getDecorView();
        } else {
            return null;
        }
    }

    @Override
    public void hideDialog() {
        KLog.debug("ChatInputDialog", "hideDialog");

        // The bar is hidden in every case, but dismiss runs only while the dialog is showing and
        // its window is still attached.
        chatBar.setVisibility(View.GONE);

        if (isShowing()) {

            View decorView = getDecorView();
            if (decorView != null && decorView.isAttachedToWindow()) {
                dismiss();
            }

        }

    }

    public int getSoftHeight() {
        return chatBar.getSoftHeight();
    }

    public void setSoftKeyBoardListener(ChatBarComponent.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        chatBar.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
    }

    public void releaseChatBar() {
        if (chatBar != null) {
            chatBar.releaseListeners();//清除chatBar的监听和emotionEditText的属性
            chatBar.setInputText(null);
        }
        // Dropping the listeners and the controller keeps later dialog events from reaching the
        // controller.
        setOnCancelListener(null);
        setOnDismissListener(null);
        setSoftKeyBoardListener(null);
        controller = null;
    }

    @Override
    public void dismiss() {
        // Every close path, including the bar's hideDialog, closes the keyboard and hides the bar
        // before the window goes.
        hideKeyboard();
        chatBar.setVisibility(View.GONE);
        super.dismiss();
    }

    /**
     * Forwards cancel and dismiss only while the dialog is still reachable; after it is collected
     * the callbacks do nothing.
     */
    private static class WeakDialogListener implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
        private WeakReference<ChatInputDialog> dialogRef;

        WeakDialogListener(ChatInputDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            ChatInputDialog inputDialog = dialogRef.get();
            if (inputDialog != null) {
                inputDialog.onCancelled(dialog);
            }
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            ChatInputDialog inputDialog = dialogRef.get();
            if (inputDialog != null) {
                inputDialog.onDismissed(dialog);
            }
        }
    }

    public void onDismissed(DialogInterface dialog) {
        Log.d("ChatInputDialog", "onDismiss dialog");
        if (chatBar != null) {
            chatBar.onDismissed();
            // When the dismiss callback runs the dialog no longer reports showing, so
            // hideInputBar's call into hideDialog does not dismiss again.
            chatBar.hideInputBar();
        }
        if (controller != null) {
            controller.onDialogDismiss();
        }

        if (getDecorView() != null)
            ContextHelper.hideSoftInput(getDecorView());

    }

    public void onCancelled(DialogInterface dialog) {
        Log.d("ChatInputDialog", "onCancel dialog");
        // Cancel only hides the keyboard; the dismiss that a Dialog cancel triggers does the rest.
        if (getDecorView() != null)
            ContextHelper.hideSoftInput(getDecorView());
    }

    public void setChatInputHint(int color, String hintText) {
        if (chatBar != null) {
            chatBar.setChatInputHint(color, hintText);
        }
    }

}
