/*
 * Empty interface that declares no methods.
 */
package com.yy.simpleui.autosize.internal;

public interface CancelAdapt {
}
