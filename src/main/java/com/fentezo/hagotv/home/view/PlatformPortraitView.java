/*
 * Shows a row of overlapping circular avatars, each with a rank crown, for a list of image URLs.
 * setPlatforms returns early when the input equals the stored list; otherwise it copies the input
 * and waits for the next global layout to read the width and call rebuildViews. rebuildViews
 * clears the children and calls addPortraitItem once per URL, which advances the shared nextX
 * position and drops any avatar whose right edge passes the measured width.
 */
package com.fentezo.hagotv.home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentezo.hagotv.framework.R;
import com.yy.mobile.framework.rtl.RtlUtil;
import com.yy.mobile.framework.utils.GlideUtils;
import com.yy.mobile.framework.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import tv.athena.klog.api.KLog;
import tv.athena.widget.image.CircleImageView;

public class PlatformPortraitView extends RelativeLayout {

    public PlatformPortraitView(Context context) {
        super(context);
    }

    public PlatformPortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlatformPortraitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Copy of the last accepted URL list; rebuildViews reads it and setPlatforms compares new
     * input against it.
     */
    List<String> platforms = new ArrayList<>();
    /**
     * Running end position of the last avatar in pixels, reset to 0 before each rebuild.
     */
    int nextX = 0;

    /**
     * Width read in the last global layout pass; 0 until then.
     */
    int viewWidth = 0;

    /**
     * Only ever set to 0 here, so the width check in addPortraitItem passes when viewWidth is 0 or
     * the avatar fits.
     */
    int clipStart = 0;


    public void setPlatforms(List<String> platforms1) {
        // Null or empty input removes the views and clears the stored list.
        if (platforms1 == null || platforms1.isEmpty()) {
            platforms.clear();
            if (getChildCount() > 0) {
                //需要更新数据了,移除掉旧的view
                removeAllViews();
            }
            return;
        }
        //数据相同时不更新
        if (platforms1.size() == platforms.size()) {
            // Element-wise comparison in which two nulls count as equal; a full match returns
            // early so unchanged data does not rebuild the views.
            try {
                boolean noUpdate = true;
                for (int i=0; i<platforms1.size(); i++) {
                    if ((platforms1.get(i) == null && platforms.get(i) != null)
                            ||(platforms1.get(i) != null && !platforms1.get(i).equals(platforms.get(i)))) {
                        noUpdate = false;
                        break;
                    }
                }
                if (noUpdate) {
                    //一样,不用处理
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (platforms1.size() > 0) {
            clipStart = 0;
        }
        nextX = 0;
        platforms.clear();
        platforms.addAll(platforms1);
        KLog.info("PlatformPortraitView", "updateData platform");
        // Building waits for the next layout pass so getWidth returns the measured width; the
        // listener removes itself, so it runs once per update.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                viewWidth = PlatformPortraitView.this.getWidth();

                //this PortraitView's width  => viewWidth
                rebuildViews();
            }
        });
    }

    /**
     * Uses the stored list and the last measured width, so calling it before any layout adds every
     * avatar.
     */
    public void rebuildViews() {
        removeAllViews();
        nextX = 0;
        for (int i=0; i<platforms.size(); i++) {
            addPortraitItem(platforms.get(i), i);
        }
    }

    private void addPortraitItem(String url, int position) {
        CircleImageView portrait = new CircleImageView(getContext());
        portrait.setImageResource(R.drawable.icon_default_avatar);
        portrait.setBorderColor(Color.TRANSPARENT);
        portrait.setBorderWidth(ScreenUtils.getInstance().dip2px(1.5f));
        GlideUtils.loadImage(portrait, url, R.drawable.icon_default_avatar);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                ScreenUtils.getInstance().dip2px(32), ScreenUtils.getInstance().dip2px(32));

        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                ScreenUtils.getInstance().dip2px(10), ScreenUtils.getInstance().dip2px(9));

        // Each avatar overlaps the previous one by 8dp: the first spans 0 to 30dp, the second 22dp
        // to 52dp, the third 44dp to 74dp.
        int startX = nextX - ScreenUtils.getInstance().dip2px(8);
        if (startX < 0) {
            startX = 0;
        }
        nextX = startX + ScreenUtils.getInstance().dip2px(30);
        lp1.topMargin = ScreenUtils.getInstance().dip2px(4);
        lp1.bottomMargin = ScreenUtils.getInstance().dip2px(4);


        // In right-to-left layouts the same offset is measured from the right edge.
        if (RtlUtil.isRtl()) {
            lp1.rightMargin = startX;
            lp2.rightMargin = startX;
        } else {
            lp1.leftMargin = startX;
            lp2.leftMargin = startX;
        }

        //头像总宽度限制到 viewWidth 内,超出宽度的头像不再添加
        if (viewWidth <= clipStart || viewWidth >= nextX) {
            addView(portrait,lp1);
        }

        ImageView portraitCrownView = new ImageView(getContext());
        // Positions 0 and 1 get their own crown and background; every later position shares the
        // third style.
        if (position == 0) {
            portraitCrownView.setImageResource(com.fentezo.hagotv.home.R.drawable.ico_crown_top1);
            portrait.setBackgroundResource(com.fentezo.hagotv.home.R.drawable.bg_portrait_first);
        } else if (position == 1) {
            portraitCrownView.setImageResource(com.fentezo.hagotv.home.R.drawable.ico_crown_top2);
            portrait.setBackgroundResource(com.fentezo.hagotv.home.R.drawable.bg_portrait_second);
        } else {
            portraitCrownView.setImageResource(com.fentezo.hagotv.home.R.drawable.ico_crown_top3);
            portrait.setBackgroundResource(com.fentezo.hagotv.home.R.drawable.bg_portrait_third);
        }
        // The crown uses the same test, so it is dropped together with its avatar.
        if (viewWidth <= clipStart || viewWidth >= nextX) {
            addView(portraitCrownView, lp2);
        }

    }

}
