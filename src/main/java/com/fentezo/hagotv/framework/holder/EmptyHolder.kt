/*
 * Singleton object with no members and no behaviour of its own.
 */
package com.fentezo.hagotv.framework.holder

object EmptyHolder {
}
