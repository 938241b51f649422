package com.yy.cim._internals;

import android.support.annotation.Nullable;

import com.yy.cim.CIM;

/**
 * Calls a completion's onFailed with the given error when run, so it can be posted to a
 * DispatchQueue. A null completion makes it do nothing.
 */
public final class PostFailure implements Runnable {
    private final CIM.Completion completion;
    private final CIM.ArgCompletion argCompletion;
    private final CIM.Error error;

    public PostFailure(@Nullable CIM.Completion completion, CIM.Error error) {
        this.completion = completion;
        this.argCompletion = null;
        this.error = error;
    }

    public PostFailure(@Nullable CIM.ArgCompletion completion, CIM.Error error) {
        this.completion = null;
        this.argCompletion = completion;
        this.error = error;
    }

    @Override
    public void run() {
        if (completion != null) {
            completion.onFailed(error);
        } else if (argCompletion != null) {
            argCompletion.onFailed(error);
        }
    }
}
