/*
 * Holds one anchor's display name and avatar URL; both are fixed defaults with no setters, so
 * every instance is alike.
 */
package com.fentezo.hagotv.settings.notification.model;

public class AnchorInfo {
    // placeholder data
    private String avatarUrl = "http://avatar.example/portrait/default.jpeg";

    private String name = "temp user";

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getName(){
        return name;
    }
}
