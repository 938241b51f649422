/*
 * Shows Instagram authorization in a WebView and catches the redirect that carries the auth code.
 * Callers use the companion start(), which builds an InstagramAuthSession from app config, keeps
 * it and the toolbar callback in static fields, and launches this activity. onCreate configures
 * the WebView, adds the caller's toolbar and loads the session's auth URL. A navigation starting
 * with the configured redirect URI hands the code parameter to the session and finishes. Back and
 * cancel notify the toolbar callback, while cancel and destroy clear the static state through
 * reset.
 */
package tv.athena.thirdparty.impl.instagram

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.thirdparty.impl.appinfo.ThirdPartyConfigReader
import tv.athena.thirdparty.impl.web.R

class InstagramAuthActivity : AeFragmentActivity() {

    private lateinit var mWebView: WebView
    private lateinit var mProgressBar: ProgressBar

    private var toolbarView: View? = null
    private lateinit var mAuthMainLayout: ViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.third_dialog_layout_auth)

        mAuthMainLayout = findViewById(R.id.third_layout_auth_main)
        mWebView = findViewById(R.id.third_wb_dialog_web)
        mProgressBar = findViewById(R.id.third_pb_dialog_web)

        // The WebView is configured before the auth URL loads, so the first redirect is already
        // intercepted.
        configureWebView()
        setupToolbar(toolbarCallback)
        loadAuthUrl()
    }

    override fun onDestroy() {
        // Clears the static session and callback whenever the activity goes away, so a later start
        // begins fresh.
        reset()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super, while toolbarCallback is still set; onDestroy clears it afterward.
        toolbarCallback?.cancel()
    }

    private fun setupToolbar(callback: AuthToolbarCallback?) {
        // Removes a previously added toolbar so that repeated setup does not stack views.
        if (toolbarView != null) {
            mAuthMainLayout.removeView(toolbarView)
        }
        toolbarCallback = callback
        if (callback != null) {
            callback.onSetupToolbar(
                mAuthMainLayout,
                View.OnClickListener { cancelAuth() },
                View.OnClickListener {
                    // Wipes cookies before reloading so the sign-in page does not reuse the
                    // previous login.
                    clearCookies()
                    mWebView.loadUrl(currentSession?.getAuthUrl())
                })?.apply {
                toolbarView = this
                mAuthMainLayout.addView(this, 0)
            }
        }
    }

    private fun clearCookies() {
        // Creates the sync manager before the cookies are removed through CookieManager.
        CookieSyncManager.createInstance(mWebView.context)

        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            removeSessionCookie()
            removeAllCookie()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {

        mWebView.settings.apply {
            javaScriptEnabled = true
        }

        val consoleLogClient = ConsoleLogChromeClient()
        // Console messages go to ConsoleLogChromeClient. Progress below 100 shows the bar with
        // that value, and 100 hides it.
        mWebView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                return consoleLogClient.onConsoleMessage(consoleMessage)
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress < 100) {
                    mProgressBar.visibility = View.VISIBLE
                    mProgressBar.progress = newProgress
                } else {
                    mProgressBar.visibility = View.GONE
                }
            }
        }

        mWebView.webViewClient = object : WebViewClient() {
            // Every URL is checked for the redirect and then loaded by this WebView itself;
            // returning true stops a second, default load.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                handleRedirectUrl(url)
                view.loadUrl(url)

                return true
            }
        }
    }

    private fun handleRedirectUrl(url: String) {
        currentSession?.apply {
            val localRedirectUri = getRedirectUri()
            // Plain prefix match against the configured redirect URI; if that URI is "", every URL
            // matches.
            if (url.startsWith(localRedirectUri)) {
                val parsedUrl = Uri.parse(url)
                // A missing code parameter becomes "", and either way the value goes to the
                // session's handleAuthCode.
                val code = parsedUrl.getQueryParameter("code") ?: ""
                // Finishes before handing over the code, so the auth screen closes regardless of
                // the result.
                finish()
                if (code.isNotEmpty()) {
                    handleAuthCode(code)
                } else {
                    handleAuthCode("")
                }
            }
        }
    }

    private fun loadAuthUrl() {
        // Depends on start() having set currentSession; if it is null, getAuthUrl is never called.
        mWebView.loadUrl(currentSession?.getAuthUrl())
    }

    private fun cancelAuth() {
        // cancel must run before reset, because reset nulls toolbarCallback.
        toolbarCallback?.cancel()
        finish()
        reset()
    }

    companion object InstagramAuthLauncher {
        /**
         * Static state lets start() pass the session and callback to the activity instance without
         * intent extras; only one auth flow is held at a time.
         */
        private var currentSession: InstagramAuthSession? = null
        private var toolbarCallback: AuthToolbarCallback? = null

        fun start(
            activity: AeFragmentActivity,
            request: InstagramRequest,
            callback: AuthToolbarCallback
        ) {
            // Each start replaces any earlier session; missing config entries become "".
            currentSession = InstagramAuthSession(
                clientId = ThirdPartyConfigReader.getConfigValue(
                    activity, "com.instagram.android.CONSUMER_KEY",
                    ""
                ),
                clientSecrets = ThirdPartyConfigReader.getConfigValue(
                    activity, "com.instagram.android.CONSUMER_SECRET",
                    ""
                ),
                redirectUri = ThirdPartyConfigReader.getConfigValue(
                    activity, "com.instagram.android.CONSUMER_REDIRECT", ""
                )
            )

            toolbarCallback = callback

            currentSession?.setRequest(request)

            activity.startActivity(Intent(activity, InstagramAuthActivity::class.java))
        }

        /**
         * Detaches the request from the session before dropping it, then clears both static
         * fields.
         */
        fun reset() {
            currentSession?.setRequest(null)
            currentSession = null
            toolbarCallback = null
        }
    }

    /**
     * The caller supplies the toolbar view and decides what back and clear-auth clicks trigger;
     * cancel is called on back and on cancelAuth.
     */
    interface AuthToolbarCallback {
        /**
         * View will be added to [parentView]'s 0th view, user has to do the layout, click bind action.
         * return the created view as toolBar.
         * @see [R.layout.third_dialog_layout_auth]
         * @param parentView layout。[R.layout.third_dialog_layout_auth]
         * The id of root layout is [R.id.third_layout_auth_main]
         * @param backClickListener click to cancel sign in page
         * @param clearAuthClickListener click to clear cookie to initialize sign in page
         * @return The view will be added to 0th of [parentView]，or null.
         */
        fun onSetupToolbar(
            parentView: ViewGroup,
            backClickListener: View.OnClickListener,
            clearAuthClickListener: View.OnClickListener
        ): View?

        fun cancel()
    }
}
