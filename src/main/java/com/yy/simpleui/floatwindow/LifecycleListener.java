/*
 * Package-private callbacks for a floating window being shown, hidden, or sent back to the
 * desktop.
 */
package com.yy.simpleui.floatwindow;

interface LifecycleListener {

    void onShow();

    void onHide();

    void onBackToDesktop();
}
