/*
 * Header card for one anchor in a PK, showing avatar, name and one of two backgrounds chosen by
 * the own flag. The constructor inflates the layout and applies the current field values.
 * updateAnchor and setBackGroup later store new values and push them into the views, and
 * applySelection toggles the selected look.
 */
package com.fentezo.hagotv.liveroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentezo.hagotv.liveroom.R;
import com.yy.mobile.framework.utils.GlideUtils;

import tv.athena.widget.image.CircleImageView;

public class PKAnchorTopView extends RelativeLayout {
    private RelativeLayout rootLayout;
    private CircleImageView iconView;
    private TextView nameView;
    private ImageView pkCoverView;

    private String avatarUrl;
    private String name;

    private boolean own;

    public PKAnchorTopView(Context context) {
        super(context);

        this.initView(context);
    }

    public PKAnchorTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public PKAnchorTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_pk_anchor_top, this);

        this.rootLayout = this.findViewById(R.id.rl_root);
        this.iconView = this.findViewById(R.id.iv_icon);
        this.nameView = this.findViewById(R.id.tv_name);
        this.pkCoverView = this.findViewById(R.id.iv_pk_cover);

        // Runs from the constructor, where own is still false and avatarUrl and name are null, so
        // the card starts with the other background, a null image url and no name.
        if (this.own) {
            this.rootLayout.setBackgroundResource(R.drawable.bg_pk_anchor_top_own);
        } else {
            this.rootLayout.setBackgroundResource(R.drawable.bg_pk_anchor_top_other);
        }

        GlideUtils.loadImage(this.iconView, this.avatarUrl, R.drawable.icon_default_avatar);
        this.nameView.setText(this.name);
    }


    /**
     * Stores the flag and swaps the background; the null check matters only before initView has
     * set rootLayout.
     */
    public void setBackGroup(boolean value) {
        this.own = value;
        if (this.rootLayout != null) {
            if (value) {
                this.rootLayout.setBackgroundResource(R.drawable.bg_pk_anchor_top_own);
            } else {
                this.rootLayout.setBackgroundResource(R.drawable.bg_pk_anchor_top_other);
            }
        }
    }

    /**
     * Values are stored before the views are touched, so they are kept in the fields even while
     * the views are not yet bound.
     */
    public void updateAnchor(String avatarUrl, String name) {
        this.avatarUrl = avatarUrl;
        this.name = name;
        if (this.iconView != null) {
            GlideUtils.loadImage(this.iconView, avatarUrl, R.drawable.icon_default_avatar);
        }
        if (this.nameView != null) {
            this.nameView.setText(name);
        }
    }

    public void applySelection(boolean selection) {
        this.rootLayout.setSelected(selection);
        this.nameView.setSelected(selection);
        // INVISIBLE rather than GONE keeps the cover's space in the layout when unselected.
        this.pkCoverView.setVisibility(selection ? VISIBLE : INVISIBLE);
    }
}
