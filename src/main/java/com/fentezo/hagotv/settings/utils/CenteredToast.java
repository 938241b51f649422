package com.fentezo.hagotv.settings.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast that is always shown long and centered on the screen
 */
public class CenteredToast extends Toast {

    /**
     * Duration and gravity are applied at show time, overriding any earlier settings.
     */
    @Override
    public void show() {
        setDuration(Toast.LENGTH_LONG);
        setGravity(Gravity.CENTER, 0, 0);
        super.show();
    }

    /**
     * Only subclasses and same-package code can create it.
     */
    protected CenteredToast(Context context) {
        super(context);
    }

}
