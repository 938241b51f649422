/*
 * Holds a list payload, a single object payload and an int type tag.
 */
package com.yy.mobile.framework.adapter;

import java.util.List;

public class BaseRecycleBean <T> {
    public List<T> mDatas;
    public Object mData;
    public int type;
}
