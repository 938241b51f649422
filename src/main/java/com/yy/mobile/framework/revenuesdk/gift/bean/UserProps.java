/*
 * Pairs a user id with that user's bag items; GetUserPropsResponse replaces the initially empty
 * list whole.
 */
package com.yy.mobile.framework.revenuesdk.gift.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts in a user's bag.
 */
public class UserProps {
    public long uid;
    public List<PropsItem> propsItemList = new ArrayList<>();

    public static class PropsItem {
        public int propsId;
        public int count;
        public int expireCount;
    }
}
