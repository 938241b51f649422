/*
 * Keeps a list of callbacks held through weak references, so registering here does not keep a
 * callback alive. Membership is by identity (==). addCallback skips duplicates by calling
 * containsCallback, which also drops entries whose referent has been collected. traversal hands
 * each still-live callback to a visitor.
 */
package com.yy.mobile.framework.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class CallbackManager<T> {
    /**
     * Entries may hold cleared references; only containsCallback prunes them, so every other
     * method null-checks each get().
     */
    private ArrayList<WeakReference<T>> mCallbacks = new ArrayList<>();

    public boolean containsCallback(T callback){
        for (Iterator<WeakReference<T>> ite = mCallbacks.iterator(); ite.hasNext();){
            WeakReference<T> callbackWeakReference = ite.next();
            if (callbackWeakReference.get() == null){
                ite.remove();
                continue;
            }
            if (callbackWeakReference.get() == callback){
                return true;
            }
        }
        return false;
    }

    public void addCallback(T callback){
        if (!containsCallback(callback)){
            mCallbacks.add(new WeakReference<>(callback));
        }
    }

    public T removeCallback(T callback){
        int callbackIndex = -1;
        final int size = mCallbacks.size();
        for (int i = 0; i < size;i++){
            T listener = mCallbacks.get(i).get();
            // The null check keeps a cleared slot from matching a null argument, so
            // removeCallback(null) removes nothing and returns null.
            if (listener != null && listener == callback){
                callbackIndex = i;
                break;
            }
        }

        if (callbackIndex != -1) {
            WeakReference<T> callbackWeakReference = mCallbacks.remove(callbackIndex);
            return callbackWeakReference.get();
        }
        return null;
    }

    public void traversal(TraversalCallback<T> callback){
        // The size is read once before the loop, and entries with cleared references are skipped
        // rather than removed.
        final int size = mCallbacks.size();
        for (int i = 0; i < size ; ++i){
            T t = mCallbacks.get(i).get();
            if (t != null && callback != null) {
                callback.execute(t);
            }
        }
    }

    public interface TraversalCallback<T>{
        void execute(T callback);
    }
}
