/*
 * SlyMessage that carries a search text string and no other data.
 */
package com.fentezo.hagotv.framework.database;

import tv.athena.core.sly.SlyMessage;

public class SearchTextMessage implements SlyMessage {

    public String content;

    public SearchTextMessage(String content) {
        this.content = content;
    }
}
