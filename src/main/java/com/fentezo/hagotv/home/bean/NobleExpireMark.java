package com.fentezo.hagotv.home.bean;

import com.yy.mobile.framework.utils.DontProguardClass;

/**
 * 贵族过期时上报用
 */
@DontProguardClass
public class NobleExpireMark {
    //上次登陆贵族等级
    public int lastLevel = 0;
    //上次上报过的状态
    public NobleExpireStage lastStage = NobleExpireStage.UNEXPIRE_OVER_SEVEN;
}
