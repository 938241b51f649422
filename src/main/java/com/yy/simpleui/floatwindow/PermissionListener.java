/*
 * Public callback with two outcomes, onSuccess or onFail, for reporting whether a permission was
 * obtained.
 */
package com.yy.simpleui.floatwindow;

public interface PermissionListener {

    void onSuccess();

    void onFail();
}
