/*
 * Holds the state of a profile-edit screen and turns each edit into either a local field change,
 * when isLocalEdit is true, or a server update request through IPersonalCenter. The instance
 * registers with SlyRegistry when created and unregisters in onCleared, and while registered,
 * PersonalEditEvent, UpdateUserInfoEvent and PersonalFinishEvent reach the @MessageBinding
 * handlers below. Those handlers push results into the MutableLiveData fields that the UI
 * observes. loadingState goes true when a request starts and back to false when a handler finishes
 * or the network check fails. In local mode, saveProfile gathers the collected fields into one
 * User.UserInfo and hands it to PersonalModel.
 */
package com.fentezo.hagotv.personalcenter.viewmodel

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.content.Intent
import com.fentezo.hagotv.appsflyer.api.IAppsFlyer
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.ProtoBeanConverter
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.login.api.model.IPhoneCodeModel
import com.fentezo.hagotv.personalcenter.R
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo
import com.fentezo.hagotv.personalcenter.api.event.PersonalEditEvent
import com.fentezo.hagotv.personalcenter.api.event.PersonalFinishEvent
import com.fentezo.hagotv.personalcenter.api.event.UpdateUserInfoEvent
import com.fentezo.hagotv.personalcenter.model.PersonalModel
import com.yy.igame.user.bean.proto.nano.User
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.platform.dialog.OkDialog
import com.yy.simpleui.photo.UPhoto
import com.yy.simpleui.photo.util.FileUtils
import tv.athena.annotation.MessageBinding
import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.core.sly.SlyRegistry
import tv.athena.klog.api.KLog
import tv.athena.util.FP
import tv.athena.util.NetworkUtil
import tv.athena.util.file.FileUtil
import java.util.Calendar
import java.util.Date

class PersonalEditViewModel : ViewModel() {
    companion object {
        private val TAG = PersonalEditViewModel::class.java.simpleName
    }
    /**
     * Written only by initBirthday and applyBirthday, so it always reflects the last birthday
     * applied here, after clamping.
     */
    var birthdayCalendar: Calendar? = null
    private set
    /**
     * When true, edits only change the fields of this class and are sent together by saveProfile;
     * when false, each edit issues its own server request.
     */
    var isLocalEdit: Boolean = false
    var uid: Long = 0
    var avatarUrl: String? = null
    var nickName: String? = null
    var registerSource: String? = null
    var hasRegistered: Boolean = false
    var signature: String = ""

    /**
     * Starts as the value ProtoBeanConverter derives from age 18, so a local edit that never picks
     * a date still has a birthday that passes the 18-year rule.
     */
    var birthDay: String = ProtoBeanConverter.ageToBirthYearDate(18)
    private set

    /**
     * Stays -1 until updateGender runs in local mode; saveProfile sends whatever value it holds.
     */
    var gender: Int = -1
        private set

    val loadingState = MutableLiveData<Boolean>()
    val ageLiveData = MutableLiveData<String>()
    val genderLiveData = MutableLiveData<Int>()
    val nickNameLiveData = MutableLiveData<String>()
    val avatarLiveData = MutableLiveData<String>()
    val userInfoLiveData = MutableLiveData<UserInfo>()
    val saveDoneLiveData = MutableLiveData<Boolean>()
    val registerSuccessLiveData = MutableLiveData<Boolean>()

    /**
     * Looked up once in init; every call on it uses ?., so if the service is missing, the update
     * is skipped and loadingState stays true.
     */
    private var personalCenter: IPersonalCenter? = null
    init {
        // Registration is what lets the generated binder deliver events to the handlers; it must
        // be paired with the unregister in onCleared.
        SlyRegistry.register(this)
        personalCenter = AxisServiceLocator.get(IPersonalCenter::class.java)
    }

    override fun onCleared() {
        super.onCleared()
        SlyRegistry.unregister(this)
    }


    /**
     * Order of precedence: the local birthDay in local mode, then the server user's birthday
     * string, then the server user's age, then age 18 when no user is loaded.
     */
    fun initBirthday() {
        if (isLocalEdit) {
            birthdayCalendar = ProtoBeanConverter.birthdayToCalendar(birthDay)
        } else {
            val userInfo = PersonalModel.getInstance().currentUserInfo
            if (userInfo != null) {
                if (!FP.empty(userInfo.birthday)) {
                    birthdayCalendar = ProtoBeanConverter.birthdayToCalendar(userInfo.birthday)
                } else {
                    birthdayCalendar = ProtoBeanConverter.ageToCalendar(userInfo.age)
                }
            } else {
                birthdayCalendar = ProtoBeanConverter.ageToCalendar(18)
            }
        }
    }

    /**
     * Acts only on RESULT_OK, request code 91 or 90, non-null data and a resolvable path. Without
     * a network, the picked file is deleted and nothing is uploaded.
     */
    fun handlePhotoResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && (requestCode == 91 || requestCode == 90)) {
            data?.let {
                val photoResultPath = FileUtils.getPath(activity, UPhoto.getOutput(it))
                KLog.info("jdoe", "photoResultPath:$photoResultPath")
                if (!FP.empty(photoResultPath)) {
                    if (!NetworkUtil.isNetworkAvailable(activity)) {
                        ToastUtil.showToastRes(R.string.network_error_tip)
                        FileUtil.deleteFile(photoResultPath)
                        return
                    } else {
                        // The posted event carries the local path, so onPersonalEdit, which treats
                        // a path not starting with "http" as local, shows a preview and turns
                        // loading on before the upload starts.
                        SlyRegistry.post(PersonalEditEvent(photoResultPath, null, null, -2))
                        AxisServiceLocator.get(IPersonalCenter::class.java)!!.updateMyAvartar(photoResultPath)
                    }
                }
            }
        }
    }

    /**
     * In remote mode, genderLiveData is not set here; the new value arrives through
     * onUserInfoUpdate.
     */
    fun updateGender(value: Int) {
        if (!checkNetwork()) {
            return
        }

        if (isLocalEdit) {
            gender = value
            genderLiveData.setValue(gender)
        } else {
            loadingState.setValue(true)
            personalCenter?.updateMyGender("$value")
        }
    }

    /**
     * Calendar.MONTH is zero-based, so the +1 yields the 1 to 12 months that applyBirthday
     * compares against the current month.
     */
    fun updateBirthdayByDate(date: Date) {
        if (!checkNetwork()) {
            return
        }

        val calendar = Calendar.getInstance()
        calendar.setTime(date)
        applyBirthday(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH))
    }

    /**
     * Clamps the date so the user is at least 18, checked by year and, in the boundary year, also
     * by month and day. If today is day 10 of month 5 in year Y, an input of Y-18, month 7, day 20
     * becomes Y-18, month 5, day 10. An input in year Y-10 becomes Y-18 with its month and day
     * kept, unless they fall after today's, in which case they are clamped the same way.
     */
    private fun applyBirthday(inYear: Int, inMonth: Int, inDay: Int) {
        var year = inYear
        var month = inMonth
        var day = inDay
        val now = Calendar.getInstance()
        val curYear = now.get(Calendar.YEAR)
        val curMonth = now.get(Calendar.MONTH) + 1
        val curDay = now.get(Calendar.DAY_OF_MONTH)
        if (curYear - year < 18) {
            ToastUtil.showToastRes(R.string.str_set_invalid_date)
            year = curYear - 18
            if (month > curMonth || month == curMonth && day > curDay) {
                month = curMonth
                day = Math.min(day, curDay)
            }
        } else if (curYear - year == 18) {
            if (month > curMonth || month == curMonth && day > curDay) {
                ToastUtil.showToastRes(R.string.str_set_invalid_date)
                if (month > curMonth) {
                    month = curMonth
                    if (day > curDay) {
                        day = curDay
                    }
                } else {
                    if (month == curMonth && day > curDay) {
                        day = curDay
                    }
                }
            }
        }
        // Zero-pads to two digits, so month 3 and day 7 become "03" and "07" in the year-month-day
        // string.
        try {
            var monthStr = "$month"
            var dayStr = "$day"
            if (month < 10) {
                monthStr = "0$month"
            }
            if (day < 10) {
                dayStr = "0$day"
            }
            val date = "$year-$monthStr-$dayStr"
            // Rebuilt from the clamped string, so the calendar matches what was applied rather
            // than what the user picked.
            birthdayCalendar = ProtoBeanConverter.birthdayToCalendar(date)
            if (isLocalEdit) {
                birthDay = date
                ageLiveData.setValue(ProtoBeanConverter.birthdayToAge(birthDay))
            } else {
                loadingState.setValue(true)
                personalCenter?.updateMyAge(date)
            }
        } catch (e: Throwable) {
            KLog.error(TAG, "setDateError", e)
        }
    }

    /**
     * Resets loadingState on failure so that a spinner started by an earlier request does not stay
     * shown.
     */
    private fun checkNetwork(): Boolean {
        val context = BasicConfig.getInstance().getAppContext()
        if (!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showToastRes(R.string.network_error_tip)
            loadingState.setValue(false)
            return false
        }
        return true
    }

    /**
     * Sets saveDone to false first; it turns true only when onUserInfoUpdate or onActivityFinish
     * handles the reply. The age is parsed from the string that birthdayToAge returns for the
     * current birthDay.
     */
    fun saveProfile() {
        saveDoneLiveData.setValue(false)
        val userInfo = User.UserInfo()
        userInfo.uid = uid
        userInfo.avatar = avatarUrl
        userInfo.nickname = nickName
        userInfo.age = Integer.valueOf(ProtoBeanConverter.birthdayToAge(birthDay))
        userInfo.birthday =  birthDay
        userInfo.gender = gender
        PersonalModel.getInstance().updateLoginUserInfo(userInfo)
        loadingState.setValue(true)
    }

    /**
     * One event can carry both an avatar and a nickname. A non-http avatar is a local preview that
     * keeps loading on until the upload result. An http avatar is stored locally in local mode or
     * passed to PersonalModel otherwise.
     */
    @MessageBinding
    fun onPersonalEdit(event: PersonalEditEvent) {
        if (!checkNetwork()) {
            return
        }
        if (event.avartarUrl != null) {
            if (!event.avartarUrl.startsWith("http")) { //Local file path
                loadingState.setValue(true)
                avatarLiveData.setValue(event.avartarUrl)
            } else {
                if (isLocalEdit) {
                    avatarUrl = event.avartarUrl
                    avatarLiveData.setValue(event.avartarUrl)
                    loadingState.setValue(false)
                } else {
                    PersonalModel.getInstance().updateAvatarUrl(event.avartarUrl)
                }
            }
        } else {
            // A null avatar together with a null nickname is treated as a failed avatar upload:
            // the preview reverts to the server user's avatar.
            loadingState.setValue(false)
            if (event.nickName == null) {
                ToastUtil.showToastRes(R.string.avartar_update_fail)
                val userInfo = PersonalModel.getInstance().currentUserInfo
                userInfo?.let {
                    avatarLiveData.setValue(it.avatarUrl)
                }
            }
        }
        // Handled after the avatar branch, so in remote mode, loadingState ends true when a
        // nickname is present, even if the avatar branch set it false.
        if (event.nickName != null) {
            if (isLocalEdit) {
                nickName = event.nickName
                nickNameLiveData.setValue(event.nickName)
            } else {
                loadingState.setValue(true)
                personalCenter?.updateMyNickname(event.nickName)
            }

        }
    }

    /**
     * Code 0 is applied only when the event's user has the logged-in uid, so updates for other
     * users are ignored. Codes 1 to 4 and 8 each get their own message; any other code shows a
     * generic failure.
     */
    @MessageBinding
    fun onUserInfoUpdate(event: UpdateUserInfoEvent) {
        if (event.code == 0) {
            val userInfo = event.lastUserInfo
            if (userInfo != null && userInfo.uid == AuthManager.getUid()) {
                userInfoLiveData.setValue(userInfo)
            }
        } else if (event.code == 2) {
            ToastUtil.showToastRes(R.string.nickname_sensitive)
        } else if (event.code == 3) {
            ToastUtil.showToastRes(R.string.profile_nickname_length_nofit)
        } else if (event.code == 4) {
            ToastUtil.showToastRes(R.string.nickname_exists)
        } else if (event.code == 1) {
            ToastUtil.showToastRes(R.string.avartar_update_fail)
            val userInfo = PersonalModel.getInstance().currentUserInfo
            userInfo?.let {
                avatarLiveData.setValue(it.avatarUrl)
            }

        } else if (event.code == 8) {
            showLoginWarnDialog()
        } else {
            ToastUtil.showToastRes(R.string.update_fail)
        }
        // Runs for every code, so observers learn that the save ended even when it failed.
        saveDoneLiveData.setValue(true)
        loadingState.setValue(false)
    }

    /**
     * Uses whichever activity is on top at call time and shows nothing when there is none; the
     * dialog's OK button has no listener, so it only closes the dialog.
     */
    fun showLoginWarnDialog() {
        val topActivity: Context? = BasicConfig.getInstance().topActivity
        topActivity?.let {
            OkDialog.Builder()
                    .message(topActivity.resources.getString(R.string.login_warn_change))
                    .okLabel(topActivity.getString(com.fentezo.hagotv.framework.R.string.btn_confirm))
                    .cancelable(true)
                    .outSideCancelable(true)
                    .okListener(null)
                    .build(topActivity)
                    .show()
        }

    }

    /**
     * Always marks the save as done. On code 0 it finishes the phone-code flow, sends the two
     * analytics events and publishes hasRegistered; any other code only shows a failure toast.
     */
    @MessageBinding
    fun onActivityFinish(event: PersonalFinishEvent) {
        saveDoneLiveData.setValue(true)
        if (event.code == 0) {
            ToastUtil.showToastRes(R.string.commit_success)
            // Saved before cleared; reversing the two calls would save an already-cleared code.
            AxisServiceLocator.get(IPhoneCodeModel::class.java)!!.savePhoneCode()
            AxisServiceLocator.get(IPhoneCodeModel::class.java)!!.clearPhoneCode()

            HiidoUtils.sendEvent("10401",
                    "0008",
                    registerSource)
            registerSuccessLiveData.setValue(hasRegistered)
            val afparams: MutableMap<String, Any> = HashMap()
            afparams["uid"] = AuthManager.getUid()
            val flyer : IAppsFlyer? = AxisServiceLocator.get(IAppsFlyer::class.java)
            flyer?.trackEvent("register_success", afparams)
        } else {
            ToastUtil.showToastRes(R.string.commit_fail)
        }
    }

}
