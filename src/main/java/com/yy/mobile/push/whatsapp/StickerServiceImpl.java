/*
 * Implements IStickerService by delegation: newStickerDialogFragment returns
 * AddStickerFragmentDialog.newInstance with the given mode, and isInstalledSticker asks
 * StickerUtils about the given activity.
 */
package com.yy.mobile.push.whatsapp;

import android.app.Activity;
import android.app.DialogFragment;

import com.yy.mobile.push.api.IStickerService;
import com.yy.pushsvc.stricker.StickerUtils;

import tv.athena.annotation.ServiceRegister;

/**
 * 获取stricker组件
 */
@ServiceRegister(serviceInterface  =IStickerService.class)
public class StickerServiceImpl implements IStickerService {


    @Override
    public DialogFragment newStickerDialogFragment(String screenMode) {
        return AddStickerFragmentDialog.newInstance(screenMode);
    }

    @Override
    public boolean isInstalledSticker(Activity context) {
        return StickerUtils.isInstalled(context);
    }
}
