/*
 * Holds one gift choice: its list position, the GiftInfo itself and a click flag, all set together
 * by the single constructor.
 */
package com.yy.mobile.revenu.ui.gift.bean;

import com.yy.mobile.framework.revenuesdk.gift.bean.GiftInfo;
import com.yy.mobile.framework.utils.DontProguardClass;

@DontProguardClass
public class GiftChooseInfo {
    public int position = 0;
    public GiftInfo giftInfo;
    public boolean isClick;

    public GiftChooseInfo(int position, GiftInfo giftInfo, boolean isClick) {
        this.position = position;
        this.giftInfo = giftInfo;
        this.isClick = isClick;
    }
}
