/*
 * Final class with an empty body and no declared members.
 */
package com.fentezo.hagotv.leakcanary;

public final class LeakCanary2 {
}
