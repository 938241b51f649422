/*
 * Image view that shows the small arrow icon for the current text direction. Every constructor
 * loads the icon through RtlUtil.loadSmallArrayDrawable. A configuration change, such as switching
 * the locale to or from a right-to-left language, reloads the icon so the arrow flips without
 * recreating the view.
 */
package com.yy.mobile.framework.rtl;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RtlSmallArrayImageView extends ImageView {

    public RtlSmallArrayImageView(Context context) {
        super(context);
        setImageSrc();
    }

    public RtlSmallArrayImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setImageSrc();
    }

    public RtlSmallArrayImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageSrc();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RtlSmallArrayImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setImageSrc();
    }

    /**
     * Replaces any src given in XML, because it runs after the superclass constructor has applied
     * the attributes.
     */
    private void setImageSrc(){
        setImageDrawable(RtlUtil.loadSmallArrayDrawable());
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setImageSrc();
    }
}
