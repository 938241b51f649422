package com.fentezo.hagotv.framework.util;

import com.yy.mobile.framework.config.BasicConfig;

import tv.athena.util.toast.ToastHelper;

public class ToastUtil {
    public static void showToastRes(int resId){
        // Resolved through the app context; an unknown id throws Resources.NotFoundException.
        showToast(BasicConfig.getInstance().getAppContext().getString(resId));
    }
    public static void showToast(String msg) {
        ToastHelper.show(msg);
    }
}
