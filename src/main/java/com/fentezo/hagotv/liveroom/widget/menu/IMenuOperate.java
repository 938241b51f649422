/*
 * Declares report, block, kick-out and admin actions on a target user; the last three report their
 * outcome through Callback.
 */
package com.fentezo.hagotv.liveroom.widget.menu;

public interface IMenuOperate {

    void reportSuccess();

    void block(boolean block, Callback callback);

    void kickOut(Callback callback);

    void addAdministrator(boolean administrator, Callback callback);

    /**
     * The action reports its result by calling one of these methods. It passes the failure code
     * and message when the action fails.
     */
    interface Callback {
        void onSuccess();

        void onFail(int code, String msg);
    }
}
