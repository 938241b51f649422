/*
 * Lets the user edit one text field of a voice room and save it to the server. Type 1 edits the
 * name and type 2 the announcement. onCreate reads the field type, the current text and the room
 * info JSON from intent extras, and closes at once when the JSON is empty. A TextWatcher keeps the
 * length counter in step with the input. On save, the text goes through VoiceRoomRepository:
 * success updates the local roomInfo, broadcasts it over Sly, returns the text as the result and
 * closes the screen, while errors 3 and 4 put the server's text into the input.
 */
package com.fentezo.hagotv.liveroom.voice.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan

import com.alibaba.android.arouter.facade.annotation.Route
import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.InputMethodUtils
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.core.seat.VoiceRoomRepository
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.igame.media.pojo.proto.nano.IgameMedia
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import com.yy.mobile.framework.platform.dialog.LoadingDialog
import com.yy.mobile.framework.webview.util.JsonParser

import kotlinx.android.synthetic.main.activity_voice_room_info_edit.*
import tv.athena.core.sly.Sly

@Route(path = "/voice/info_edit")
class VoiceRoomInfoEditActivity : BaseActivity() {

    /**
     * Used both for the LengthFilter and as the denominator of the counter; it stays 0 for types
     * other than 1 or 2, and then no filter is installed.
     */
    private var maxLength: Int = 0

    /**
     * Assigned only after the JSON check, so the save listener that reads it exists only once it
     * has been set.
     */
    lateinit var roomInfo: IgameLiveinfo.VoiceRoomInfo
    /**
     * Saving treats 1 as the name and every other value as the announcement.
     */
    var roomInfoType: Int = 1
        private set

    /**
     * NONE mode skips synchronization; the dialog is created on first show from a click handler.
     */
    private val loadingDialog by lazy(LazyThreadSafetyMode.NONE) {
        LoadingDialog.Builder().text("").canceledOnTouchOutside(true).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_room_info_edit)
        roomInfoType = intent.getIntExtra("ROOM_INFO_TYPE", 1)
        val contentStr = intent.getStringExtra("ROOM_INFO_EDIT_RESULT")
        val json = intent.getStringExtra("ROOM_INFO_JSON")
        // TextUtils.isEmpty is true for both a null and an empty extra.
        if (TextUtils.isEmpty(json)) {
            finish()
            return
        }
        roomInfo = JsonParser.parseJsonObject(json, IgameLiveinfo.VoiceRoomInfo::class.java)

        when (roomInfoType) {
            1 -> {
                tv_title.text = getString(R.string.audio_more_setting_name)
                maxLength = 24
                et_content.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            }
            2 -> {
                tv_title.text = getString(R.string.audio_more_setting_ancm)
                maxLength = 100
                et_content.filters = arrayOf(InputFilter.LengthFilter(maxLength))
            }
            else -> {
            }
        }
        // Filters are set before setText, so preset text longer than maxLength is cut down to the
        // limit.
        et_content.setText(contentStr)
        et_content.setSelection(et_content.text.length)
        // Called directly because the watcher is added only after the initial setText, so that
        // setText does not trigger it.
        updateLengthCounter()
        et_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateLengthCounter()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        iv_back.setOnClickListener {
            onBackPressed()
        }
        tv_save.setOnClickListener {
            loadingDialog?.show(this@VoiceRoomInfoEditActivity)
            val content = et_content.text.toString()
            // String templates turn a null roomId or category id into the text "null" rather than
            // failing.
            HiidoUtils.sendEvent("12005", if (roomInfoType == 1) "0001" else "0002", "${roomInfo.baseInfo?.roomId}", "${roomInfo.category?.id}")
            // Falls back to room id 0 when baseInfo is null; the field code is 0 for the name and
            // 4 for the announcement.
            VoiceRoomRepository.instance.updateVoiceRoom(roomInfo.baseInfo?.roomId ?: 0L,
                    if (roomInfoType == 1) 0 else 4,
                    content, object : IDataCallback<IgameMedia.UpdateVoiceRoomResp> {
                override fun onDataLoaded(result: IgameMedia.UpdateVoiceRoomResp) {
                    if (roomInfoType == 1) {
                        roomInfo.baseInfo?.name = content
                    } else {
                        roomInfo.baseInfo?.announcement = content
                    }
                    // Subscribers receive the roomInfo object that was changed in place just
                    // above.
                    Sly.postMessage(VoiceRoomInfoMessage(roomInfo))
                    // The result reuses the same key as the incoming text extra, so the caller
                    // reads the saved text back under "ROOM_INFO_EDIT_RESULT".
                    setResult(Activity.RESULT_OK, Intent().apply { putExtra("ROOM_INFO_EDIT_RESULT", content) })
                    // The reply can arrive after the user has already left, so the code only
                    // navigates back while the activity is still alive.
                    if (!isDestroyed && !isFinishing) {
                        onBackPressed()
                    }
                }

                override fun onDataNotAvailable(errorCode: Int, desc: String) {
                    loadingDialog?.dismiss()
                    // Rejected as sensitive: show the text returned with the error
                    when (errorCode) {
                        // Code 3 shows the create-room message and code 4 the announcement
                        // message; any other code only dismisses the dialog and keeps the typed
                        // text.
                        3 -> {
                            et_content.setText(desc)
                            et_content.setSelection(desc.length)
                            ToastUtil.showToastRes(R.string.audio_createroom_sensitive)
                        }
                        4 -> {
                            et_content.setText(desc)
                            et_content.setSelection(desc.length)
                            ToastUtil.showToastRes(R.string.audio_more_setting_ancm_sensitive)
                        }
                    }
                }
            })
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The keyboard is hidden after super has started finishing the activity.
        InputMethodUtils.hideSoftInput(et_content)
    }

    /**
     * Builds "current/max" and colours only the current count; with 12 characters and maxLength 24
     * it gives "12/24", and the green span covers characters 0 to 2.
     */
    fun updateLengthCounter() {
        val lenthStr = "${et_content.text.length}/${maxLength}"
        val spanLenthStr = SpannableString(lenthStr)
        spanLenthStr.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.green_3ac990)), 0, "${et_content.text.length}".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_content_length.text = spanLenthStr
    }
}
