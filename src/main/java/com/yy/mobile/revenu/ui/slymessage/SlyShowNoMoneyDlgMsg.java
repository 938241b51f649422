package com.yy.mobile.revenu.ui.slymessage;

import tv.athena.core.sly.SlyMessage;

/**
 * Asks the gift screen to tell the user they lack coins for a gift; type is the gift's type
 * (1: coins come from tasks, 2: coins are recharged).
 */
public class SlyShowNoMoneyDlgMsg implements SlyMessage {

    private final int type;

    public SlyShowNoMoneyDlgMsg(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
