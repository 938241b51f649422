/*
 * Plain holder for share content, image URL and link, plus a duration and type that stay 0 when
 * the three-argument constructor is used.
 */
package com.fentezo.hagotv.common.share;

public class ShareInfo {

    public String content;

    public String imageUrl;
    public String link;
    public long duration;
    public int type;

    public ShareInfo(String content, String imageUrl, String link) {
        this.content = content;
        this.imageUrl = imageUrl;
        this.link = link;
    }

    public ShareInfo(String content, String imageUrl, String link, long duration,int type) {
        this.content = content;
        this.imageUrl = imageUrl;
        this.link = link;
        this.duration = duration;
        this.type = type;
    }
}
