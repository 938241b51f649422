/*
 * Mirrors horizontal translate animations for right-to-left layouts. Each constructor first lets
 * TranslateAnimation parse or store its values, then calls fitRtl. When RtlUtil.isRtl() is true,
 * fitRtl flips the sign of the start and end X values by reflection on TranslateAnimation's
 * private fields. Y values and the delta types stay unchanged.
 */
package com.yy.mobile.framework.rtl.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;

import com.yy.mobile.framework.rtl.RtlUtil;

import java.lang.reflect.Field;

public class RtlTranslateAnimation extends TranslateAnimation {
    public RtlTranslateAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super so the private fields already hold the parsed or passed values.
        fitRtl();
    }

    public RtlTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
        super(fromXDelta, toXDelta, fromYDelta, toYDelta);
        fitRtl();
    }

    public RtlTranslateAnimation(int fromXType, float fromXValue, int toXType, float toXValue,
                                 int fromYType, float fromYValue, int toYType, float toYValue) {
        super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
        fitRtl();
    }

    private void fitRtl() {
        if (RtlUtil.isRtl()) {
            fitRtlFieldFloat("mFromXValue");
            fitRtlFieldFloat("mToXValue");
        }
    }

    /**
     * Negates one private float field in place, e.g. 50 becomes -50. If the field is not found or
     * cannot be accessed, the stack trace is printed and the value is kept.
     */
    private void fitRtlFieldFloat(String field) {
        Field f;
        try {
            f = TranslateAnimation.class.getDeclaredField(field);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }
        f.setAccessible(true);
        try {
            float value = f.getFloat(this);
            f.setFloat(this, -value);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
