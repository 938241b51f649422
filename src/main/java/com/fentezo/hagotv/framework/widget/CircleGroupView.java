/*
 * Shows a row of overlapping round avatars from a list of image URLs, with a "more" badge when the
 * list is longer than maxShowNum. updateData resets the shared offsets and trims the list, storing
 * the hidden count, total count and first hidden URL. It then waits for the next global layout to
 * read the view width and calls refreshViews. refreshViews reuses existing children through
 * updateItem, creates new ones through addItem and appends the badge through addMoreItem. These
 * three methods share currentOffset, which advances by 30dp minus an 8dp overlap per avatar. Each
 * item's margin is placed on the right in RTL and on the left otherwise.
 */
package com.fentezo.hagotv.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.fentezo.hagotv.framework.R;
import com.fentezo.hagotv.framework.log.AppLog;
import com.yy.mobile.framework.rtl.RtlUtil;
import com.yy.mobile.framework.utils.GlideUtils;
import com.yy.mobile.framework.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import tv.athena.klog.api.KLog;

import tv.athena.widget.image.CircleImageView;

/**
 * <p>  继承自RelativeLayout并逐个添加CircleImageView的头像组，超出最大数量时显示更多
 */
public class CircleGroupView extends RelativeLayout {
    private final static String logTag = "CircleGroupView";
    /**
     * URLs actually displayed; when maxShowNum is positive, at most maxShowNum of them.
     */
    private List<String> dataList = new ArrayList<>();
    /**
     * Running end position in px of the last placed avatar; reset to 0 by updateData and advanced
     * as each item is placed.
     */
    private int currentOffset = 0;
    /**
     * Width read in the global-layout callback and used to decide whether a new item still fits.
     */
    private int viewWidth = 0;
    /**
     * Offset after the last reused child; only updateItem sets it.
     */
    private int lastItemOffset = 0;
    //最多展示头像数量，超过时显示更多
    private int maxShowNum;
    //隐藏成员数量
    private int hiddenCount;
    //总数量，超过最大显示数量时用于显示
    private int totalCount;
    /**
     * URL at index maxShowNum, the first one not shown, handed with totalCount to the more badge.
     */
    private String overflowUrl = "";

    public CircleGroupView(Context context) {
        super(context);
    }

    public CircleGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Any exception from measuring is printed and logged instead of propagating out of
        // onMeasure.
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.log(logTag, "onMeasure fail", e);
        }
    }

    public int getMaxShowNum() {
        return maxShowNum;
    }

    /**
     * Read only inside updateData, so a new value applies from the next updateData call; zero or
     * negative means no limit.
     */
    public void setMaxShowNum(int maxShowNum) {
        this.maxShowNum = maxShowNum;
    }

    public void updateData(List<String> dataList) {
        //1.清空所有数据
        if (dataList == null || dataList.isEmpty()) {
            int count = getChildCount();
            if (count > 0) {
                removeViews(0, count);
            }
            this.dataList.clear();
            hiddenCount = 0;
            return;
        }

        KLog.info(logTag, "updateData:" + dataList);

        // Offsets restart from the start edge so the first avatar is placed at margin 0.
        lastItemOffset = 0;
        currentOffset = 0;
        this.dataList.clear();
        hiddenCount = 0;
        overflowUrl = "";
        totalCount = 0;

        //2.如果设置了最大显示数量，截取要显示的数据
        if (maxShowNum > 0) {
            totalCount = dataList.size();
            hiddenCount = totalCount - maxShowNum;
            if (hiddenCount > 0) {
                overflowUrl = dataList.get(maxShowNum);
                this.dataList.addAll(dataList.subList(0, maxShowNum));
            } else {
                this.dataList.addAll(dataList);
            }
        } else {
            this.dataList.addAll(dataList);
        }

        //3.刷新页面
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                CircleGroupView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                viewWidth = getWidth();
                refreshViews();
            }
        });
    }

    /**
     * 刷新view：复用已有的子View，不足时新增，多余的移除
     */
    private void refreshViews() {
        int childCount = getChildCount();
        // Children past the new data size are removed first; childCount keeps the count from
        // before the trim, and that older count decides reuse below.
        if (childCount > dataList.size()) {
            removeViews(dataList.size(), childCount - dataList.size());
        }

        KLog.info(logTag, "updateView,childCount:" + childCount + ",mDataSize:" + dataList.size());

        for (int i = 0; i < dataList.size(); i++) {
            String currentPicUrl = dataList.get(i);
            if (i < childCount) {
                updateItem(currentPicUrl, i);
            } else {
                addItem(currentPicUrl, i);
            }
        }

        //有隐藏项时，显示更多按钮
        if (hiddenCount > 0) {
            addMoreItem();
        }
    }

    /**
     * 更新用户头像View
     */
    private void updateItem(String currentPicUrl, int index) {
        // The default avatar is set before loading, so a reused view never briefly shows the
        // previous URL's image. The offset comes from the child's existing margin rather than
        // being recomputed.
        CircleImageView currentItem = (CircleImageView) getChildAt(index);
        currentItem.setImageResource(R.drawable.icon_default_avatar);
        GlideUtils.loadImage(currentItem, currentPicUrl, R.drawable.icon_default_avatar);

        LayoutParams params = (LayoutParams) currentItem.getLayoutParams();
        if (RtlUtil.isRtl()) {
            currentOffset = params.rightMargin + ScreenUtils.getInstance().dip2px(30);
        } else {
            currentOffset = params.leftMargin + ScreenUtils.getInstance().dip2px(30);
        }

        lastItemOffset = currentOffset;
        KLog.info(logTag, "updateItem:currentPicUrl:" + currentPicUrl + ",pos:" + index);
    }

    /**
     * 新增用户头像View
     */
    private void addItem(String currentPicUrl, int index) {
        CircleImageView currentItem = new CircleImageView(getContext());

        currentItem.setImageResource(R.drawable.icon_default_avatar);
        currentItem.setBorderColor(Color.parseColor("#FFFFFF"));
        currentItem.setBorderWidth(ScreenUtils.getInstance().dip2px(1.5f));

        GlideUtils.loadImage(currentItem, currentPicUrl, R.drawable.icon_default_avatar);

        LayoutParams params = new LayoutParams(ScreenUtils.getInstance().dip2px(30), ScreenUtils.getInstance().dip2px(30));
        // Each new avatar starts 8dp before the previous one ends, clamped at 0. At 1 px per dp,
        // the first sits at 0 (end 30), the second at 22 (end 52) and the third at 44 (end 74).
        int tempOffset = currentOffset - ScreenUtils.getInstance().dip2px(8);
        int offset = tempOffset < 0 ? 0 : tempOffset;
        currentOffset = offset + ScreenUtils.getInstance().dip2px(30);
        if (RtlUtil.isRtl()) {
            params.rightMargin = offset;
        } else {
            params.leftMargin = offset;
        }
        KLog.info(logTag, "addItem:currentPicUrl:" + currentPicUrl + ",pos:" + index + ",leftMargin:" + offset);

        // The item is added when it ends within the view width, or when the reused children
        // already reach or pass that width. Example: width 60, third avatar ends at 74 and
        // lastItemOffset is 0, so it is not added.
        if (viewWidth <= lastItemOffset || viewWidth >= currentOffset) {
            addView(currentItem, params);
        }

    }

    private void addMoreItem() {
        // Placed with the same overlap and width rules as addItem, right after the last avatar.
        CircleGroupMoreView currentItem = new CircleGroupMoreView(getContext());
        currentItem.updateView(totalCount, overflowUrl);

        LayoutParams params = new LayoutParams(ScreenUtils.getInstance().dip2px(30), ScreenUtils.getInstance().dip2px(30));
        int tempOffset = currentOffset - ScreenUtils.getInstance().dip2px(8);
        int offset = tempOffset < 0 ? 0 : tempOffset;
        currentOffset = offset + ScreenUtils.getInstance().dip2px(30);
        if (RtlUtil.isRtl()) {
            params.rightMargin = offset;
        } else {
            params.leftMargin = offset;
        }
        KLog.info(logTag, "addMoreItem:leftMargin:" + offset);

        if (viewWidth <= lastItemOffset || viewWidth >= currentOffset) {
            addView(currentItem, params);
        }
    }
}
