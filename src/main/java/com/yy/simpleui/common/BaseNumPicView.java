/*
 * Draws a whole number as a row of digit images inside a RelativeLayout, with one ImageView for
 * each decimal digit. parseNum splits the value into digits and calls addItem for each one in list
 * order. The subclass supplies each digit's image through updateImageView. addItem places each
 * image at a running offset, lastLeftMargin, pulled back by getOverLay so that neighbouring digits
 * can overlap.
 */
package com.yy.simpleui.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yy.simpleui.log.SLog;
import com.yy.simpleui.tablayout.utils.RtlUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * 支持多位数自定义图片实现
 */
public abstract class BaseNumPicView extends RelativeLayout {

    private static final String TAG = "BaseNumPicView";

    List<Integer> nums = new LinkedList<>();

    public BaseNumPicView(Context context) {
        super(context);

    }

    public BaseNumPicView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public BaseNumPicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Offset where the next digit starts: the previous margin plus the previous bitmap width,
     * reset to 0 by each parseNum.
     */
    int lastLeftMargin = 0;

    public void parseNum(long num) {
        lastLeftMargin = 0;
        nums.clear();
        removeAllViews();
        // A zero or negative value adds no digits, so the view stays empty. For example, 305 gives
        // 3,0,5 in LTR through front insertion, and 5,0,3 under RTL through appending.
        while (num > 0) {
            int current = (int) (num % 10);
            if (RtlUtil.isRtl()) {
                nums.add(current);
            } else {
                nums.add(0, current);
            }
            num = num / 10;
        }

        for (int j = 0; j < nums.size(); j++) {
            addItem(nums.get(j), j);
        }
    }

    public void parseNum(int num) {
        lastLeftMargin = 0;
        nums.clear();
        removeAllViews();
        // Same digit split and layout as the long overload, for int input.
        while (num > 0) {
            int current = num % 10;
            if (RtlUtil.isRtl()) {
                nums.add(current);
            } else {
                nums.add(0, current);
            }
            num = num / 10;
        }

        for (int j = 0; j < nums.size(); j++) {
            addItem(nums.get(j), j);
        }
    }

    private void addItem(int currentNum, int currentPos) {
        ImageView numImageView = new ImageView(getContext());
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        updateImageView(currentNum, numImageView);
        // The cast requires updateImageView to have set a BitmapDrawable, because its bitmap width
        // sets the next offset.
        BitmapDrawable drawable = (BitmapDrawable) numImageView.getDrawable();
        // With an overlay of 4 and bitmaps 20 wide, the first digit's margin is 0 (clamped from
        // -4), the second is 16, and the third is 32.
        int leftMargin = lastLeftMargin - getOverLay();
        if (leftMargin < 0) {
            leftMargin = 0;
        }
        lastLeftMargin = leftMargin + drawable.getBitmap().getWidth();
        // Under RTL the same offset goes into rightMargin instead, paired with the reversed digit
        // order built by parseNum.
        if (RtlUtil.isRtl()) {
            params.rightMargin = leftMargin;
        } else {
            params.leftMargin = leftMargin;
        }
        SLog.i(TAG, "currentNum:" + currentNum + ",pos:" + currentPos + ",leftMargin:" + leftMargin + ",width:" + drawable.getBitmap().getWidth());
        addView(numImageView, params);
    }

    /**
     * The subclass must set this digit's image on the given view before its width is read.
     */
    protected abstract void updateImageView(int currentNum, ImageView numImageView);

    /**
     * Pixels by which each digit moves back over the previous one; any result below zero is
     * clamped to a margin of 0.
     */
    protected abstract int getOverLay();

}
