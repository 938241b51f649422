/*
 * Message object implementing SlyMessage that carries one visibility flag, set once in the
 * constructor.
 */
package com.yy.mobile.revenu.ui.api;

import tv.athena.core.sly.SlyMessage;

public class ComboVisibleChangeEvent implements SlyMessage {
    public boolean isVisible;
    public ComboVisibleChangeEvent(boolean isVisible){
        this.isVisible = isVisible;
    }
}
