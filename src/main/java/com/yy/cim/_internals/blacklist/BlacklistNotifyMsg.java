package com.yy.cim._internals.blacklist;

import com.yy.cim.CIM;
import com.yy.cim.id.User;

/**
 * A blacklist change pushed by the server: the initiator added (isAdding) or removed the target.
 * When the initiator is the local user, the target is the one blocked or unblocked; otherwise the
 * local user is the target.
 */
final class BlacklistNotifyMsg implements CIM.Message {
    final boolean isAdding;
    final User initiator;
    final User target;

    BlacklistNotifyMsg(boolean isAdding, User initiator, User target) {
        this.isAdding = isAdding;
        this.initiator = initiator;
        this.target = target;
    }

    @Override
    public String toString() {
        return "BlacklistNotifyMsg{isAdding=" + isAdding + ", initiator=" + initiator + ", target=" + target + '}';
    }
}
