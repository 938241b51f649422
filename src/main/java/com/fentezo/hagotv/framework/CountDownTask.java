/*
 * Counts down from a given number, passing each value to a weakly held callback. start reports the
 * first value at once and posts this task to a Handler shared by all instances. Each run call
 * reports the next value one interval later and reposts itself until the count reaches zero. At
 * zero it stops and signals finish. stop, reset, setCount and setCountAndInterval all cancel
 * pending ticks and clear the running flag, so start must be called again to resume.
 */
package com.fentezo.hagotv.framework;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CountDownTask implements Runnable {
    /**
     * Bound to the main looper, so ticks from run execute on the main thread even when start is
     * called from another thread.
     */
    static Handler handler = new Handler(Looper.getMainLooper());

    private int initialCount;
    private int remainingCount;
    private long intervalMillis;
    private boolean running;

    private long lastTickTime;

    private boolean finished;
    private String tag = "DEFAULT";

    /**
     * Held weakly so this task does not keep the callback alive; hasCallback treats a collected
     * referent the same as no callback.
     */
    private java.lang.ref.WeakReference<Callback> callbackRef;

    public CountDownTask(int count, long interval){
        intervalMillis = interval;
        initialCount = count;
        remainingCount = initialCount;
        running = false;
    }

    public CountDownTask setCallback(Callback cb){
        this.callbackRef = new java.lang.ref.WeakReference<>(cb);
        return this;
    }

    public boolean isRunning(){
        return this.running;
    }

    /**
     * With count 3 and a callback, start reports 3 and leaves 2. Later ticks report 2, 1 and 0,
     * and the 0 tick also calls countDownFinish. Without a callback the count is not decremented
     * here.
     */
    public CountDownTask start(){
        Message msg = Message.obtain(handler,this);
        lastTickTime = System.currentTimeMillis();
        if (hasCallback()){
            callbackRef.get().countDownStart(tag);
            callbackRef.get().countDown(remainingCount,tag);
            remainingCount--;
        }
        handler.sendMessageDelayed(msg,intervalMillis);
        running = true;
        finished = false;

        return this;
    }

    public void stop() {
        // Message.obtain(handler, this) makes this task the message callback, which is what
        // removeCallbacks matches.
        handler.removeCallbacks(this);
        running = false;
    }

    public void clearCallback() {
        if (this.callbackRef != null) {
            this.callbackRef.clear();
        }
    }

    /**
     * Restores the starting count but does not restart; start must be called again.
     */
    public CountDownTask reset() {
        remainingCount = initialCount;
        handler.removeCallbacks(this);
        running = false;
        return this;
    }

    public CountDownTask setCount(int count) {
        this.remainingCount = count;
        handler.removeCallbacks(this);
        running = false;
        return this;
    }

    public CountDownTask setCountAndInterval(int count,long interval) {
        this.remainingCount = count;
        intervalMillis = interval;
        handler.removeCallbacks(this);
        running = false;
        return this;
    }

    @Override
    public void run() {

        // Drops a tick that was already dispatched after stop, reset or setCount cleared the flag.
        if(!running) return;

        long now2 = System.currentTimeMillis();
        // A message that fires early is reposted for the rest of the interval: with interval 1000
        // and 400 elapsed, it waits 600 more.
        if(now2 - lastTickTime >= intervalMillis){
            if (remainingCount>=0 && hasCallback()) {
                callbackRef.get().countDown(remainingCount,tag);
            }
            if (remainingCount <= 0){
                stop();
            }else {
                handler.sendMessageDelayed(Message.obtain(handler,this),intervalMillis);
            }
            if (remainingCount <= 0 && hasCallback()){
                finished = true;
                callbackRef.get().countDownFinish(tag);
            }
            // The decrement comes after the zero check, so the final tick reports 0 before the
            // count goes to -1.
            remainingCount--;
            lastTickTime = now2;
        }else {
            long t = intervalMillis - (now2 - lastTickTime);
            handler.sendMessageDelayed(Message.obtain(handler,this),t);
        }
    }

    private boolean hasCallback(){
        return callbackRef!=null && callbackRef.get() != null;
    }

    public static interface Callback {
        public void countDown(int remaining,String tag);
        public void countDownStart(String tag);
        public void countDownFinish(String tag);
    }
}
