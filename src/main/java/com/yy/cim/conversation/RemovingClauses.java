/*
 * Fluent builder that picks which messages a removal targets.
 */
package com.yy.cim.conversation;

import com.yy.cim.CIM;

import java.util.ArrayList;
import java.util.List;

public final class RemovingClauses {
    public List<CIM.Message> messages = new ArrayList<>();

    public RemovingClauses one(CIM.Message message) {
        this.messages = new ArrayList<>();
        this.messages.add(message);
        return this;
    }

    public RemovingClauses some(List<CIM.Message> messages) {
        // Copies the caller's list, so later changes to that list do not alter the removal.
        this.messages = new ArrayList<CIM.Message>(messages);
        return this;
    }

    /**
     * A null list is the marker for removing everything; ActRemoveMessages then clears the whole
     * table instead of flagging rows.
     */
    public RemovingClauses all() {
        this.messages = null;
        return this;
    }
}
