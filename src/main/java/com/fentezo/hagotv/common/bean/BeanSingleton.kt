/*
 * Declares an empty singleton object with no members or state.
 */
package com.fentezo.hagotv.common.bean

object BeanSingleton
