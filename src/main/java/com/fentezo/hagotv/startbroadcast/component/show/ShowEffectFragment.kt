/*
 * Shows a bottom dialog of live-broadcast beauty controls: a horizontal filter list, skin and eye
 * sliders, and a front/back camera switch. onViewCreated takes both view models from the host
 * activity, then builds the views, attaches observers and sends a show event, in that order. A
 * filter tap goes through the adapter to ShowEffectViewModel.selectFilter. The selectedFilterData
 * observer then refreshes the list and applies the filter to the living controller, but only when
 * that item is both downloaded and the one last tapped. Slider moves write fractions to controller
 * LiveData, while stored values flow back into the sliders through the progress observers.
 */
package com.fentezo.hagotv.startbroadcast.component.show

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.livesdkconponent.ILiveSdkApi
import com.fentezo.hagotv.framework.util.DebouncedClickListener
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.startbroadcast.adapter.ShowEffectAdapter
import com.fentezo.hagotv.startbroadcast.bean.FilterEffectItem
import com.fentezo.hagotv.startbroadcast.bean.SkinEffectItem
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastViewModel
import com.fentezo.hagotv.startbroadcast.util.HiidoReporter
import com.fentezo.hagotv.startbroadcast.viewmodel.ShowEffectViewModel
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.platform.dialog.BaseDialog
import com.yy.mobile.framework.util.TypeFaceUtils
import com.yy.mobile.framework.utils.ScreenUtils
import tv.athena.auth.api.AuthManager
import tv.athena.klog.api.KLog
import tv.athena.util.DimensUtils

/**
 * 秀场美颜弹窗
 */
class ShowEffectFragment : BaseDialog() {

    /**
     * Both view models come from the activity's ViewModelProviders in onViewCreated, so they are
     * shared with other users in the same activity and are null before then.
     */
    private var showEffectViewModel: ShowEffectViewModel? = null
    private var liveViewModel: LiveBroadcastViewModel? = null

    /**
     * Holds the item the user last tapped. It is compared by identity in the selectedFilterData
     * observer, so a download that finishes for a different item does not switch the active
     * filter.
     */
    private var currentFilter: FilterEffectItem? = null
    private var adapter: ShowEffectAdapter? = null

    private var liveSdkApi: ILiveSdkApi? = null

    companion object {
        private const val TAG = "ShowEffectFragment"

        fun create(): ShowEffectFragment {
            return ShowEffectFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Style 0 is paired with a black no-title theme. It is set before super.onCreate so it is
        // in place before onCreateDialog builds the dialog.
        setStyle(0, android.R.style.Theme_Black_NoTitleBar)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_show_effect, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // activity!! throws if the fragment is not attached to an activity.
        liveViewModel = ViewModelProviders.of(activity!!).get(LiveBroadcastViewModel::class.java)
        liveSdkApi = ComponentApiLocator.getApi(ILiveSdkApi::class.java)
        showEffectViewModel = ViewModelProviders.of(activity!!).get(ShowEffectViewModel::class.java)
        // initViews runs before observeData so that the adapter and slider listeners exist when
        // observers start delivering values.
        initViews(view)
        observeData(view)
        reportShow()
    }

    private fun observeData(view: View) {
        showEffectViewModel?.loadPreferences()

        //滤镜列表显示数据更新
        showEffectViewModel?.filterListData?.observe(this, Observer<ArrayList<FilterEffectItem>?> { filterItems ->
            if (filterItems != null) {
                KLog.info(TAG, "initView setDatas ")
                adapter?.setFilterItems(filterItems)
            }
        })

        //滤镜数据选择数据更新
        showEffectViewModel!!.selectedFilterData.observe(this, Observer { item ->
            if (item != null) {
                KLog.info(TAG, "getmDownloadData $item")
                adapter?.let {
                    if (adapter != null) {
                        // The refresh is posted to the current thread's looper rather than run
                        // inline, so it happens after this callback returns.
                        Handler().post{
                            adapter!!.notifyDataSetChanged()
                        }
                    }

                }

                //如果选中的滤镜是当前的，而且下载完成了，就调用滤镜
                if (item.fileState == FilterEffectItem.State.DONE && currentFilter === item) {
                    onFilterEffect(item)
                }
            }
        })

        // Setting slider progress here fires the slider's onProgressChanged, which does not check
        // fromUser, so stored values are also written back to the living controller.
        showEffectViewModel?.getIntensityData()?.observe(this, SkinProgressObserver(view))
        showEffectViewModel!!.getBeautyLevelData().observe(this, EyeProgressObserver(view))
    }

    private fun onFilterEffect(item: FilterEffectItem) {
        KLog.info(TAG, "onFilterEffect $item")
        KLog.info(TAG, "onFilterEffect unzipPath ${item.unzipPath}")
        // A cancel item sets the lookup table to an empty string and returns without applying any
        // filter item.
        if (item.isCancel) {
            liveViewModel!!.getLivingController().lookupTable.setValue("")
            return
        }
        liveViewModel!!.getLivingController().setLookupTableByFilterItem().setValue(item)
    }

    private fun initViews(view: View) {
        //滤镜列表
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        view.findViewById<RecyclerView>(R.id.rl_filter).layoutManager = linearLayoutManager

        //滤镜列表适配器
        val listenerMargin = 6
        val rvWidth = ScreenUtils.getInstance().getRealWidthPixels()
        adapter = ShowEffectAdapter(listenerMargin, rvWidth, 0, showEffectViewModel)
        adapter!!.setEffectListener(object : ShowEffectAdapter.EffectInterface {
            override fun onItemClick(position: Int, effectItem: FilterEffectItem) {
                // currentFilter is set before selectFilter. If the view model sets
                // selectedFilterData synchronously, the observer must already see this item as
                // current. The item name is also kept in HiidoReporter.fromSource.
                currentFilter = effectItem
                showEffectViewModel!!.selectFilter(effectItem)
                HiidoReporter.fromSource = effectItem.name
            }

            override fun onBindFilter(effectItem: FilterEffectItem) {}

            override fun onBaseItemClick(item: SkinEffectItem) {
            }
        })

        view.findViewById<RecyclerView>(R.id.rl_filter).adapter = adapter

        //美肤的滑块
        view.findViewById<SeekBar>(R.id.seekbar_skin).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress is turned into a fraction, and a level five times that fraction is
                // rounded. For example, progress 73 gives value 0.73, level 3.65 and round 4.
                val value = progress / 100f
                val level = 5 * value
                val round = Math.round(level)
                KLog.info(TAG, "onSkinBar value $value,level $level,round $round")
                // The fraction drives faceBeautyLevel, and the rounded level is saved as
                // HiidoReporter.firstValue.
                liveViewModel!!.getLivingController().faceBeautyLevel.setValue(value)
                HiidoReporter.firstValue = round
                // The label shows the raw progress number, and its typeface is set again on every
                // change.
                view.findViewById<TextView>(R.id.tv_skin_num).text = "$progress"
                view.findViewById<TextView>(R.id.tv_skin_num).typeface = TypeFaceUtils.get("DINCond-Black.otf")

            }
        })

        //大眼的滑块
        view.findViewById<SeekBar>(R.id.seekbar_eye).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // This uses the same scaling as the skin slider. Progress 10 gives 0.1, level 0.5,
                // and Math.round rounds that up to 1.
                val value = progress / 100f
                val level = 5 * value
                val round = Math.round(level)
                KLog.info(TAG, "onEyeBar value $value,level $level,round $round")
                // The eye slider's fraction goes to faceLiftValue, and its rounded level goes to
                // HiidoReporter.secondValue.
                liveViewModel!!.getLivingController().faceLiftValue.setValue(value)
                HiidoReporter.secondValue = round
                view.findViewById<TextView>(R.id.tv_eye_num).text = "$progress"
                view.findViewById<TextView>(R.id.tv_eye_num).typeface = TypeFaceUtils.get("DINCond-Black.otf")
            }
        })

        //切换前后摄像头
        view.findViewById<ImageView>(R.id.iv_camera_switch).setOnClickListener(object : DebouncedClickListener() {
            /**
             * debounced click event
             */
            override fun onSafeClick(view: View?) {
                // Only onSafeClick does anything; onRapidClick is left empty.
                toggleCamera()
            }

            override fun onRapidClick() {
            }
        })
    }

    private fun toggleCamera() {
        val ret = liveViewModel?.getLivingController()?.switchCamera
        if (ret != null) {
            // Posts true only when the current value is exactly false. A current value of true or
            // null posts false. Because postValue is asynchronous, the new value arrives on a
            // later main-thread pass.
            ret.postValue(ret.value == false)
            // The switch event is reported only when the switchCamera LiveData exists.
            reportCameraSwitch("109")
        }
    }


    private fun reportCameraSwitch(cid: String) {
        val property = Property()
        // key1 carries the given cid and key2 the current uid as a string. The event is sent
        // directly through HiidoUtils rather than HiidoReporter.
        property.putString("key1", cid)
        property.putString("key2", "${AuthManager.getUid()}")
        HiidoUtils.sendEvent("10510",
                "0006",
                property)

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        // hide top line
        val window = dialog.window
        // The no-title feature is requested here, before the dialog's content is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (window != null) {
            window.setWindowAnimations(R.style.DialogAnimation)
            window.setBackgroundDrawableResource(R.color.transparent)
            // Clearing the dim flag keeps the broadcast preview behind the dialog at full
            // brightness.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // 260 − 30 = 230 dp is converted to pixels and truncated to Int. Despite its name,
        // widthTemp is used as the window height, with full width. At density 3 this gives 690 px.
        val height = DimensUtils.dip2px(BasicConfig.getInstance().getAppContext(), 260f - 30f)
        val widthTemp = height.toInt()
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, widthTemp)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        // Any key event reaching the dialog closes it.
        dialog.setOnKeyListener(DismissOnKeyListener(dialog))
        return dialog;
    }

    private fun reportShow() {
        val property = Property()
        // This uses the same event IDs as reportCameraSwitch, but key1 is the number 105.0 stored
        // as a double, and sending goes through HiidoReporter.
        property.putDouble("key1", 105.0)
        property.putString("key2", "" + AuthManager.getUid())
        HiidoReporter.reportEventWithProperty("10510","0006" , property)
    }

    override fun getTagName(): String {
        return TAG
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
