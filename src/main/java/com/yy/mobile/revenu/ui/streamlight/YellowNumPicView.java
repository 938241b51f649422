/*
 * Works like the white variant but draws digits with the b-suffix drawable set. updateImageView
 * picks the image for one digit, and getOverLay returns the same 3 dp overlay. The constructors
 * only forward to BaseNumPicView.
 */
package com.yy.mobile.revenu.ui.streamlight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.yy.mobile.framework.utils.ScreenUtils;
import com.yy.mobile.revenu.ui.R;
import com.yy.simpleui.common.BaseNumPicView;

public class YellowNumPicView extends BaseNumPicView {

    public YellowNumPicView(Context context) {
        super(context);
    }

    public YellowNumPicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YellowNumPicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Handles only digits 0 to 9. Out-of-range data such as -1 or 10 sets no image and leaves the
     * previous one in place.
     */
    @Override
    protected void updateImageView(int data, ImageView img) {
        switch (data){
            case 0:
                img.setImageResource(R.drawable.img_0_b);break;
            case 1:
                img.setImageResource(R.drawable.img_1_b);break;
            case 2:
                img.setImageResource(R.drawable.img_2_b);break;
            case 3:
                img.setImageResource(R.drawable.img_3_b);break;
            case 4:
                img.setImageResource(R.drawable.img_4_b);break;
            case 5:
                img.setImageResource(R.drawable.img_5_b);break;
            case 6:
                img.setImageResource(R.drawable.img_6_b);break;
            case 7:
                img.setImageResource(R.drawable.img_7_b);break;
            case 8:
                img.setImageResource(R.drawable.img_8_b);break;
            case 9:
                img.setImageResource(R.drawable.img_9_b);break;
        }
    }

    /**
     * Returns the same 3 dp overlay as the white view, converted to pixels for the current screen
     * density.
     */
    @Override
    protected int getOverLay(){
        return ScreenUtils.getInstance().dip2px(3);
    }
}
