/*
 * SlyMessage that carries a search keyword string and no other data.
 */
package com.fentezo.hagotv.framework.database;

import tv.athena.core.sly.SlyMessage;

public class SearchKeywordMessage implements SlyMessage {

    public String content;

    public SearchKeywordMessage(String content) {
        this.content = content;
    }
}
