/*
 * Declares two methods: a float size in dp and a boolean width flag.
 */
package com.yy.simpleui.autosize.internal;

public interface CustomAdapt {
    float getSizeInDp();

    boolean isBaseOnWidth();
}
