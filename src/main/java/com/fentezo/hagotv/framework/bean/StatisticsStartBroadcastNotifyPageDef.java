/*
 * Declares an empty interface with no methods or constants.
 */
package com.fentezo.hagotv.framework.bean;

public interface StatisticsStartBroadcastNotifyPageDef {
}
