/*
 * Plain Dialog that shows a fixed mask layout in the not_fullscreen_dialog style, with background
 * dimming turned off; neither the back key nor an outside touch can cancel it.
 */
package com.yy.simpleui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.WindowManager;

import com.yy.simpleui.R;

public class MaskDialog extends Dialog {

    public MaskDialog(@NonNull Context context) {
        super(context, R.style.not_fullscreen_dialog);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.layout_mask_link_dialog);
    }
}
