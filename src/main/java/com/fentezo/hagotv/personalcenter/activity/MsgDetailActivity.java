/*
 * Shows one notification in full: the icon URL and text come from the launching intent's extras
 * under msg_icon_url and msg_content. The URL goes to GlideUtils with a fixed notification
 * drawable, and the back arrow comes from RtlUtil.
 */
package com.fentezo.hagotv.personalcenter.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentezo.hagotv.personalcenter.R;
import com.fentezo.hagotv.personalcenter.R2;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;
import com.yy.mobile.framework.rtl.RtlUtil;
import com.yy.mobile.framework.utils.GlideUtils;
import com.yy.mobile.framework.utils.ScreenUtils;

/**
 * Opened by this ARouter path; the caller must supply the two extras read in bindDetail.
 */
@Route(path = "/PCenter/msgDetail")
public class MsgDetailActivity extends BaseActivity {

    @BindView(R2.id.iv_back)
    ImageView mIVBack;
    @BindView(R2.id.iv_icon)
    ImageView ivIcon;
    @BindView(R2.id.tv_content)
    TextView tvContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setWindowStatusBarColor(this, Color.parseColor("#171220"));
        setContentView(R.layout.activity_msg_detail);

        // Must come before bindDetail, which writes to the bound views.
        ButterKnife.bind(this);
        bindDetail();
    }

    private void bindDetail() {
        // getStringExtra returns null when the extra is absent, and that null is passed on as is.
        String imgURL = getIntent().getStringExtra("msg_icon_url");
        GlideUtils.loadImage(ivIcon, imgURL, R.drawable.icon_profile_notification);
        String msg_content = getIntent().getStringExtra("msg_content");
        tvContent.setText(msg_content);
        mIVBack.setImageDrawable(RtlUtil.loadTitleArrayDrawable());
    }

    @OnClick(R2.id.iv_back)
    public void onBackClick() {
        finish();
    }
}
