/*
 * Hosts a pull-to-refresh web view that loads either a URL or inline HTML from the fragment
 * arguments, and configures it from a bit set of feature flags. Lifecycle callbacks drive the
 * setup in order: onCreateView finds the views, onActivityCreated applies features, the JavaScript
 * bridge and the clients, and onResume starts the first load only while the view has no URL. The
 * client callbacks keep mCurrentUrl current, and it is shared by refresh, reload after a render
 * crash and state saving. onActivityResult routes results from native pickers back to page
 * JavaScript, doing image encoding off the main thread and posting the script back through
 * mHandler.
 */
package com.yy.mobile.framework.webview.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.duowan.c4.WebSettings;
import com.duowan.c4.api.C4WebView;
import com.duowan.c4.api.proxy.DownloadListenerBase;
import com.duowan.c4.api.proxy.IC4WebView;
import com.duowan.c4.api.proxy.PermissionRequestBase;
import com.duowan.c4.api.proxy.RenderProcessGoneBase;
import com.duowan.c4.api.proxy.WebChromeClientListener;
import com.duowan.c4.api.proxy.WebViewClientListener;
import com.fentezo.hagotv.framework.R;
import com.yy.mobile.framework.config.BasicConfig;
import com.yy.mobile.framework.platform.basecomponent.BaseFragment;
import com.yy.mobile.framework.platform.dialog.ConfirmDialog;
import com.yy.mobile.framework.platform.dialog.LoadingDialog;
import com.yy.mobile.framework.platform.dialog.spannable.HttpsParser;
import com.yy.mobile.framework.webview.GlobalConfig;
import com.yy.mobile.framework.webview.WebViewUrlCommonParams;
import com.yy.mobile.framework.webview.jsapi.IJsApiModule;
import com.yy.mobile.framework.webview.jsapi.IJsSupportWebApi;
import com.yy.mobile.framework.webview.jsapi.JavaScriptInterface;
import com.yy.mobile.framework.webview.jsapi.JsApiModuleEx;
import com.yy.mobile.framework.webview.model.WebViewFeature;
import com.yy.mobile.framework.webview.title.CommonTitleView;
import com.yy.mobile.framework.webview.util.ScheduledTask;
import com.yy.mobile.framework.webview.util.WebViewUtils;
import com.yy.mobile.framework.widget.pulltorefresh.PullToRefreshBase;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import tv.athena.klog.api.KLog;
import tv.athena.util.FP;
import tv.athena.util.NetworkUtil;

/**
 * des:
 * this fragment is used for webview load url!
 */
public class WebViewFragment extends BaseFragment implements IWebViewFragment {
    private static final String TAG = "WebViewFragment";

    public static final String LOAD_URL = "load_url";
    public static final String LOAD_DATA= "load_data";
    public static final String REQUEST_HEADER = "request_header";

    private static final String CURRENT_URL = "current_url";
    private static final String WEB_VIEW_PULL = "WEB_VIEW_PULL";
	public static final String WEB_VIEW_FEATURE = "web_view_feature";
	private static final String ANDROID_JS_INTERFACE_V_2 = "AndroidJSInterfaceV2";
	private static final String JS_OPERATION_YY_CLIENT = "YYClient";
    /**
     * Template that calls window.unifiedResultToWeb with a type and a payload string parsed as
     * JSON; a parse error is caught and logged to the console.
     */
    private static final String RESULT_TO_WEB = "javascript:try{window.unifiedResultToWeb('%s',JSON.parse('%s'));}catch(e){if(console)console.log(e)}";
    /**
     * Builds the JSON text itself from code, message and data, so String.format(this, 0, 2, "",
     * "[]") gives type 0 with {"code":2,"message":"","data":[]}.
     */
    private static final String RESULT_TO_WEB_STRING = "javascript:try{window.unifiedResultToWeb('%s','{\"code\":%s,\"message\":\"%s\",\"data\":%s}');}catch(e){if(console)console.log(e)}";
    /**
     * Flags start at the WebViewFeature defaults and are replaced in onCreateView only when the
     * arguments carry a non-zero value.
     */
    private final WebViewFeature mWebViewFeature = new WebViewFeature();
	private LoadingDialog loadingDialog;
	private IWebViewUIClient mIWebViewUIClient;
	private DownloadListenerBase mDownloadListener;
	private WebViewClientListener mWebViewClient;
	private WebChromeClientListener mChromeClient;

	private CommonTitleView mTitleView;
    private View mDragView;
	private View mContainer;
	/**
	 * Reassigned in each onCreateView, and mWebView is always the refreshable view taken from it.
	 */
	PullToRefreshWebView mPtrWebView;// 可以下拉刷新的拖动刷新框架
	C4WebView mWebView;
	private JavaScriptInterface mJsInterfaceV2;
	private IJsSupportWebApi mJsSupportWebbApi;// 用于拓展js标准API
	/**
	 * Arguments read in onCreate; later lifecycle methods dereference it without a null check, so
	 * the fragment must be built through a newInstance factory.
	 */
	private Bundle mBundle;
	private boolean mEnablePullRefresh = false;
	private boolean ignoreSslError = false;
	/**
	 * Last page URL, written by loads, by onPageStarted and by shouldOverrideUrlLoading, and read
	 * by refresh, render-crash recovery and request code 7100.
	 */
	private String mCurrentUrl;
	/**
	 * Overwritten by applyWebViewFeature from feature bit 32, so the initial true only matters if
	 * the features are never applied.
	 */
	private boolean mIsShowLoading = true;
	/**
	 * Bound to the main looper so background image encoding can hand its JavaScript result back to
	 * the UI thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * File callback captured by the chrome client's openFileChooser and answered in
	 * onActivityResult with request code 2001.
	 */
	private ValueCallback<Uri> mUploadFile;

	public static WebViewFragment newInstance(String url) {
		// Common parameters are appended before the scheme is converted to https; this factory
		// stores no feature value, so onCreateView reads 0 and keeps the default flags.
		url = WebViewUrlCommonParams.addCommonParams(url);
		WebViewFragment fragment = new WebViewFragment();
		Bundle bund = new Bundle();
		url = HttpsParser.convertToHttps(url);
		bund.putString(LOAD_URL, url);
		fragment.setArguments(bund);
		return fragment;
	}

	public static WebViewFragment newInstance(String url,WebViewFeature webViewFeature) {
		// An empty loadData makes onResume treat this fragment as URL mode.
		return newInstance(url, "", webViewFeature);
	}

	public static WebViewFragment newInstance(String url, String loadData,WebViewFeature webViewFeature) {
		url = WebViewUrlCommonParams.addCommonParams(url);
		WebViewFragment fragment = new WebViewFragment();
		Bundle bundle = new Bundle();
		url = HttpsParser.convertToHttps(url);
		bundle.putString(LOAD_URL, url);
        bundle.putString(LOAD_DATA, loadData);
		// Only the integer bit set is stored, so the fragment rebuilds its own WebViewFeature from
		// it in onCreateView.
		bundle.putInt(WEB_VIEW_FEATURE, webViewFeature.getFeatureValue());
		fragment.setArguments(bundle);
		return fragment;
	}

	public static WebViewFragment newInstance(String url, WebViewFeature webViewFeature, HashMap<String, String> headMap) {
		url = WebViewUrlCommonParams.addCommonParams(url);
		WebViewFragment fragment = new WebViewFragment();
		Bundle bundle = new Bundle();
		url = HttpsParser.convertToHttps(url);
		bundle.putString(LOAD_URL, url);
		bundle.putInt(WEB_VIEW_FEATURE, webViewFeature.getFeatureValue());
		// Headers go into the arguments only when present, and onResume uses the REQUEST_HEADER
		// key to choose the header-aware load.
		if(headMap != null && !headMap.isEmpty()){
			bundle.putSerializable(REQUEST_HEADER, headMap);
		}
		fragment.setArguments(bundle);
		return fragment;
	}

	public static WebViewFragment newInstance(String url, int webViewFeature) {
		url = WebViewUrlCommonParams.addCommonParams(url);
		WebViewFragment fragment = new WebViewFragment();
		Bundle bundle = new Bundle();
		url = HttpsParser.convertToHttps(url);
		bundle.putString(LOAD_URL, url);
		bundle.putInt(WEB_VIEW_FEATURE, webViewFeature);
		fragment.setArguments(bundle);
		return fragment;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = getArguments();
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.extend_mn_fragment_web, container, false);
		// When the view is recreated on an existing instance, the previous web view is destroyed
		// before the new one from this layout replaces it.
		if (mWebView != null) {
			//尝试销毁WebView
			mWebView.destroy();
		}
        mTitleView = (CommonTitleView) view.findViewById(R.id.commonTitleView);
        mDragView =  view.findViewById(R.id.webview_drag);
		mPtrWebView = (PullToRefreshWebView) view.findViewById(R.id.ptr_webview);
		mPtrWebView.setOnRefreshListener(mRefreshListener);
		mWebView = mPtrWebView.getRefreshableView();
		int featureValue = mBundle.getInt(WEB_VIEW_FEATURE);
		if (featureValue != 0) {
			mWebViewFeature.setFeatureValue(featureValue);
		}
		// Pull refresh stays disabled unless setEnablePullRefresh(true) was called before the view
		// was created.
		if (!mEnablePullRefresh) {
			mPtrWebView.setMode(PullToRefreshBase.Mode.DISABLED);
		}

		mContainer = view;
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// After recreation the saved URL becomes mCurrentUrl, which onResume prefers over the
		// argument URL; a missing pull flag defaults to true.
		if (savedInstanceState != null) {
			mCurrentUrl = HttpsParser.convertToHttps(savedInstanceState.getString(CURRENT_URL));
			mEnablePullRefresh = savedInstanceState.getBoolean(WEB_VIEW_PULL, true);
			if (!mEnablePullRefresh) {
				mPtrWebView.setMode(PullToRefreshBase.Mode.DISABLED);
			}
		}
		// Features are applied first because they set mIsShowLoading, which the loading check
		// below reads.
		applyWebViewFeature();
		setJsModuleApi();
		setWebViewClient();
		setWebChromeClient();
		if (mIsShowLoading) {
			showLoadingDialog();
		}
		// JavaScript is enabled when the C4 engine is in use, ready and not blacklisted; otherwise
		// only on API 21 and above.
		if(mWebView.useC4WebView() && mWebView.isC4WebViewReady() && !mWebView.isInBlackList()){
			mWebView.getSettings().setJavaScriptEnabled(true);
		}else {
			if(Build.VERSION.SDK_INT >= 21){
				mWebView.getSettings().setJavaScriptEnabled(true);
			}
		}

	}

	@Override
	public void onResume() {
		mWebView.onResume();
		super.onResume();
		// Inline HTML takes precedence over any URL, and it is loaded only while the web view has
		// no URL yet.
		String loadData = mBundle.getString(LOAD_DATA);
        if(!FP.empty(loadData)){
            if (mWebView.getUrl() == null) {
                loadDataInner(loadData);
            }
        }else {
            String loadUrl;
            if (getCurrentUrl() != null) {
                loadUrl = getCurrentUrl();
            } else {
                loadUrl = mBundle.getString(LOAD_URL);
            }

            if(mWebView.getUrl() != null){//避免重复加载
                return;
            }

            // With the header key present, a load happens only if the map is non-empty; the
            // factory never stores an empty map.
            if(mBundle.containsKey(REQUEST_HEADER)){
                HashMap<String, String> requestHeader  = (HashMap<String, String>)mBundle.getSerializable(REQUEST_HEADER);
                if(requestHeader != null && !requestHeader.isEmpty()){
                    loadUrl(loadUrl, requestHeader);
                }
            }else {
                loadUrl(loadUrl);
            }
        }
	}

	@Override
	public void onPause() {
		if (mWebView == null) {
			return;
		}
		super.onPause();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			mWebView.onPause();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the web view's own URL, not mCurrentUrl, so pages reached by in-page navigation
		// are restored too.
		outState.putString(CURRENT_URL, mWebView.getUrl());
		outState.putBoolean(WEB_VIEW_PULL, mEnablePullRefresh);
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Code 7100 reloads the last URL; because mCurrentUrl matches the view's URL, loadUrlInner
        // turns this into a reload.
        if (requestCode == 7100) {
            loadUrl(mCurrentUrl);
            return;
        } else if (requestCode == 7200){
			if (mWebView == null) {
				return;
			}
			// On API 18 and below the page function runs through a javascript: URL; newer versions
			// use evaluateJavaScript and fall back to loadUrl if it throws.
			if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				mWebView.loadUrl("javascript:reshPart()");
			}
			else {
				try {
					mWebView.evaluateJavaScript("javascript:reshPart()", null);
				} catch (Exception e) {
					KLog.error(TAG, "", e);
					mWebView.loadUrl("javascript:reshPart()");
				}
			}
			return;
		} else if (requestCode == 2001){//Web H5 图片文件上传。
			Uri result = null;
			if (data != null && resultCode == Activity.RESULT_OK) {
				result = data.getData();
			}
			if (mUploadFile!=null) {
				mUploadFile.onReceiveValue(result);
			}
		}

		// Both bounds are exclusive, so codes 6101 to 6899 go to the picture taker and every other
		// code reaches handleWebActResult.
		if (requestCode > 6100 && requestCode < 6900) {// web H5 Native 相机拍照，选择图片回传H5处理逻辑。
			handlePictureTaker(requestCode, resultCode, data);
		}else {
			handleWebActResult(requestCode, resultCode, data);
		}
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaches the inflated root from its parent so the same view is not still attached
		// elsewhere after the fragment's view is gone.
		if (mContainer != null && mContainer.getParent() instanceof ViewGroup) {
			((ViewGroup) mContainer.getParent()).removeView(mContainer);
		}
	}

	@Override
	public void onDestroy() {
		if (mIsShowLoading) {
			hideLoading();
		}
		if (mPtrWebView != null) {
			// Clears the refresh listener so a late pull gesture cannot call back into a destroyed
			// fragment.
			mPtrWebView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener2<C4WebView>) null);
		}
		if (mWebView != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				mWebView.removeJavascriptInterface(JS_OPERATION_YY_CLIENT);
			}
			mWebView.setDownloadListener(null);
			// The web view is removed from its parent before destroy; the bridge release and
			// destroy share one try block, so a failure in either is only logged.
			ViewGroup group = (ViewGroup) mWebView.getParent();
			if (group != null) {
				group.removeView(mWebView);
			}

			try {
				mJsInterfaceV2.release();
				mWebView.destroy();
			} catch (Throwable e) {
				KLog.warn(TAG, "webview destroy error!!!", e);
			}
			// Nulling the field makes loadUrl, loadJavaScript and the posted result runnables
			// become no-ops after destruction.
			mWebView = null;
		}
		super.onDestroy();
	}

	
    @Override
    public C4WebView getWebView() {
        return mWebView;
    }

    @Override
    public void setEnablePullRefresh(boolean enable) {
        // Only records the flag, which onCreateView and onSaveInstanceState read; to change the
        // mode of a live view use enablePullRefresh.
        this.mEnablePullRefresh = enable;
    }
    
	@Override
	public void setWebViewUIClient(IWebViewUIClient wvUIClient) {
		mIWebViewUIClient = wvUIClient;
	}

	@Override
	public void setDownloadListener(DownloadListenerBase downloadListener) {
		mDownloadListener = downloadListener;
	}

	@Override
	public void loadUrl(String url) {
		if (mWebView == null) {
			return;
		}
		if (FP.empty(url)) {
			Toast.makeText(BasicConfig.getInstance().getAppContext(), getString(R.string.url_empty), Toast.LENGTH_LONG)
					.show();
		} else {
			loadUrlInner(HttpsParser.convertToHttps(url));
		}
	}

    @Override
    public void loadUrl(String url, HashMap<String, String> requestHeader) {
        if (mWebView == null) {
            return;
        }
        if (FP.empty(url)) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.url_empty), Toast.LENGTH_LONG)
                    .show();
        } else {
            loadUrlInner(HttpsParser.convertToHttps(url), requestHeader);
        }
    }

    @Override
	public void loadJavaScript(String script, ValueCallback<String> callback) {
		if (mWebView != null) {
			try {
				mWebView.evaluateJavaScript(script, callback);
			} catch (Exception e) {
				KLog.error(TAG, "", e);
				KLog.info(TAG, "switch to call loadUrl");
				mWebView.loadUrl(script);
			}
		}
	}

	@Override
	public void addJsApiModule(IJsApiModule module) {
		if (mJsInterfaceV2 != null) {
			mJsInterfaceV2.addApiModule(module);
		}
	}

	@Override
	@SuppressLint("JavascriptInterface")
	public void addJsInterface(Object obj, String interfaceName) {
		if (mWebView == null) {
			return;
		}

		mWebView.addJavascriptInterface(obj, interfaceName);
	}

	@Override
	public void enablePullRefresh(boolean enable) {
		if (enable) {
			mPtrWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			mPtrWebView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
	}

	@Override
	public void setIJsSupportWebApi(IJsSupportWebApi jsSupportWebApi) {
		this.mJsSupportWebbApi = jsSupportWebApi;
	}

	private void setJsModuleApi() {
		if (mWebView == null) {
			return;
		}
		// A new bridge is built on each call, including after a render-process crash, and gets
		// every module from the JsApiModuleEx registry before it is exposed to the page.
		mJsInterfaceV2 = new JavaScriptInterface(mWebView, mJsSupportWebbApi);
		Map<String, IJsApiModule> mAllJsmoduleClass = JsApiModuleEx.INSTANCE.getAll();
		if (mAllJsmoduleClass != null && mAllJsmoduleClass.size() > 0) {
			for (Map.Entry<String, IJsApiModule> entry : mAllJsmoduleClass.entrySet()) {
				mJsInterfaceV2.addApiModule(entry.getValue());
			}
		}

		mWebView.addJavascriptInterface(mJsInterfaceV2, ANDROID_JS_INTERFACE_V_2);
	}

	protected void setWebChromeClient() {
		if (mWebView == null) {
			return;
		}
		// One listener instance is created lazily and reused when the client is installed again on
		// a recreated web view.
		if (mChromeClient == null) {
			mChromeClient = new WebChromeClientListener() {
                @Override
                public void onReceivedTitle(IC4WebView view, String title) {
                    if (mIWebViewUIClient != null) {
                        mIWebViewUIClient.onReceivedTitle(view, title);
                    }

                    super.onReceivedTitle(view, title);
                }

                @Override
                public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                    // Only stores the callback; the chooser is expected to be started elsewhere,
                    // with its result arriving as request code 2001.
                    mUploadFile  = uploadFile;
                }
            };
		}

		mWebView.setWebChromeClient(mChromeClient);
	}

	protected void setWebViewClient() {
		if (mWebView == null) {
			return;
		}
		if (mWebViewClient == null) {
			mWebViewClient = new WebViewClientListener() {
				@Override
				public boolean onRenderProcessGone(IC4WebView view, PermissionRequestBase detail) {
					// The web view is recreated and the whole onActivityCreated setup is repeated
					// in the same order before the last URL is reloaded; returning true reports
					// the crash as handled.
					mWebView.reCreateWebView();
					applyWebViewFeature();
					setJsModuleApi();
					setWebViewClient();
					setWebChromeClient();
					mWebView.loadUrl(mCurrentUrl);
					return true;
				}

				@Override
				public void onReceivedSslError(IC4WebView view, RenderProcessGoneBase handler, SslError error) {
					KLog.warn(TAG, "onReceivedSslError error=" + error);
					// When the flag is set the error proceeds without a prompt; otherwise the
					// user's choice in the dialog decides between proceed and cancel.
					if (ignoreSslError) {
						handler.proceed();
						return;
					}

					if (getActivity() != null) {
						ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
						builder.content("The current web site certificate is illegal or contains errors, whether it is trusted and continues to visit?")
								.cancelText("Cancel")
								.confirmText("Continue")
								.canceledOnTouchOutside(false).cancelListener(new ConfirmDialog.Builder.CancelListener() {
							@Override
							public void onCancel() {
								ignoreSslError = false;
								KLog.info("WVJSBridgeClient", "onReceivedSslError onCancel");
								handler.cancel();
							}
						}).confirmListener(new ConfirmDialog.Builder.ConfirmListener() {
							@Override
							public void onConfirm() {
								KLog.info("WVJSBridgeClient", "onReceivedSslError onOk");
								handler.proceed();
							}
						}).build().show(getActivity());
					}
				}

				@Override
				public void onPageFinished(IC4WebView view, String url) {
					
					if(mIWebViewUIClient!=null){
						mIWebViewUIClient.onPageFinished(view, url);
					}

					// The UI client is notified first; then DOM storage, the refresh spinner, the
					// download listener and the loading dialog are reset after every page.
					super.onPageFinished(view, url);

					if (mWebView != null) {
						mWebView.getSettings().setDomStorageEnabled(true);
					}
					if (mPtrWebView != null) {
						mPtrWebView.onRefreshComplete();
					}
					// Reattaches the download listener, which a pull refresh removes before
					// reloading.
					setDownLoadListener();
					if (mIsShowLoading) {
						hideLoading();
					}
				}

				@Override
				public boolean shouldOverrideUrlLoading(IC4WebView view,String url) {

					// The UI client gets first say, and a true answer stops all further handling
					// here.
					boolean ret = false;
					if(mIWebViewUIClient!=null){
						ret = mIWebViewUIClient.shouldOverrideUrlLoading(view, url);
					}

					if(ret){
						return true;
					}

					if (!FP.empty(url) && url.startsWith("http")) {
						mCurrentUrl = url;
					}

					if (view != null) {
						// http and https links load in this same view and are consumed; other
						// schemes are left to the base handling.
						if (!FP.empty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
							view.loadUrl(url);
							return true;
						}

						return super.shouldOverrideUrlLoading(view, url);
					}

					return super.shouldOverrideUrlLoading(view, url);
				}

				@Override
				public void onPageStarted(IC4WebView view, String url, Bitmap favicon) {
					if(mIWebViewUIClient!=null){
						mIWebViewUIClient.onPageStarted(view, url, favicon);
					}
					super.onPageStarted(view, url, favicon);
					if (url != null && !url.contains("file://")) {
						mCurrentUrl = url;
					}
				}
				
				@Override
				public boolean shouldOverrideKeyEvent(IC4WebView view, KeyEvent event) {
					if (event.getKeyCode() == 4) {// back键 
						return true;
					}
					return super.shouldOverrideKeyEvent(view, event);
				}
			};
		}

		mWebView.setWebViewClient(mWebViewClient);
	}

	protected void setDownLoadListener() {
		if (mWebView == null) {
			return;
		}
		// A caller-supplied listener wins; the default one hands the URL to any app that can VIEW
		// it and shows a toast when none can.
		if (mDownloadListener == null) {
			mDownloadListener = new DownloadListenerBase() {

				@Override
				public void onDownloadStart(String url, String userAgent, String contentDisposition,
						String mimetype, long contentLength) {
					KLog.info(TAG, "url=" + url);
					KLog.info(TAG, "userAgent=" + userAgent);
					KLog.info(TAG, "contentDisposition=" + contentDisposition);
					KLog.info(TAG, "mimetype=" + mimetype);
					KLog.info(TAG, "contentLength=" + contentLength);

					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);

					if (getActivity() != null) {
						if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
							startActivity(intent);
						} else {
							KLog.info(TAG, "can not found activity by this intent:" + intent);
							Toast.makeText(getActivity().getApplicationContext(), getString(R.string.download_failed),
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			};
		}

		mWebView.setDownloadListener(mDownloadListener);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void applyWebViewFeature() {
		if (mWebView == null) {
			KLog.warn(TAG, "warnning: fail apply webview feature, target webview is null.");
			return;
		}

		// Each bit is tested on its own: 32 shows the loading dialog, 16 gives a transparent
		// background, 1 adds the JsOperation bridge and zoom controls, 2 selects mixed content
		// mode, 4 and 8 clear form data and history, 64 blocks long presses.
		if (mWebViewFeature.isSupportFeature(32)) {
			mIsShowLoading = true;
		} else {
			mIsShowLoading = false;
		}

		if (mWebViewFeature.isSupportFeature(16)) {
			mWebView.setBackgroundColor(0x00000000);
			if(mWebView.getBackground()!=null){
				mWebView.getBackground().setAlpha(0);
			}
		}

		// Registering the bridge or changing zoom controls may throw, so errors here are only
		// logged and the rest of the setup still runs.
		try {
			if (mWebViewFeature.isSupportFeature(1)) {
				mWebView.addJavascriptInterface(new JsOperation(getActivity()), JS_OPERATION_YY_CLIENT);
				mWebView.getSettings().setBuiltInZoomControls(true);
			} else {
				mWebView.getSettings().setBuiltInZoomControls(false);
			}
		} catch (Throwable e) {
			KLog.info(TAG, "", e);
		}
		
		if (mWebViewFeature.isSupportFeature(2)) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
			} else {
				mWebView.getSettings().setMixedContentMode(0);
			}
		} else {
			// Without bit 2 mixed content mode 2 is set; with it, API 11 and above use
			// MIXED_CONTENT_ALWAYS_ALLOW and older versions pass 0.
			mWebView.getSettings().setMixedContentMode(2);
		}

		if (mWebViewFeature.isSupportFeature(4)) {
			mWebView.clearFormData();
		}

		if (mWebViewFeature.isSupportFeature(8)) {
			mWebView.clearHistory();
		}

		if (mWebViewFeature.isSupportFeature(64)) {
            if (mWebView.getWebView() instanceof View) {
                ((View) mWebView.getWebView()).setOnLongClickListener(new android.view.View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(android.view.View v) {
                        return true;
                    }
                });
            }
		}

		mWebView.getSettings().setLoadsImagesAutomatically(true);
		mWebView.getSettings().setAllowFileAccess(true);
		mWebView.getSettings().setSupportZoom(true);
		if (Build.VERSION.SDK_INT >= 21) {
			mWebView.getSettings().setDefaultFontSize(16);
		}
		mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

		// set user agent suffix
		if (!FP.empty(GlobalConfig.getUserAgentSuffix())) {
			// The suffix is appended to whatever the current user agent string is, separated by
			// one space.
			String currentUA = mWebView.getSettings().getUserAgentString();
			String newUA = currentUA + " " + GlobalConfig.getUserAgentSuffix();
			mWebView.getSettings().setUserAgentString(newUA);
		}
	}

	@Override
	public void showLoadingDialog() {
		// The dialog is built once and reused, and nothing happens when the activity is missing,
		// finishing or destroyed.
		if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
			return;
		}
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog.Builder()
					.text(getString(R.string.loading))
					.canceledOnTouchOutside(true)
					.build();
		}
		KLog.debug(TAG, "showLoadingDialog");
		if (!loadingDialog.isShowing()) {
			loadingDialog.show(this);
		}
	}

	public void showLoadingDialog(String tag) {
		if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
			return;
		}
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog.Builder()
					.text(getString(R.string.loading))
					.canceledOnTouchOutside(true)
					.build();
		}
		// Returning when the dialog is already added stops the same fragment from being added to
		// the child manager twice.
		if (loadingDialog.isAdded()) {
			return;
		}
		if (!loadingDialog.isShowing()) {
			KLog.debug(TAG, "showLoadingDialog="+tag);
			loadingDialog.show(getChildFragmentManager(), tag);
		}
	}

	@Override
	public void hideLoading() {
		// Only hides the dialog, so the same instance can be shown again by showLoadingDialog.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.hide();
		}
		KLog.debug(TAG, "hideLoading");
	}

	/**
	 * 加载一个URL
	 * @param url
	 */
	private void loadUrlInner(String url) {
		if (mWebView == null) {
			return;
		}

		// mCurrentUrl is updated before the comparison, so the refresh check tests the new URL
		// against what the view shows.
		mCurrentUrl = url;
		mWebView.getSettings().setDomStorageEnabled(true);

		//刷新
		boolean isRefresh = false;
		if (mWebView.getUrl() == null) {
			isRefresh = false;
		} else {
			if (mCurrentUrl.equals(mWebView.getUrl()) || mWebView.getUrl().equals(mCurrentUrl + "#/"))
				isRefresh = true;
		}

		if (isRefresh) {
            mWebView.reload();
		} else {
            mWebView.loadUrl(url);
		}
	}

	/**
	 * 加载一个URL
	 * @param url
	 */
	private void loadUrlInner(String url, HashMap<String, String> requestHeader) {
		if (mWebView == null) {
			return;
		}

		mCurrentUrl = url;
		mWebView.getSettings().setDomStorageEnabled(true);

		//刷新
		boolean isRefresh = false;
		if (mWebView.getUrl() == null) {
			isRefresh = false;
		} else {
			// Same reload test as the version without headers; a reload sends no new headers.
			if (mCurrentUrl.equals(mWebView.getUrl()) || mWebView.getUrl().equals(mCurrentUrl + "#/"))
				isRefresh = true;
		}

		if (isRefresh) {
			mWebView.reload();
		} else {
			mWebView.loadUrl(url, requestHeader);
		}
	}

    /**
     * 加载一段HTML数据
     * @param data
     */
    private void loadDataInner(String data) {
        if (mWebView == null) {
            return;
        }

        mWebView.getSettings().setDomStorageEnabled(true);
        // The HTML is given to loadData with type text/html and utf-8 encoding; no base URL is
        // set.
        mWebView.loadData(data, "text/html", "utf-8");
    }

	final String getCurrentUrl() {
		return mCurrentUrl;
	}

	private PullToRefreshBase.OnRefreshListener2<C4WebView> mRefreshListener = new PullToRefreshBase.OnRefreshListener2<C4WebView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<C4WebView> refreshView) {
			// Without a network the spinner is closed after 500 ms; otherwise the download
			// listener is removed and the current URL is loaded, which becomes a reload when it
			// matches the view's URL.
			if (!NetworkUtil.isNetworkAvailable(getContext())) {
                new Handler().postDelayed(() -> mPtrWebView.onRefreshComplete(), 500);
			} else {
				if(mWebView!=null){
					mWebView.setDownloadListener(null);
				}
				loadUrl(getCurrentUrl());
			}
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<C4WebView> refreshView) {

		}
	};

	/**
	 * Exposed to page JavaScript when feature bit 1 is set; its one method finishes the activity
	 * captured when the bridge was registered.
	 */
	class JsOperation {
		Activity mActivity;

		JsOperation(Activity activity) {
			mActivity = activity;
		}

		@JavascriptInterface
		public void finishActivity() {
			mActivity.finish();
		}
	}

    /*============ Webview unified upload feature===========*/

    private void handlePictureTaker(int requestCode, int resultCode, Intent data) {
        if (mWebView == null) {
            return;
        }
        // Type starts at 3, which request code 6103 keeps, while 6101 sets 1, 6102 sets 2 and
        // other codes set 0.
        int type = 3;
        // A resultCode of 0 or missing data reports type 0, code 2 and an empty array straight
        // away on the calling thread.
        if (resultCode == 0 || data == null) {
            String result = String.format(RESULT_TO_WEB_STRING, 0, 2, "", "[]");
            KLog.info(TAG, "[handlePictureTaker].[cancel]");
            mWebView.loadUrl(result);
        } else {
            String[] selectPaths;
            switch (requestCode) {
                case 6101:
                    type = 1;
                    selectPaths = data.getStringArrayExtra("portrait_clip_key");
                    break;
                case 6102:
                    type = 2;
                    String path = data.getStringExtra("portrait_clip_key");
                    selectPaths = new String[]{path};
					break;
                case 6103:
                    selectPaths = data.getStringArrayExtra("portrait_clip_key");
                    break;
                default:
                    selectPaths = new String[0];
                    type = 0;
                    break;
            }
            final String[] images = selectPaths;
            final int finalType = type;
            final WebViewFragment fragment = this;
            // Base64 encoding runs on the scheduled task, and code is 1 only when paths were
            // returned; the result is then posted to the main thread and dropped if the web view
            // was destroyed meanwhile.
            ScheduledTask.getInstance().scheduledDelayed(() -> {
				String svalue = "[]";
				int code = 2;
				if (!FP.empty(images)) { // 处理原图并返回base64
					svalue = WebViewUtils.handleImageToBase64JsonStr(images);
					code = 1;
				}

				final int postCode = code;
				final String postJson = svalue;
				if (fragment.mHandler != null) {
					fragment.mHandler.post(() -> {
						if (fragment.mWebView != null) {
							String result = String.format(RESULT_TO_WEB_STRING, finalType, postCode, "", postJson);
							KLog.info(TAG, "[handlePictureTaker].type=" + finalType + ",len=" + result.length());
							fragment.mWebView.loadUrl(result);
						}
					});
				}
			}, 0);
        }
    }

	/**
	 * 处理一些界面结果回调
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	private void handleWebActResult(int requestCode, int resultCode, Intent data) {

		// Only successful results with data continue, and the thumbnail encoding runs off the main
		// thread.
		if (data == null || resultCode != Activity.RESULT_OK) {
			return;
		}

		final WebViewFragment extendWebFragment = this;
		ScheduledTask.getInstance().scheduledDelayed(() -> {
			String result = null;
			int type = 0;
			// 2010 and 2011 read a path array as types 3 and 2; 3010 and 3011 read one path as
			// types 4 and 5; any other code leaves type 0, so nothing is sent.
			switch (requestCode) {
				case 2010: {
					String[] selectPaths = data.getStringArrayExtra("portrait_clip_key");
					result = extendWebFragment.handleThumbnailRetToWeb(selectPaths);
					type = 3;
					break;
				}
				case 2011: {
					String[] selectPaths = data.getStringArrayExtra("portrait_clip_key");
					result = extendWebFragment.handleThumbnailRetToWeb(selectPaths);
					type = 2;
					break;
				}
				case 3010: {
					String sendImgPath = data.getStringExtra("portrait_clip_key");
					result = extendWebFragment.handleThumbnailRetToWeb(new String[]{sendImgPath});
					type = 4;
					break;
				}
				case 3011: {
					String sendImgPath = data.getStringExtra("portrait_clip_key");
					result = extendWebFragment.handleThumbnailRetToWeb(new String[]{sendImgPath});
					type = 5;
					break;
				}
				default:
					break;
			}
			final String postResult = result;
			final int postType = type;
			if (extendWebFragment.mHandler != null) {
				extendWebFragment.mHandler.post(() -> {
					// Nothing is sent when encoding produced no JSON, the web view is gone or the
					// code was unmatched.
					if (!FP.empty(postResult) && extendWebFragment.mWebView != null && postType != 0) {
						String result1 = String.format(RESULT_TO_WEB, postType, postResult);
						KLog.info(TAG, "[base64ImageToWeb].type=" + postType + ",len=" + result1.length());
						extendWebFragment.mWebView.loadUrl(result1);
					}
				});
			}
		}, 0);
	}

    /** 
     *<p> Return img thumbnail base64 data to web. </p>
     *@param selImgs img paths to be processed.
     *@return JSON array string of the thumbnails, or null if there are none
     */    
    private String handleThumbnailRetToWeb(String[] selImgs) {
        // Paths whose conversion returns null are skipped: with three paths and one failure the
        // array holds two objects, and with none converted the method returns null.
        if (selImgs != null && selImgs.length > 0) {
            JSONArray jsImgArray = new JSONArray();
            for (int i = 0; i < selImgs.length; i++) {
			 	JSONObject js = WebViewUtils.handleImgThumbnailToBase64(selImgs[i]);
                if (js != null ) {
                    jsImgArray.put(js);
                }
            }
            
            if (jsImgArray.length() > 0) {
                String retArrayData = jsImgArray.toString();
                KLog.info("handleThumbnailRetToWeb", "[ReturnBase64ImgToWeb].imgSizes=" + jsImgArray.length());
                return retArrayData;
            }
        }
        
        return null;
    }

    public CommonTitleView getCommonTitleView() {
         return  mTitleView;
    }

}
