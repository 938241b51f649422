/*
 * Builds a title bar as a fragment: a back arrow, a close button, a title that is either text or
 * an image, a right-hand button and a badge view found in the host activity. Callers create it
 * through getInstance, whose argument decides whether the back arrow shows, then drive it through
 * setters. The title text and image id are kept in fields, so title setters called before
 * onCreateView take effect once the view is built. The back and close clicks are wired once and
 * forward to listener fields, so listeners can be set or swapped at any time. Setters that touch
 * views without a null check need onCreateView to have run first.
 */
package com.yy.mobile.framework.webview.title;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentezo.hagotv.framework.R;
import com.yy.mobile.framework.platform.basecomponent.BaseFragment;
import com.yy.mobile.framework.rtl.RtlUtil;
import com.yy.mobile.framework.utils.GlideUtils;

import tv.athena.util.FP;

public class CommonTitleFragment extends BaseFragment {
    private static final String TAG = "CommonTitleFragment";
    public static final String IS_SHOW_BACK_BTN = "isShowBackBtn";

    /**
     * No arguments are set, so onCreateView keeps the default and shows the back arrow.
     */
    public static CommonTitleFragment getInstance() {
        return new CommonTitleFragment();
    }

    public static CommonTitleFragment getInstance(boolean isShowBackBtn) {
        CommonTitleFragment fragment = new CommonTitleFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_SHOW_BACK_BTN, isShowBackBtn);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static class BtnCreator {
        /**
         * Inflates with a null parent, so the result is not attached anywhere and the layout_
         * params on its XML root are not applied until the caller adds it to a parent.
         */
        public static View create(LayoutInflater inflater, int layout) {
            return inflater.inflate(layout, null);
        }
    }

    private View divider;
    private ImageView mBack;
    private ImageView mCloseIv;
    private TextView mTextTitle;
    private ImageView mImageTitle;
    private String mTitleText;
    /**
     * -1 means there is no image title; only positive ids are treated as a real image.
     */
    private int mImageTitleResId = -1;

    private ImageView mRightImage;
    private TextView mRightText;

    private View.OnClickListener mBackListener;
    private View.OnClickListener mCLoseListener;
    private boolean isShowBackBtn = true;
    private ViewGroup root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_common_title, container, false);
        // When arguments exist but lack the key, getBoolean returns false and the back arrow is
        // hidden.
        if (getArguments() != null) {
            isShowBackBtn = getArguments().getBoolean(IS_SHOW_BACK_BTN);
        }
        mTextTitle = (TextView) view.findViewById(R.id.text_title);
        mImageTitle = (ImageView) view.findViewById(R.id.image_title);
        mBack = (ImageView) view.findViewById(R.id.back);
        mCloseIv = (ImageView) view.findViewById(R.id.iv_close);
        mBack.setImageDrawable(RtlUtil.loadTitleArrayDrawable());
        mRightImage = (ImageView) view.findViewById(R.id.right_image);
        mRightText = (TextView) view.findViewById(R.id.right_title);
        // Wrapping the listener field rather than passing the listener in lets setBackListener
        // work before or after the view exists.
        mBack.setOnClickListener((v) -> {
                    if (mBackListener != null) {
                        mBackListener.onClick(v);
                    }
                }
        );

        mCloseIv.setOnClickListener((v) -> {
                    if (mCLoseListener != null) {
                        mCLoseListener.onClick(v);
                    }
                }
        );

        mBack.setVisibility(isShowBackBtn ? View.VISIBLE : View.GONE);
        // The close button always starts hidden; only setCloseBtnState shows it.
        mCloseIv.setVisibility(View.GONE);
        // Replays whatever title was set before the view existed; an image id wins over text
        // because setting one clears the other.
        if (mImageTitleResId > 0) {
            setTitleImage(mImageTitleResId);
        } else if (!FP.empty(mTitleText)) {
            setTitleText(mTitleText);
        }

        divider = view.findViewById(R.id.divider);
        root = view.findViewById(R.id.root);
        return view;
    }

    public void setDividerVisibility(boolean isVisibility) {
        if(divider == null) return;
    }

    /**
     * While true, setTitleText still records the text but leaves the view blank, and
     * setTitleTextColor does nothing.
     */
    private boolean hideTitle = false;

    public void hideTitleText() {
        if (mTextTitle == null) return;
        hideTitle = true;
        mTextTitle.setText("");
        mTextTitle.setVisibility(View.INVISIBLE);
    }

    /**
     * Does not put back the text that hideTitleText cleared; call setTitleText after this to show
     * a title again.
     */
    public void showTitleText() {
        if (mTextTitle == null) return;
        hideTitle = false;
        mTextTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Clears any image id so that a later onCreateView replays the text, not the image.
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
     * Example: setTitleImage(0) stores 0 and blanks the stored text, leaving both the image and
     * the text invisible; onCreateView will not replay it because 0 is not positive.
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

    /**
     * Takes a View visibility constant and needs the view to exist, as mBack is used without a
     * check.
     */
    public void setBackBtnState(int visibility) {
        mBack.setVisibility(visibility);
    }

    public void setCloseBtnState(int visibility) {
        mCloseIv.setVisibility(visibility);
    }

    public void setBackBtnEnableState(boolean isEnable) {
        // Cleared first so that enabling removes a tint left by an earlier disable.
        mBack.clearColorFilter();
        if(isEnable) {
            mBack.setEnabled(true);
        } else {
            mBack.setEnabled(false);
            // SRC_IN paints the fixed color over the arrow's opaque pixels, keeping its shape.
            mBack.setColorFilter(Color.parseColor("#cccccc"), PorterDuff.Mode.SRC_IN);
        }
    }

    public void setBackListener(View.OnClickListener listener) {
        mBackListener = listener;
    }

    public void setCLostListener(View.OnClickListener listener) {
        mCLoseListener = listener;
    }

    public void addRightBtn(RightBtnInfo info, View.OnClickListener listener) {
        if (info == null)
            return;
        // An image URL takes precedence over a title; if both are empty nothing changes and the
        // listener is not attached. The text color comes from the int color field, not from
        // textColor.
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

    public void updateMsgStatus(int btnId, String msgBadge) {
        // Searches the whole hosting activity, so btnId may name a TextView outside this
        // fragment's layout.
        TextView msgView = (TextView) getActivity().findViewById(btnId);
        if (msgView == null) {
            return;
        }
        // INVISIBLE keeps the badge's space in the layout, so neighbouring views do not shift when
        // it hides.
        if (FP.empty(msgBadge)) {
            msgView.setVisibility(View.INVISIBLE);
        } else {
            msgView.setVisibility(View.VISIBLE);
            msgView.setText(msgBadge);
        }
    }

    public void addLeftButtonWithImageUlr(String img) {
        // Replaces the direction-aware arrow set in onCreateView; the click forwarding to
        // mBackListener stays in place.
        GlideUtils.loadImage(mBack, img);
    }

    public void addLeftButtonWithImageRes(int img) {
        if (mBack != null)
            mBack.setImageResource(img);
    }

    public void setMyBackground(int backColor) {
        // The guard uses the title views as a sign that the layout has been inflated; the divider
        // gets the same color so it blends into the bar.
        if (mTextTitle == null || mImageTitle == null) {
            return;
        }
        root.setBackgroundColor(backColor);
        if(divider!=null) {
            divider.setBackgroundColor(backColor);
        }
    }
}
