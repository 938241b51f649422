package com.yy.mobile.framework.revenuesdk.gift.bean;

/**
 * Combo state carried in a gift broadcast: how many hits so far, whether the combo ended, and
 * the time allowed between hits.
 */
public class GiftComboInfo {
    public long comboHits;
    public boolean isFinishCombo;
    public long intervalTime;

    @Override
    public String toString() {
        return "GiftComboInfo{comboHits=" + comboHits + ", isFinishCombo=" + isFinishCombo
                + ", intervalTime=" + intervalTime + '}';
    }
}
