/*
 * Carries one integer result code as a SlyMessage, set once in the constructor.
 */
package com.fentezo.hagotv.personalcenter.api.event;

import tv.athena.core.sly.SlyMessage;

public class PersonalFinishEvent implements SlyMessage {
    private int code;

    public PersonalFinishEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
