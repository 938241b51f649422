/*
 * StatisContent subclass adding a setValue that ignores its argument.
 */
package com.fentezo.hagotv.liveroom.pcu;

import com.yy.hiidostatis.api.StatisContent;

public class PcuStatisContent extends StatisContent {

    // Intentionally does nothing.
    public void setValue(String value) {

    }
}
