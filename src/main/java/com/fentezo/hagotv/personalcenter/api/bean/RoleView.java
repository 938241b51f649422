/*
 * A serializable role entry for a channel, defaulting to sid 0, roleId -1 and an empty icon. It
 * also offers one shared zero-length array, used as the default for role lists.
 */
package com.fentezo.hagotv.personalcenter.api.bean;

import java.io.Serializable;

public class RoleView implements Serializable {
    public long sid = 0L;
    public int roleId = -1;
    public String roleIcon = "";

    /**
     * volatile is what makes the double-checked locking in emptyArray work: other threads see the
     * array only once it is fully assigned.
     */
    private static volatile RoleView[] _emptyArray;

    public static RoleView[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (RoleView.class) {
                if (_emptyArray == null) {
                    _emptyArray = new RoleView[0];
                }
            }
        }
        return _emptyArray;
    }



    @Override
    public String toString() {
        return "RoleView{" +
                "sid=" + sid +
                ", roleId=" + roleId +
                ", roleIcon='" + roleIcon + '\'' +
                '}';
    }
}
