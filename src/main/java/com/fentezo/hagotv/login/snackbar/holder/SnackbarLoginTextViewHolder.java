/*
 * Snackbar view holder that shows a white, centered message over a colored background.
 * onCreateView inflates the layout. initView binds the text view through ButterKnife and applies
 * fixed dp-based size, line spacing and padding. update passes each message to showText, and
 * setType picks the root view's background color from an int code. setType returns the holder
 * itself, so calls can be chained.
 */
package com.fentezo.hagotv.login.snackbar.holder;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fentezo.hagotv.login.R;
import com.yy.mobile.framework.widget.snackbar.SnackbarBaseViewHoler;

import tv.athena.util.DensityUtils;

public class SnackbarLoginTextViewHolder extends SnackbarBaseViewHoler<String> {

    /**
     * Assigned by the generated SnackbarLoginTextViewHolder_ViewBinding during ButterKnife.bind,
     * and null until then.
     */
    @BindView(R.id.text)
    TextView mText;


    public SnackbarLoginTextViewHolder(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // Binding must run first, because it assigns mText from mRootView and every styling call
        // below dereferences mText.
        ButterKnife.bind(this, mRootView);
        mText.setGravity(Gravity.CENTER);
        // dpToPx already yields pixels, so the size is set with COMPLEX_UNIT_PX to avoid a second
        // scaling. The text stays at 14dp whatever the user's font scale.
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPx(14f));
        // Adds 4dp of extra space between lines and keeps the line-height multiplier at 1.0.
        mText.setLineSpacing(DensityUtils.dpToPxExact(4f), 1.0f);
        int horizontalPadding = DensityUtils.dpToPx(16f);
        int verticalPadding = DensityUtils.dpToPx(13f);
        mText.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        mText.setTextColor(Color.WHITE);
    }

    @Override
    public View onCreateView(Context context) {
        // The layout is inflated without a parent, so no container layout params are applied to
        // its root here.
        View view = LayoutInflater.from(context).inflate(R.layout.login_snackbar_verivication_code_send, null);
        return view;
    }

    @Override
    public void update(String msg) {
        showText(msg);
    }

    public void showText(String msg) {
        // Guards calls made before binding; a message sent then is dropped.
        if (mText != null) {
            mText.setText(msg);
        }
    }

    /**
     * 展示状态的变化
     */
    @Override
    public SnackbarBaseViewHoler<String> setType(int type) {
        // cases 2 and 5 fall through to the next style
        switch (type) {
            // Resulting background: types 1 and 4 get login_main_color, and types 2, 3, 5, 6 and 7
            // get login_tip_red. Any other value leaves the background as it was.
            case 1:
                applySuccessStyle();
                break;
            case 2:
                applyDefaultStyle();
            case 3:
                applyWarningStyle();
                break;
            case 4:
                applyBrandStyle();
                break;
            case 5:
                applyNoticeStyle();
            case 6:
                applyErrorStyle();
                break;
            case 7:
                applyAlertStyle();
                break;
            default:
                break;
        }
        return this;
    }

    private void applyErrorStyle() {
        applyTipRedColor();
    }

    private void applyBrandStyle() {
        applyMainColor();
    }

    private void applyWarningStyle() {
        applyTipRedColor();
    }

    private void applyNoticeStyle() {
        applyTipRedColor();
    }

    private void applyAlertStyle() {
        applyTipRedColor();
    }

    /**
     * Sets nothing, so by itself it keeps whatever color the background already has.
     */
    private void applyDefaultStyle() {

    }


    private void applySuccessStyle() {
        applyMainColor();
    }

    private void applyMainColor() {
        // Both color helpers paint mRootView rather than the text view, so the whole snackbar body
        // changes color.
        mRootView.setBackgroundColor(mContext.getResources().getColor(R.color.login_main_color));

    }

    private void applyTipRedColor() {
        mRootView.setBackgroundColor(mContext.getResources().getColor(R.color.login_tip_red));
    }

}
