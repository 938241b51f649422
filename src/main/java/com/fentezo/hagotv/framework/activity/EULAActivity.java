/*
 * Shows the user-terms prompt as a full-screen dimmed activity with a close icon, an agree button
 * and a line holding two tappable links. onCreate sizes the window, wires the views and reads the
 * type and action extras, and onNewIntent rereads them. Closing or pressing back posts a
 * SearchTextMessage. Agreeing stores the type through EulaPrefs and posts a SearchKeywordMessage,
 * and both messages carry the launch action. The links open the terms or privacy URL from
 * ISettingService in a web view.
 */
package com.fentezo.hagotv.framework.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentezo.hagotv.framework.R;
import com.fentezo.hagotv.framework.database.SearchKeywordMessage;
import com.fentezo.hagotv.framework.database.SearchTextMessage;
import com.fentezo.hagotv.framework.util.EulaPrefs;
import com.fentezo.hagotv.settings.api.ISettingService;
import com.yy.mobile.framework.webview.WebNavigationUtils;
import com.yy.simpleui.util.SpannableUtil;

import tv.athena.core.axis.Axis;
import tv.athena.core.sly.Sly;
import tv.athena.klog.api.KLog;

/**
 * App用户条款
 */
@Route(path = "/activity/eula")
public class EULAActivity extends Activity implements View.OnClickListener {

    private String intentAction;
    private int eulaType;

    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frameworks_activity_eula);
        // Paired with Sly.unSubscribe in onDestroy; add or remove both together.
        Sly.subscribe(this);
        setupWindow();
        bindViews();
        readIntentExtras();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // The type defaults to 0 when the extra is absent. The action may be null, and it is
        // passed unchanged into both posted messages.
        eulaType = intent.getIntExtra("type", 0);
        intentAction = intent.getStringExtra("action");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first because readIntentExtras reads through getIntent; without it
        // the old extras would be read again.
        setIntent(intent);
        readIntentExtras();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Sly.unSubscribe(this);
    }

    private void bindViews() {
        ((ImageView) findViewById(R.id.img_close)).setOnClickListener(this);

        ((Button) findViewById(R.id.btn_agree)).setOnClickListener(this);
        setupAgreementLinks((TextView) findViewById(R.id.tv_html_link));
    }

    private void setupAgreementLinks(TextView mTvPrivacy) {
        // Lets a layout without the link view skip the spans instead of failing.
        if (mTvPrivacy == null)
            return;

        // Builds the link text as the terms label, " & " and the privacy label, each label with
        // its own span.
        SpannableStringBuilder string = SpannableUtil.newInstance()
                .append(getString(R.string.about_terms), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View v) {
                        openUserTerms();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        applyLinkStyle(ds);
                    }
                })
                .append(" & ")
                .append(getString(R.string.setting_privacy), new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View v) {
                        openPrivacyPolicy();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        applyLinkStyle(ds);
                    }
                })
                .build();

        // LinkMovementMethod is what routes taps to the ClickableSpan onClick handlers. The
        // transparent highlight hides the tap highlight on a pressed span.
        mTvPrivacy.setHighlightColor(Color.TRANSPARENT);
        mTvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        mTvPrivacy.setText(string);
    }

    private void openPrivacyPolicy() {
        ISettingService service = Axis.getService(ISettingService.class);
        // If no settings service is registered, the tap does nothing.
        if (service != null) {
            WebNavigationUtils.toJSSupportedWebView(this, service.getPrivacyPolicyUrl());
        }
    }

    /**
     * Both spans call this from updateDrawState, so the two links share the auxiliary colour and
     * underline.
     */
    private void applyLinkStyle(@NonNull TextPaint ds) {
        int accentColor = getResources().getColor(R.color.frameworks_auxiliary_color);
        ds.setColor(accentColor);
        ds.setUnderlineText(true);
    }

    private void openUserTerms() {
        ISettingService service = Axis.getService(ISettingService.class);
        if (service != null) {
            WebNavigationUtils.toJSSupportedWebView(this, service.getUserTermsUrl());
        }
    }

    private void setupWindow() {
        getWindow().setDimAmount(0.4F);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Stretches the window to the full display in pixels, with the background dimmed to 0.4.
        layoutParams.width = dm.widthPixels;
        layoutParams.height = dm.heightPixels;
        getWindow().setAttributes(layoutParams);

        overridePendingTransition(0, 0);
        // Taps outside the window do not dismiss it, so leaving goes through the close icon, back
        // or agree, which all post a message.
        setFinishOnTouchOutside(false);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the exit runs with no animation, matching the entry.
        overridePendingTransition(0,0);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.img_close) {
            recordClose();
            // Agreement needs no finish here because recordAgree finishes the activity itself.
            finish();
        } else if (viewId == R.id.btn_agree) {
            recordAgree();

        } else {
            KLog.info("EULAActivity", "unknow id:" + viewId);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Records the close and then defers to the default back handling, which still lets the
            // activity be dismissed.
            recordClose();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void recordClose() {
        Sly.postMessage(new SearchTextMessage(intentAction));
    }

    private void recordAgree() {
        // The agreement is stored before the message is posted and the activity finishes.
        EulaPrefs.recordAgreement(eulaType);
        Sly.postMessage(new SearchKeywordMessage(intentAction));
        finish();
    }
}
