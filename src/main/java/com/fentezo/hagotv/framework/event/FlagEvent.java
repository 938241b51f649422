/*
 * SlyMessage event that carries one boolean flag.
 */
package com.fentezo.hagotv.framework.event;

import tv.athena.core.sly.SlyMessage;

public class FlagEvent implements SlyMessage {
    public boolean flag;

    public FlagEvent(boolean flag) {
        this.flag = flag;
    }
}
