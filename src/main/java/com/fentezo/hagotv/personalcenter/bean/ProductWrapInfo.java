/*
 * Pairs a payment ProductInfo with an integer count sidyNum, which starts at -1 until assigned.
 */
package com.fentezo.hagotv.personalcenter.bean;

import com.yy.mobile.framework.revenuesdk.payapi.bean.ProductInfo;
import com.yy.mobile.framework.utils.DontProguardClass;

@DontProguardClass
public class ProductWrapInfo {
    public ProductInfo info;
    public int sidyNum = -1;
}
