/*
 * Pairs a message-center message with a boolean selection flag.
 */
package com.fentezo.hagotv.personalcenter.api.bean;

import com.yy.msgcenter.bean.proto.nano.MsgCenter;

public class NotificationBean {
    public boolean isSelect;
    public MsgCenter.Message2 msgBean;
}
