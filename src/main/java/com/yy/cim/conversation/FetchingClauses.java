/*
 * Fluent builder for the range of a message fetch, with chainable setters for the anchors and the
 * limit.
 */
package com.yy.cim.conversation;

import android.support.annotation.NonNull;

import com.yy.cim.CIM;

public final class FetchingClauses {
    /**
     * The limit is a boxed Long so that null can mean no limit. ActFetchMessages also ignores it
     * whenever both anchors are set.
     */
    public Long limitCount;

    public CIM.Message topAnchor;

    public CIM.Message bottomAnchor;

    public FetchingClauses after(@NonNull CIM.Message message) {
        this.topAnchor = message;
        return this;
    }

    public FetchingClauses before(@NonNull CIM.Message message) {
        this.bottomAnchor = message;
        return this;
    }

    public FetchingClauses limits(long limits) {
        this.limitCount = limits;
        return this;
    }

    /**
     * Resets every field to null, which fetches all non-deleted messages with no limit.
     */
    public FetchingClauses all() {
        this.topAnchor = null;
        this.bottomAnchor = null;
        this.limitCount = null;
        return this;
    }
}
