package com.yy.cim._internals;

import android.support.annotation.Nullable;

import com.yy.cim.CIM;

/**
 * Calls a completion's onSuccess when run, so it can be posted to a DispatchQueue. A null
 * completion makes it do nothing.
 */
public final class PostSuccess implements Runnable {
    private final CIM.Completion completion;
    private final CIM.ArgCompletion argCompletion;
    private final Object result;

    public PostSuccess(@Nullable CIM.Completion completion) {
        this.completion = completion;
        this.argCompletion = null;
        this.result = null;
    }

    public <T> PostSuccess(@Nullable CIM.ArgCompletion<T> completion, T result) {
        this.completion = null;
        this.argCompletion = completion;
        this.result = result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        if (completion != null) {
            completion.onSuccess();
        } else if (argCompletion != null) {
            argCompletion.onSuccess(result);
        }
    }
}
