/*
 * Hosts a web page in a web view fragment and serves the page's JavaScript bridge calls
 * (IJsSupportWebApi) by changing the native title bar, back handling and loading dialogs.
 * initWebViewParam reads launch options from the Intent, with saved instance state taking priority
 * for the back style and refresh flag. The other BaseWebActivity overrides use those fields to
 * build the fragment and the title bar, and to install a UI client that resets navigation state on
 * every page start. Back presses, the title back button and the hardware back key share one rule:
 * a page-registered id is sent to the page first, then web history is tried, and only then does
 * the activity finish. Bridge calls that may arrive off the main thread are moved onto it. A Sly
 * subscription, opened in onCreate and closed in onDestroy, turns pay-confirm events into a
 * JavaScript callback into the page.
 */
package com.yy.mobile.framework.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.duowan.c4.api.proxy.IC4WebView;
import com.fentezo.hagotv.framework.R;
import com.fentezo.hagotv.framework.control.GuideBindPhoneControl;
import com.fentezo.hagotv.liveroom.api.IdFlagMessage;
import com.yy.mobile.framework.util.DimenConverter;
import com.yy.mobile.framework.webview.fragment.IWebViewUIClient;
import com.yy.mobile.framework.webview.jsapi.IJsApiModule;
import com.yy.mobile.framework.webview.jsapi.IJsSupportWebApi;
import com.yy.mobile.framework.webview.model.WebViewFeature;
import com.yy.mobile.framework.webview.title.RightBtnInfo;
import com.yy.mobile.framework.webview.util.JsonParser;
import com.yy.mobile.framework.webview.util.WebViewUrlExt;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.athena.annotation.MessageBinding;
import tv.athena.core.sly.Sly;
import tv.athena.klog.api.KLog;
import tv.athena.revenue.api.event.PayConsumeConfirmEvent;
import tv.athena.util.FP;

public class JsSupportWebActivity extends BaseWebActivity implements IJsSupportWebApi {

    private static final String TAG = "JsSupportWebActivity";

    /**
     * Pull-to-refresh is turned off only when this equals "disableRefresh"; it is saved in
     * onSaveInstanceState so a recreated activity keeps it.
     */
    protected String mDisableRefresh = "";
    protected String mWebTitle = "";

    protected String mUrl;
    protected String mData;
    /**
     * Wrapped in WebViewFeature when the fragment is built; the Intent default is 1.
     */
    protected int mFeature;
    /**
     * When 1, RESULT_OK is set at init and again in onDestroy, so the caller sees OK however the
     * page is closed.
     */
    protected int mIsReturnRefresh;
    protected int mIsReturnRefreshPart;
    protected boolean mIsFullScreen;
    protected boolean mUsePageFeedback;
    protected boolean mForceUseTitle;

    /**
     * Only the value "history" makes back actions step through web history before finishing; empty
     * values become "history".
     */
    protected String mPageDefBackStyle;
    /**
     * When set, the back button is kept hidden and a skip button is added shortly after creation.
     */
    protected boolean isFromBindPhoneFromLogin;
    /**
     * False while the current page has claimed the hardware back key through setNavigationBar;
     * every onPageStarted resets it to true.
     */
    private boolean enableAndroidBackBtn = true;
    /**
     * Id sent to the page in '{"id":N}' form when the hardware back key is claimed; reset to 0 on
     * each page start.
     */
    private int androidBackBtnId = 0;
    /**
     * Callback from the most recent setNavigationBar call, read at click time by the left-item,
     * full-screen back and hardware back handlers.
     */
    private IJsApiModule.IJSCallback jsCallback;
    /**
     * Optional full-screen back image; it is rewired by setNavigationBarInner only while visible,
     * and every use null-checks it.
     */
    private ImageView backBtn;

    /**
     * Main-looper handler whose dispatchMessage logs any Exception or Error thrown by a posted
     * runnable instead of letting it reach the looper.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                KLog.error(TAG, e.getMessage(), e);
            } catch (Error e) {
                KLog.error(TAG, e.getMessage(), e);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backBtn = (ImageView) findViewById(R.id.web_back);
        // Posted with a 200 ms delay instead of run now; when it runs, the runnable adds the skip
        // button and hides back, and each step does nothing if mTitleFragment is still null.
        if (isFromBindPhoneFromLogin) {
            handler.postDelayed(showSkipRunnable, 200);
        }
        // Registers the @MessageBinding method below for pay-confirm events; onDestroy undoes this
        // with Sly.unSubscribe.
        Sly.subscribe(this);

        if (Build.VERSION.SDK_INT >= 21) {//如果 API < 21 则什么都不会执行
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

    @MessageBinding
    public void onPayConsumeConfirmEvent(PayConsumeConfirmEvent payConsumeConfirmEvent) {
        // Always reports success to the page, then records the purchase in the shared preference
        // under "BAGGAGE_GIFT_HAS_BUY".
        reportResult(true);
        tv.athena.util.pref.CommonPref.getSharedInstance().putBoolean("BAGGAGE_GIFT_HAS_BUY", true);
    }

    /**
     * @param paySuccess type:success, data:{}
     */
    private void reportResult(boolean paySuccess) {
        // Without a fragment there is no page to notify, so the event is only logged.
        if (mWebViewFragment == null) {
            KLog.debug(TAG, "mWebViewFragment == null");
            return;
        }
        String param = paySuccess ? "success" : "fail";
        String data = "{}";
        // For paySuccess true this builds javascript:onH5RechargeCb('type:success,data:{}'), so
        // the page receives one quoted string rather than a JSON object.
        String script = "javascript:onH5RechargeCb('type:" + param + ",data:" + data + "')";
        KLog.debug(TAG, "script:" + script);
        // The value returned by the script is only logged.
        mWebViewFragment.loadJavaScript(script, value -> KLog.debug(TAG, "onReceiveValue =" + value));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);

        // These two values are read back in initWebViewParam when the activity is recreated.
        outState.putString("disableRefresh", mDisableRefresh);
        outState.putString("web_page_back_style", mPageDefBackStyle);
    }

    @Override
    public void onBackPressed() {
        //网页没有回退时才走默认的返回
        if (!onBackPressedHandler()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mIsReturnRefresh == 1) {
            setResult(Activity.RESULT_OK);
        }
        Sly.unSubscribe(this);
        // The URL's ext value selects the cleanup: "platform" posts IdFlagMessage(0L, false),
        // "bind_phone" refreshes user info, and any other value does neither.
        if ("platform".equals(WebViewUrlExt.getExt(mUrl))) {
            Sly.postMessage(new IdFlagMessage(0L, false));
        } else if ("bind_phone".equals(WebViewUrlExt.getExt(mUrl))) {
            GuideBindPhoneControl.INSTANCE.refreshUserInfo(false);
        }
        if (mWebViewFragment != null) {
            // Drops the fragment's reference back to this activity so later bridge calls do not
            // reach a destroyed activity.
            mWebViewFragment.setIJsSupportWebApi(null);
        }
    }

    @Override
    protected void initWebViewParam(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        mIsReturnRefresh = intent.getIntExtra("return_refresh", 0);
        // RESULT_OK is set up front so any way of finishing returns OK to the caller.
        if (mIsReturnRefresh == 1) {
            setResult(Activity.RESULT_OK);
        }
        mIsReturnRefreshPart = intent.getIntExtra("return_refresh_part", 0);
        mIsFullScreen = intent.getBooleanExtra("full_screen", false);
        mUsePageFeedback = intent.getBooleanExtra("usefeedback", false);
        // Defaults to true, so page titles replace the title bar text unless the launcher passes
        // false.
        mForceUseTitle = intent.getBooleanExtra("usepagetitle", true);

        mUrl = intent.getStringExtra("yyweburl");
        mData = intent.getStringExtra("yywebdata");
        // A non-empty saved value wins; an empty or missing one falls back to the Intent, and
        // after that to "history" below.
        if (savedInstanceState != null && !FP.empty(savedInstanceState.getString("web_page_back_style"))) {
            //如果activity内存重启，优先从saveInstance中获取存入的值
            mPageDefBackStyle = savedInstanceState.getString("web_page_back_style");
        } else {
            mPageDefBackStyle = intent.getStringExtra("web_page_back_style");
        }

        if (FP.empty(mPageDefBackStyle)) {
            mPageDefBackStyle = "history";
        }
        isFromBindPhoneFromLogin = intent.getBooleanExtra("isFromBindPhone", false);

        mFeature = intent.getIntExtra("webviewFeature", 1);
        mWebTitle = intent.getStringExtra("yywebtitle");
        // After recreation the value comes only from saved state, even when it was saved as null.
        mDisableRefresh = (savedInstanceState == null) ? intent.getStringExtra("disableRefresh") : savedInstanceState.getString("disableRefresh");
    }

    @Override
    protected void initWebViewFragment(@Nullable Bundle savedInstanceState) {
        initWebViewFragment(savedInstanceState, mUrl, mData, new WebViewFeature(mFeature));
        // Lets the fragment route JavaScript bridge calls to this activity; onDestroy clears it
        // again.
        mWebViewFragment.setIJsSupportWebApi((IJsSupportWebApi) this);
    }

    @Override
    protected void initWebTitle() {
        int backgroundColor = getResources().getColor(R.color.web_title_font_default_color);
        // Page-feedback mode switches to the simple-title background color; text stays white.
        if (mUsePageFeedback) {
            backgroundColor = getResources().getColor(R.color.simple_title_bg_default_color);
        }
        setWebTitle(mIsFullScreen, !isFromBindPhoneFromLogin, finishActivityListener, mWebTitle, backgroundColor, Color.WHITE);
    }

    @Override
    protected void setWebViewFragment() {
        if (mWebViewFragment == null) {
            return;
        }
        // Compared by exact string, so any other value leaves pull refresh as the fragment's
        // default.
        if (FP.isEqual(mDisableRefresh, "disableRefresh")) {
            mWebViewFragment.setEnablePullRefresh(false);
        }
        if (null != mTitleFragment) {
            // The title close button finishes at once and skips web history, unlike the back
            // listener.
            mTitleFragment.setCLostListener(view -> {
                finish();
            });
        }

        mWebViewFragment.setWebViewUIClient(new IWebViewUIClient() {
            @Override
            public boolean shouldOverrideUrlLoading(IC4WebView view, String url) {
                if (mTitleFragment != null) {
                    // The close button shows only while the web view has history, for example
                    // after following one link from the first page; returning false lets the web
                    // view load the URL itself.
                    mTitleFragment.setCloseBtnState(view.canGoBack() ? View.VISIBLE : View.GONE);
                }
                return false;
            }

            @Override
            public void onReceivedTitle(IC4WebView view, String title) {
                // Titles starting with "http", such as a bare URL shown before the real title
                // arrives, are ignored; a null title still reaches setTitleText when
                // mForceUseTitle is set.
                if (null != title && title.startsWith("http")) {
                    return;
                }

                if (null != mTitleFragment && mForceUseTitle) {
                    mTitleFragment.setTitleText(title);
                }
            }

            @Override
            public void onPageStarted(IC4WebView view, String url, Bitmap favicon) {
                if (mTitleFragment != null) {
                    // Each new page undoes overrides the previous page made through
                    // setNavigationBar: back is enabled and uses history-then-finish, the button
                    // is shown, and the hardware back key is returned to native handling.
                    mTitleFragment.setBackBtnEnableState(true);
                    mTitleFragment.setBackListener(finishActivityListener);
                }
                showBackBtn();
                enableAndroidBackBtn = true;
                androidBackBtnId = 0;
            }

            @Override
            public void onPageFinished(IC4WebView view, String url) {
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWebViewFragment != null) {
            // Every result is also forwarded to the web fragment after the activity's own
            // handling.
            mWebViewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 返回键优先交给h5或网页历史处理。
     *
     * @param keyCode keyCode
     * @param event   event
     * @return 是否已处理
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first press, so holding the key does not fire
        // again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (!enableAndroidBackBtn) {
                //交由h5处理
                if (jsCallback != null) {
                    // With androidBackBtnId 5 the page callback receives the JSON of {id: 5}
                    // wrapped in single quotes; returning without super skips the default back
                    // handling. With no callback stored, control falls through to super.
                    Map<String, Integer> jsonMap = new HashMap<>();
                    jsonMap.put("id", androidBackBtnId);
                    jsCallback.invokeCallback("'" + JsonParser.toJson(jsonMap) + "'");
                    return false;
                }
            } else if (mWebViewFragment.getWebView().canGoBack()) {
                // Returns early after stepping back in the web view, so the activity is not closed
                // while history remains.
                mWebViewFragment.getWebView().goBack();  //goBack()表示返回WebView的上一页面
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private boolean onBackPressedHandler() {
        KLog.info(TAG, "站点默认回退方式  mPageDefBackStyle:" + mPageDefBackStyle);
        boolean ret = false;
        // Any style other than "history", or no history left, returns false, and callers then
        // finish the activity.
        if (mPageDefBackStyle != null && mPageDefBackStyle.equals("history")) {//回退到上一个页面
            if (null != mWebViewFragment && mWebViewFragment.getWebView().canGoBack()) {
                mWebViewFragment.getWebView().goBack();
                ret = true;
            }
        }

        return ret;
    }

    /**
     * Shared by the title back button and the full-screen back image: it steps back in history
     * when it can, otherwise it finishes.
     */
    private View.OnClickListener finishActivityListener = view -> {
        KLog.info(TAG, "finishActivityListener clicked");
        //如果网页已回退，则不关闭页面
        if (onBackPressedHandler() == false) {
            finish();
        }
    };

    @Override
    public void setTitleWithBackground(String jsonParam, IJsApiModule.IJSCallback callback) {
    }

    @Override
    public void setNavigationBarAppearance(String jsonParam, IJsApiModule.IJSCallback callback) {
    }

    @Override
    public void setNavigationBarTitle(final String text) {
        // Bridge calls can come from a non-main thread, so the thread ids are compared and title
        // changes are posted with runOnUiThread when they differ.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            runOnUiThread(() -> {
                if (null != mTitleFragment) {
                    mTitleFragment.setTitleText(text);
                }
            });
        } else {
            if (null != mTitleFragment) {
                mTitleFragment.setTitleText(text);
            }
        }
    }

    @Override
    public void hideBackBtn() {
        //隐藏左边按钮， 如果当前线程不是主线程的话就在主线程执行
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            runOnUiThread(() -> {
                if (null != mTitleFragment) {
                    mTitleFragment.setBackBtnState(View.GONE);
                }
            });
        } else {
            if (null != mTitleFragment) {
                mTitleFragment.setBackBtnState(View.GONE);
            }
        }
    }

    @Override
    public void showBackBtn() {
        //显示左边按钮，如果当前线程不是主线程的话就在主线程执行
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            runOnUiThread(() -> {
                // In the bind-phone-from-login flow the back button stays hidden even when asked
                // to show, so the skip button is the only way out.
                if (null != mTitleFragment && !isFromBindPhoneFromLogin) {
                    mTitleFragment.setBackBtnState(View.VISIBLE);
                }
            });
        } else {
            if (null != mTitleFragment && !isFromBindPhoneFromLogin) {
                mTitleFragment.setBackBtnState(View.VISIBLE);
            }
        }
    }

    /**
     *skip当前绑定界面
     */
    private void addSkipBtn() {
        if (mTitleFragment != null) {
            RightBtnInfo info = new RightBtnInfo();
            // The skip button sizes to its text and finishes directly, without checking web
            // history.
            info.width = WindowManager.LayoutParams.WRAP_CONTENT;
            info.title = "跳过";
            mTitleFragment.addRightBtn(info, view -> finish());
        }
    }

    /**
     * Run once via the handler from onCreate, and only in the bind-phone flow.
     */
    private Runnable showSkipRunnable = () -> {
        addSkipBtn();
        hideBackBtn();
    };

    @Override
    public void onShortCutPayDialog(String jsonParam, IJsApiModule.IJSCallback callback) {
    }

    @Override
    public void showPKRank(String uid) {
    }

    @Override
    public void closePKWebView() {
    }

    @Override
    protected void setJsApi() {

    }

    @Override
    public String getOwnerName() {
        return "";
    }

    @Override
    public void showProgressDialog(String text, boolean needBlock, int delay) {
        // The text, needBlock and delay arguments are ignored; only the fragment's own loading
        // dialog is shown.
        if (null != mWebViewFragment) {
            mWebViewFragment.showLoadingDialog();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (null != mWebViewFragment) {
            mWebViewFragment.hideLoading();
        }
    }

    @Override
    public void setNavigationRightButton(String jsonParam, IJsApiModule.IJSCallback callback) {
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            // The JSON is parsed and buttons are added on the main thread, like the other title
            // changes.
            runOnUiThread(() -> setNavigationRightButtonInner(jsonParam, callback));
        } else {
            setNavigationRightButtonInner(jsonParam, callback);
        }
    }

    private void setNavigationRightButtonInner(String jsonParam, IJsApiModule.IJSCallback callback) {
        // Accepts "rightItems" as an array, adding one button per element in order, or as a single
        // object; a missing key or bad JSON throws, is logged by the catch, and leaves buttons
        // added so far in place.
        if (null == mTitleFragment) {
            return;
        }
        try {
            JSONObject json = new JSONObject(jsonParam);
            if (null == json.get("rightItems")) {
                return;
            }
            if (json.get("rightItems") instanceof JSONArray) {
                JSONArray rightItemsJsonArray = json.optJSONArray("rightItems");
                for (int i = 0; i < rightItemsJsonArray.length(); i++) {
                    addRightBtn(rightItemsJsonArray.optJSONObject(i), callback, DimenConverter.dip2px(this, 22));
                }
            } else if (json.get("rightItems") instanceof JSONObject) {
                JSONObject rightItemsJson = json.optJSONObject("rightItems");
                addRightBtn(rightItemsJson, callback, DimenConverter.dip2px(this, 22));
            }

        } catch (Throwable e) {
            KLog.error(TAG, "", e);
        }
    }

    /**
     * Mutable holder created once per call so the click lambdas below can capture it as
     * effectively final and still read values filled in later.
     */
    class LeftItem {
        String enableStr = null;
        boolean isHide = false;
        int leftItemId = 0;
    }


    @Override
    public void setNavigationBar(String jsonParam, IJsApiModule.IJSCallback callback) {
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            runOnUiThread(() -> setNavigationBarInner(jsonParam, callback));
        } else {
            setNavigationBarInner(jsonParam, callback);
        }
    }

    private void setNavigationBarInner(String jsonParam, IJsApiModule.IJSCallback callback) {
        // Stored before parsing, so even a failed parse replaces the callback that later clicks
        // and back presses use.
        this.jsCallback = callback;
        JSONObject json = null;
        JSONObject rightItemJson = null;
        JSONObject leftItemJson = null;
        JSONObject title = null;
        JSONObject leftBackBtn = null;
        LeftItem leftItem = new LeftItem();

        try {
            json = new JSONObject(jsonParam);
            title = json.optJSONObject("title");
            leftItemJson = json.optJSONObject("leftItem");
            rightItemJson = json.optJSONObject("rightItem");
            leftBackBtn = json.optJSONObject("androidBackBtn");
            if (leftBackBtn != null) {
                // The id is updated even if the title fragment is not attached, but
                // enableAndroidBackBtn below changes only when it is.
                androidBackBtnId = leftBackBtn.optInt("id");
            }
        } catch (Exception e) {
            KLog.error(TAG, "", e);
        }

        if (leftItemJson != null) {
            try {
                leftItem.enableStr = leftItemJson.optString("enabled");
                leftItem.isHide = leftItemJson.optBoolean("hidden");
                leftItem.leftItemId = leftItemJson.optInt("id");

                // The full-screen back image is rewired only while visible: a non-zero id sends
                // '{"id":N}' to the page on click, and id 0 or a missing id restores
                // history-then-finish.
                if (backBtn != null && backBtn.getVisibility() == View.VISIBLE) {
                    if (leftItem.leftItemId != 0) {
                        backBtn.setOnClickListener(view -> {
                            KLog.info(TAG, "FullScreenMode backBtn clicked : call H5 self back");
                            if (jsCallback != null) {
                                Map<String, Integer> jsonMap = new HashMap<>();
                                jsonMap.put("id", leftItem.leftItemId);
                                jsCallback.invokeCallback("'" + JsonParser.toJson(jsonMap) + "'");
                            }
                        });
                    } else {
                        backBtn.setOnClickListener(finishActivityListener);
                    }
                }
            } catch (Throwable e) {
                KLog.error(TAG, "Left Item parse error : ", e);
            }
        }

        // Title text, left button, right button and hardware-back settings all apply only while
        // the title fragment is attached; otherwise the call changes nothing on screen.
        if (mTitleFragment != null && mTitleFragment.isAdded()) {
            if (title != null) {
                mTitleFragment.setTitleText(title.optString("title"));
            }

            //set the left button
            if (leftItemJson != null) {
                //LEFT BUTTON ENBALED
                if (leftItem.enableStr != null && leftItem.enableStr.equals("false")) {
                    //disable
                    mTitleFragment.setBackBtnEnableState(false);
                } else {
                    //enable
                    mTitleFragment.setBackBtnEnableState(true);
                }

                //LEFT BUTTON listener
                if (leftItem.leftItemId != 0) {
                    mTitleFragment.setBackListener(view -> {
                        if (jsCallback != null) {
                            Map<String, Integer> jsonMap = new HashMap<>();
                            jsonMap.put("id", leftItem.leftItemId);
                            jsCallback.invokeCallback("'" + JsonParser.toJson(jsonMap) + "'");
                        }
                    });
                } else {
                    mTitleFragment.setBackListener(finishActivityListener);
                }
                //LEFT BUTTON hidden
                if (leftItem.isHide) {
                    hideBackBtn();
                } else {
                    showBackBtn();
                }
            }

            //RIGHT BUTTON
            if (rightItemJson != null) {
                // Unlike setNavigationRightButton, a single "rightItem" object goes through the
                // overload that passes 0 as marginLeft.
                addRightBtn(rightItemJson, callback);
            }

            //设置android的返回键
            if (leftBackBtn != null) {
                // With androidBackBtn {"id":3}, hardware back sends id 3 to the page; {"id":0} or
                // no id gives back native handling. Either setting lasts until the next
                // onPageStarted.
                if (androidBackBtnId != 0) {
                    enableAndroidBackBtn = false;
                } else {
                    enableAndroidBackBtn = true;
                }
            }

        }
    }

    /**
     * 添加右侧按钮
     *
     * @param rightItemJson json
     * @param callback      点击回调
     */
    private void addRightBtn(JSONObject rightItemJson, IJsApiModule.IJSCallback callback, int marginLeft) {
        final RightBtnInfo info = new RightBtnInfo();
        // Kept in final locals for the click lambda, which sends the item's full JSON back, e.g.
        // {"id":2} arrives as '{"id":2}'.
        final JSONObject temp = rightItemJson;
        final IJsApiModule.IJSCallback tempCallback = callback;
        String isEnable = rightItemJson.optString("enabled");
        boolean isHide = rightItemJson.optBoolean("hidden");
        String title = rightItemJson.optString("title");
        int selectColor = rightItemJson.optInt("color");
        int rightBarItemImgStyle = rightItemJson.optInt("rightBarItemImgStyle", 0);
        String img = rightItemJson.optString("img");
        info.style = rightItemJson.optString("style");
        info.title = title;
        info.hidden = isHide;
        info.img = img;
        // Forces full alpha onto the page's RGB value, e.g. color 16711680 (0xFF0000) becomes
        // opaque 0xFFFF0000; a missing color gives opaque black.
        info.color = 0xff000000 | selectColor;
        info.rightBarItemImgStyle = rightBarItemImgStyle;
        // As with the left item, only "false" disables; any other or missing value leaves the
        // button enabled.
        if (isEnable != null && isEnable.equals("false")) {
            //disable
            info.enable = false;
        } else {
            //enable
            info.enable = true;
        }
        // Assumes mTitleFragment is non-null; both callers check it before getting here.
        mTitleFragment.addRightBtn(info, view -> {
            if (tempCallback != null) {
                tempCallback.invokeCallback("'" + temp.toString() + "'");
            }
        });
    }

    private void addRightBtn(JSONObject rightItemJson, IJsApiModule.IJSCallback callback) {
        addRightBtn(rightItemJson, callback, 0);
    }

    @Override
    public void showPopupWebViewWindow(String params, boolean moveUp) {

    }

    @Override
    public void closePopupWebViewWindow() {
        // The popup close request finishes this whole activity.
        this.finish();
    }

    @Override
    public Activity getActivity() {
        return JsSupportWebActivity.this;
    }

    @Override
    public void enablePullRefresh(final boolean enable) {
        // Runs the toggle on the main thread when called from elsewhere, with a null check in that
        // path.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            runOnUiThread(() -> {
                if (mWebViewFragment != null) {
                    mWebViewFragment.enablePullRefresh(enable);
                }
            });
        } else {
            mWebViewFragment.enablePullRefresh(enable);
        }
    }

    @Override
    public void hideNobleRightButtonMore() {

    }

    @Override
    public void showNobleRightButtonMore() {

    }

    /**
     * The channel and context getters below return fixed null or 0 values in this activity.
     */
    @Override
    public String getBroadcastData() {
        return null;
    }

    @Override
    public String getExtendInfo() {
        return null;
    }

    @Override
    public String getEntryData() {
        return null;
    }

    @Override
    public String getPKData() {
        return null;
    }

    @Override
    public long getChannelId() {
        return 0;
    }

    @Override
    public long getSid() {
        return 0;
    }

    @Override
    public long getOwnerUid() {
        return 0;
    }

    @Override
    public int getGameId() {
        return 0;
    }

    @Override
    public int getMyRole() {
        return 0;
    }

    @Override
    public void onPause() {
        // The keyboard is hidden before super.onPause so it does not remain over the next screen.
        hideInputMethod();
        super.onPause();
    }

    //页面暂停时隐藏软键盘
    private void hideInputMethod() {
        try {
            KLog.info(TAG, "hideInputMethod ");
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // When nothing has focus, getCurrentFocus() returns null and the call throws; the
            // catch logs this so onPause still completes.
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            KLog.info(TAG, "hideInputMethod error!");
        }
    }
}
