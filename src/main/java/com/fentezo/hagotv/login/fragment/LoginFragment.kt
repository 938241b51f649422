/*
 * Drives the phone-number login screen: the user picks a region code, enters a phone number,
 * requests an SMS or voice verification code and submits it, with third-party logins offered from
 * icons and dialogs. The work is handed to an activity-scoped LoginViewModel; clicks call its
 * methods, and the LiveData observers registered in observeViewModel turn its results into
 * snackbars, input colours, navigation and the loading mask. A CountDownTask gates the send-code
 * button: while it runs the button stays disabled, and this fragment's callback methods update the
 * button's label. onActivityCreated must run observeViewModel before anything else reads
 * viewModel.
 */
package com.fentezo.hagotv.login.fragment

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.fentezo.hagotv.framework.CountDownTask
import com.fentezo.hagotv.framework.api.IFragmentRouter
import com.fentezo.hagotv.framework.log.AppLog
import com.fentezo.hagotv.framework.util.CountryUtils
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.InputMethodUtils
import com.fentezo.hagotv.framework.util.NavigationUtil
import com.fentezo.hagotv.login.R
import com.fentezo.hagotv.login.activity.CountrySelectActivity
import com.fentezo.hagotv.login.dialog.DialogThirdLoginState
import com.fentezo.hagotv.login.dialog.LoginTipDialog
import com.fentezo.hagotv.login.snackbar.LoginSnackbar
import com.fentezo.hagotv.login.utils.CountryHelper
import com.fentezo.hagotv.login.utils.LoginUserUtils
import com.fentezo.hagotv.login.viewmodel.LoginViewModel
import com.fentezo.hagotv.personalcenter.api.INavigatePersonalEditService
import com.fentezo.hagotv.settings.api.INavigateFeedbackService
import com.yy.igame.user.bean.proto.nano.User
import com.yy.mobile.framework.platform.basecomponent.BaseFragment
import com.yy.mobile.framework.platform.dialog.ConfirmDialog
import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.simpleui.dialog.MaskDialog
import com.yy.simpleui.util.SpannableUtil

import java.lang.ref.WeakReference

import tv.athena.auth.api.AuthFailResult
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog
import tv.athena.platform.components.AeFragmentActivity
import tv.athena.util.ContextHolder
import tv.athena.util.DimensUtils
import tv.athena.util.NetworkUtil
import tv.athena.util.taskexecutor.CoroutineTask

/**
 * Registers the fragment under a route path so it can be created by path. It also serves as the
 * countdown's callback target.
 */
@Route(path = "/Login/LoginFragment")
class LoginFragment : BaseFragment(), CountDownTask.Callback {

    companion object {
        private const val TAG = "LoginFragment"

        /**
         * Resolved once, from the application context, when the companion is initialised.
         * ContextHolder.appContext must be set before the class is first used, or the !! throws.
         * countDown fills this format with the remaining seconds.
         */
        private val countdownFormat: String =
                ContextHolder.appContext!!.resources.getString(
                        R.string.login_countdown)

        @JvmStatic
        fun newInstance(bundle: Bundle?): LoginFragment {
            return LoginFragment().also {
                it.arguments = bundle
            }
        }
    }

    /**
     * Phone number and region-code text, including its leading plus sign, captured by
     * sendVerifyCode. They are later passed to the snackbar when a new SMS code has been sent.
     */
    private var phone: String? = null
    private var regionCode: String? = null

    private lateinit var viewModel: LoginViewModel
    /**
     * Normal and error text colours, read from the application context when the fragment is
     * constructed. An input field switches to the error colour when its value is rejected and back
     * to the normal colour on the next edit.
     */
    private val inputColor = ContextHolder.appContext!!.resources
            .getColor(R.color.login_input_color)
    private val inputErrorColor = ContextHolder.appContext!!.resources
            .getColor(R.color.login_input_error_color)
    /**
     * Host router and context captured in onAttach and held weakly, so the fragment does not keep
     * its host alive. router() and hostContext() fall back to the current activity when these
     * references are empty.
     */
    private var routerRef: WeakReference<IFragmentRouter>? = null
    private var contextRef: WeakReference<Context>? = null

    /**
     * Created on first use with hostContext()!!, so that first access must happen while the
     * fragment is attached. The same dialog instance is reused with either the third-party-login
     * state or the back state.
     */
    private val mLoginTipDialog: LoginTipDialog by lazy {
        LoginTipDialog(hostContext()!!)
    }

    /**
     * Dialog state for choosing a third-party login: item type 2 starts the Facebook login and
     * type 3 the Google login through the view model, and any other type does nothing.
     * aeActivity() passes null when the host is not an AeFragmentActivity.
     */
    private val mDialogThirdLoginState: DialogThirdLoginState by lazy {

        object : DialogThirdLoginState {
            override fun clickItem(type: Int) {
                if (type == 2) {
                    viewModel.loginFacebook(aeActivity())
                } else if (type == 3) {
                    viewModel.loginGoogle(aeActivity())
                }
            }
        }
    }


    /**
     * Dialog state shown when the user leaves through the back icon or the back key. Its title and
     * content strings are read when the object is first built.
     */
    private val mDialogBackState: LoginTipDialog.State by lazy {
        object : LoginTipDialog.State {
            private val titleText = ContextHolder.appContext!!.resources
                    .getString(R.string.login_dialog_back_title)
            private val contentText = ContextHolder.appContext!!.resources
                    .getString(R.string.login_dialog_back_content)

            override fun getTitle(): String {

                return titleText
            }

            override fun getContent(): String {

                return contentText
            }

            override fun getBottomStyle(): Int {
                return 1
            }

            override fun clickItem(type: Int) {
                if (type == 2) {
                    viewModel.loginFacebook(aeActivity())
                } else if (type == 3) {
                    viewModel.loginGoogle(aeActivity())
                }
            }

            override fun onReturnClick() {
                // Clears the shared view-model flags, so the next request starts again as an SMS
                // request with the send label. The router then replaces this fragment with the
                // main login page.
                viewModel.hasSentCode = false
                viewModel.voice = false
                router()?.goToNextFragment(LoginMainPageFragment.newInstance(null) as Fragment)
            }
        }
    }


    /**
     * Runs before onActivityCreated, so routerRef and contextRef are ready when the view setup and
     * the lazy dialogs read them. A host that is not an IFragmentRouter leaves routerRef null.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is IFragmentRouter) {
            routerRef = WeakReference(context)
        }
        contextRef = WeakReference(context)
    }

    /**
     * Prefers the router captured in onAttach, then the current activity if it implements
     * IFragmentRouter. It returns null when neither is available, and callers use safe calls on
     * the result.
     */
    fun router(): IFragmentRouter? {
        return when {
            routerRef?.get() != null -> routerRef?.get()
            activity is IFragmentRouter -> activity as IFragmentRouter
            else -> null
        }
    }

    /**
     * Uses the same fallback for the context: the weakly held one from onAttach, else the
     * activity, which is null when the fragment is detached.
     */
    fun hostContext(): Context? {
        if (contextRef?.get() != null) {
            return contextRef?.get()
        }
        return activity
    }

    /**
     * Runs when a successful code request restarts the countdown: the send button is disabled and
     * focus moves to the code field. The isVisible guard skips this work when the view is hidden
     * or gone, since requireView throws when there is no view.
     */
    override fun countDownStart(tag: String) {
        if (!isVisible) return
        setSmsEnabled(false)
        requireView().findViewById<EditText>(R.id.et_sms).requestFocus()
    }

    override fun countDownFinish(tag: String) {
        if (!isVisible) return
        // Re-enables the send button as far as the countdown's running check allows, then relabels
        // it with the resend text.
        setSmsEnabled(true)
        val sendSmsView = requireView().findViewById<TextView>(R.id.btn_request_sms)
        sendSmsView.text = getString(R.string.login_resend)
        // No SMS code entered yet: offer to request a voice code instead
        if (!viewModel.voice) {
            val smsEt = requireView().findViewById<EditText>(R.id.et_sms)
            if (TextUtils.isEmpty(smsEt.text.toString())) {
                mConfirmDialog.show(this)
            }
        }
    }

    /**
     * Updates the label on each tick; for example, sec = 42 fills the format with 42. A lookup or
     * formatting failure is logged instead of breaking the tick.
     */
    override fun countDown(sec: Int, tag: String) {
        if (!isVisible) return
        try {
            val sendSmsView = requireView().findViewById<TextView>(R.id.btn_request_sms)
            sendSmsView.text = String.format(countdownFormat, sec)
        } catch (e: Exception) {
            KLog.error(TAG, "set sms error", e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    /**
     * Parses the region code shown in tv_regioncode by dropping its first character, so "+86"
     * gives 86. If the text is empty, or is not numeric after its first character, the exception
     * is logged and 0 is returned. That 0 is then passed on to the view model.
     */
    private fun getRegionCodeInt(): Int {
        try {
            return requireView().findViewById<TextView>(R.id.tv_regioncode).text.toString().substring(1).toInt()
        } catch (e: Exception) {
            KLog.error(TAG, "getCountryCode error,regionCode:" + requireView().findViewById<TextView>(R.id.tv_regioncode).text, e)
        }
        return 0;
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must come first: it assigns the lateinit viewModel that the following lines read, which
        // would otherwise throw.
        observeViewModel(savedInstanceState)
        HiidoUtils.sendEvent("10401", "0010", "6")
        // Reads launch extras from the host activity's intent. A missing intent, extras bundle or
        // key yields an empty string or false.
        viewModel.fromPage = activity?.intent?.extras?.getString("result", "") ?: ""
        viewModel.loginFrom = activity?.intent?.extras?.getString("from", "") ?: ""
        viewModel.waitingVerify = activity?.intent?.extras?.getBoolean("show_skip", false) ?: false
        //国籍
        val code = viewModel.getSavedCountryCode()
        val phone = viewModel.getLastPhone()
        // A value of -1 from getSavedCountryCode means nothing was saved. A saved code is shown as
        // it is, and the country name is shown only when CountryHelper knows that number.
        if (code != -1) {
            requireView().findViewById<TextView>(R.id.tv_regioncode).text = "+$code"
            val country = CountryHelper.findByNumber(code.toString())
            if (country != null) {
                requireView().findViewById<TextView>(R.id.tv_country).text = country.englishName
            }
        } else {
            // Without a saved code, the device's country decides the default. The country table is
            // first loaded on an IO coroutine when it is not loaded yet.
            if (CountryHelper.isLoaded()) {
                CountryHelper.findByCode(CountryUtils.getCountryCode())?.let {
                    requireView().findViewById<TextView>(R.id.tv_regioncode).text = "+${it.numberCode}"
                    requireView().findViewById<TextView>(R.id.tv_country).text = it.englishName
                }
            } else {
                CoroutineTask {
                    CountryHelper.loadCountries()
                }.runOn(CoroutineTask.IO).resultOn(CoroutineTask.MAIN)
                        .onResponse {
                            // This callback runs on the main thread after loading and may arrive
                            // after the view is destroyed, so it uses the nullable view instead of
                            // requireView.
                            if (CountryHelper.isLoaded()) {
                                CountryHelper.findByCode(CountryUtils.getCountryCode())?.let {
                                    view?.findViewById<TextView>(R.id.tv_country)?.text = it.englishName
                                    view?.findViewById<TextView>(R.id.tv_regioncode)?.text = "+${it.numberCode}"
                                }
                            }
                        }.run()
            }
        }

        // A remembered phone number is prefilled only if it still passes validation. The phone
        // TextWatcher is added further down, so this setText does not trigger it, and the send
        // button is enabled here by hand.
        if (phone != null && LoginUserUtils.isValidPhone(phone)) {
            requireView().findViewById<EditText>(R.id.et_phone).setText(phone)
            setSmsEnabled(true)
        }
        // Text alignment follows the layout direction: right-aligned for right-to-left locales,
        // left-aligned otherwise.
        if (RtlUtil.isRtl()) {
            requireView().findViewById<EditText>(R.id.et_phone).gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            requireView().findViewById<EditText>(R.id.et_sms).gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        } else {
            requireView().findViewById<EditText>(R.id.et_phone).gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            requireView().findViewById<EditText>(R.id.et_sms).gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        }
        requireView().findViewById<TextView>(R.id.btn_request_sms).setOnClickListener {
            HiidoUtils.sendEvent("10401", "0010", "3")
            sendVerifyCode()
        }
        // The label depends on whether the shared view model has already sent a code, for example
        // when this fragment is recreated after a request.
        requireView().findViewById<TextView>(R.id.btn_request_sms).text =
                getString(
                        if (viewModel.hasSentCode)
                            R.string.login_resend
                        else
                            R.string.login_send)

        // The button is disabled only when a network is available, but the view model is called
        // either way. updateLoginButton re-enables the button when a loginState result arrives.
        requireView().findViewById<TextView>(R.id.btn_login).setOnClickListener {
            HiidoUtils.sendEvent("10401", "0010", "4")
            if (NetworkUtil.isNetworkAvailable(hostContext())) {
                requireView().findViewById<TextView>(R.id.btn_login).isEnabled = false
            }
            viewModel.loginWithSms(getRegionCodeInt(),
                    requireView().findViewById<EditText>(R.id.et_phone).text.toString(),
                    requireView().findViewById<EditText>(R.id.et_sms).text.toString())
        }

        requireView().findViewById<LinearLayout>(R.id.country_container).setOnClickListener {
            openCountrySelect()
        }

        // The four tip strings are joined into one text. Parts 0 and 2 are plain coloured text,
        // part 1 opens the third-party-login dialog and part 3 opens feedback.
        val tips = arrayOf(
                hostContext()!!.resources.getString(R.string.login_tip1),
                hostContext()!!.resources.getString(R.string.login_tip2),
                hostContext()!!.resources.getString(R.string.login_tip3),
                hostContext()!!.resources.getString(R.string.login_tip4)
        )
        requireView().findViewById<TextView>(R.id.tv_tip).setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensUtils.sp2px(11F))
        // LinkMovementMethod lets the ClickableSpans receive taps. A highlight colour of 0 is
        // transparent, so tapped links show no highlight.
        requireView().findViewById<TextView>(R.id.tv_tip).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.tv_tip).setHighlightColor(0)
        requireView().findViewById<TextView>(R.id.tv_tip).text =
                SpannableUtil.newInstance()
                .append(tips[0], ForegroundColorSpan(Color.parseColor("#4d1d1d1d")))
                .append(tips[1], LoginTipSpan(this))
                .append(tips[2], Color.parseColor("#4d1d1d1d"))
                .append(tips[3], FeedbackSpan(this))
                .build()
        requireView().findViewById<EditText>(R.id.et_phone).requestFocus()
        requireView().findViewById<EditText>(R.id.et_phone).hint = SpannableUtil.newInstance()
                .append(getString(R.string.login_phone_placeholder), AbsoluteSizeSpan(DimensUtils.dp2px(14F)))
                .build()

        InputMethodUtils.showSoftInput(requireView().findViewById<EditText>(R.id.et_phone))
        requireView().findViewById<EditText>(R.id.et_phone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // An empty phone field disables the send button; any text enables it unless a
            // countdown is running. Each edit also clears the error colour left by a rejected
            // number and rechecks the login button.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s?.toString())) {
                    setSmsEnabled(false)
                } else {
                    setSmsEnabled(true)

                }
                requireView().findViewById<EditText>(R.id.et_phone).setTextColor(inputColor)
                updateLoginButton()
            }
        })
        // Reports an analytics event when focus leaves a non-empty phone field; the SMS field does
        // the same below with its own event value.
        requireView().findViewById<EditText>(R.id.et_phone).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_phone).text.toString())) {
                HiidoUtils.sendEvent("10401", "0010", "2")
            }
        }
        requireView().findViewById<EditText>(R.id.et_sms).hint = SpannableUtil.newInstance()
                .append(getString(R.string.login_sms_placeholder), AbsoluteSizeSpan(DimensUtils.dp2px(14F)))
                .build()
        requireView().findViewById<EditText>(R.id.et_sms).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateLoginButton()
                requireView().findViewById<EditText>(R.id.et_sms).setTextColor(inputColor)
            }
        })

        requireView().findViewById<EditText>(R.id.et_sms).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.et_sms).text.toString())) {
                HiidoUtils.sendEvent("10401", "0010", "5")
            }
        }
        // The empty listener makes the region-code text clickable, so taps on it are consumed
        // there instead of being passed up to a parent view.
        requireView().findViewById<TextView>(R.id.tv_regioncode).setOnClickListener { }
        // Back is ignored while a login is in progress. Otherwise the back-state dialog offers the
        // third-party logins and a return to the main page.
        requireView().findViewById<ImageView>(R.id.back).setOnClickListener {
            if (viewModel.loginInProgress) {
                return@setOnClickListener
            }
            HiidoUtils.sendEvent("10401", "0010", "1")
            mLoginTipDialog.setState(mDialogBackState).show()
        }

        requireView().findViewById<ImageView>(R.id.img_instagram).setOnClickListener {
            viewModel.loginInstagram(aeActivity())
        }
        requireView().findViewById<ImageView>(R.id.img_twitter).setOnClickListener {

            viewModel.loginTwitter(aeActivity())
        }
        requireView().findViewById<ImageView>(R.id.back).setImageDrawable(RtlUtil.loadTitleArrayDrawable())
    }

    /**
     * Passing false shows the modal mask dialog and passing true dismisses it. Nothing is done
     * once the host is finishing or destroyed, and exceptions from the dialog are logged rather
     * than propagated.
     */
    private fun enableView(enable: Boolean) {
        AppLog.log(TAG, "fragment:LoginFragment,enableView:$enable")
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            KLog.warn(TAG, "enableView fail")
            return
        }
        try {
            if (enable) {
                KLog.info(TAG, "dismissDialog")
                mMaskDialog.dismiss();
            } else {
                mMaskDialog.show();
            }
        } catch (e: Exception) {
            KLog.error(TAG, "enableView fail", e)
        }
    }

    /**
     * Returns the host only when it is an AeFragmentActivity, otherwise null; the view model's
     * third-party login calls receive this value.
     */
    private fun aeActivity(): AeFragmentActivity? {
        if (activity is AeFragmentActivity) {
            return activity as AeFragmentActivity
        }
        return null
    }

    /**
     * Validates the phone number before asking the view model for a code. An invalid number shows
     * snackbar variant 5 and turns the field to the error colour, and no request is made. A valid
     * number records the region text and phone for the success snackbar, then requests a code, as
     * a voice code when viewModel.voice is set.
     */
    private fun sendVerifyCode() {
        if (view?.findViewById<EditText>(R.id.et_phone) == null) {
            KLog.warn(TAG, "et_phone==null")
            return
        }
        if (!LoginUserUtils.isValidPhone(requireView().findViewById<EditText>(R.id.et_phone).text.toString())) {
            snackBarManager.show(5)
            requireView().findViewById<EditText>(R.id.et_phone).setTextColor(inputErrorColor)
            return
        }
        regionCode = requireView().findViewById<TextView>(R.id.tv_regioncode).text.toString()
        phone = requireView().findViewById<EditText>(R.id.et_phone).text.toString()
        if (phone != null) {
            viewModel.requestVerificationCode(getRegionCodeInt(), phone!!, viewModel.voice)
        }
    }

    /**
     * onActivityResult matches request code 1001 to read the chosen country.
     */
    fun openCountrySelect() {
        activity?.startActivityForResult(Intent(activity, CountrySelectActivity::class.java), 1001)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 1001 that carries data updates the region-code and
        // country labels. The region code is shown with a plus prefix, so "44" becomes "+44".
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            val regionCode = data.extras.getString(CountrySelectActivity.KEY_REGION_CODE)
            val countryName = data.extras.getString("KEY_COUNTRY_NAME")
            val countryCode = data.extras.getString("KEY_COUNTRY_CODE")
            requireView().findViewById<TextView>(R.id.tv_regioncode).text = "+$regionCode"
            requireView().findViewById<TextView>(R.id.tv_country).text = countryName
            CountryHelper.getLetterIndex(countryCode)
        }
    }

    /**
     * While the countdown runs, the send button stays disabled whatever is asked, so text edits
     * cannot re-enable it early.
     */
    fun setSmsEnabled(enabled: Boolean) {
        if (mCountDownTask.isRunning()) {
            requireView().findViewById<TextView>(R.id.btn_request_sms).isEnabled = false
        } else {
            requireView().findViewById<TextView>(R.id.btn_request_sms).isEnabled = enabled
        }
    }

    /**
     * Created on first use with this fragment as its callback. reset().start() in the
     * verifyCodeResult observer restarts it after each successful request.
     */
    private val mCountDownTask by lazy {
        CountDownTask(60, 1000).setCallback(this)
    }

    /**
     * Offered when the countdown ends with no code typed. Confirming switches the shared view
     * model to voice mode and requests the code again.
     */
    private val mConfirmDialog: ConfirmDialog by lazy {
        ConfirmDialog.Builder()
                .title(getString(R.string.login_tip_voice_code_title))
                .content(getString(R.string.login_tip_voice_code_content))
                .confirmText(getString(R.string.ok))
                .confirmListener(object : ConfirmDialog.Builder.ConfirmListener() {
                    override fun onConfirm() {
                        viewModel.voice = true
                        sendVerifyCode()
                    }
                })
                .cancelText(getString(R.string.cancel)).build()
    }

    private val mMaskDialog by lazy {
        MaskDialog(hostContext()!!)
    }

    /**
     * Created on first access, bound to the current et_sms view, and then cached. onDestroyView
     * dismisses and drops it, so the next view gets a new instance instead of one tied to the
     * destroyed view.
     */
    private var snackBarInstance: LoginSnackbar? = null
    private val snackBarManager: LoginSnackbar
        get() = snackBarInstance ?: LoginSnackbar(hostContext()!!, requireView().findViewById<View>(R.id.et_sms)).also { snackBarInstance = it }

    override fun onDestroyView() {
        super.onDestroyView()
        snackBarInstance?.dismiss()
        snackBarInstance = null
    }

    /**
     * The countdown is stopped only when the fragment itself is destroyed, so it can keep ticking
     * while the view is recreated; its callbacks check isVisible in the meantime.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCountDownTask.clearCallback()
        mCountDownTask.stop()
    }

    /**
     * The view model is scoped to the host activity, so its state is shared with other fragments
     * there and survives replacing this one; aeActivity()!! requires an AeFragmentActivity host.
     * Observers this fragment already owns are removed first, so repeated calls do not register
     * duplicates. Except for loading, each observer sets its LiveData back to null after handling
     * a value. networkError and authFailResult are reset only in the cases they show. This stops
     * an event from being delivered again when the observer becomes active later.
     */
    fun observeViewModel(savedInstanceState: Bundle?) {
        viewModel = ViewModelProviders.of(aeActivity()!!).get(LoginViewModel::class.java)
        viewModel.verifyCodeResult.removeObservers(this)
        viewModel.networkError.removeObservers(this)
        viewModel.loginState.removeObservers(this)
        viewModel.loginResult.removeObservers(this)
        viewModel.loading.removeObservers(this)
        viewModel.authFailResult.removeObservers(this)
        // On success, the snackbar variant depends on the mode: a voice request, a code already
        // sent, or a new SMS that also shows the region and phone captured by sendVerifyCode. The
        // countdown then restarts. The value is cleared whether or not the request succeeded.
        viewModel.verifyCodeResult.observe(this, Observer<LoginViewModel.VerifyCodeResult> { result ->
            result?.let {
                if (result.success) {
                    if (viewModel.voice) {
                        snackBarManager.show(4)
                    } else if (result.hasSend) {
                        snackBarManager.show(2)
                    } else {
                        snackBarManager.show(1, regionCode ?: "", phone ?: "")
                    }
                    mCountDownTask.reset().start()
                }
                viewModel.verifyCodeResult.value = null
            }

        })
        viewModel.networkError.observe(this, Observer<Boolean> { error ->
            error?.let {
                if (error) {

                    snackBarManager.show(6)
                    viewModel.networkError.value = null
                }
            }
        })

        // On success, this reports the login source, hides the keyboard, goes home first when the
        // launch asked to wait for verification, and closes the login activity. On failure, one
        // snackbar is picked by reason, and a wrong or expired code also colours the code field.
        // updateLoginButton then restores the button that was disabled on click.
        viewModel.loginState.observe(this, Observer<LoginViewModel.LoginState> { loginState ->
            loginState?.let {
                if (loginState.success) {
                    HiidoUtils.sendEvent("10401", "0008", viewModel.loginFrom)
                    InputMethodUtils.hideSoftInput(requireView().findViewById<EditText>(R.id.et_phone))
                    if (viewModel.waitingVerify) {
                        NavigationUtil.jumpToHome(activity)
                    }
                    router()?.finishActivity()
                } else {
                    if (loginState.smsError) {
                        snackBarManager.show(-2)
                        requireView().findViewById<EditText>(R.id.et_sms)
                                .setTextColor(inputErrorColor)
                    } else if (loginState.expired) {
                        snackBarManager.show(3)
                        requireView().findViewById<EditText>(R.id.et_sms)
                                .setTextColor(inputErrorColor)
                    } else if (loginState.lowVersion) {
                        snackBarManager.show(7)
                    } else {
                        snackBarManager.show(-1)
                    }
                }
                updateLoginButton()
                viewModel.loginState.value = null
            }
        })
        // A login result that carries the user profile hands over to the personal-edit screen.
        viewModel.loginResult.observe(this, Observer<LoginViewModel.LoginResult2> { loginResult ->
            loginResult?.let {
                startPersonalEdit(loginResult.phoneBound, loginResult.user)
                viewModel.loginResult.value = null
            }
        })

        // The loading value is passed straight to enableView.
        viewModel.loading.observe(this, Observer<Boolean> { enable ->
            enable?.let {
                enableView(enable)
            }
        })
        viewModel.authFailResult.observe(this, Observer<AuthFailResult> { result ->
            result?.let {
                // Only these two failure codes are shown, together with the result's message;
                // other results are left in the LiveData.
                if (it.code == 400006 || it.code == 410014) {
                    snackBarManager.show(1000, it.message)
                    viewModel.authFailResult.value = null
                }
            }

        })
    }

    /**
     * Looks up the personal-edit navigation service through Axis. It passes the user's id, avatar
     * and nickname plus the launch extras read in onActivityCreated, then hides the keyboard and
     * closes the login activity. If no service is registered, it only logs and the screen stays
     * open.
     */
    private fun startPersonalEdit(phoneBound: Boolean, userInfo: User.UserInfo) {
        val toEdit = Axis.getService(INavigatePersonalEditService::class.java)
        if (toEdit != null) {
            val bundle = Bundle()
            bundle.putBoolean("bundle_logintype", true)
            bundle.putLong("bundle_loginuid", userInfo.uid)
            bundle.putString("bundle_loginavartar", userInfo.avatar)
            bundle.putString("bundle_loginname", userInfo.nick)
            bundle.putString("bundle_loginfrom", viewModel.loginFrom)
            bundle.putBoolean("bundle_showskip", viewModel.waitingVerify)
            bundle.putString("bundle_loginresult", viewModel.fromPage)
            toEdit.toStartPersonalEditAct(activity, bundle)
            InputMethodUtils.hideSoftInput(requireView().findViewById<EditText>(R.id.et_phone))
            router()?.finishActivity()
        } else {
            KLog.warn("toEdit", "null == toEdit")
        }
    }

    /**
     * Opens feedback through the Axis service, and logs when none is registered.
     */
    fun openFeedback() {
        val toFeedback = Axis.getService(INavigateFeedbackService::class.java)
        if (toFeedback != null) {
            toFeedback.toStartFeedbackAct(activity)
        } else {
            KLog.warn("toFeedback", "null == toFeedback")
        }
    }

    private fun isInputValid(phone: String, sms: String): Boolean {
        return (LoginUserUtils.isValidPhone(phone) && LoginUserUtils.isValidSmsCode(sms))
    }

    /**
     * Enables login only when both the phone number and the code pass LoginUserUtils validation.
     * It is called from both text watchers and after each login attempt.
     */
    fun updateLoginButton() {
        val phone = requireView().findViewById<EditText>(R.id.et_phone).text.toString()
        val code = requireView().findViewById<EditText>(R.id.et_sms).text.toString()
        requireView().findViewById<TextView>(R.id.btn_login).isEnabled = isInputValid(phone, code)
    }

    /**
     * Clickable tip part that shows the third-party-login dialog. The fragment is held weakly
     * because the span lives in the TextView's text; once the reference is cleared, a tap does
     * nothing.
     */
    private class LoginTipSpan(loginFragment: LoginFragment) : ClickableSpan() {
        private val fragmentRef = WeakReference<LoginFragment>(loginFragment)
        override fun onClick(widget: View?) {
            val fragment = fragmentRef.get()
            fragment?.let {
                it.mLoginTipDialog?.let { dialog ->
                    dialog.setState(fragmentRef.get()?.mDialogThirdLoginState)?.show()
                }
            }

        }

        /**
         * Draws the link text in a fixed colour with an underline, the same as FeedbackSpan.
         */
        override fun updateDrawState(ds: TextPaint?) {
            super.updateDrawState(ds)
            ds?.color = Color.parseColor("#3ac990")
            ds?.isUnderlineText = true
        }
    }

    /**
     * Clickable tip part that opens feedback. It holds the fragment weakly for the same reason as
     * LoginTipSpan.
     */
    private class FeedbackSpan(loginFragment: LoginFragment) : ClickableSpan() {
        private val fragmentRef = WeakReference<LoginFragment>(loginFragment)
        override fun onClick(widget: View?) {
            val fragment = fragmentRef.get()
            fragment?.openFeedback()
        }

        override fun updateDrawState(ds: TextPaint?) {
            super.updateDrawState(ds)
            ds?.color = Color.parseColor("#3ac990")
            ds?.isUnderlineText = true
        }
    }

    /**
     * Back-key counterpart of the back icon's listener. The try block also covers a call made
     * before onActivityCreated, when reading the lateinit viewModel throws; that case is logged.
     */
    fun keyBack() {
        try {
            if (viewModel.loginInProgress) {
                return
            }
            HiidoUtils.sendEvent("10401", "0010", "1")
            mLoginTipDialog.setState(mDialogBackState).show()
        } catch (ex: Exception) {
            KLog.error(TAG, "keyBack error", ex)
        }
    }
}
