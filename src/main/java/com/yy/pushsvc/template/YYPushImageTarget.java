package com.yy.pushsvc.template;

import android.widget.RemoteViews;

/**
 * An image of a custom notification waiting to be loaded: where it goes (the RemoteViews and the
 * view id) and what it is ("image" from imageUrl, else a block of colorvalue), its size in dp and
 * corner radius.
 */
class YYPushImageTarget {
    RemoteViews remoteViews;
    int id;
    String type = "";
    String imageUrl = "";
    int colorvalue;
    int width;
    int height;
    int cornerradius;
}
