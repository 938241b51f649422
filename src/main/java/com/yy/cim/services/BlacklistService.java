/*
 * Service contract for blocking and unblocking other users, reading the current blacklist and
 * registering listeners. Block and unblock report their outcome through a completion. The listener
 * separates changes this user makes from blocks other users place on this user.
 */
package com.yy.cim.services;

import android.support.annotation.NonNull;

import com.yy.cim.CIM;
import com.yy.cim.id.Fellow;

import java.util.List;

/**
 * 黑名单服务
 */
public interface BlacklistService extends CIM.Service {
    void block(@NonNull Fellow user, @NonNull CIM.Completion completion);

    List<Fellow> blackList();

    void unblock(@NonNull Fellow user, @NonNull CIM.Completion completion);

    void addListener(@NonNull BlacklistListener l);

    void removeListener(@NonNull BlacklistListener l);

    interface BlacklistListener {
        void onBlockFellow(@NonNull Fellow user);
        void onUnblockFellow(@NonNull Fellow user);

        void onBlockedByFellow(@NonNull Fellow user);
        void onUnblockedByFellow(@NonNull Fellow user);

        void onUpdateBlacklist(@NonNull List<Fellow> blacklist);
    }
}
