/*
 * Holds an empty inner class; neither class declares any members.
 */
package com.fentezo.hagotv.liveroom.pcu;

public class PcuContainer {

    public class Inner {
    }
}
