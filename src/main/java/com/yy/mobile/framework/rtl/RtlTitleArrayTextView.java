/*
 * Text view that places the title arrow as a compound drawable on its start or end side.
 * Construction removes the left and right drawables, reads the orient attribute and places the
 * arrow. A configuration change places it again from a fresh drawable, so its direction follows
 * the current locale while top and bottom drawables are kept.
 */
package com.yy.mobile.framework.rtl;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fentezo.hagotv.framework.R;

public class RtlTitleArrayTextView extends TextView {

    /**
     * A value of 1 puts the arrow on the start side; 0 or any other value puts it on the end side.
     */
    private int mOreintation = 0 ;//朝向  0 right  1 left

    public RtlTitleArrayTextView(Context context) {
        super(context);
        initView(null);
    }

    public RtlTitleArrayTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public RtlTitleArrayTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RtlTitleArrayTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(attrs);
    }

    private void initView( AttributeSet attributeSet){
        Drawable[] drawables = getCompoundDrawables();
        // Keeps top and bottom (indices 1 and 3) and removes the left and right XML drawables so
        // only the arrow occupies a side.
        setCompoundDrawables(null, drawables[1], null, drawables[3]);

        if(attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.rtlarraytextview);
            mOreintation = typedArray.getInt(R.styleable.rtlarraytextview_orient, 0);
            typedArray.recycle();
            // Called only when attributes are present, so a view created in code shows no arrow
            // until onConfigurationChanged runs.
            updateImage();
        }
    }

    private void updateImage(){
        // The relative getter returns start, top, end and bottom, and only top and bottom are
        // reused, so the previous arrow is replaced rather than stacked.
        Drawable[] drawables = getCompoundDrawablesRelative();
        if(mOreintation == 1){
            setCompoundDrawablesRelative( RtlUtil.loadTitleArrayDrawable() , drawables[1], null, drawables[3]);
        }else {
            setCompoundDrawablesRelative(null , drawables[1], RtlUtil.loadTitleArrayDrawable(), drawables[3]);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateImage();
    }

}
