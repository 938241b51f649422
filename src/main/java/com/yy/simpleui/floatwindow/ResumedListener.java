/*
 * Package-private single-method callback, onResumed, usable only within the floatwindow package.
 */
package com.yy.simpleui.floatwindow;

interface ResumedListener {
    void onResumed();
}
