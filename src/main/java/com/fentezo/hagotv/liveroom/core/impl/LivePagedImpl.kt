/*
 * Drives swipe paging between live rooms. It keeps a growing list of rooms, fetched page by page
 * from the data source, and tracks the current room by sid and index. As the user moves, it shifts
 * three background slots (previous, current, next). nextLive and preLive move the index
 * cyclically, publish the new room through newLiveData, and hand drawables already loaded from one
 * slot to the next, so a blurred cover load starts only for the newly exposed neighbour. slotSids
 * records which sid each slot is waiting for, so late image callbacks for rooms that have moved
 * away are dropped. init must run first: it fetches the first page and starts a ten-second timer
 * that removes offline rooms and reloads all slots.
 */
package com.fentezo.hagotv.liveroom.core.impl

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.framework.api.IDataCallback
import com.fentezo.hagotv.framework.datasource.ILivePageDataSource
import com.fentezo.hagotv.framework.datasource.ILivePageDataSource.LivePageInfo
import com.fentezo.hagotv.framework.model.LiveInfoModel
import com.fentezo.hagotv.framework.util.HiidoUtils
import com.fentezo.hagotv.framework.util.ImageOptimizedUtils
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.liveroom.core.ILivePaged
import com.fentezo.hagotv.liveroom.model.LiveRoomViewModel
import com.fentezo.hagotv.startbroadcast.util.FastBlur
import com.yy.hiidostatis.defs.obj.Property
import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.framework.utils.GlideUtils
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import tv.athena.imageloader.api.IImageCallBack
import tv.athena.klog.api.KLog
import tv.athena.util.FP
import tv.athena.util.NetworkUtil
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class LivePagedImpl(
    private val viewModel: LiveRoomViewModel,
    private var liveData: ILivePageDataSource
) : ILivePaged {

    /**
     * Background for a single room, set through loadBackgroud and separate from the three paging
     * slots.
     */
    private val backgroundLiveData = MutableLiveData<Drawable>()

    private val loadingBackgroundLiveData = MutableLiveData<Drawable>()

    private val preLiveBackgroundLiveData = MutableLiveData<Drawable>()

    private val nextLiveBackgroundLiveData = MutableLiveData<Drawable>()

    /**
     * Filled on first use by getDefaultBackground and reused afterwards.
     */
    private var defaultBackground: Drawable? = null

    /**
     * Room to switch to after each page move; observers receive it through observeNewLiveShow.
     */
    private val newLiveData = MutableLiveData<LivePageInfo?>()

    /**
     * Sid of the room on screen. Zero means init has not run yet. The value stays set after
     * onDestroy, so init takes effect only once per instance.
     */
    private var currentSid = 0L
    /**
     * Last move direction, replayed by showNext.
     */
    private var direction = directionNext

    /**
     * Cleared when loadBackgroud is called without a usable cover, so a cover load still in flight
     * from an earlier call no longer writes backgroundLiveData.
     */
    private var hasCover = true

    /**
     * Set when the data source reports an empty page. It stops prefetchIfNeeded until a later page
     * succeeds.
     */
    private var noMoreData: Boolean = false

    /**
     * Position of currentSid in liveList, or -1 when that sid is not in the list (before the first
     * page lands, or after the room was removed as offline).
     */
    private var currentIndex = -1
    private val liveList = mutableListOf<LivePageInfo>()

    /**
     * Read from image and status callbacks; while true, finished cover loads and status updates
     * are discarded.
     */
    @Volatile
    private var paging = false

    override var isPaging: Boolean
        get() = paging
        set(value) {
            paging = value
        }

    override fun init(data: IComponentApiData) {
        if (currentSid == 0L) {
            // Disposes any earlier timer before a new one is created.
            onDestroy()
            currentSid = data.sid
            loadNextPage()
            // 每10秒批量检查一次直播间是否已下播
            disposable = Observable.interval(10L, 10L, TimeUnit.SECONDS).subscribe({
                mainHandler.post { batchUpateLiveStatus() }
            }, {
                KLog.error(tag, "batchUpateLiveStatus onerror")
            })
        }
    }

    private fun getDefaultBackground() =
        defaultBackground ?: getAppContext().resources.getDrawable(
            R.drawable.bg_live_room
        ).apply {
            defaultBackground = this
        }

    private var disposable: Disposable? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * For each paging slot, the sid whose cover it currently expects. An image callback writes
     * only if the slot still maps to the sid it was started for.
     */
    private val slotSids = mutableMapOf<MutableLiveData<Drawable>, Long>()

    /**
     * Appends the next page to liveList. When the list was empty before the page arrived,
     * refreshBackgrounds locates the current room and fills all three slots, since no move has set
     * them yet.
     */
    fun loadNextPage() {
        liveData?.apply {
            nextPage(object : ILivePageDataSource.ApiCallback<List<LivePageInfo>> {
                override fun onNetworkError() {
                }

                override fun onEmpty() {
                    noMoreData = true
                }

                override fun onFailure(bean: ILivePageDataSource.ErrorBean) {
                }

                override fun onSuccess(data: List<LivePageInfo>) {
                    noMoreData = false
                    data.let {
                        KLog.info(tag, "onSuccess=$it")
                        KLog.info(tag, Thread.currentThread().name)
                        val isEmpty = liveList.isEmpty()
                        liveList.addAll(it)
                        if (isEmpty) {
                            refreshBackgrounds()
                        }
                    }

                }

            })
        }
    }

    /**
     * Neighbour after the current room, wrapping to the start: with five rooms and currentIndex 4
     * it returns the room at 0.
     */
    private fun getNextLive(): LivePageInfo? {
        if (FP.isEmpty(liveList)) {
            return null
        }
        val nextIndex = nextIndex()
        return liveList.getOrNull(nextIndex)
    }

    /**
     * Neighbour before the current room, wrapping to the end: with five rooms and currentIndex 0
     * it returns the room at 4.
     */
    private fun getPrevLive(): LivePageInfo? {
        if (FP.isEmpty(liveList)) {
            return null
        }
        val nextIndex = prevIndex()
        return liveList.getOrNull(nextIndex)
    }

    /**
     * Searches by sid rather than trusting currentIndex, because removing offline rooms shifts
     * positions.
     */
    private fun findCurrentIndex(): Int {
        for (index in 0 until liveList.size) {
            val liveInfo = liveList[index]
            if (liveInfo.sid == currentSid) {
                return index
            }
        }
        return -1
    }

    /**
     * Loads another page when fewer than five rooms remain ahead. Example: with 20 rooms and
     * currentIndex 16, abs(20 - 16) = 4, which triggers a load.
     */
    private fun prefetchIfNeeded() {
        if (noMoreData) {
            return
        }
        if (abs(liveList.size - currentIndex) < 5) {
            KLog.info(tag, "提前加载下一页数据")
            loadNextPage()
        }
    }

    /**
     * Callers must ensure liveList is non-empty, since a modulo by zero throws. From -1 it yields
     * 0.
     */
    private fun nextIndex(): Int {
        return (currentIndex + 1) % liveList.size
    }

    /**
     * From -1 (current room not in the list) it returns 0, the same as nextIndex, instead of
     * wrapping to the end. The other branch needs a non-empty list.
     */
    private fun prevIndex(): Int {
        return if (currentIndex == -1) {
            0
        } else {
            (currentIndex - 1 + liveList.size) % liveList.size
        }
    }

    /**
     * Moves back one room and rotates the slots forward. The old current cover becomes the next
     * slot and the old previous cover becomes current, so only the new previous neighbour is
     * fetched.
     */
    override fun preLive() {
        KLog.info(tag, "preLive=$currentSid")
        if (!canPaged()) {
            return
        }
        currentIndex = prevIndex()
        // Checked against the room being left, before currentSid changes. True means that room is
        // no longer listed, so its cover is not handed on to the next slot.
        val allItemsMatch = isAllItemsMatch(currentSid)
        val liveInfo = liveList.getOrNull(currentIndex)
        liveInfo?.apply {
            currentSid = sid
            newLiveData.value = this
            //加载下一页
            prefetchIfNeeded()
            //销毁下一个
            if (allItemsMatch) {
                KLog.info(tag, "当前直播间离线，用默认背景")
                nextLiveBackgroundLiveData.value = getDefaultBackground()
            } else {
                loadingBackgroundLiveData.value?.let {
                    nextLiveBackgroundLiveData.value = it
                }
            }
            //加载当前的游戏背景
            preLiveBackgroundLiveData.value?.let {
                loadingBackgroundLiveData.value = it
            }
            // The moved slots now show other rooms, so covers still loading for their earlier
            // rooms are dropped.
            slotSids[loadingBackgroundLiveData] = sid
            slotSids.remove(nextLiveBackgroundLiveData)
            //加载上一个游戏的背景
            getPrevLive()?.let {
                KLog.info(tag, "加载上一个游戏的背景=${it.coverUrl}")
                // Default shown until the new neighbour's cover arrives.
                preLiveBackgroundLiveData.value = getDefaultBackground()
                loadBackground(it, preLiveBackgroundLiveData)
            }
            //发送统计
            val property = Property()
            // key1 is 1 for a move back and 0 for a move forward.
            property.putString("key1", "1")
            HiidoUtils.sendEvent("11002",
                "0038",
                property
            )
            viewModel.dismissGuide()
            // Recorded so showNext repeats this move.
            direction = directionPrev
        }
    }

    /**
     * Mirror of preLive. The old current cover moves to the previous slot, the next cover becomes
     * current, and only the new next neighbour is loaded. Here prefetchIfNeeded runs after the
     * slots are updated rather than before.
     */
    override fun nextLive() {
        KLog.info(tag, "nextLive=$currentSid")
        if (!canPaged()) {
            return
        }
        currentIndex = nextIndex()
        // Same check as in preLive: if the room being left has gone from the list, the previous
        // slot gets the default instead of that room's cover.
        val allItemsMatch = isAllItemsMatch(currentSid)
        val liveInfo = liveList.getOrNull(currentIndex)
        liveInfo?.apply {
            currentSid = sid
            newLiveData.value = this
            //销毁上一个
            if (allItemsMatch) {
                KLog.info(tag, "当前直播间离线，用默认背景")
                preLiveBackgroundLiveData.value = getDefaultBackground()
            } else {
                loadingBackgroundLiveData.value?.let {
                    preLiveBackgroundLiveData.value = it
                }
            }
            //加载当前的游戏背景
            nextLiveBackgroundLiveData.value?.let {
                loadingBackgroundLiveData.value = it
            }
            // The moved slots now show other rooms, so covers still loading for their earlier
            // rooms are dropped.
            slotSids[loadingBackgroundLiveData] = sid
            slotSids.remove(preLiveBackgroundLiveData)
            //加载下一个游戏的背景
            getNextLive()?.let {
                KLog.info(tag, "加载下一个游戏的背景=${it.coverUrl}")
                nextLiveBackgroundLiveData.value = getDefaultBackground()
                loadBackground(it, nextLiveBackgroundLiveData)
            }
            //加载下一页
            prefetchIfNeeded()
            //发送统计
            val property = Property()
            property.putString("key1", "0")
            HiidoUtils.sendEvent("11002",
                "0038",
                property
            )
            viewModel.dismissGuide()
            direction = directionNext
        }
    }

    /**
     * sid对应的直播间不在列表中（已离线）
     */
    private fun isAllItemsMatch(sid: Long): Boolean {
        // An empty list also gives true.
        var allItemsMatch = true
        if (liveList.isNotEmpty()) {
            for (item in liveList) {
                if (sid == item.sid) {
                    allItemsMatch = false
                    break
                }
            }
        }
        return allItemsMatch
    }

    /**
     * Claims the slot for liveInfo.sid first, so an earlier load for the same slot is ignored when
     * it returns. A missing cover sets the default at once. Otherwise a 180x320 resized URL is
     * loaded with the blur transform.
     */
    private fun loadBackground(
        liveInfo: LivePageInfo, target: MutableLiveData<Drawable>
    ) {
        val coverUrl = liveInfo.coverUrl
        slotSids[target] = liveInfo.sid
        if (FP.isEmptyText(coverUrl)) {
            target.value = getDefaultBackground()
            return
        }
        val loadCoverUrl = ImageOptimizedUtils.buildResizedUrl(coverUrl, 180, 320)
        GlideUtils.loadImageAsBitmap(getAppContext(),
            loadCoverUrl,
            180,
            320,
            object : IImageCallBack<Bitmap> {
                override fun onLoadFailed() {
                    if (slotSids[target] == liveInfo.sid) {
                        target.value = getDefaultBackground()
                    }
                }

                override fun onLoadSucceeded(bitmap: Bitmap) {
                    bitmap.apply {
                        KLog.info(tag, "loadLiveBg onLoadSucceeded,isPaging=${isPaging}")
                        // A success that lands while isPaging is true is dropped and not reapplied
                        // later, so the slot keeps what it showed.
                        if (!isPaging && slotSids[target] == liveInfo.sid) {
                            target.value = BitmapDrawable(getAppContext().resources, bitmap)
                        }
                    }

                }
            },
            BlurredCenterCrop(),
        )
    }

    /**
     * Sets the default at once, then loads a blurred cover to replace it, but only for roomMode 1
     * with a non-empty cover. A null roomMode leaves everything unchanged, and a failed load keeps
     * the default.
     */
    override fun loadBackgroud(coverUrl: String?, roomMode: Int?) {
        if (roomMode == null) {
            return
        }
        backgroundLiveData.value = getDefaultBackground()
        if (roomMode == 1 && !FP.isEmptyText(coverUrl)) {
            val loadCoverUrl = ImageOptimizedUtils.buildResizedUrl(coverUrl, 180, 320)
            KLog.info(tag, "loadBackgroud=$roomMode,coverUrl=$loadCoverUrl")
            hasCover = true
            GlideUtils.loadImageAsBitmap(getAppContext(),
                loadCoverUrl,
                180,
                320,
                object : IImageCallBack<Bitmap> {
                    override fun onLoadFailed() {
                    }

                    override fun onLoadSucceeded(bitmap: Bitmap) {
                        KLog.info(tag, "onLoadSucceeded=")
                        bitmap.apply {
                            if (hasCover) {
                                backgroundLiveData.value =
                                    BitmapDrawable(getAppContext().resources, bitmap)
                            }
                        }

                    }
                },
                BlurredCenterCrop(),
            )
        } else {
            hasCover = false
        }
    }

    /**
     * LiveData ties the observer to the owner's lifecycle; the other observe methods work the same
     * way.
     */
    override fun observeBackgroud(owner: LifecycleOwner, observer: Observer<Drawable>) {
        backgroundLiveData.observe(owner, observer)
    }

    override fun observeLoadingBackgroud(owner: LifecycleOwner, observer: Observer<Drawable>) {
        loadingBackgroundLiveData.observe(owner, observer)
    }

    override fun observePreLiveBackgroud(owner: LifecycleOwner, observer: Observer<Drawable>) {
        preLiveBackgroundLiveData.observe(owner, observer)
    }

    override fun observeNextLiveBackgroud(owner: LifecycleOwner, observer: Observer<Drawable>) {
        nextLiveBackgroundLiveData.observe(owner, observer)
    }

    override fun observeNewLiveShow(
        owner: LifecycleOwner, observer: Observer<LivePageInfo?>
    ) {
        newLiveData.observe(owner, observer)
    }

    /**
     * Glide transform that centre-crops to the target size, blurs the result with FastBlur and
     * paints the bg_cover colour over the whole bitmap.
     */
    private class BlurredCenterCrop : CenterCrop() {
        override fun transform(
            pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int
        ): Bitmap {
            var centerCrop = super.transform(pool, toTransform, outWidth, outHeight)
            // The !! throws if FastBlur returns null, which fails that image load.
            centerCrop = FastBlur.blurBitmap(centerCrop, 15, true)!!
            val canvas = Canvas(centerCrop)
            val paint = Paint()
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
            // Fills the whole bitmap with the bg_cover colour using the canvas's default blending,
            // on top of the blurred pixels.
            canvas.drawColor(BasicConfig.getInstance().appContext.resources.getColor(R.color.bg_cover))
            paint.xfermode = null
            KLog.info(tag, "transform=${centerCrop.byteCount}")
            return centerCrop
        }
    }

    private fun getAppContext(): Context {
        return BasicConfig.getInstance().appContext
    }

    /**
     * Paging needs at least two rooms and a network connection. With a single room, the cyclic
     * neighbour would be the same room.
     */
    override fun canPaged(): Boolean {
        if (liveList.size > 1 && NetworkUtil.isNetworkAvailable(BasicConfig.getInstance().appContext)) {
            return true
        }
        return false
    }

    /**
     * Stops only the status timer; liveList, currentSid and the slots are kept.
     */
    override fun onDestroy() {
        disposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
    }

    /**
     * Sends the uids of all listed rooms (null uids skipped) to LiveInfoModel, then drops every
     * room whose uid is in the returned list; the remaining rooms keep their order. Nothing is
     * sent while paging is impossible.
     */
    private fun batchUpateLiveStatus() {
        if (!canPaged()) {
            return
        }
        val mapNotNull = liveList.mapNotNull {
            it.uid
        }
        KLog.info(tag, "batchUpateLiveStatus=$mapNotNull")
        if (mapNotNull.isNotEmpty()) {
            LiveInfoModel.fetchLiveInfos(mapNotNull.toLongArray(), object : IDataCallback<List<Long>> {
                override fun onDataLoaded(result: List<Long>) {
                    result.apply {
                        KLog.info(tag, "batchUpateLiveStatus, onDataLoaded 已下播的主播uids=$this, paging=${isPaging}")
                        // A result arriving mid-swipe is discarded; the next tick retries.
                        if(isPaging){
                            KLog.info(tag, "滑动中，放弃本次更新")
                            return
                        }
                        val newlist = liveList.filterNot {
                            this.contains(it.uid)
                        }
                        // Contents are replaced in place because liveList is a val.
                        liveList.clear()
                        liveList.addAll(newlist)
                        KLog.info(tag, "newList=$liveList")
                        refreshBackgrounds()
                    }

                }

                override fun onDataNotAvailable(errorCode: Int, desc: String) {
                }

            })
        }
    }

    /**
     * Recomputes currentIndex from currentSid and reloads all three slots. Example: with rooms [A,
     * B, C, D] and C current, removing B gives [A, C, D], index 1, previous A and next D. If
     * paging is impossible, the index is still updated but no slot is reloaded.
     */
    private fun refreshBackgrounds(){
        currentIndex = findCurrentIndex()
        KLog.info(tag, "computeIndex=$currentIndex")
        if (!canPaged()) {
            return
        }
        //加载当前游戏的背景
        liveList.getOrNull(currentIndex)?.let {
            KLog.info(tag, "当前的背景=${it.coverUrl}")
            loadBackground(it, loadingBackgroundLiveData)
        }
        //加载上一个游戏的背景
        getPrevLive()?.let {
            KLog.info(tag, "加载上一个游戏的背景=${it.coverUrl}")
            loadBackground(it, preLiveBackgroundLiveData)
        }
        //加载下一个游戏的背景
        getNextLive()?.let {
            KLog.info(tag, "加载下一个游戏的背景=${it.coverUrl}")
            loadBackground(it, nextLiveBackgroundLiveData)
        }
    }

    /**
     * Repeats the last move; before any move it goes forward.
     */
    override fun showNext() {
        KLog.info(tag, "showNext")
        if (direction == directionNext) {
            nextLive()
        } else {
            preLive()
        }
    }

    override fun clear() {
    }

    companion object {

        private val directionNext = 0

        private val directionPrev = 1

        private val tag: String = "LivePagedImpl"
    }
}
