/*
 * Tracks the current user's blacklist and forwards changes to registered listeners. openService
 * subscribes to MQService and fetches the list by RPC. Server notifications decoded by
 * MQBlacklistNtfyMsgParser arrive in onReceiveMessage and move to the work queue. There they
 * either update the local set, when the current user initiated the change, or only tell listeners
 * that another user blocked or unblocked them. block and unblock call RPCs and, on success, apply
 * the same local update. Listener callbacks and changes to observers all run on the main queue.
 * blockedFellows is null until a load succeeds and again after closeService.
 */
package com.yy.cim._internals.blacklist;

import android.support.annotation.NonNull;

import com.yy.cim.CIM;
import com.yy.cim._internals.PostFailure;
import com.yy.cim._internals.PostSuccess;
import com.yy.cim._internals.mq.MQService;
import com.yy.cim.channel.Channel;
import com.yy.cim.id.Fellow;
import com.yy.cim.id.Me;
import com.yy.cim.services.BlacklistService;
import com.yy.cim.services.UserService;
import com.yy.cim.shared.DispatchQueue;
import com.yy.cim.shared.ServiceProvider;
import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import junit.framework.Assert;

public class BlacklistServiceImpl implements MQService.MQSubscriber, BlacklistService {

    public static final String TAG = "BlacklistService";

    @Override
    public Class[] plantingDynamicDependencies() {
        return new Class[]{MQService.class};
    }

    @Override
    public Class[] staticDependencies() {
        return new Class[]{MQService.class};
    }

    /**
     * The parser resolves user IDs through UserService.acquireUser, so that service must be
     * available.
     */
    @Override
    public Class[] inherentDynamicDependencies() {
        return new Class[]{UserService.class};
    }

    @Override
    public void initService() {
        // Registering at init lets blacklist actions decode into BlacklistNotifyMsg before
        // openService subscribes to them.
        CIM.getService(MQService.class).registerMsgParser(new MQBlacklistNtfyMsgParser());
    }

    @Override
    public void onReceiveMessage(final CIM.Message message) {
        // shouldReceiveMessage admits only BlacklistNotifyMsg, so the assert holds for messages
        // routed through that filter.
        Assert.assertTrue(message instanceof BlacklistNotifyMsg);
        final BlacklistNotifyMsg msg = (BlacklistNotifyMsg) message;
        Log.i(
                TAG, Trace.once().method("onReceiveMessage")
                        .info("isAdding", msg.isAdding)
                        .info("initiator", msg.initiator)
                        .info("target", msg.target)
        );
        // Moves processing off the delivering thread. Listener fan-out then hops again to the main
        // queue.
        DispatchQueue.work.async(new Runnable() {
            @Override
            public void run() {
                processNotificationMessage(msg);
            }
        });
    }

    @Override
    public void openService(CIM.Environment env, CIM.Completion completion) {
        // blockedFellows must be null here, meaning any earlier session went through closeService.
        Assert.assertNull("BUGGY, Blacklist服务资源未清理干净", blockedFellows);
        CIM.getService(MQService.class).addSubscriber(this);
        // The load is asynchronous, and success is reported without waiting for it. A load failure
        // is silent, and the set stays null.
        loadBlacklist();
        DispatchQueue.main.async(new PostSuccess(completion));
    }

    @Override
    public void closeService() {
        // A null set turns blockFellow and unblockFellow into no-ops, and makes the next blackList
        // call reload.
        blockedFellows = null;
        CIM.getService(MQService.class).removeSubscriber(this);
    }

    @Override
    public boolean shouldReceiveMessage(CIM.Message message) {
        return (message instanceof BlacklistNotifyMsg);
    }

    /* Impl */

    private Set<Fellow> blockedFellows = null;
    /**
     * Read and written only inside main-queue tasks. Adding the same listener twice keeps a single
     * entry.
     */
    final private Set<BlacklistListener> observers = new HashSet<>();

    private void blockFellow(final Fellow fellow) {
        // add returns false for a fellow already present, so a block confirmed by both the RPC and
        // a later notification notifies only once. Nothing happens before the list has loaded.
        if (blockedFellows != null && blockedFellows.add(fellow)) {
            DispatchQueue.main.async(new Runnable() {
                @Override
                public void run() {
                    for (BlacklistListener listener : observers) {
                        listener.onBlockFellow(fellow);
                    }
                }
            });
            // Posts the per-fellow callback first, then the full-list update.
            notifyBlacklistChanged();
        }
    }

    private void loadBlacklist() {
        Channel channel = ServiceProvider.get(Channel.class);
        // onFailed is empty, so blockedFellows stays null and the next blackList call retries the
        // load.
        channel.run(new RPCGetBlackList(CIM.me(), new CIM.ArgCompletion<List<Fellow>>() {
            @Override
            public void onFailed(CIM.Error error) {
            }

            @Override
            public void onSuccess(List<Fellow> fellows) {
                // Replaces the whole set with a new HashSet holding the fetched fellows, dropping
                // duplicates.
                blockedFellows = new HashSet<>(fellows);
                notifyBlacklistChanged();
            }
        }));
    }

    private void notifyBlacklistChanged() {
        DispatchQueue.main.async(new Runnable() {
            @Override
            public void run() {
                for (BlacklistListener listener : observers) {
                    // blackList is called once per listener, and each call builds a fresh copy. If
                    // the set is null at that moment, each call also starts a load.
                    listener.onUpdateBlacklist(blackList());
                }
            }
        });
    }

    private void notifyBlockedBy(final Fellow fellow) {
        DispatchQueue.main.async(new Runnable() {
            @Override
            public void run() {
                for (BlacklistListener listener : observers) {
                    listener.onBlockedByFellow(fellow);
                }
            }
        });
    }

    private void notifyUnblockedBy(final Fellow fellow) {
        DispatchQueue.main.async(new Runnable() {
            @Override
            public void run() {
                for (BlacklistListener listener : observers) {
                    listener.onUnblockedByFellow(fellow);
                }
            }
        });
    }

    /**
     * The initiator decides the meaning. If it is the current user, the local list changes.
     * Otherwise the current user is the target, and listeners only hear who blocked or unblocked
     * them. Both branches cast to Fellow.
     */
    private void processNotificationMessage(BlacklistNotifyMsg msg) {
        if (msg.isAdding) {
            if (msg.initiator instanceof Me) {
                blockFellow((Fellow) msg.target);
            } else {
                notifyBlockedBy((Fellow) msg.initiator);
            }
        } else {
            if (msg.initiator instanceof Me) {
                unblockFellow((Fellow) msg.target);
            } else {
                notifyUnblockedBy((Fellow) msg.initiator);
            }
        }
    }

    private void unblockFellow(final Fellow fellow) {
        if (blockedFellows != null && blockedFellows.remove(fellow)) {
            DispatchQueue.main.async(new Runnable() {
                @Override
                public void run() {
                    for (BlacklistListener listener : observers) {
                        listener.onUnblockFellow(fellow);
                    }
                }
            });
            notifyBlacklistChanged();
        }
    }

    @Override
    public void addListener(@NonNull final BlacklistListener listener) {
        // Registration happens later, on the main queue, so a listener may miss events posted
        // before it lands.
        DispatchQueue.main.async(new Runnable() {
            @Override
            public void run() {
                observers.add(listener);
                Log.i(
                        TAG,
                        Trace.once().method("addListener")
                                .info("listener", listener.getClass().getSimpleName())
                                .info("size", observers.size())
                );
            }
        });
    }

    @Override
    public List<Fellow> blackList() {
        // Returns null while the list is not loaded and starts an asynchronous load. Callers must
        // handle null and wait for onUpdateBlacklist.
        if (blockedFellows == null) {
            loadBlacklist();
        }
        // Returns a snapshot, so callers cannot change the internal set.
        return blockedFellows == null ? null : new ArrayList<>(blockedFellows);
    }

    @Override
    public void block(@NonNull final Fellow fellow, @NonNull final CIM.Completion completion) {
        RPCBlockUser rpc = new RPCBlockUser(fellow, CIM.me(), new CIM.Completion() {
            @Override
            public void onSuccess() {
                // The set is updated before the completion is posted, so blackList() called from
                // the completion already includes the fellow, provided the list had loaded.
                blockFellow(fellow);
                DispatchQueue.main.async(new PostSuccess(completion));
            }

            @Override
            public void onFailed(CIM.Error error) {
                DispatchQueue.main.async(new PostFailure(completion, error));
            }
        });
        ServiceProvider.get(Channel.class).run(rpc);
    }

    @Override
    public void removeListener(@NonNull final BlacklistListener listener) {
        // Removal is also deferred to the main queue, so already-posted callbacks may still reach
        // this listener.
        DispatchQueue.main.async(new Runnable() {
            @Override
            public void run() {
                observers.remove(listener);
                Log.i(
                        TAG,
                        Trace.once().method("removeListener")
                                .info("listener", listener.getClass().getSimpleName())
                                .info("size", observers.size())
                );
            }
        });
    }

    @Override
    public void unblock(@NonNull final Fellow fellow, @NonNull final CIM.Completion completion) {
        RPCUnblockUser rpc = new RPCUnblockUser(fellow, CIM.me(), new CIM.Completion() {
            @Override
            public void onSuccess() {
                // Mirrors block. A later server notification for the same change finds the fellow
                // already gone and notifies nothing.
                unblockFellow(fellow);
                DispatchQueue.main.async(new PostSuccess(completion));
            }

            @Override
            public void onFailed(CIM.Error error) {
                DispatchQueue.main.async(new PostFailure(completion, error));
            }
        });
        ServiceProvider.get(Channel.class).run(rpc);
    }
}
