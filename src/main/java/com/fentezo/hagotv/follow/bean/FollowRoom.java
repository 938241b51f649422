/*
 * Data holder for one followed anchor row, filled by FollowListController.
 */
package com.fentezo.hagotv.follow.bean;

public class FollowRoom {
    public long roomId;

    public String title;

    public long onlineCount;

    public String icon;
    public int status;
}
