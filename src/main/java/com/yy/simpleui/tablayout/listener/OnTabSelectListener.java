/*
 * Callbacks for a tab at a position being selected or selected again.
 */
package com.yy.simpleui.tablayout.listener;

/**
 * Tab选择监听器
 */

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);

}
