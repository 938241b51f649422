/*
 * Supplies BaseNumPicView with a white digit image set and an overlay distance. updateImageView
 * maps one digit to its drawable, and getOverLay returns a pixel value scaled from dp. The
 * constructors only forward to the superclass.
 */
package com.yy.mobile.revenu.ui.streamlight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.yy.mobile.framework.utils.ScreenUtils;
import com.yy.mobile.revenu.ui.R;
import com.yy.simpleui.common.BaseNumPicView;

/**
 * 数字图片View（白色）
 */
public class WhiteNumPicView extends BaseNumPicView {

    public WhiteNumPicView(Context context) {
        super(context);
    }

    public WhiteNumPicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WhiteNumPicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Picks the small-suffix drawable for digits 0 to 9. Any other value matches no case, so the
     * ImageView keeps whatever image it already had; for example, data 12 leaves img unchanged.
     */
    @Override
    protected void updateImageView(int data, ImageView img) {
        switch (data){
            case 0:
                img.setImageResource(R.drawable.img_0_s);break;
            case 1:
                img.setImageResource(R.drawable.img_1_s);break;
            case 2:
                img.setImageResource(R.drawable.img_2_s);break;
            case 3:
                img.setImageResource(R.drawable.img_3_s);break;
            case 4:
                img.setImageResource(R.drawable.img_4_s);break;
            case 5:
                img.setImageResource(R.drawable.img_5_s);break;
            case 6:
                img.setImageResource(R.drawable.img_6_s);break;
            case 7:
                img.setImageResource(R.drawable.img_7_s);break;
            case 8:
                img.setImageResource(R.drawable.img_8_s);break;
            case 9:
                img.setImageResource(R.drawable.img_9_s);break;
        }
    }

    /**
     * Converts 3 dp to pixels through ScreenUtils, so the overlay stays the same physical size
     * across screen densities.
     */
    @Override
    protected int getOverLay(){
        return ScreenUtils.getInstance().dip2px(3);
    }
}
