/*
 * Help screen. The back arrow closes the activity, and each of the two FAQ rows sends an analytics
 * event through HiidoUtils and then opens a JavaScript-enabled web view at a URL from UrlConfig.
 */
package com.fentezo.hagotv.personalcenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fentezo.hagotv.framework.util.HiidoUtils;
import com.fentezo.hagotv.personalcenter.R;
import com.fentezo.hagotv.personalcenter.links.UrlConfig;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;
import com.yy.mobile.framework.webview.WebNavigationUtils;

public class UserGuideActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        initViews();
    }

    private void initViews() {
        // The views are looked up by id after setContentView, so these casts depend on
        // activity_user_guide containing matching view types.
        ImageView tv_back = (ImageView)findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        LinearLayout ll_me_faq1 = (LinearLayout)findViewById(R.id.ll_me_faq1);
        ll_me_faq1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two rows send arrays that differ only in the last element, "1" here and "2"
                // below, so the two taps can be told apart in analytics.
                HiidoUtils.sendEvent(new String[]{"10209","0001","1"});
                // The topic URL is read at tap time from UrlConfig.INSTANCE, not cached when the
                // screen is created.
                WebNavigationUtils.toJSSupportedWebView(UserGuideActivity.this, UrlConfig.INSTANCE.getTopicUrl());
            }
        });

        LinearLayout ll_me_faq2 = (LinearLayout)findViewById(R.id.ll_me_faq2);
        ll_me_faq2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HiidoUtils.sendEvent(new String[]{"10209","0001","2"});
                // The second row follows the same path as the first but opens the activity URL.
                WebNavigationUtils.toJSSupportedWebView(UserGuideActivity.this, UrlConfig.INSTANCE.getActivityUrl());
            }
        });
    }
}
