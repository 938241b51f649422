/*
 * Wraps one private integer type; with no public getter, callers mainly compare two configs by
 * value.
 */
package com.fentezo.hagotv.startbroadcast.bean

data class OrientationConfig(private var type: Int)
