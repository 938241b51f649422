/*
 * Shows and edits a voice room's settings: the view model loads room info and the category list
 * into LiveData, the observers copy that data into the views, and each edit is sent back through
 * updateRoomInfo or updateProfileUrl while the cached room info object is also patched in place.
 * onCreate inflates the layout, wires the click handlers, then observeData reads the channel id,
 * starts both loads and subscribes. Name and announcement edits open VoiceRoomInfoEditActivity and
 * come back through onActivityResult with request codes 1 and 2. Cover photos go through the
 * UPhoto crop flow and return with codes 90 or 91. CategoryObserver builds one chip per category,
 * tagged with its id, and the itemLiveData observer recolours the chips it finds by that tag.
 */
package com.fentezo.hagotv.liveroom.voice.setting

import android.Manifest
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.fentezo.hagotv.common.widget.TagDescription
import com.fentezo.hagotv.common.widget.TagRecommend
import com.fentezo.hagotv.framework.util.ToastUtil
import com.fentezo.hagotv.liveroom.R
import com.yy.igame.liveinfo.pojo.proto.nano.IgameLiveinfo
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import com.yy.mobile.framework.platform.dialog.CommonBottomDialog
import com.yy.mobile.framework.platform.dialog.model.ButtonItem
import com.yy.mobile.framework.utils.GlideUtils
import com.yy.mobile.framework.webview.util.JsonParser
import com.yy.simpleui.photo.UCrop
import com.yy.simpleui.photo.UPhoto
import com.yy.simpleui.photo.util.FileUtils

import kotlinx.android.synthetic.main.activity_voice_room_setting.*

import tv.athena.klog.api.KLog
import tv.athena.util.FP
import tv.athena.util.NetworkUtil
import tv.athena.util.file.FileUtil

/**
 * Settings screen of a voice room: name, announcement, cover, mic permission and category.
 */
@Route(path = "/voice/setting")
class VoiceRoomSettingActivity : BaseActivity() {

    /**
     * Tag for KLog, taken from the runtime class name.
     */
    private val logTag = this::class.java.name
    /**
     * The initializer runs on first access without any locking (LazyThreadSafetyMode.NONE), so it
     * is meant to be touched only from one thread, here the UI thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProviders.of(this).get(VoiceRoomSettingViewModel::class.java)
    }

    /**
     * Read by the explain_tag handler to choose between TagRecommend and TagDescription; only
     * CategoryObserver sets it, and nothing sets it back to false.
     */
    private var useTagRecommend = false

    /**
     * Built on first show. Each option updates the label, sends field code 5 with "1" or "2", and
     * writes the same number into the cached micPermission.
     */
    private val micPermissionDialog by lazy(LazyThreadSafetyMode.NONE) {
        CommonBottomDialog.Builder(context)
            .item(ButtonItem(getString(R.string.audio_more_setting_mic1), object : ButtonItem.OnClickListener {
                override fun onClick() {
                    tv_mic_permission.text = getString(R.string.audio_more_setting_mic1)
                    viewModel.updateRoomInfo(5, "1")
                    // Assigning a property of the held object does not re-emit the LiveData, so no
                    // observer runs. The change still reaches the JSON snapshot that the name and
                    // announcement editors receive.
                    viewModel.roomInfoLiveData.value?.baseInfo?.micPermission = 1
                }
            }))
            .item(ButtonItem(getString(R.string.audio_more_setting_mic2), object : ButtonItem.OnClickListener {
                override fun onClick() {
                    tv_mic_permission.text = getString(R.string.audio_more_setting_mic2)
                    viewModel.updateRoomInfo(5, "2")
                    viewModel.roomInfoLiveData.value?.baseInfo?.micPermission = 2
                }
            }))
            .build()
    }

    /**
     * Both options lead to openPhotoPicker and differ only in the camera-or-album flag.
     */
    private val photoSelectDialog by lazy(LazyThreadSafetyMode.NONE) {
        CommonBottomDialog.Builder(context)
            .item(ButtonItem(getString(R.string.avartar_take_photo), object : ButtonItem.OnClickListener {
                override fun onClick() {
                    //take photo from camera
                    openPhotoPicker(true)
                }
            }))
            .item(ButtonItem(getString(R.string.avartar_ablum), object : ButtonItem.OnClickListener {
                override fun onClick() {
                    //take photo from album
                    openPhotoPicker(false)
                }

            }))
            .build()
    }


    /**
     * The layout must be set before setClickListeners and observeData, because both reach views
     * through the synthetic accessors of this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_room_setting)
        setClickListeners()
        observeData()
    }

    /**
     * roomId has to be assigned before the load calls; observers registered after the loads still
     * receive the latest value once this activity is started.
     */
    fun observeData() {
        // If the extra is missing, the id defaults to 0 and that 0 is still passed to the view
        // model.
        val channelId = intent.getLongExtra("ROOM_CHANNEL_ID", 0L)
        viewModel.roomId = channelId
        KLog.info(logTag, "channelId: ${viewModel.roomId}")
        viewModel.loadSetting()
        viewModel.loadRoomInfo()
        viewModel.settingLiveData.observe(this, CategoryObserver(this))
        // Recolours existing chips when the selection changes; while CategoryObserver has not
        // built any chips, nothing happens. The !! relies on CategoryObserver setting
        // infoListLiveData before it adds views.
        viewModel.itemLiveData.observe(this, Observer { category ->
            if (fbl_category.childCount > 0) {
                KLog.info(logTag, "selectCategory: " + category?.toString())
                // findViewWithTag is cast to a non-null TextView, so every listed category must
                // have a chip tagged with its id.
                viewModel.infoListLiveData.value!!.toList().forEach {
                    (fbl_category.findViewWithTag<TextView>(it.id)).setBackgroundResource(
                        if (category != null && it.id == category.id) R.drawable.shape_green_rad3_sel else R.drawable.shape_green_rad3_def)
                    (fbl_category.findViewWithTag<TextView>(it.id)).setTextColor(ContextCompat.getColor(this, if (it.id != viewModel.itemLiveData.value?.id) R.color.green_3ac990 else R.color.white))
                }
            }
        })

        // Fills the screen from room info; a null emission clears the name and announcement and
        // passes a null URL to the image loader.
        viewModel.roomInfoLiveData.observe(this, Observer {
            KLog.info(logTag, "voiceRoomInfo: ${viewModel.roomInfoLiveData.value}")
            tv_room_name.text = it?.baseInfo?.name
            tv_announcement.text = it?.baseInfo?.announcement
            it?.baseInfo?.let { info ->
                when (info.micPermission) {
                    1 -> tv_mic_permission.setText(R.string.audio_more_setting_mic1)
                    2 -> tv_mic_permission.setText(R.string.audio_more_setting_mic2)
                    else -> tv_mic_permission.setText(R.string.audio_more_setting_mic1)
                }
            }
            GlideUtils.loadImage(rciv_profile, it?.baseInfo?.profileUrl)
            // Forwarding the room's category selects its chip. For example, a room in category id
            // 7 makes the chip tagged 7 green with white text, and all other chips get the default
            // background and green text.
            viewModel.itemLiveData.value = it?.category
        })
    }


    /**
     * Keeps all navigation and dialog triggers together; the request codes here must match the
     * cases in onActivityResult.
     */
    fun setClickListeners() {
        iv_back.setOnClickListener {
            finish()
        }

        ll_name.setOnClickListener {
            // Type 1 and request code 1 go together for the name, and type 2 with code 2 for the
            // announcement. The editor receives the whole room info as JSON plus the current text.
            val intent = Intent(this, VoiceRoomInfoEditActivity::class.java)
            intent.putExtra("ROOM_INFO_TYPE", 1)
            intent.putExtra("ROOM_INFO_JSON", JsonParser.toJson(viewModel.roomInfoLiveData.value))
            intent.putExtra("ROOM_INFO_EDIT_RESULT", tv_room_name.text)
            startActivityForResult(intent, 1)
        }

        ll_announcement.setOnClickListener {
            val intent = Intent(this, VoiceRoomInfoEditActivity::class.java)
            intent.putExtra("ROOM_INFO_TYPE", 2)
            intent.putExtra("ROOM_INFO_EDIT_RESULT", tv_announcement.text.toString())
            intent.putExtra("ROOM_INFO_JSON", JsonParser.toJson(viewModel.roomInfoLiveData.value))
            startActivityForResult(intent, 2)
        }
        rl_profile.setOnClickListener {
            photoSelectDialog.show()
        }

        ll_permission.setOnClickListener {
            micPermissionDialog.show()
        }

        // The dialogs are shared instances from getOrCreateInstance; the isAdded checks stop a
        // second show while one is already displayed.
        explain_tag.setOnClickListener {
            if (useTagRecommend) {
                val tagDialogFragment = TagRecommend.getOrCreateInstance()
                if (!tagDialogFragment.isAdded) {
                    KLog.info(logTag, "TagRecommend")
                    tagDialogFragment.show(supportFragmentManager, TagRecommend.getTag())
                    // Sends the selected category's name, which is null when nothing is selected.
                    tagDialogFragment.showRecommendMessage(viewModel.itemLiveData.value?.name)
                }
            } else {
                val tagDialogFragment = TagDescription.getOrCreateInstance()
                if (!tagDialogFragment.isAdded) {
                    KLog.info(logTag, "showTagDialog")
                    tagDialogFragment.show(supportFragmentManager, TagDescription.getTag())
                }
            }
        }
    }


    /**
     * Asks for the camera permission (or write storage when picking from the album), plus write
     * and read storage, and only then opens the picker. The crop is square (1:1) and can zoom up
     * to 5x. Denial does nothing.
     */
    fun openPhotoPicker(takePhoto: Boolean) {
        withPermission(object : PermissionCallback {
            override fun hasPermission() {
                val cropOptions = UCrop.Options()
                cropOptions.setMaxScaleMultiplier(5f)
                cropOptions.withAspectRatio(1f, 1f)
                cropOptions.setRetakeEnable(false)
                cropOptions.setLeftText(getString(R.string.cancel))
                cropOptions.setLeftTextColor(resources.getColor(R.color.frameworks_cancel_text))
                cropOptions.setLeftTextSize(16)
                cropOptions.setRightText(getString(R.string.crop_usephoto))
                cropOptions.setRightTextColor(resources.getColor(R.color.frameworks_standard_color))
                cropOptions.setRightTextSize(16)
                cropOptions.setBottomBackGround(resources.getColor(R.color.frameworks_cancel_bg))

                if (takePhoto) {
                    UPhoto.of()
                            .withCropEnable(true)
                            .withCropOptions(cropOptions)
                            .takePhoto(this@VoiceRoomSettingActivity)
                } else {
                    UPhoto.of()
                            .withCropEnable(true)
                            .withCropOptions(cropOptions)
                            .pickFromAblum(this@VoiceRoomSettingActivity)
                }
            }

            override fun noPermission() {

            }
        },
                if (takePhoto) Manifest.permission.CAMERA else Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
    }


    /**
     * The extra is read before the checks, but it is used only when the result is RESULT_OK and an
     * intent came back; canceled results change nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = data?.getStringExtra("ROOM_INFO_EDIT_RESULT")
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                1 -> {
                    tv_room_name.text = result
                    // Patches the cached info so that later editor launches and JSON snapshots
                    // carry the new text without a reload.
                    viewModel.roomInfoLiveData.value?.baseInfo?.name = result
                }
                2 -> {
                    tv_announcement.text = result
                    viewModel.roomInfoLiveData.value?.baseInfo?.announcement = result
                }

                // cropped photo from camera or album
                90, 91 -> {
                    // An empty path stops processing silently, and the current cover stays.
                    val imageFilePath = FileUtils.getPath(this, UPhoto.getOutput(data))
                    KLog.info(logTag, "imageFilePath: $imageFilePath")
                    if (FP.empty(imageFilePath)) {
                        return
                    }
                    // When offline, the cropped file is deleted and no preview or upload follows,
                    // so the old cover stays visible.
                    if (!NetworkUtil.isNetworkAvailable(this)) {
                        ToastUtil.showToastRes(R.string.network_error_tip)
                        FileUtil.removeFile(imageFilePath)
                        return
                    }
                    // The local file is shown at once as the preview, and its path is handed to
                    // the view model.
                    GlideUtils.loadImage(rciv_profile, imageFilePath)
                    viewModel.updateProfileUrl(imageFilePath)
                }
            }
        }
    }


    /**
     * A nested class rather than an inner one, so it keeps an explicit activity reference; Kotlin
     * still lets it reach the activity's private members.
     */
    class CategoryObserver(private val activity: VoiceRoomSettingActivity) : Observer<IgameLiveinfo.LivePublishCategoriesV2Resp?> {
        /**
         * One listener per chip. A click sends field code 3 with the category id, selects the
         * category (which triggers the recolouring observer) and patches the cached room info.
         */
        class CategoryClickListener(private val category: IgameLiveinfo.LiveCategory,
                                    private val activity: VoiceRoomSettingActivity) : View.OnClickListener {
            override fun onClick(view: View?) {
                activity.viewModel.updateRoomInfo(3, "${category.id}")
                activity.viewModel.itemLiveData.value = category
                activity.viewModel.roomInfoLiveData.value?.category = category
            }
        }

        /**
         * A null response is ignored. Each non-null response rebuilds the whole chip list from
         * scratch.
         */
        override fun onChanged(setting: IgameLiveinfo.LivePublishCategoriesV2Resp?) {
            if (setting != null) {
                val categories = mutableListOf<IgameLiveinfo.LiveCategory>()
                // When this flag is set only setting.livecategory is offered and the info button switches to
                // TagRecommend for the rest of this activity's life.
                if (setting.operatorAppoint) {
                    categories.add(setting.livecategory)
                    activity.useTagRecommend = true
                } else {
                    setting.categories.forEach {
                        categories.add(it)
                    }
                }
                // This is set before the empty check, so an empty response still replaces the list
                // while leaving the old chips in place.
                activity.viewModel.infoListLiveData.value = categories
                if (FP.empty(categories)) {
                    return
                }
                KLog.info(activity.logTag, "categotys: ${activity.viewModel.infoListLiveData.value}")
                val layout = activity.fbl_category
                // Clearing first stops repeated emissions from adding duplicate chips.
                layout.removeAllViews()
                categories.forEach {
                    val textView = TextView(activity)
                    val margin = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Each chip gets 5dp margins on every side and padding of 14dp horizontally
                    // and 10dp vertically.
                    margin.setMargins(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(5.0f), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(5.0f),
                            com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(5.0f), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(5.0f))
                    textView.layoutParams = margin
                    textView.text = it.name
                    textView.setPadding(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(14.0f), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10.0f),
                            com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(14.0f), com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10.0f))
                    // This colour is always replaced two lines below by the selection-dependent
                    // one.
                    textView.setTextColor(ContextCompat.getColor(activity, R.color.white))
                    textView.setBackgroundResource(if (it.id != activity.viewModel.itemLiveData.value?.id) R.drawable.shape_green_rad3_def else R.drawable.shape_green_rad3_sel)
                    textView.setTextColor(ContextCompat.getColor(activity, if (it.id != activity.viewModel.itemLiveData.value?.id) R.color.green_3ac990 else R.color.white))
                    // The id tag is the key that the itemLiveData observer uses to find this chip.
                    // If two categories share an id, findViewWithTag returns only the first
                    // matching chip.
                    textView.tag = it.id
                    textView.setOnClickListener(CategoryClickListener(it, activity))
                    layout.addView(textView)
                }
            }
        }
    }

    companion object {

    }
}
