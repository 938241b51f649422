/*
 * Builds the same kind of title bar as a custom LinearLayout that inflates its layout into itself
 * in the constructor, so it can be placed directly in XML. It offers a back arrow, a title that is
 * either text or an image, and a right-hand button, but no close button and no argument bundle.
 * The title state is kept in fields and the back click forwards to a listener field, so setters
 * can be called in any order after construction.
 */
package com.yy.mobile.framework.webview.title;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentezo.hagotv.framework.R;
import com.yy.mobile.framework.rtl.RtlUtil;
import com.yy.mobile.framework.utils.GlideUtils;

import tv.athena.util.FP;

public class CommonTitleView extends LinearLayout {
    private static final String TAG = "CommonTitleFragment";
    public static final String IS_SHOW_BACK_BTN = "isShowBackBtn";

    public static class BtnCreator {
        public static View create(LayoutInflater inflater, int resId) {
            return inflater.inflate(resId, null);
        }
    }

    private View divider;
    private ImageView mBack;
    private TextView mTextTitle;
    private ImageView mImageTitle;
    private String mTitleText;
    private int mImageTitleResId = -1;

    private ImageView mRightImage;
    private TextView mRightText;

    private View.OnClickListener mBackListener;
    private boolean isShowBackBtn = true;
    private ViewGroup root;

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the root attaches the inflated views to this layout, and the returned
        // view is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_common_title_extend, this);
        mTextTitle = (TextView) view.findViewById(R.id.text_title);
        mImageTitle = (ImageView) view.findViewById(R.id.image_title);
        mBack = (ImageView) view.findViewById(R.id.back);
        mBack.setImageDrawable(RtlUtil.loadTitleArrayDrawable());
        mRightImage = (ImageView) view.findViewById(R.id.right_image);
        mRightText = (TextView) view.findViewById(R.id.right_title);
        // Forwarding through mBackListener lets setBackListener be called or changed at any time.
        mBack.setOnClickListener((v) -> {
                    if (mBackListener != null) {
                        mBackListener.onClick(v);
                    }
                }
        );

        // isShowBackBtn is only assigned at its declaration, so the arrow starts visible; hide it
        // later through setBackBtnState.
        mBack.setVisibility(isShowBackBtn ? View.VISIBLE : View.GONE);
        if (mImageTitleResId > 0) {
            setTitleImage(mImageTitleResId);
        } else if (!FP.empty(mTitleText)) {
            setTitleText(mTitleText);
        }

        divider = view.findViewById(R.id.divider);
        root = view.findViewById(R.id.root);
    }

    public void setDividerVisibility(boolean isVisibility) {
        if(divider == null) return;
    }

    /**
     * While true, setTitleText stores the text without showing it and setTitleTextColor does
     * nothing.
     */
    private boolean hideTitle = false;

    public void hideTitleText() {
        if (mTextTitle == null) return;
        hideTitle = true;
        mTextTitle.setText("");
        mTextTitle.setVisibility(View.INVISIBLE);
    }

    /**
     * Text cleared by hideTitleText is not restored; call setTitleText afterwards.
     */
    public void showTitleText() {
        if (mTextTitle == null) return;
        hideTitle = false;
        mTextTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the image id so that text and image titles stay mutually exclusive.
     */
    public void setTitleText(String title) {
        mTitleText = title;
        mImageTitleResId = -1;
        if (mTextTitle == null || mImageTitle == null || hideTitle) {
            return;
        }
        mTextTitle.setText(mTitleText);
        mImageTitle.setVisibility(View.INVISIBLE);
        mTextTitle.setVisibility(View.VISIBLE);
    }

    public void setTitleTextColor(int textColor) {
        if (mTextTitle == null || mImageTitle == null || hideTitle) {
            return;
        }
        mTextTitle.setTextColor(textColor);
    }


    /**
     * A non-positive id hides both the image and the text; for example, setTitleImage(-1) leaves
     * an empty title area.
     */
    public void setTitleImage(int imageResId) {
        mTitleText = "";
        mImageTitleResId = imageResId;
        if (mTextTitle == null || mImageTitle == null) {
            return;
        }
        mImageTitle.setVisibility(View.VISIBLE);
        mTextTitle.setVisibility(View.INVISIBLE);
        if (mImageTitleResId > 0) {
            mImageTitle.setImageResource(mImageTitleResId);
        } else {
            mImageTitle.setVisibility(View.INVISIBLE);
        }
    }

    public void setBackBtnState(int visibility) {
        mBack.setVisibility(visibility);
    }

    public void setBackBtnEnableState(boolean isEnable) {
        // Clearing first lets enabling drop a tint applied by an earlier disable; disabling tints
        // the arrow with SRC_IN, which keeps its shape.
        mBack.clearColorFilter();
        if(isEnable) {
            mBack.setEnabled(true);
        } else {
            mBack.setEnabled(false);
            mBack.setColorFilter(Color.parseColor("#cccccc"), PorterDuff.Mode.SRC_IN);
        }
    }

    public void setBackListener(View.OnClickListener listener) {
        mBackListener = listener;
    }

    public void addRightBtn(RightBtnInfo info, View.OnClickListener listener) {
        if (info == null)
            return;
        // The image URL wins over the title; if both are empty the button is left as it was and
        // the listener is not set. The text color comes from the int color field.
        if (!TextUtils.isEmpty(info.img)) {
            mRightText.setVisibility(View.GONE);
            mRightImage.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(mRightImage, info.img);
            mRightImage.setOnClickListener(listener);
        } else if (!TextUtils.isEmpty(info.title)) {
            mRightImage.setVisibility(View.GONE);
            mRightText.setVisibility(View.VISIBLE);
            mRightText.setText(info.title);
            mRightText.setTextColor(info.color);
            mRightText.setOnClickListener(listener);
        }
    }

    public void addLeftButtonWithImageUlr(String img) {
        // Replaces the direction-aware arrow; the forwarding click handler is kept.
        GlideUtils.loadImage(mBack, img);
    }

    public void addLeftButtonWithImageRes(int img) {
        if (mBack != null)
            mBack.setImageResource(img);
    }

    public void setMyBackground(int backColor) {
        if (mTextTitle == null || mImageTitle == null) {
            return;
        }
        // The divider takes the same color so that no line shows between the bar and the content.
        root.setBackgroundColor(backColor);
        if(divider!=null) {
            divider.setBackgroundColor(backColor);
        }
    }
}
