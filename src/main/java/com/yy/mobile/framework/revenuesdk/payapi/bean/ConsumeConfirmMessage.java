package com.yy.mobile.framework.revenuesdk.payapi.bean;

/**
 * Unicast: the gift bought with a purchase (seq) was used; result 1 is success.
 */
public class ConsumeConfirmMessage {
    public int result;
    public String seq;
    public long uid;
    public String user_yy_num;
    public String user_nick_name;
    public long recv_uid;
    public String recv_yy_num;
    public String recv_nick_name;
    public int business_type;
    public int props_id;
    public int props_count;
    public int props_buy_count;
    public int props_buy_currency_type;
    public double props_buy_currency_amount;
    public int version;
    public String expand;
    public int appid;
}
