/*
 * Shows the about screen: a back row that closes it, three rows that open the policy, agreement
 * and terms pages, and the app's version name. Each page opens in a JavaScript-enabled web view
 * through WebNavigationUtils, with its URL taken from ArticleUrlProvider. All wiring happens once
 * in onCreate, after setContentView, because every findViewById call depends on that layout.
 */
package com.fentezo.hagotv.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentezo.hagotv.settings.baseapi.uriprovider.ArticleUrlProvider;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;
import com.yy.mobile.framework.rtl.RtlUtil;
import com.yy.mobile.framework.webview.WebNavigationUtils;

import tv.athena.util.VersionUtil;

public class AboutActivity extends BaseActivity {
    private LinearLayout backLayout;
    private View privacyLayout, agreementLayout, termsLayout;
    private TextView versionText;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        context = this;

        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        privacyLayout = findViewById(R.id.ll_privacy);
        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is read from ArticleUrlProvider on each click, not once at setup, so the
                // page opened is whatever the provider returns at that moment.
                WebNavigationUtils.toJSSupportedWebView(AboutActivity.this, ArticleUrlProvider.INSTANCE.getPolicyUrl());
            }
        });
        agreementLayout = findViewById(R.id.ll_agreement);
        agreementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebNavigationUtils.toJSSupportedWebView(AboutActivity.this, ArticleUrlProvider.INSTANCE.getAgreementUrl());
            }
        });
        termsLayout = findViewById(R.id.ll_terms);
        termsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebNavigationUtils.toJSSupportedWebView(AboutActivity.this, ArticleUrlProvider.INSTANCE.getTermsUrl());
            }
        });

        ImageView arrowImage = (ImageView) findViewById(R.id.tv_back);
        // The arrow drawable comes from RtlUtil in code, not from the layout, so it is set again
        // each time the screen is built.
        arrowImage.setImageDrawable(RtlUtil.loadTitleArrayDrawable());

        versionText = (TextView) findViewById(R.id.tv_version);
        VersionUtil.Version versionInfo = VersionUtil.getVersion(this);
        // The version name returned by VersionUtil for this app is the only argument given to the
        // str_about_version_name format string.
        versionText.setText(String.format(getString(R.string.str_about_version_name), versionInfo.getVersionName()));

    }

}
