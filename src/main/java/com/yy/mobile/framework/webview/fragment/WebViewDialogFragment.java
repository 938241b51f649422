/*
 * Shows a web page in a dialog anchored to the bottom of the screen by building a WebViewFragment
 * in onAttach from the arguments set by newInstance, then passing each lifecycle callback to it by
 * hand instead of adding it through a fragment transaction. The dialog also serves as the page's
 * IJsSupportWebApi. JS calls such as setNavigationBar and setNavigationRightButton are moved onto
 * the main thread and parsed from JSON into title text, back button state and right-hand buttons
 * on the inner fragment's CommonTitleView. The back key and the title bar's back button follow one
 * rule: when the page has set a non-zero id, the cached jsCallback receives that id; otherwise the
 * web view goes back in its history, and the dialog closes only when there is no history. The
 * inner fragment exists only between onAttach and onDetach, so most methods check it for null
 * first.
 */
package com.yy.mobile.framework.webview.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.fentezo.hagotv.framework.R;
import com.yy.mobile.framework.platform.dialog.spannable.HttpsParser;
import com.yy.mobile.framework.util.DimenConverter;
import com.yy.mobile.framework.webview.jsapi.IJsApiModule;
import com.yy.mobile.framework.webview.jsapi.IJsSupportWebApi;
import com.yy.mobile.framework.webview.title.CommonTitleView;
import com.yy.mobile.framework.webview.title.RightBtnInfo;
import com.yy.mobile.framework.webview.util.JsonParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.athena.klog.api.KLog;
import tv.athena.util.FP;

public class WebViewDialogFragment extends DialogFragment implements IJsSupportWebApi {

    private static final String TAG = "WebViewDialogFragment";

    /**
     * Session values set by the host through setSid and setOwnerUid and returned to the page
     * through getSid and getOwnerUid; both stay 0 until set.
     */
    private long mSid, mOwnerUid;
    /**
     * Returned by getOwnerName; null until setOwnerName is called.
     */
    private String mOwnerName;

    /**
     * Inner page fragment, created in onAttach and cleared in onDetach; it is never added to a
     * FragmentManager, so each lifecycle step below has to be forwarded to it by hand.
     */
    private WebViewFragment mWebViewFragment;

    /**
     * Taken from the "height" argument and applied to the root view in onResume, but only when the
     * navigation bar is hidden.
     */
    private int mHeight = 0;

    private boolean showNavigationBar = true;   //导航栏可控

    //是否可以禁用返回按钮的功能
    private boolean enableAndroidBackBtn = true;
    //禁用后的返回按钮id
    private int androidBackBtnId = 0;

    private ImageView backBtn;

    /**
     * Callback from the latest setNavigationBar call; the back key and the left button report the
     * page's chosen id through it, so each new call replaces the earlier receiver.
     */
    private IJsApiModule.IJSCallback jsCallback;

    /**
     * The four keys written here must match the ones onAttach reads back; the url passes through
     * HttpsParser.convertToHttps before it is stored.
     */
    public static WebViewDialogFragment newInstance(String url, int feature,int height, boolean showNavigationBar){
        WebViewDialogFragment dialogFragment = new WebViewDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", HttpsParser.convertToHttps(url));
        bundle.putInt("feature",feature);
        bundle.putInt("height",height);
        bundle.putBoolean("showNavigationBar",showNavigationBar);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so the inner fragment normally exists here; this dialog
        // is registered as its JS web API before the inner fragment's own onCreate runs.
        if(mWebViewFragment != null){
            mWebViewFragment.setIJsSupportWebApi(this);
            mWebViewFragment.onCreate(savedInstanceState);
        }
    }

    private DialogInterface.OnDismissListener mOnDismissListener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The host's listener is called after the fragment's own dismiss handling has run.
        super.onDismiss(dialog);
        if(mOnDismissListener != null){
            mOnDismissListener.onDismiss(dialog);
        }
    }

    /**
     * When set, onCreateDialog returns this builder's dialog and skips all of the default setup
     * below, including the back key override.
     */
    private DialogBuilder mDialogBuilder;
    public void setDialogBuilder(DialogBuilder builder){
        mDialogBuilder = builder;
    }

    public interface DialogBuilder{
        Dialog onCreateDialog();
    }
    public void setOnDismissListener(DialogInterface.OnDismissListener
                                                 onDismissListener){
        mOnDismissListener = onDismissListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A builder-made dialog does not get the onBackPressed override, so neither androidBackBtn
        // nor history back applies to it.
        if(mDialogBuilder != null){
            return mDialogBuilder.onCreateDialog();
        }
        Dialog dialog = new Dialog(getActivity(),R.style.GrowWebviewDialog){
            @Override
            public void onBackPressed() {
                KLog.info(TAG,"onBackPressed");
                // If the page disabled the back key through androidBackBtn and a callback is
                // cached, the key press is sent to the page as a JSON object holding the id,
                // wrapped in single quotes so it reaches JS as a string literal, and the dialog
                // stays open.
                if(!enableAndroidBackBtn && WebViewDialogFragment.this.jsCallback != null){
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", androidBackBtnId);
                    WebViewDialogFragment.this.jsCallback.invokeCallback("'" + JsonParser.toJson(params) + "'");
                    return;
                }
                // Otherwise the web view goes back one page if it can; only when it has no history
                // does the default handling close the dialog.
                if(!onBackPressedHandler()){
                    super.onBackPressed();
                }

            }
        };
        // Requested first, because a window feature has to be requested before the dialog's
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        // A light 0.2 dim goes behind the dialog; the window is pinned to the bottom edge at full
        // width, and its height comes from the content, or from mHeight in onResume.
        dialogWindow.setDimAmount((float)0.2);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;                                        // 设置对话框位置
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   // 设置宽度
        dialogWindow.setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.WebviewDialogAnimation;

        return dialog;
    }

    /**
     * Only stored here; onAttach hands it to the inner fragment, so a client set after the dialog
     * has attached is not passed on.
     */
    private IWebViewUIClient mIWebViewUIClient;
    public void setWebViewUIClient(IWebViewUIClient webViewUIClient){
        mIWebViewUIClient = webViewUIClient;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Needs the inner fragment built in onAttach, because the reference is used here without a
        // null check.
        View view = mWebViewFragment.onCreateView(inflater, container, savedInstanceState);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The inner fragment must build its views before its title view can be given the shared
        // back listener and the navigation bar visibility.
        mWebViewFragment.onViewCreated(view,savedInstanceState);
        //统一设置返回事件
        mWebViewFragment.getCommonTitleView().setBackListener(dismissLisnener);
        //是否展示导航栏
        if (showNavigationBar)
            mWebViewFragment.getCommonTitleView().setVisibility(View.VISIBLE);
        else
            mWebViewFragment.getCommonTitleView().setVisibility(View.GONE);
    }

    private Runnable showSkipRunnable = new Runnable() {
        @Override
        public void run() {
                addSkipBtn();
                hideBackBtn();
        }
    };
    /**
     * Adds a wrap-content right button titled "跳过" whose click dismisses the dialog; it does
     * nothing if the inner fragment or its title view is missing.
     */
    private void addSkipBtn(){
        if(mWebViewFragment != null){
            CommonTitleView commonTitleView = mWebViewFragment.getCommonTitleView();
            RightBtnInfo rightBtnInfo = new RightBtnInfo();
            rightBtnInfo.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            rightBtnInfo.title = "跳过";
            if(commonTitleView != null){
                commonTitleView.addRightBtn(rightBtnInfo,view -> {
                    dismiss();  //关闭webView
                });
            }
        }
    }

    /**
     * This and the lifecycle callbacks below pass the same event to the inner fragment after the
     * dialog's own handling, and do nothing once onDetach has cleared the reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mWebViewFragment != null){
            mWebViewFragment.onDestroy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mWebViewFragment != null){
            mWebViewFragment.onStop();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if(mWebViewFragment != null){
            mWebViewFragment.onPause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(mWebViewFragment != null){
            mWebViewFragment.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With the navigation bar hidden, the root view is forced to mHeight as a raw layout
        // height, so the caller passes pixels, or MATCH_PARENT (-1) or WRAP_CONTENT (-2); with the
        // bar shown, the layout keeps its own height.
        if(!showNavigationBar){
            ViewGroup.LayoutParams layoutParams = getView().getLayoutParams();
            layoutParams.height = mHeight;
            getView().setLayoutParams(layoutParams);
        }
        if(mWebViewFragment != null){
            mWebViewFragment.onResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mWebViewFragment != null){
            mWebViewFragment.onDestroyView();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(mWebViewFragment != null){
            mWebViewFragment.onActivityCreated(savedInstanceState);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The inner fragment is built only once per attach; onDetach sets it back to null, so
        // attaching again reads the arguments again.
        if(mWebViewFragment == null){
            // Falls back to an empty url when the arguments carry none.
            String url = getArguments().getString("url","");
            int feature = getArguments().getInt("feature");
            mHeight = getArguments().getInt("height");
            showNavigationBar = getArguments().getBoolean("showNavigationBar");
            // The inner fragment is attached by hand to the same context, then given any UI client
            // that was stored before this point.
            mWebViewFragment = WebViewFragment.newInstance(url,feature);
            mWebViewFragment.onAttach(context);
            mWebViewFragment.setWebViewUIClient(mIWebViewUIClient);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if(mWebViewFragment != null){
            // Both hooks on the inner fragment are cleared before it is dropped; after that every
            // forwarding method sees null and does nothing.
            mWebViewFragment.setIJsSupportWebApi(null);
            mWebViewFragment.onDetach();
            mWebViewFragment.setWebViewUIClient(null);
            mWebViewFragment = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(mWebViewFragment != null){
            mWebViewFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        if(mWebViewFragment != null){
            mWebViewFragment.onInflate(context,attrs,savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if(mWebViewFragment != null){
            mWebViewFragment.onStart();
        }
    }

    /**
     * Returns null before onAttach and after onDetach.
     */
    public WebViewFragment getWebViewFragment(){
        return mWebViewFragment;
    }

    public void hideNavigationBar(){
        // Hides the whole title bar, unlike hideBackBtn, which hides only the back button.
        if(mWebViewFragment != null && mWebViewFragment.getCommonTitleView() != null)
            mWebViewFragment.getCommonTitleView().setVisibility(View.GONE);
    }

    @Override
    public void showNobleRightButtonMore() {

    }

    @Override
    public void hideNobleRightButtonMore() {

    }

    @Override
    public void showPKRank(String data) {

    }

    @Override
    public void setNavigationBar(final String data,final IJsApiModule.IJSCallback jsCallback) {
        // Bridge calls may arrive off the main thread, so the work is posted to the activity's UI
        // thread, which needs the dialog to still be attached; on the main thread it runs at once.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setNavigationBarInner(data, jsCallback);
                }
            });
        } else {
            setNavigationBarInner(data, jsCallback);
        }
    }

    @Override
    public void onShortCutPayDialog(String data, IJsApiModule.IJSCallback jsCallback) {

    }

    @Override
    public void showProgressDialog(String data, boolean isCanCelable, int textLeft) {
        // The text, cancelable flag and offset arguments are ignored; only the inner fragment's
        // own loading dialog is shown.
        if(mWebViewFragment != null){
            mWebViewFragment.showLoadingDialog();
        }
    }

    @Override
    public void hideProgressDialog() {
        if(mWebViewFragment != null){
            mWebViewFragment.hideLoading();
        }
    }

    @Override
    public void showPopupWebViewWindow(String data, boolean isTop) {

    }

    @Override
    public void closePopupWebViewWindow() {
        // Closes the dialog even after the state has been saved, so the close also works when the
        // page calls it late.
        dismissAllowingStateLoss();
    }

    @Override
    public void closePKWebView() {

    }

    @Override
    public long getChannelId() {
        return 0;
    }

    @Override
    public String getExtendInfo() {
        return null;
    }

    @Override
    public long getOwnerUid() {
        return mOwnerUid;
    }

    @Override
    public String getEntryData() {
        return null;
    }

    @Override
    public String getBroadcastData() {
        return null;
    }

    @Override
    public int getMyRole() {
        return 0;
    }

    @Override
    public String getPKData() {
        return null;
    }

    @Override
    public int getGameId() {
        return 0;
    }

    @Override
    public long getSid() {
        return mSid;
    }

    @Override
    public String getOwnerName() {
        return mOwnerName;
    }

    @Override
    public void setNavigationBarAppearance(String data, IJsApiModule.IJSCallback jsCallback) {

    }

    @Override
    public void setTitleWithBackground(String data, IJsApiModule.IJSCallback jsCallback) {

    }

    public void setOwnerUid(long mOwnerUid) {
        this.mOwnerUid = mOwnerUid;
    }

    public void setSid(long mSid) {
        this.mSid = mSid;
    }

    public void setOwnerName(String mOwnerName) {
        this.mOwnerName = mOwnerName;
    }

    @Override
    public void setNavigationRightButton(final String data, final IJsApiModule.IJSCallback jsCallback) {
        // Uses the same main-thread dispatch as setNavigationBar.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setNavigationRightButtonInner(data, jsCallback);
                }
            });
        } else {
            setNavigationRightButtonInner(data, jsCallback);
        }
    }
    /**
     * Only "history" (also used when the style is empty) lets back steps go through the web
     * history; any other value makes back close the dialog at once.
     */
    protected String mPageDefBackStyle;   //默认情况为history

    /**
     * Returns true when it used up the back step by moving the web view back a page. Example: with
     * two pages loaded, the first back shows page one and returns true; the next finds no history
     * and returns false, so the caller closes the dialog.
     */
    private boolean onBackPressedHandler() {
        KLog.info(TAG, "站点默认回退方式  mPageDefBackStyle:" + mPageDefBackStyle);

        // An unset style is stored as "history", so this default also holds for every later call.
        if(FP.empty(mPageDefBackStyle)){
            mPageDefBackStyle = "history";
        }
        if (mPageDefBackStyle != null && mPageDefBackStyle.equals("history")) {
            if (mWebViewFragment != null && mWebViewFragment.getWebView().canGoBack()) {
                mWebViewFragment.getWebView().goBack(); // goBack()表示返回WebView的上一页面
                return true;
            }
        }

        return false;
    }

    /**
     * 设置返回事件
     */
    private View.OnClickListener dismissLisnener = view -> {
        // Shared close listener for the title bar back button and backBtn: it tries history back
        // first and dismisses with state loss allowed only when there is no history.
        KLog.info(TAG, "finishActivityListener clicked");
        //加一层判断
        if (!onBackPressedHandler()) {
            dismissAllowingStateLoss();
        }

    };


    /**
     * Builds one right button from a JSON item; missing keys take the optX defaults: empty title
     * and image, not hidden, color 0, image style 0.
     */
    private void addRightBtn(JSONObject rightItem, final IJsApiModule.IJSCallback jsCallback,int iconSiz) {
        if (mWebViewFragment == null) {
            return;
        }
        final RightBtnInfo rightBtnInfo = new RightBtnInfo();
        String enableStr = rightItem.optString("enabled");
        boolean hide = rightItem.optBoolean("hidden");
        String title = rightItem.optString("title");
        int color = rightItem.optInt("color");
        int rightBarItemImgStyle = rightItem.optInt("rightBarItemImgStyle", 0);
        String img = rightItem.optString("img");


        rightBtnInfo.style = rightItem.optString("style");
        rightBtnInfo.title = title;
        rightBtnInfo.hidden = hide;
        rightBtnInfo.img = img;
        // The page sends RGB without alpha, so full opacity is forced: 0xFF0000 becomes
        // 0xFFFF0000, and a missing color gives opaque black.
        rightBtnInfo.color = 0xff000000 | color;
        rightBtnInfo.rightBarItemImgStyle = rightBarItemImgStyle;
        // Both a JSON false and the string "false" disable the button, since optString turns
        // either into "false"; a missing key gives "" and leaves the button enabled.
        if (enableStr != null && enableStr.equals("false")) {
            rightBtnInfo.enable = false;
        } else {
            rightBtnInfo.enable = true;
        }

        // On click, the whole item JSON goes back to the page as a single-quoted string, so the
        // page can tell which button was tapped from its own fields.
        mWebViewFragment.getCommonTitleView().addRightBtn(rightBtnInfo, view -> {
            if (jsCallback != null) {
                jsCallback.invokeCallback("'" + rightItem.toString() + "'");
            }
        });
    }
    private void addRightBtn(JSONObject rightItem, final IJsApiModule.IJSCallback jsCallback) {
        // Passes size 0; only setNavigationRightButtonInner passes a real size.
        addRightBtn(rightItem,jsCallback,0);
    }



    /**
     * Holds the parsed leftItem values; the click lambdas capture this object, so each
     * setNavigationBar call makes a new one and older listeners keep their own id.
     */
    class LeftItem {

        String enableStr = null;

        boolean isHide = false;

        /**
         * 0 keeps the default back handling; any other value is sent to the page on click instead
         * of closing.
         */
        int leftItemId = 0;
    }

    /**
     * 设置导航栏信息
     */
    private void setNavigationBarInner(final String data, final IJsApiModule.IJSCallback jsCallback)  {
        if (mWebViewFragment == null) {
            KLog.info(TAG, "mWebViewFragment is null");
            return;
        }
        //缓存jsCallback
        this.jsCallback = jsCallback;

        // Holds the values parsed from leftItem.
        LeftItem leftItem = new LeftItem();
        JSONObject jsonObject;
        JSONObject title = null;
        JSONObject leftJsonItem = null;
        JSONObject rightItem = null;
        JSONObject androidBackBtn = null;
        try {
            // A parse error is logged and leaves every part null, so nothing below changes.
            // androidBackBtnId is updated only when androidBackBtn is present, and optInt gives 0
            // when that object has no id.
            jsonObject = new JSONObject(data);
            title = jsonObject.optJSONObject("title");
            leftJsonItem = jsonObject.optJSONObject("leftItem");
            rightItem = jsonObject.optJSONObject("rightItem");
            androidBackBtn = jsonObject.optJSONObject("androidBackBtn");
            if (androidBackBtn != null)
                androidBackBtnId = androidBackBtn.optInt("id");

        } catch (Exception e) {
            KLog.error(TAG, "", e);
        }
        if(leftJsonItem!=null){
            // Reads the leftItem fields first; backBtn gets a listener only while it exists and is
            // visible, with the same id rule as the title bar button below.
            try {
                leftItem.enableStr = leftJsonItem.optString("enabled");
                leftItem.isHide = leftJsonItem.optBoolean("hidden");
                leftItem.leftItemId = leftJsonItem.optInt("id");
                //设置返回事件(leftItemId == 0 继续使用默认处理)
                if (backBtn != null && backBtn.getVisibility() == View.VISIBLE) {
                    if (leftItem.leftItemId != 0) {
                        backBtn.setOnClickListener(v -> {
                            KLog.info(TAG, "FullScreenMode backBtn clicked : call H5 self back");
                            if (this.jsCallback != null) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("id", leftItem.leftItemId);
                                this.jsCallback.invokeCallback("'" + JsonParser.toJson(params) + "'");
                            }
                        });
                    } else {
                        backBtn.setOnClickListener(dismissLisnener);
                    }
                }

            }catch (Throwable t){
                KLog.error(TAG, "Left Item parse error : ", t);
            }
        }


        // Everything from here on needs a title view attached to a window. If it is not attached,
        // the method stops after the callback, androidBackBtnId and backBtn listener have already
        // been updated, and before enableAndroidBackBtn is set.
        CommonTitleView commonTitleView = mWebViewFragment.getCommonTitleView();

        if (commonTitleView == null || !commonTitleView.isAttachedToWindow())
            return;

        //标题
        if (title != null)
            commonTitleView.setTitleText(title.optString("title"));

        //是否出现返回按钮和点击事件
        if (leftJsonItem != null) {
            // Same enable rule as in addRightBtn: only the value "false" disables the back button.
            if (leftItem.enableStr != null && leftItem.enableStr.equals("false")) {
                commonTitleView.setBackBtnEnableState(false);
            } else {
                commonTitleView.setBackBtnEnableState(true);
            }

            //左边返回按钮
            if (leftItem.leftItemId != 0 ) {
                // With a non-zero id, a back tap is reported to the page as that id and the dialog
                // stays open.
                commonTitleView.setBackListener(view -> {
                    if (this.jsCallback != null) {
                        Map<String, Object> params = new HashMap<>();
                        //回点击传递id
                        params.put("id", leftItem.leftItemId);
                        this.jsCallback.invokeCallback("'" + JsonParser.toJson(params) + "'");
                    }
                });
            } else {
                //finish
                commonTitleView.setBackListener(dismissLisnener);
            }

            // The hidden flag is applied last, through the thread-aware helpers.
            if (leftItem.isHide) {
                hideBackBtn();
            } else {
                showBackBtn();
            }
        }

        //右边按钮
        if (rightItem != null) {
            // Uses the two-argument form, so the icon size passed is 0.
            addRightBtn(rightItem,jsCallback);
        }

        //处理androidBackBtn属性
        if (androidBackBtn != null) {
            //恢复返回事件
            if(androidBackBtnId != 0){
                // A non-zero id makes the back key report to the page in onBackPressed; id 0
                // brings back normal back handling.
                enableAndroidBackBtn = false; //禁用
            }else {
                enableAndroidBackBtn = true;  //启用
            }

        }
    }

    /**
     * rightItems may be an array, giving one button per element, or a single object; any other
     * type adds nothing.
     */
    private void setNavigationRightButtonInner(final String data, final IJsApiModule.IJSCallback jsCallback){

        if(mWebViewFragment == null || mWebViewFragment.getCommonTitleView() == null){
            KLog.info(TAG,"setNavigationRightButtonInner mWebViewFragment is null");
            return;
        }
        // A missing rightItems key makes get throw; the catch below logs it and no button is
        // added.
        try {
            JSONObject jsonObject = new JSONObject(data);
            if(jsonObject.get("rightItems") == null){
                return;
            }
            if(jsonObject.get("rightItems") instanceof JSONArray){
                JSONArray rightMenu = jsonObject.optJSONArray("rightItems");
                for (int i = 0; i < rightMenu.length(); i++) {
                    JSONObject rightItem = rightMenu.optJSONObject(i);
                    // Each button gets 22 dp converted to pixels for this screen, so with a
                    // density of 3 the size is about 66 px.
                    addRightBtn(rightItem,jsCallback, DimenConverter.dip2px(getContext(),22));
                }
            }else if(jsonObject.get("rightItems") instanceof JSONObject){
                JSONObject rightItems = jsonObject.optJSONObject("rightItems");
                addRightBtn(rightItems,jsCallback, DimenConverter.dip2px(getContext(),22));
            }
        }catch (Throwable t){
            KLog.error(TAG, "", t);
        }
    }

    @Override
    public void hideBackBtn() {
        // Off the main thread the work is posted to the activity's UI thread, and the null check
        // runs inside the runnable because the dialog may detach before it runs.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            //子线程
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mWebViewFragment == null){
                        KLog.info(TAG,"hideBackBtn mWebViewFragment is null");
                        return;
                    }
                    CommonTitleView commonTitleView = mWebViewFragment.getCommonTitleView();
                    if(commonTitleView != null){
                        commonTitleView.setBackBtnState(View.GONE);
                    }
                }
            });
        } else {
            //主线程
            if(mWebViewFragment == null){
                KLog.info(TAG,"hideBackBtn aaaa mWebViewFragment is null");
                return;
            }
            CommonTitleView commonTitleView = mWebViewFragment.getCommonTitleView();
            if(commonTitleView != null){
                commonTitleView.setBackBtnState(View.GONE);
            }
        }


    }

    @Override
    public void showBackBtn() {
        // Same dispatch and null handling as hideBackBtn, but it makes the back button visible.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            //子线程
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mWebViewFragment == null){
                        KLog.info(TAG,"showBackBtn mWebViewFragment is null");
                        return;
                    }
                    CommonTitleView commonTitleView = mWebViewFragment.getCommonTitleView();
                    if(commonTitleView != null){
                        commonTitleView.setBackBtnState(View.VISIBLE);
                    }
                }
            });
        } else {
            //主线程
            if(mWebViewFragment == null){
                KLog.info(TAG,"showBackBtn aaaa mWebViewFragment is null");
                return;
            }
            CommonTitleView commonTitleView = mWebViewFragment.getCommonTitleView();
            if(commonTitleView != null){
                commonTitleView.setBackBtnState(View.VISIBLE);
            }
        }
    }

    @Override
    public void setNavigationBarTitle(String title) {
        // Same dispatch as hideBackBtn; the title is captured and set on the title view once the
        // code is on the main thread.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            //子线程
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mWebViewFragment == null){
                        KLog.info(TAG,"setNavigationBarTitle  mWebViewFragment is null");
                        return;
                    }
                    CommonTitleView commonTitleView = mWebViewFragment.getCommonTitleView();
                    if(commonTitleView != null){
                        commonTitleView.setTitleText(title);
                    }
                }
            });
        } else {
            //主线程
            if(mWebViewFragment == null){
                KLog.info(TAG,"setNavigationBarTitle aaaa mWebViewFragment is null");
                return;
            }
            CommonTitleView commonTitleView = mWebViewFragment.getCommonTitleView();
            if(commonTitleView != null){
                commonTitleView.setTitleText(title);
            }
        }
    }

    @Override
    public void enablePullRefresh(final boolean enable) {

        // Passes the flag to the inner fragment on the main thread; the null check again runs when
        // the work executes, not when it is posted.
        if (Thread.currentThread().getId() != Looper.getMainLooper().getThread().getId()) {
            //子线程
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(mWebViewFragment != null){
                        mWebViewFragment.enablePullRefresh(enable);
                    }
                }
            });
        } else {
            //主线程
            if(mWebViewFragment != null){
                mWebViewFragment.enablePullRefresh(enable);
            }
        }
    }
}
