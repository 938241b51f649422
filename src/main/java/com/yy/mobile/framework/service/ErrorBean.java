/*
 * Carries a failure's code, subcode and message, and is passed to ApiCallback.onFailure. The
 * setters return this so calls can be chained.
 */
package com.yy.mobile.framework.service;

public class ErrorBean {

    public int code;
    public int subcode;
    public String message;

    public ErrorBean(int code, int subcode, String message) {
        this.code = code;
        this.subcode = subcode;
        this.message = message;
    }

    /**
     * Both codes default to 0 and message to null until the setters are used.
     */
    public ErrorBean() {
    }

    public ErrorBean(int code,String message) {
        this.code = code;
        this.subcode = subcode;
        this.message = message;
    }

    public ErrorBean setCode(int code) {
        this.code = code;
        return this;
    }

    public ErrorBean setSubcode(int subcode) {
        this.subcode = subcode;
        return this;
    }

    public ErrorBean setMessage(String message) {
        this.message = message;
        return this;
    }
}
