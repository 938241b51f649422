/*
 * Hosts a web page fragment and a title fragment in one screen. onCreate fixes the set-up order,
 * and subclasses fill each step through abstract hooks: read parameters, create the web fragment,
 * configure the title, then set the fragment and the JS API. Fragments are looked up by tag before
 * being created, so one restored by the fragment manager is reused. The title helpers also move
 * the web content below the title bar, or out from under it, by changing a RelativeLayout rule.
 */
package com.yy.mobile.framework.webview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentezo.hagotv.framework.R;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;
import com.yy.mobile.framework.rtl.RtlUtil;
import com.yy.mobile.framework.webview.fragment.WebViewFragment;
import com.yy.mobile.framework.webview.model.WebViewFeature;
import com.yy.mobile.framework.webview.title.CommonTitleFragment;

public abstract class BaseWebActivity extends BaseActivity {

    private static final String TAG = "BaseWebActivity";

    protected WebViewFragment mWebViewFragment;
    protected CommonTitleFragment mTitleFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set first, because initView and the fragment transactions look up its
        // web_content, web_title and web_back views.
        setContentView(R.layout.layout_js_web_act);
        // Parameters are read before the fragment is built, so the subclass's initWebViewFragment
        // can pass them to the protected overload.
        initWebViewParam(savedInstanceState);

        initWebViewFragment(savedInstanceState);
        initWebTitle();

        setWebViewFragment();
        setJsApi();
        initView();
    }

    private void initView() {
        ImageView backIv = (ImageView) findViewById(R.id.web_back);
        backIv.setImageDrawable(RtlUtil.loadTitleArrayDrawable());
    }

    protected abstract void initWebViewParam(@Nullable Bundle savedInstanceState);

    protected abstract void initWebTitle();

    protected abstract void setWebViewFragment();

    protected abstract void setJsApi();

    /**
     * Reuses a fragment already tagged web_content, and creates one from url, pageKey and
     * pageParam only when none exists.
     */
    protected  void initWebViewFragment(@Nullable Bundle savedInstanceState,
                                        String url,String pageKey, WebViewFeature pageParam){
        mWebViewFragment = (WebViewFragment) getSupportFragmentManager()
                .findFragmentByTag("web_content");

        if (mWebViewFragment == null) {
            mWebViewFragment = WebViewFragment.newInstance(
                    url,pageKey,pageParam);
        }

        // The fragment is only added on a fresh start; after recreation the fragment manager
        // restores it into the container itself. commitAllowingStateLoss avoids an exception if
        // state was already saved.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.web_content, mWebViewFragment, "web_content")
                    .commitAllowingStateLoss();
        }
    }

    protected abstract void initWebViewFragment(@Nullable Bundle savedInstanceState);

    protected void setWebTitle(String title) {
        // Shows the given title with the content under the title bar undone, the divider hidden,
        // no back listener, colour 0 and no extra left button.
        setWebTitle(true, false, null,title,0, 0);
    }

    protected void setWebTitle(boolean hideTitle, boolean showLeftButton, View.OnClickListener leftBackListener,
                                             String title,
            int titleTextColor, int leftImageResId) {

        setWebTitle(hideTitle, showLeftButton,leftBackListener, titleTextColor, leftImageResId);
        if (mTitleFragment != null) {
            mTitleFragment.setTitleText(title);
        }
    }

    /**
     * Unlike the web fragment, the title fragment is replaced on every call, even after
     * recreation.
     */
    private void setWebTitle(boolean hideTitle, boolean showBack, View.OnClickListener backListener, int titleTextColor, int leftImageResId) {
        setWebTitleLayout(hideTitle);

        mTitleFragment = (CommonTitleFragment) getSupportFragmentManager().findFragmentByTag("web_title");

        if (mTitleFragment == null) {
            mTitleFragment = CommonTitleFragment.getInstance(showBack);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.web_title, mTitleFragment, "web_title").commitAllowingStateLoss();
        mTitleFragment.setDividerVisibility(!hideTitle);
        mTitleFragment.setBackListener(backListener);
        mTitleFragment.setMyBackground(0);
        mTitleFragment.setTitleTextColor(titleTextColor);
        // Only positive resource ids add a button, so 0 means no extra left button.
        if (leftImageResId > 0) {
            mTitleFragment.addLeftButtonWithImageRes(leftImageResId);
        }
    }

    private void setWebTitleLayout(boolean hideTitle) {
        View webContent = findViewById(R.id.web_content);
        View webTitle = findViewById(R.id.web_title);
        if (webContent != null && webTitle != null) {
            ViewGroup.LayoutParams params = webContent.getLayoutParams();
            if (params != null && params instanceof RelativeLayout.LayoutParams) {
                // With hideTitle the BELOW rule is cleared, so the content starts at the top
                // behind the title. Otherwise the content sits under web_title. Nothing changes
                // unless both views exist and use RelativeLayout params.
                if (hideTitle) {
                    ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.BELOW, RelativeLayout.NO_ID);
                } else {
                    ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.BELOW, R.id.web_title);
                }
            } else {
                return;
            }
        } else {
            return;
        }
    }

}
