package com.yy.mobile.framework.revenuesdk.gift.bean;

/**
 * One entry of a gift ranking: who and their value.
 */
public class RankInfo {
    public long uid;
    public String nickName = "";
    public String avatarUrl = "";
    public int rank;
    public long value;

    @Override
    public String toString() {
        return "RankInfo{uid=" + uid + ", rank=" + rank + ", value=" + value + '}';
    }
}
