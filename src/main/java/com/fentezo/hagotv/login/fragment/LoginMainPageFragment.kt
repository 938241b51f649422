/*
 * Drives the main login page: it copies launch extras into a LoginViewModel shared with the
 * activity, and wires buttons that start phone, Facebook, Twitter, Google or Instagram login. It
 * then reacts to the view model's LiveData by showing snackbars, toggling a mask dialog, opening
 * the personal-edit screen or finishing the activity. Each login button first calls
 * EulaPrefs.showPrivacyIfNeeded with an action string and stops when that returns true. A
 * SearchKeywordMessage with the same string, delivered to channelEvent, then starts the matching
 * login. onActivityCreated reads the inflated view, so onCreateView must have run, and it
 * registers observers before setupViews binds the widgets.
 */
package com.fentezo.hagotv.login.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.fentezo.hagotv.framework.api.IFragmentRouter
import com.fentezo.hagotv.framework.database.SearchKeywordMessage
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.framework.util.EulaPrefs
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.NavigationUtil
import com.fentezo.hagotv.login.R
import com.fentezo.hagotv.login.snackbar.LoginSnackbar
import com.fentezo.hagotv.login.viewmodel.LoginViewModel
import com.fentezo.hagotv.personalcenter.api.INavigatePersonalEditService
import com.fentezo.hagotv.settings.api.ISettingService
import com.yy.igame.user.bean.proto.nano.User
import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.mobile.framework.utils.ScreenUtils
import com.yy.mobile.framework.webview.WebNavigationUtils
import com.yy.simpleui.animator.AnimatorListener
import com.yy.simpleui.animator.SimpleAnimator
import com.yy.simpleui.animator.SimpleAnimator.Companion.animate
import com.yy.simpleui.common.CircleTextProgressbar
import com.yy.simpleui.dialog.MaskDialog
import com.yy.simpleui.util.SpannableUtil

import java.lang.ref.WeakReference

import kotlin.jvm.JvmStatic

import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthFailResult
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog
import tv.athena.platform.components.AeFragmentActivity

class LoginMainPageFragment : BaseFragment() {

    /**
     * Set in onAttach only when the host implements IFragmentRouter; getRouter falls back to the
     * current activity when this is empty or cleared.
     */
    private var mRouter: WeakReference<IFragmentRouter>? = null
    private var mView: View? = null
    private var mContext: WeakReference<Context>? = null
    private var mViewModel: LoginViewModel? = null

    /**
     * Prefers the context captured in onAttach, then the current activity; returns null once both
     * are gone, which the call sites using !! do not allow.
     */
    fun getSafeContext(): Context? {
        return mContext?.get() ?: activity
    }

    override
    fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is IFragmentRouter) {
            mRouter = WeakReference(context)
        }
        mContext = WeakReference(context)
    }

    fun getRouter(): IFragmentRouter? {
        // Returns the attached router if it is still reachable, else the activity when it
        // implements IFragmentRouter, else null, so every caller uses ?. on the result.
        return mRouter?.get() ?: if (activity is IFragmentRouter) activity as IFragmentRouter else null
    }

    private var snackBarInstance: LoginSnackbar? = null
    private var snackBarView: View? = null

    /**
     * Built on first use for each view, so that access needs a live view and a non-null context, or it
     * throws.
     */
    private val snackBarManager: LoginSnackbar
        get() {
            val current = requireView()
            // Rebuilt whenever the fragment's view has been recreated, because the cached snackbar
            // is tied to the tv_facebook frame of the old view.
            if (snackBarInstance == null || snackBarView !== current) {
                snackBarInstance = LoginSnackbar(
                    getSafeContext()!!,
                    current.findViewById<FrameLayout>(R.id.tv_facebook)
                )
                snackBarView = current
            }
            return snackBarInstance!!
        }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mView = inflater.inflate(R.layout.fragment_regist, container, false)
        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // If no snackbar was built for this view yet, the getter builds one here only to dismiss
        // it.
        snackBarManager.dismiss()
    }

    @MessageBinding
    fun channelEvent(event: SearchKeywordMessage) {
        // The view may already be gone when the message arrives, so the lookup is null-checked
        // before the checkbox is refreshed from EulaPrefs.
        if (view?.findViewById<ImageView>(R.id.cb_eula) != null) {
            view!!.findViewById<ImageView>(R.id.cb_eula).isSelected = !EulaPrefs.isPrivacyAccepted()
        }
        handleEulaEvent(event)
    }

    /**
     * Uses the same action strings the click handlers pass to EulaPrefs.showPrivacyIfNeeded; for
     * example content "eula_action_phone" calls goToPhoneLogin, and any other content is ignored.
     */
    private fun handleEulaEvent(ev: SearchKeywordMessage) {
        if (TextUtils.equals(ev.content, "eula_action_google")) {
            loginWithGoogle()
        } else if (TextUtils.equals(ev.content, "eula_action_phone")) {
            goToPhoneLogin()
        } else if (TextUtils.equals(ev.content, "eula_action_facebook")) {
            loginWithFacebook()
        } else if (TextUtils.equals(ev.content, "eula_action_twitter")) {
            loginWithTwitter()
        } else if (TextUtils.equals(ev.content, "eula_action_instagram")) {
            loginWithInstagram()
        }
    }

    override
    fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws if the host is not an AeFragmentActivity or the fragment is detached.
        val activity = getAeActivity()!!
        // Scoped to the activity, so every fragment of this activity that asks for LoginViewModel
        // gets the same instance and sees the values set below.
        mViewModel = ViewModelProviders.of(activity).get(LoginViewModel::class.java)
        // A missing intent or extras bundle yields an empty string, and the boolean reads below
        // yield false.
        val fromPage = activity.intent?.extras?.getString("result", "") ?: ""
        mViewModel!!.fromPage = fromPage
        val loginFrom = activity.intent?.extras?.getString("from", "") ?: ""
        mViewModel!!.loginFrom = loginFrom
        val showSkip = activity.intent?.extras?.getBoolean("show_skip", false) ?: false
        // show_skip is stored as waitingVerify and show_no_skip as verifyReady; setupViews reads
        // both to choose whether skip or back is visible.
        mViewModel!!.waitingVerify = showSkip
        val showNoSkip = activity.intent?.extras?.getBoolean("show_no_skip", false) ?: false
        mViewModel!!.verifyReady = showNoSkip
        requireView().findViewById<ImageView>(R.id.cb_eula).isSelected = !EulaPrefs.isPrivacyAccepted()
        // Each click flips the selection and stores its inverse, so privacy counts as accepted
        // exactly when the box is not selected.
        requireView().findViewById<ImageView>(R.id.cb_eula).setOnClickListener {
            requireView().findViewById<ImageView>(R.id.cb_eula).isSelected = !requireView().findViewById<ImageView>(R.id.cb_eula).isSelected
            EulaPrefs.setPrivacyAccepted(!requireView().findViewById<ImageView>(R.id.cb_eula).isSelected)
        }
        observeViewModel()
        setupViews()
    }

    fun observeViewModel() {
        // Observers use the view lifecycle, not the fragment lifecycle.
        mViewModel!!.loginState.observe(viewLifecycleOwner, Observer<LoginViewModel.LoginState> {
            if (it == null) {
                return@Observer
            }
            // On success the event is logged with loginFrom, home is opened only when the page was
            // launched with show_skip, and the activity is finished through the router.
            if (it.success) {
                HiidoUtils.sendEvent(
                    "10401", "0008",
                    mViewModel!!.loginFrom
                )
                if (mViewModel!!.waitingVerify) {
                    NavigationUtil.jumpToHome(activity)
                }
                getRouter()?.finishActivity()
            } else if (it.lowVersion) {
                snackBarManager.showInternal(true, 7)
            } else {
                snackBarManager.showInternal(true, -1)
            }
            // Cleared after handling so a later observer does not receive the same state again;
            // the null this posts is ignored by the check at the top.
            mViewModel!!.loginState.value = null
        })
        mViewModel!!.authFailResult.observe(viewLifecycleOwner, Observer<AuthFailResult> {
            // Only failures with code 400006 are shown and then cleared; any other code stays in
            // the LiveData without effect.
            if (it?.code == 400006) {
                snackBarManager.show(1000, it.message)
                mViewModel!!.authFailResult.value = null
            }
        })
        mViewModel!!.loginResult.observe(viewLifecycleOwner, Observer<LoginViewModel.LoginResult2> {
            if (it == null) {
                return@Observer
            }
            // A non-null result hands its user to startPersonalEdit, which also finishes this
            // activity.
            startPersonalEdit(it.user)
        })
        mViewModel!!.loading.observe(viewLifecycleOwner, Observer<Boolean> {
            if (it == null) {
                return@Observer
            }
            // The value goes straight to enableView: true dismisses the mask dialog, false shows
            // it.
            enableView(it)
        })
        mViewModel!!.networkError.observe(viewLifecycleOwner, Observer<Boolean> {
            if (it == null) {
                return@Observer
            }
            // Only true is acted on and then cleared; false is left in place and does nothing.
            if (it) {
                snackBarManager.showInternal(true, 6)
                mViewModel!!.networkError.value = null
            }
        })
    }

    /**
     * Packs the logged-in user and the launch values into a bundle for the personal-edit screen,
     * then finishes this activity; when Axis has no INavigatePersonalEditService it only logs and
     * the page stays open.
     */
    private fun startPersonalEdit(user: User.UserInfo) {
        val toEdit = Axis.getService(INavigatePersonalEditService::class.java)
        if (toEdit != null) {
            val bundle = Bundle()
            bundle.putBoolean("bundle_logintype", true)
            bundle.putLong("bundle_loginuid", user.uid)
            bundle.putString("bundle_loginavartar", user.avatar)
            bundle.putString("bundle_loginname", user.nick)
            bundle.putString("bundle_loginfrom", mViewModel!!.loginFrom)
            bundle.putBoolean("bundle_showskip", mViewModel!!.waitingVerify)
            bundle.putString("bundle_loginresult", mViewModel!!.fromPage)
            toEdit.toStartPersonalEditAct(activity, bundle)
            getRouter()?.finishActivity()
        } else {
            KLog.info("toEdit", "null == toEdit")
        }
    }

    private fun setupViews() {
        // Three layouts: waitingVerify shows skip and hides back; otherwise verifyReady hides
        // both; otherwise only back is shown.
        if (mViewModel!!.waitingVerify) {
            requireView().findViewById<CircleTextProgressbar>(R.id.skip).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.back).visibility = View.GONE
            if (mViewModel!!.resendEnabled) {
                requireView().findViewById<ImageView>(R.id.iv_logo)?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed on the first callback so the animation starts once;
                        // measuredHeight and top are only valid after this first layout pass.
                        view?.findViewById<ImageView>(R.id.iv_logo)?.viewTreeObserver?.removeOnGlobalLayoutListener(
                            this
                        )

                        // slide the logo from the vertical centre of the screen to its laid-out position
                        view?.findViewById<ImageView>(R.id.iv_logo)?.let {
                            // Example: screen height 1920 and logo height 200 give centerHeight
                            // 860; with top 300 the logo starts 560 px lower and slides back to 0.
                            val centerHeight = (ScreenUtils.getInstance().heightPixels - requireView().findViewById<ImageView>(R.id.iv_logo).measuredHeight) / 2
                            animate(requireView().findViewById<ImageView>(R.id.iv_logo))
                                .translationY((centerHeight - requireView().findViewById<ImageView>(R.id.iv_logo).top).toFloat(), 0f)
                                .duration(400)
                                .decelerate()
                                .start()
                        }
                    }
                })
                // Reset at once, so the logo animation runs once per view model and not again when
                // the view is recreated.
                mViewModel!!.resendEnabled = false
            }
        } else {
            if (mViewModel!!.verifyReady) {
                requireView().findViewById<CircleTextProgressbar>(R.id.skip).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.back).visibility = View.GONE
            } else {
                requireView().findViewById<CircleTextProgressbar>(R.id.skip).visibility = View.GONE
                requireView().findViewById<ImageView>(R.id.back).visibility = View.VISIBLE
            }
        }
        // Highlight colour 0 is transparent, so a tapped link shows no tint; LinkMovementMethod is
        // what lets the ClickableSpans receive taps.
        requireView().findViewById<TextView>(R.id.tv_privacy_policy).setHighlightColor(0)
        requireView().findViewById<TextView>(R.id.tv_privacy_policy).movementMethod = LinkMovementMethod.getInstance()
        // The parts alternate plain and clickable: tip1, the EULA link to the user terms, tip3,
        // then tip5 linked to the privacy policy.
        val text = Array(4) { "" }
        text[0] = getSafeContext()!!.resources.getString(R.string.login_mainpage_tip1)
        text[1] = "EULA"
        text[2] = getSafeContext()!!.resources.getString(R.string.login_mainpage_tip3)
        text[3] = getSafeContext()!!.resources.getString(R.string.login_mainpage_tip5)
        requireView().findViewById<TextView>(R.id.tv_privacy_policy).setText(
            SpannableUtil.newInstance()
                .append(text[0])
                .append(
                    text[1],
                    object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint?) {
                            // super is not called, so the default underline and link colour are
                            // dropped and only this colour is applied.
                            ds?.color = Color.parseColor("#3ac990")
                        }

                        override fun onClick(widget: View?) {
                            openUserTerms()
                        }
                    }
                )
                .append(text[2])
                .append(
                    text[3],
                    object : ClickableSpan() {
                        override fun updateDrawState(ds: TextPaint?) {
                            ds?.color = Color.parseColor("#3ac990")
                        }

                        override fun onClick(p0: View?) {
                            openPrivacyPolicy()
                        }
                    }
                )
                .build()
        )
        requireView().findViewById<FrameLayout>(R.id.tv_phone).setOnClickListener {
            // A true result stops the click here; the same action string is handled later by
            // handleEulaEvent.
            if (EulaPrefs.showPrivacyIfNeeded("eula_action_phone")) {
                return@setOnClickListener
            }
            goToPhoneLogin()
        }
        requireView().findViewById<CircleTextProgressbar>(R.id.skip).setOnClickListener {
            HiidoUtils.sendEvent("10401", "0009")
            // Skip opens home and finishes the activity directly, not through the router.
            NavigationUtil.jumpToHome(activity)
            activity?.finish()
        }
        requireView().findViewById<ImageView>(R.id.back).setOnClickListener {
            HiidoUtils.sendEvent("10401", "0007")
            activity?.finish()
        }
        requireView().findViewById<FrameLayout>(R.id.tv_facebook).setOnClickListener {
            if (EulaPrefs.showPrivacyIfNeeded("eula_action_facebook")) {
                return@setOnClickListener
            }
            loginWithFacebook()
        }
        requireView().findViewById<ImageView>(R.id.img_twitter).setOnClickListener {
            if (EulaPrefs.showPrivacyIfNeeded("eula_action_twitter")) {
                return@setOnClickListener
            }
            loginWithTwitter()
        }
        requireView().findViewById<FrameLayout>(R.id.tv_google).setOnClickListener {
            if (EulaPrefs.showPrivacyIfNeeded("eula_action_google")) {
                return@setOnClickListener
            }
            loginWithGoogle()
        }
        requireView().findViewById<ImageView>(R.id.img_instagram).setOnClickListener {
            if (EulaPrefs.showPrivacyIfNeeded("eula_action_instagram")) {
                return@setOnClickListener
            }
            loginWithInstagram()
        }
        requireView().findViewById<ImageView>(R.id.back).setImageDrawable(RtlUtil.loadTitleArrayDrawable())
        // move the login container up, hide the tip and reveal the third-party login row
        requireView().findViewById<LinearLayout>(R.id.tip).setOnClickListener {
            // 30 dp converted to pixels for this device; the login container slides up by that
            // distance.
            val HEIGHT = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(30F).toFloat()
            // Stored so onDestroy can cancel it; a second tap replaces the stored animator with a
            // new one.
            animator = animate(requireView().findViewById<LinearLayout>(R.id.ll_login_container))
                .duration(200)
                .translationY(0F, -HEIGHT)
                .onStart(object : AnimatorListener.Start {
                    override fun onStart() {
                        // it is the tapped tip view, hidden when the slide starts while the
                        // third-party row appears.
                        it.visibility = View.GONE
                        requireView().findViewById<LinearLayout>(R.id.ll_third).visibility = View.VISIBLE
                    }
                })
                .start()
        }
    }

    private fun goToPhoneLogin() {
        HiidoUtils.sendEvent("10401", "0002")
        // Does nothing when no router is reachable.
        getRouter()?.goToNextFragment(LoginFragment.newInstance(null))
    }

    private fun loginWithFacebook() {
        HiidoUtils.sendEvent("10401", "0003")
        // getAeActivity can return null, and the view model receives it as is; the other three
        // login methods do the same.
        mViewModel!!.loginFacebook(getAeActivity())
    }

    private fun loginWithTwitter() {
        HiidoUtils.sendEvent("10401", "0006")
        mViewModel!!.loginTwitter(getAeActivity())
    }

    private fun loginWithGoogle() {
        HiidoUtils.sendEvent("10401", "0004")
        mViewModel!!.loginGoogle(getAeActivity())
    }

    private fun loginWithInstagram() {
        HiidoUtils.sendEvent("10401", "0005")
        mViewModel!!.loginInstagram(getAeActivity())
    }

    private var animator: SimpleAnimator? = null

    private fun enableView(enable: Boolean) {
        AppLog.log(TAG, "fragment:LoginMainPageFragment,enableView:$enable")
        // Dialog changes are skipped once the activity is finishing or destroyed, and any
        // exception from show or dismiss is logged instead of thrown.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            KLog.info(TAG, "enableView fail")
            return
        }
        try {
            if (enable) {
                KLog.debug(TAG, "dismissDialog")
                maskDialog.dismiss()
            } else {
                maskDialog.show()
            }
        } catch (e: Exception) {
            KLog.error(TAG, "enableView fail", e)
        }
    }

    private fun getAeActivity(): AeFragmentActivity? {
        // Null when the fragment is detached or the host is not an AeFragmentActivity.
        return if (activity is AeFragmentActivity) activity as AeFragmentActivity else null
    }

    fun openPrivacyPolicy() {
        val settingService = Axis.getService(ISettingService::class.java)
        // When no ISettingService is registered, a null URL is passed on.
        WebNavigationUtils.toJSSupportedWebView(activity, settingService?.getPrivacyPolicyUrl())
    }

    fun openUserTerms() {
        val settingService = Axis.getService(ISettingService::class.java)
        WebNavigationUtils.toJSSupportedWebView(activity, settingService?.getUserTermsUrl())
    }

    /**
     * Created on the first enableView call, using the context available then, and reused for every
     * later call.
     */
    private val maskDialog: MaskDialog by lazy { MaskDialog(getSafeContext()!!) }

    override fun onDestroy() {
        // Cancels the login-container slide so it does not keep running after the fragment is
        // destroyed.
        animator?.cancel()
        super.onDestroy()
    }

    companion object {
        private val TAG = LoginMainPageFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(bundle: Bundle?): LoginMainPageFragment {
            val fragment = LoginMainPageFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
