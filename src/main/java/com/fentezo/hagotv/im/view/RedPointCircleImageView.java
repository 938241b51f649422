/*
 * Composite view that inflates a layout holding an AvatarView and a second ImageView, then hands
 * both out through getters so callers set the avatar and show or hide the extra image themselves.
 */
package com.fentezo.hagotv.im.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fentezo.hagotv.framework.view.AvatarView;
import com.fentezo.hagotv.im.R;

public class RedPointCircleImageView extends FrameLayout {

    private AvatarView circleView;
    private ImageView redPoint;

    /**
     * Both shorter constructors delegate to the three-argument one, so inflation and view lookup
     * run on every construction path.
     */
    public RedPointCircleImageView(@NonNull Context context) {
        this(context,null);
    }

    public RedPointCircleImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RedPointCircleImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated views under this FrameLayout, which is
        // what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.im_red_point_circleview,this);
        circleView = (AvatarView) findViewById(R.id.red_point_civ);
        redPoint = (ImageView) findViewById(R.id.converstation_red_point);
    }

    public AvatarView getCircleView() {
        return circleView;
    }

    public ImageView getRedPoint() {
        return redPoint;
    }
}
