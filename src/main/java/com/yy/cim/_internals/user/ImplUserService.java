/*
 * Implements UserService with no declared dependencies. Opening and closing switch the shared
 * Storage to the current user, or to null, on the work queue, and acquireUser maps a numeric id to
 * a User object.
 */
package com.yy.cim._internals.user;

import android.support.annotation.Nullable;

import com.yy.cim.CIM;
import com.yy.cim._internals.PostSuccess;
import com.yy.cim._internals.Storage;
import com.yy.cim.id.Fellow;
import com.yy.cim.id.User;
import com.yy.cim.services.UserService;
import com.yy.cim.shared.DispatchQueue;
import com.yy.cim.shared.log.Log;
import com.yy.cim.shared.log.trace.Trace;

public class ImplUserService implements UserService {

    @Override
    public Class[] inherentDynamicDependencies() {
        return null;
    }

    @Override
    public Class[] plantingDynamicDependencies() {
        return null;
    }

    @Override
    public Class[] staticDependencies() {
        return null;
    }

    @Override
    public void initService() {
    }

    // USER SERVICE

    @Override
    public void closeService() {
        DispatchQueue.work.async(new Runnable() {
            @Override
            public void run() {
                Storage.instance().switchMe(null);
            }
        });
    }

    @Override
    public void openService(CIM.Environment environment, final CIM.Completion completion) {
        DispatchQueue.work.async(new Runnable() {
            @Override
            public void run() {
                Storage.instance().switchMe(CIM.me());
                // Completion is posted to the main queue only after the storage switch, so callers
                // are notified once Storage already points at the current user.
                DispatchQueue.main.async(new PostSuccess(completion));
            }
        });
    }


    @Override
    @Nullable
    public User acquireUser(long userId) {

        User neu = null;

        // Negative ids yield null plus an error log. An id equal to the current user's returns
        // that same Me instance. Any other non-negative id gets a new Fellow on every call, so
        // acquireUser(42) twice gives two separate objects.
        if (userId >= 0) {
            if (CIM.me() != null && CIM.me().getId() == userId) {
                neu = CIM.me();
            } else {
                neu = new Fellow(userId);
            }
        }

        if (neu == null) {
            Log.e("UserService", Trace.once().method("acquireUser").info("uid", userId).info("me", CIM.me()));
        }

        return neu;
    }
}
