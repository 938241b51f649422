/*
 * Dialog about a noble membership that has expired or is close to expiring. showExpiredNoble or
 * showEffectiveNoble must be called before the view is created, because bindViews reads expired,
 * hasNext, currentNoble and nextNoble once to choose the logo and title. The noble-center button
 * checks connectivity, opens the noble center page for the user's highest level, and dismisses;
 * the close area only dismisses. onStart sizes the window to its content, centres it, and lets
 * Back cancel it but not a touch outside.
 */
package com.fentezo.hagotv.home.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.framework.util.NobleUtil;
import com.fentezo.hagotv.framework.util.ToastUtil;
import com.fentezo.hagotv.home.R;
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter;
import com.fentezo.hagotv.personalcenter.api.bean.NobleMessage;
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo;
import com.yy.mobile.framework.platform.dialog.BaseDialog;
import com.yy.mobile.framework.webview.WebNavigationUtils;
import com.yy.mobile.revenu.ui.api.IRevenueUIService;

import tv.athena.core.axis.Axis;
import tv.athena.klog.api.KLog;
import tv.athena.util.NetworkUtil;

public class NobleOutDateDialog extends BaseDialog {
    private ImageView logoView;
    private TextView titleView;
    private LinearLayout closeLayout;
    private TextView nobleCenterView;
    /**
     * Chooses between the expired wording and the countdown wording.
     */
    private boolean expired = false;
    /**
     * When true, the title names a noble that follows the current one.
     */
    private boolean hasNext = false;

    private NobleMessage currentNoble;
    /**
     * Only showEffectiveNoble sets this; the expired branch never reads it.
     */
    private NobleMessage nextNoble;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        this.setStyle(STYLE_NO_TITLE, R.style.custom_dialog2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's own size is not applied; onStart sets the window
        // size instead.
        View rootView = inflater.inflate(R.layout.layout_noble_outdate, null);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View rootView) {
        // The analytics event fires each time the view is bound.
        HiidoUtils.sendEvent(new String[]{"11004", "0016"});
        logoView = rootView.findViewById(R.id.iv_logo);
        titleView = rootView.findViewById(R.id.tv_title);
        nobleCenterView = rootView.findViewById(R.id.tv_noble_center);
        nobleCenterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, the dialog stays open after the toast, so the user can retry.
                if (!NetworkUtil.INSTANCE.isNetworkAvailable(getContext())) {
                    ToastUtil.showToastRes(R.string.network_error_tip);
                    return;
                }

                UserInfo userInfo = Axis.AxisServiceLocator.getService(IPersonalCenter.class).getCurrentLoginUserInfo();
                // With no logged-in user no page opens, but the dialog is still dismissed below.
                if (userInfo != null) {
                    int currentNobleLevel = NobleUtil.getHighestLevel(userInfo.nobleMessages);
                    String nobleUrl = Axis.AxisServiceLocator.getService(IRevenueUIService.class).getNobleCenterUrl(currentNobleLevel, 0, 0);
                    WebNavigationUtils.toJSSupportedWebView(getActivity(), nobleUrl);
                }

                // dismissAllowingStateLoss lets dismissal go ahead even if the host has already
                // saved its state.
                NobleOutDateDialog.this.dismissAllowingStateLoss();
            }
        });

        closeLayout = rootView.findViewById(R.id.ll_close);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NobleOutDateDialog.this.dismissAllowingStateLoss();
            }
        });

        KLog.info("NobleOutDateDialog", "isExpire:" + expired + ",hasNext:" + hasNext);
        if (expired) {
            logoView.setImageResource(R.drawable.img_noble_uneffect);
            if (hasNext) {
                // The expired-with-next message names the current noble, not nextNoble.
                titleView.setText(String.format(getString(R.string.vip_time_revert_android), NobleUtil.getNobleName(currentNoble.getNobleDetailLevel())));
            } else {
                titleView.setText(R.string.vip_time_expired);
            }
        } else {
            logoView.setImageResource(R.drawable.img_noble_effect);
            // One day or more is shown in days. Anything under a day falls through to the hour
            // branch.
            long dayLeft = NobleUtil.daysUntil(currentNoble.getExpireTime());
            if (dayLeft >= 1) {
                //至少 1 天
                KLog.info("NobleOutDateDialog", "dayLeft>=1,dayLeft:" + dayLeft);
                if (hasNext) {//本期续费
                    // hasNext here requires nextNoble to have been passed as non-null to
                    // showEffectiveNoble.
                    titleView.setText(String.format(getString(R.string.vip_time_revert_tips_1_android), dayLeft, NobleUtil.getNobleName(nextNoble.getNobleDetailLevel())));
                } else {//未续费
                    titleView.setText(String.format(getString(R.string.vip_time_tips_1_android), dayLeft));
                }
            } else {
                long hourLeft = NobleUtil.hoursUntil(currentNoble.getExpireTime());
                KLog.info("NobleOutDateDialog", "dayLeft<1,hourLeft:" + hourLeft);
                // An hour count of zero or less is shown as 1, so a few minutes left never reads
                // as 0 hours.
                if (hourLeft <= 0) {
                    hourLeft = 1;
                }
                if (hasNext) {//本期续费
                    titleView.setText(String.format(getString(R.string.vip_time_revert_tips_2_android), hourLeft, NobleUtil.getNobleName(nextNoble.getNobleDetailLevel())));
                } else {//未续费
                    titleView.setText(String.format(getString(R.string.vip_time_tips_2_android), hourLeft));
                }
            }
        }
    }

    /**
     * Stores state only; nextNoble keeps whatever value it had before.
     */
    public void showExpiredNoble(boolean hasNext,NobleMessage currentNoble) {
        this.expired = true;
        this.hasNext = hasNext;
        this.currentNoble = currentNoble;
    }

    public void showEffectiveNoble(boolean hasNext,NobleMessage currentNoble,NobleMessage nextNoble) {
        this.expired = false;
        this.hasNext = hasNext;
        this.currentNoble = currentNoble;
        this.nextNoble = nextNoble;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            if (null != dialog.getWindow()) {
                dialog.getWindow().setLayout(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                dialog.getWindow().setGravity(Gravity.CENTER);
            }
            // Back cancels the dialog, but touches outside it do not.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    protected String getTagName() {
        return "NobleOutDateDialog";
    }
}
