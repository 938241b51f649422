/*
 * User roles, each built with an integer code; valueOf(int) maps codes 0 to 5 back to constants
 * and any other code to UNKNOWN.
 */
package com.fentezo.hagotv.personalcenter.api.bean;

public enum UserRole {
    AUDIENCE(0),                // 0.观众
    ANCHOR(1),                  // 1.主播
    ADMIN(2),                   // 2.房管
    SUPER_ADMIN(3),             // 3.超级管理员
    VOICE_CREATER(4),           // 4.语音房创建者
    VOICE_ADMIN(5),             // 5.语音房管理员
    UNKNOWN(-1);                // 未知角色

    private int type;

    UserRole(int type) {
        this.type = type;
    }


    /**
     * Overloads the built-in valueOf(String) by parameter type. valueOf(3) gives SUPER_ADMIN,
     * while valueOf(7) or valueOf(-1) gives UNKNOWN. The switch repeats the codes given to the
     * constructors, so both must change together.
     */
    public static UserRole valueOf(int type) {
        switch (type) {
            case 0:
                return AUDIENCE;
            case 1:
                return ANCHOR;
            case 2:
                return ADMIN;
            case 3:
                return SUPER_ADMIN;
            case 4:
                return VOICE_CREATER;
            case 5:
                return VOICE_ADMIN;

            default:
                return UNKNOWN;
        }
    }
}
