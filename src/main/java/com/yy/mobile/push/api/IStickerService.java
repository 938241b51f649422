package com.yy.mobile.push.api;

import android.app.Activity;
import android.app.DialogFragment;

/**
 * Sticker entry points; screenMode goes unchanged to AddStickerFragmentDialog, which expects
 * FULL_SCREEN or HALF_SCREEN.
 */
public interface IStickerService {

    /**
     * get whatsApp sticker add dialog fragment
     *
     * @param screenMode screenMode 横竖屏
     */
    public DialogFragment newStickerDialogFragment(String screenMode);

    /**
     * 是否安装sticker
     *
     * @return 是否安装sticker
     */
    public boolean isInstalledSticker(Activity context);

}
