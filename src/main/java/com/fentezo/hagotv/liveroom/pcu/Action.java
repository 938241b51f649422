/*
 * Single-method callback that receives one value of type T to act on.
 */
package com.fentezo.hagotv.liveroom.pcu;

public interface Action<T> {
    public void run(T t);
}
