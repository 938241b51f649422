/*
 * Exposes a preset head image address and user name through getters; nothing in the class changes
 * either value after construction.
 */
package com.fentezo.hagotv.personalcenter.api.bean;

public class NotificationItem {

    private int userId;
    private String headUrl= "http://avatars.example/hdlogo/640640/640/640/default.jpeg";
    private String userName="temp user";

    public String getHeadUrl() {
        return headUrl;
    }

    public String getUserName() {
        return userName;
    }
}
