/*
 * Shows the summary screen that follows the end of a broadcast. The fragment takes the
 * LiveBroadcastViewModel shared with its host activity. It asks one controller for the stream's
 * statistics and another for broadcast info, then observes three LiveData streams. Statistics fill
 * the counters, the ID and the end time. Broadcast info loads the avatar, which is also shrunk and
 * blurred on a background task to become the backdrop. A close reason reveals a label.
 * initViewModel must run before initViews, or every observer call finds a null viewModel and
 * silently does nothing.
 */
package com.fentezo.hagotv.startbroadcast.component.show

import kotlinx.coroutines.isActive
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.schemalaunch.api.IHagoUriService
import com.fentezo.hagotv.startbroadcast.bean.BroadcastInfoWrapper
import com.fentezo.hagotv.startbroadcast.component.BaseComponentFragment
import com.fentezo.hagotv.startbroadcast.component.LiveBroadcastViewModel
import com.fentezo.hagotv.startbroadcast.util.FastBlur
import com.fentezo.hagotv.startbroadcast.util.HiidoReporter
import com.fentezo.hagotv.startbroadcast.util.TimeFormatter
import com.fentezo.hagotv.startbroadcast.config.LiveUrls
import com.fentezo.hagotv.framework.log.AppLog
import com.yy.hiidostatis.defs.obj.Property
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue
import com.yy.mobile.framework.rtl.RtlUtil
import com.yy.mobile.framework.util.TypeFaceUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import tv.athena.auth.api.AuthManager
import tv.athena.core.axis.Axis
import tv.athena.imageloader.api.IImageCallBack
import tv.athena.imageloader.api.IImageloaderService
import tv.athena.klog.api.KLog
import tv.athena.util.taskexecutor.CoroutineTask
import com.fentezo.hagotv.liveroom.util.requireView

class ShowLiveEndFragment : BaseComponentFragment() {

    /**
     * Holds the inflated layout returned from onCreateView; the rest of the code reaches views
     * through requireView instead.
     */
    private var rootView: View? = null
    /**
     * Activity-scoped, so the controllers and their LiveData are shared with other fragments of
     * the same activity; it stays null until initViewModel runs.
     */
    private var viewModel: LiveBroadcastViewModel? = null

    /**
     * Set true in onDestroyView and reset in onCreateView, so the asynchronous blur result is
     * applied only while a view exists.
     */
    private var destroyed = false

    private val tag = "ShowLiveEndFragment"

    companion object {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        destroyed = false
        rootView = inflater.inflate(R.layout.eg_fragment_show_live_end, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        setupClickListeners()
        initViews()
    }

    private fun initViewModel() {
        viewModel = ViewModelProviders.of(activity!!).get(LiveBroadcastViewModel::class.java)
        // The requests go out before the observers are attached; LiveData hands its latest value
        // to a new observer, so a reply arriving in between is not lost.
        viewModel?.liveEndController?.reqLiveStatistics()
        val uid = AuthManager.getUid()
        uid.let {
            if (it > 0L) {
            }
        }
        KLog.info(tag, "initViewModel " + "uid = " + uid)
        viewModel?.prepareController?.requestBroadcastInfo(uid)
    }

    private fun setupClickListeners() {
        requireView().findViewById<Button>(R.id.btnClose).setOnClickListener {
            AppLog.log(tag, "btnClose click")
            // finish only schedules the activity's teardown, so the report below still runs.
            activity?.finish()
            /**
             *  key1		比如点击的组件cid
             *  key2		登录的uid
             * */
            val property = Property()
            // 101.0 here and 102.0 on the continue button tell the two clicks apart under the same
            // behavior code.
            property.putDouble("key1", 101.0)
            property.putString("key2", AuthManager.getUid().toString())
            HiidoReporter.reportEventWithProperty(behavior = "0011", property = property)
        }

        requireView().findViewById<Button>(R.id.btnContinue).setOnClickListener {
            AppLog.log(tag, "btnContinue click")
            viewModel!!.updateLiveState(4608, 1)
            // The state update goes out first, then the controllers are cleared for a new
            // broadcast.
            viewModel?.resetControllers()
            /**
             *  key1		比如点击的组件cid
             *  key2		登录的uid
             * */
            val property = Property()
            property.putDouble("key1", 102.0)
            property.putString("key2", AuthManager.getUid().toString())
            HiidoReporter.reportEventWithProperty(behavior = "0011", property = property)
        }

        requireView().findViewById<TextView>(R.id.stream_end_better).setOnClickListener {
            /**  Load H5
             * 先转义 直播指南 url
             * 在拼接 完整 hago 直播指南 url
             * 调用 uri() 跳转
             * */
            val encodeUrl = Uri.encode(LiveUrls.getHowToLiveUrl())
            val schemaUrl = "hamo://web/h5?url=${encodeUrl}"


            KLog.info(tag, "encodeUrl : $encodeUrl \n" + " schemaUrl ： $schemaUrl")


            // If no URI service is registered, nothing opens but the timed event is still
            // reported.
            Axis.getService(IHagoUriService::class.java)?.handleUriString(schemaUrl)
            HiidoReporter.reportTimedEvent(behavior = "0004")
        }
    }

    fun initViews() = with(requireView()) {
        // Places the arrow drawable at the end side, which follows layout direction for
        // right-to-left locales.
        findViewById<TextView>(R.id.stream_end_better).setCompoundDrawablesRelative(null, null, RtlUtil.loadGreemArrayDrawable(), null)
        observeLiveStatistics()
        observeBroadcastInfo()
        observeCloseReason()
        findViewById<TextView>(R.id.textTime).typeface = TypeFaceUtils.get("DINCond-Black.otf")
        findViewById<TextView>(R.id.textViewer).typeface = TypeFaceUtils.get("DINCond-Black.otf")
        findViewById<TextView>(R.id.textIncome).typeface = TypeFaceUtils.get("DINCond-Black.otf")
        findViewById<TextView>(R.id.textNewFollower).typeface = TypeFaceUtils.get("DINCond-Black.otf")
    }

    private fun observeCloseReason() {
        // The observer is tied to the fragment rather than its view. Removing old observers first
        // keeps a re-created view from collecting a second copy of every callback.
        viewModel?.liveEndController?.liveCloseReason?.removeObservers(this)
        viewModel?.liveEndController?.liveCloseReason?.observe(this, Observer {
            handleCloseReason(it)
        })
    }

    private fun handleCloseReason(reason: String?) {
        reason?.let {
            with(requireView()) {
                findViewById<TextView>(R.id.closeReason).text = it
                findViewById<TextView>(R.id.closeReason).visibility = View.VISIBLE
                KLog.info(this@ShowLiveEndFragment.tag, "handleCloseReason " + it)
            }
        }
    }

    private fun observeLiveStatistics() {
        viewModel?.liveEndController?.liveStatisticsLiveData?.removeObservers(this)
        viewModel?.liveEndController?.liveStatisticsLiveData?.observe(this, Observer {
            handleLiveStatistics(it)
        })
    }

    private fun handleLiveStatistics(resp: IgameRevenue.LiveStatisticsResp?) {
        resp?.let {
            // A non-zero code is only logged, leaving the screen's placeholder values untouched.
            if (resp.code != 0) {
                AppLog.log(tag, "handleLiveStatisticsResp code = " + resp.code)
            } else {
                // A successful response without statistics also changes nothing.
                it.statistics?.let { infos ->
                    try {
                        // requireView throws once the view is gone; the catch keeps a late
                        // callback from crashing, at the cost of fields set before the throw
                        // staying updated.
                        with(requireView()) {
                            findViewById<TextView>(R.id.textViewer).text = infos.watcherNum.toString()
                            findViewById<TextView>(R.id.textIncome).text = infos.goldCoin.toString()
                            findViewById<TextView>(R.id.textNewFollower).text = infos.newFollowerNum.toString()
                            // Prefers coolId when positive. For example, coolId 0 and userId 12345
                            // show "ID:12345".
                            if (infos.coolId > 0) {
                                findViewById<TextView>(R.id.show_live_end_id).text = "ID:" + infos.coolId.toString()
                            } else {
                                findViewById<TextView>(R.id.show_live_end_id).text = "ID:" + infos.userId.toString()
                            }

                            val time = TimeFormatter.formatTime(infos.duration.toInt())
                            findViewById<TextView>(R.id.textTime).text = time
                            val f = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH)
                            f.timeZone = TimeZone.getTimeZone("GMT+08:00")
                            // Date takes milliseconds since the epoch, and the zone is fixed at
                            // GMT+08:00 whatever the device setting. For example, a timestamp of 0
                            // prints "1970/01/01 08:00".
                            val timeFormat = f.format(Date(infos.timestamp.toLong()))
                            // The formatted time is substituted into the stream_end_tips string
                            // resource.
                            findViewById<TextView>(R.id.show_live_end_time).text = String.format(this@ShowLiveEndFragment.resources.getString(R.string.stream_end_tips), timeFormat)

                            AppLog.log(this@ShowLiveEndFragment.tag,
                                    "coolId : ${infos.coolId} ; userID : ${infos.userId} ; duration : ${infos.duration} ;" +
                                            "timestamps : ${infos.timestamp} ; time : $time ; watcherNum : ${infos.watcherNum} ; goldCoin : ${infos.goldCoin}")
                        }

                    } catch (e: Exception) {
                        e.printStackTrace();
                    }

                }

            }

        }
    }

    private fun observeBroadcastInfo() {
        viewModel?.prepareController?.broadcastInfo?.removeObservers(this)
        viewModel?.prepareController?.broadcastInfo?.observe(this, Observer {
            handleBroadcastInfo(it)
        })
    }

    private fun handleBroadcastInfo(broadcastInfoWrapper: BroadcastInfoWrapper?) {
        // A null wrapper, channel info or avatar URL skips loading, leaving the header and
        // background as laid out.
        val chanelInfo = broadcastInfoWrapper?.channelInfo
        //图片地址
        if (null != chanelInfo) {
            val avatarUrl = chanelInfo.avatarUrl
            if (avatarUrl != null) {
                Axis.getService(IImageloaderService::class.java)!!
                        .with(requireView().findViewById(R.id.imgHeader) as ImageView)
                        .asBitmap()
                        .toRound(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(1.5f).toFloat())
                        .override(200, 200)
                        .thumbnail(0.5f)
                        .load(avatarUrl)
                        .into(object : IImageCallBack<Bitmap> {
                            // Runs both the header image and the blurred backdrop from the same
                            // decoded bitmap.
                            override fun onLoadSucceeded(result: Bitmap) {
                                // The request was built with asBitmap, so the result is a Bitmap.
                                setBackground(result)
                            }

                            override fun onLoadFailed() {
                                KLog.warn("getBitmap", "loadfail")
                            }
                        })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        destroyed = true
    }

    /**
     * Shows the bitmap in the header, then blurs a copy scaled to 100×100, a quarter of the pixels
     * of a 200×200 source, so the blur costs less. Any exception, such as requireView failing on a
     * detached fragment, is only logged.
     */
    fun setBackground(bitmap: Bitmap) {
        try {
            requireView().findViewById<ImageView>(R.id.imgHeader).setImageBitmap(bitmap)
            val tempBitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, false)

            KLog.info(tag, "bitmap size = " + bitmap.allocationByteCount)
            KLog.info(tag, "tempBitmap size = " + tempBitmap.allocationByteCount)
            applyBlurBackground(tempBitmap)
        } catch (e: Exception) {
            KLog.info(tag, "setBackground wrong e= " + e)
        }
    }

    fun applyBlurBackground(tempBitmap: Bitmap) {
        // The block gets the coroutine scope; if it is no longer active, the unblurred bitmap is
        // returned rather than spending time on the blur.
        CoroutineTask.create(blur@{
            if (!it.isActive) {
                return@blur tempBitmap
            } else {

                AppLog.log(tag, "coroutineScope.isActive ")
                return@blur FastBlur.blurBitmap(tempBitmap, 10, true)
            }

        })
                .onError {
                    KLog.info(tag, "asyndoBlur onError " + it?.message)
                }.onSuccess {
                    // Uses the nullable view and both checks because the task can finish after the
                    // view has been destroyed or hidden.
                    if (!destroyed && isVisible) {
                        view?.findViewById<ImageView>(R.id.imgBackground)?.background = BitmapDrawable(resources, it)
                    }
                }.execute()
    }

}
