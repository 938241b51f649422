/*
 * Groups two empty non-static inner classes, so creating either one needs a MessageHolder
 * instance.
 */
package com.fentezo.hagotv.liveroom.api;

public class MessageHolder {


    public class Header2 {
    }


    public class Footer{
    }
}
