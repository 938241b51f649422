/*
 * Collects titled buttons into a list and shows them in a CommonBottomDialog, where each button
 * forwards a tap to an IMenuOperate. Callers chain add calls, and their order sets the button
 * order, then call build() and show(). The report button opens a second MenuBuilder dialog that
 * uses the same context and operator. The block and monitor buttons take the user's current state,
 * show the label for the opposite action and request the opposite state, so each one works as a
 * toggle.
 */
package com.fentezo.hagotv.liveroom.widget.menu;

import android.content.Context;

import com.fentezo.hagotv.liveroom.R;
import com.yy.mobile.framework.platform.dialog.CommonBottomDialog;
import com.yy.mobile.framework.platform.dialog.model.ButtonItem;

import java.util.ArrayList;
import java.util.List;

import tv.athena.klog.api.KLog;

public class MenuBuilder {

    private static String logTag = "MenuBuilder";

    private Context context;
    private IMenuOperate operateListener;

    /**
     * Holds the buttons in the order the add methods were called; show() hands this list to the
     * dialog.
     */
    private List<ButtonItem> menuItems = new ArrayList<>();

    public MenuBuilder(Context context, IMenuOperate operateListener) {
        this.context = context;
        this.operateListener = operateListener;
    }

    public MenuBuilder addReportItem() {
        menuItems.add(new ButtonItem(getString(R.string.report), this::showReportMenu));
        return this;
    }

    /**
     * Opens a separate menu with three report kinds. Without an operator the report button still
     * shows, but tapping it opens nothing.
     */
    private void showReportMenu() {
        if (operateListener != null) {
            new MenuBuilder(context, operateListener)
                    .addPornReportItem()
                    .addIllegalReportItem()
                    .addOtherReportItem()
                    .build()
                    .show();
        }
    }

    public MenuBuilder addPornReportItem() {
        menuItems.add(new ButtonItem(getString(R.string.report_pornographic), this::onPornReport));
        return this;
    }

    /**
     * All three report kinds end in the same reportSuccess call, so the kind the user chose is not
     * passed to the operator.
     */
    private void onPornReport() {
        if (operateListener != null) {
            operateListener.reportSuccess();
        }
    }

    public MenuBuilder addIllegalReportItem() {
        menuItems.add(new ButtonItem(getString(R.string.report_illegal_or_violence), this::onIllegalReport));
        return this;
    }

    private void onIllegalReport() {
        if (operateListener != null) {
            operateListener.reportSuccess();
        }
    }

    public MenuBuilder addOtherReportItem() {
        menuItems.add(new ButtonItem(getString(R.string.report_others), this::onOtherReport));
        return this;
    }

    private void onOtherReport() {
        if (operateListener != null) {
            operateListener.reportSuccess();
        }
    }

    public MenuBuilder addBlockItem(boolean isBlock) {
        KLog.log(logTag, "isBlock =" + isBlock);
        // isBlock is the current state. For example, true gives the unblock label, and a tap then
        // calls block(false).
        String title = getString(isBlock ? R.string.unblock : R.string.block);
        menuItems.add(new ButtonItem(title, () -> blockUser(isBlock)));
        return this;
    }

    private void blockUser(boolean isBlock) {
        if (operateListener != null) {
            // Requests the opposite of the current state, so a blocked user (isBlock true) is sent
            // block(false).
            operateListener.block(!isBlock, new IMenuOperate.Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFail(int code, String msg) {

                }
            });
        }
    }

    public MenuBuilder addKickOutItem() {
        menuItems.add(new ButtonItem(getString(R.string.kick_out), this::kickOutUser));
        return this;
    }

    private void kickOutUser() {
        if (operateListener != null) {
            operateListener.kickOut(new IMenuOperate.Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFail(int code, String msg) {

                }
            });
        }
    }

    public MenuBuilder addMonitorItem(boolean isMonitor) {
        // Works as the same toggle as the block button: isMonitor true shows the dismiss label,
        // and a tap later requests addAdministrator(false).
        menuItems.add(new ButtonItem(getString(isMonitor ? R.string.audio_dismiss_monitor : R.string.audio_set_monito), () -> setAdministrator(isMonitor)));
        return this;
    }

    private void setAdministrator(boolean isMonitor) {
        if (operateListener != null) {
            operateListener.addAdministrator(!isMonitor, new IMenuOperate.Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFail(int code, String msg) {
                }
            });
        }
    }

    /**
     * Builds and shows a new dialog over the current item list each time it is called.
     */
    public void show() {
        new CommonBottomDialog.Builder(context)
                .items(menuItems)
                .build()
                .show();
    }

    /**
     * Needs a non-null context with resources, since every add method calls this while building
     * its title.
     */
    private String getString(int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * Returns this builder unchanged, so build().show() behaves the same as show().
     */
    public MenuBuilder build() {
        return this;
    }
}
