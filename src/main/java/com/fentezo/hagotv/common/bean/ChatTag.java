/*
 * Holds one piece of chat text in a public, mutable field.
 */
package com.fentezo.hagotv.common.bean;

public class ChatTag {
    public String text;
}
