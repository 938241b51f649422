/*
 * Wraps an Android Handler as a task queue: async and asyncAfter post to it, and sync blocks until
 * the task has run. Two shared queues are created when the class loads, one on the main looper and
 * one on a dedicated background thread.
 */
package com.yy.cim.shared;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Semaphore;

public final class DispatchQueue {
    public final static DispatchQueue main = new DispatchQueue(new MainHandler());
    public final static DispatchQueue work = new DispatchQueue(new WorkerHandler("Hummer"));
    private final Handler handler;

    private DispatchQueue(){
        this.handler = null;
    }

    public DispatchQueue(HandlerProvider handlerProvider) {
        handler = handlerProvider.getHandler();
    }

    public interface HandlerProvider {
        Handler getHandler();
    }

    public static class MainHandler implements HandlerProvider {
        @Override
        public Handler getHandler() {
            return new Handler(Looper.getMainLooper());
        }
    }

    public static class WorkerHandler implements HandlerProvider {
        private final String threadName;

        public WorkerHandler(String name) {
            this.threadName = name;
        }

        @Override
        public Handler getHandler() {
            // getLooper waits until the new thread has prepared its looper, so the Handler is
            // bound to a running loop.
            HandlerThread thread = new HandlerThread(threadName);
            thread.start();
            return new Handler(thread.getLooper());
        }
    }

    public void async(Runnable runnable) {
        handler.post(runnable);
    }

    public void asyncAfter(int delayMillis, Runnable runnable) {
        handler.postDelayed(runnable, delayMillis);
    }

    public void sync(final Runnable runnable) {
        // A main-thread caller runs the task inline whichever queue this is, so work.sync called
        // from the main thread runs on the main thread rather than on the worker.
        final boolean isMainThread = (Looper.myLooper() == Looper.getMainLooper());

        if (isMainThread) {
            runnable.run();
        } else {
            // Block the calling thread until the handler has run the task
            final Semaphore semaphore = new Semaphore(0);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                    semaphore.release();
                }
            });
            // Waits while ignoring interrupts; a caller on this queue's own non-main thread would
            // wait forever, since the posted task cannot run until the caller returns.
            semaphore.acquireUninterruptibly(1);
        }
    }

}
