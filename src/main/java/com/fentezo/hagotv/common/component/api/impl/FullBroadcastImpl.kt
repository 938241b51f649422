/*
 * Receives all-channel broadcast notices from the service event bus, checks them against the
 * current user's bucket, country and login state, and queues the accepted ones for a UI to pull
 * one at a time. init subscribes the instance to Sly so that onFullChannelBroadcastNotice is
 * delivered, and clear unsubscribes it. In between, each matching event is parsed, stored through
 * storeNotice, and announced through the optional callback. Queues are keyed by notice type: the
 * current user's own notices sit in one map, and everyone else's are grouped further by uid.
 * getNextData serves own notices before others', walking levels in the order
 * BroadcastPriorityManager gives, while the bucket check lazily loads and caches domain routing
 * data from config or a bundled asset.
 */
package com.fentezo.hagotv.common.component.api.impl

import android.text.TextUtils
import com.google.gson.Gson
import com.fentezo.hagotv.common.component.api.IFullBroadcast
import com.fentezo.hagotv.common.component.frame.api.IComponentApiData
import com.fentezo.hagotv.common.fullbroadcast.BroadcastPriorityManager
import com.fentezo.hagotv.common.fullbroadcast.FullBroadcastState
import com.fentezo.hagotv.common.fullbroadcast.IFullBroadcastCallback
import com.fentezo.hagotv.common.fullbroadcast.bean.AllChannelDomainData
import com.fentezo.hagotv.common.fullbroadcast.bean.FullBroadcastInfo
import com.yy.igame.notice.pojo.proto.nano.IgameNotice
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.LinkedHashMap
import java.util.TreeSet
import tv.athena.annotation.MessageBinding
import tv.athena.config.manager.AppConfig
import tv.athena.core.sly.Sly
import tv.athena.klog.api.KLog
import tv.athena.util.CountryUtils
import tv.athena.util.FP
import tv.athena.util.RuntimeInfo

/**
 * Desc:全服广播管理类
 */
class FullBroadcastImpl : IFullBroadcast {
    /**********全服广播消息监听回调 */
    private var callback: IFullBroadcastCallback? = null

    /**********日志打印标识 */
    private var logTag = "FullBroadcastManager"

    //全频道广播消息的来源与事件标识
    private var sourceKey = "igameNotice"
    /**
     * Only events whose serverName equals sourceKey and whose funcName equals eventKey are parsed;
     * all other SvcBroadcastEvent traffic on the bus is ignored.
     */
    private var eventKey = "allChannelBroadcastNotice"

    //自己的广播消息
    private var selfBroadcastMap: LinkedHashMap<Int, TreeSet<FullBroadcastInfo>> = LinkedHashMap()

    //其他人的广播消息
    private var othersBroadcastMap: LinkedHashMap<Int, LinkedHashMap<Long, TreeSet<FullBroadcastInfo>>> =
        LinkedHashMap()

    //全服广播域名数据
    private var domainData: AllChannelDomainData? = null

    /**
     * FullBroadcastState is updated before subscribing, so it is already set when the first notice
     * event can arrive.
     */
    override fun init(data: IComponentApiData) {
        FullBroadcastState.update(data)
        Sly.subscribe(this)

    }

    /**
     * Unsubscribing first stops new notices before the state is reset; the queued maps and cached
     * domainData are left untouched.
     */
    override fun clear() {
        Sly.unSubscribe(this)
        FullBroadcastState.reset()
    }

    /**
     * Passing null detaches the listener, but notices keep being stored.
     */
    override fun setCallback(callback: IFullBroadcastCallback?) {
        this.callback = callback
    }

    /***************************  ************************ 全频道广播协议 ************************  ************************************/
    @MessageBinding
    fun onFullChannelBroadcastNotice(event: tv.athena.service.api.event.SvcBroadcastEvent) {
        if (sourceKey == event.serverName && eventKey == event.funcName) {
            //全频道广播发包
            val broadcastNotice = IgameNotice.AllChannelBroadcastNotice.parseFrom(event.data)
            storeNotice(broadcastNotice)
            // The callback passes no notice; a listener obtains queued data through getNextData.
            // It fires even when storeNotice dropped the notice, so a following getNextData may
            // return an older notice or null.
            callback?.callback()
        }
    }

    /**
     * 数据归集、筛选等
     */
    fun storeNotice(broadcastNotice: IgameNotice.AllChannelBroadcastNotice) {
        // The notice type is the level key that getNextData later matches against the levels from
        // BroadcastPriorityManager.
        val broadcastLevel = broadcastNotice.info.type
        val userUid = broadcastNotice.info.user.uid

        if (!matchesFilter(broadcastNotice.filter)) {
            KLog.info(logTag, "不在条件范围内，直接返回，uid = $userUid")
            return
        }

        // A uid of 0 is dropped without the log line written for filter misses.
        if (userUid != 0L) {
            val broadcastInfo = FullBroadcastInfo()
            broadcastInfo.noticeInfo = broadcastNotice.info
            broadcastInfo.headerInfo = broadcastNotice.info.header
            broadcastInfo.contentInfo = broadcastNotice.info.user
            broadcastInfo.jumpInfo = broadcastNotice.jump
            broadcastInfo.extraInfo = broadcastNotice.filter

            // Notices whose uid equals tv.athena.auth.api.AuthManager.getUid() are queued per level in
            // selfBroadcastMap; all others per level and per uid in othersBroadcastMap.
            if (userUid.toLong() == tv.athena.auth.api.AuthManager.getUid()) {
                // The level's set is created when the key is absent or mapped to null, then the
                // info is added. TreeSet ordering and de-duplication come from FullBroadcastInfo's
                // comparison, so an info comparing equal to a queued one is not added.
                if (selfBroadcastMap.containsKey(broadcastLevel)) {
                    if (selfBroadcastMap[broadcastLevel] == null) {
                        selfBroadcastMap[broadcastLevel] = TreeSet()
                    }
                } else {
                    selfBroadcastMap[broadcastLevel] = TreeSet()
                }

                selfBroadcastMap[broadcastLevel]?.add(broadcastInfo)
            } else {

                // The inner LinkedHashMap keeps uids in first-arrival order, which is the order
                // getNextData serves them in.
                if (!othersBroadcastMap.containsKey(broadcastLevel)) {
                    othersBroadcastMap[broadcastLevel] = LinkedHashMap()
                }

                if (othersBroadcastMap[broadcastLevel]?.containsKey(userUid) == true) {
                    if (othersBroadcastMap[broadcastLevel]?.get(userUid) == null) {
                        othersBroadcastMap[broadcastLevel]?.put(userUid, TreeSet())
                    }
                } else {
                    othersBroadcastMap[broadcastLevel]?.put(userUid, TreeSet())
                }

                othersBroadcastMap[broadcastLevel]?.get(userUid)?.add(broadcastInfo)
            }
        }
    }

    /**
     * 判断当前用户是否满足广播显示的条件
     */
    fun matchesFilter(s: IgameNotice.BroadcastFilter?): Boolean {
        // A null filter yields null for all three inputs, and each check passes on null, so it
        // matches everyone; getBucket only runs when the filter lists buckets.
        val matchesBucket = matchesBucketList(s?.buckets)
        val matchesCountry = matchesCountryList(s?.countries)
        val matchesLoginState = matchesLoginState(s?.loginState)
        //先只使用渠道、国家、登录状态做条件
        return matchesBucket && matchesCountry && matchesLoginState
    }

    /**
     * 给ui野蛮获取下一个广播播放的高光数据
     */
    public override fun getNextData(): FullBroadcastInfo? {
        if (selfBroadcastMap.isNotEmpty()) {
            //播放的时候先看看自己uid的高光
            val priorityList = BroadcastPriorityManager.getPriority()
            //优先级
            for ((_, level) in priorityList) {
                // Levels are tried in the priority list's iteration order, and the first level
                // holding a non-empty set supplies the result.
                if (selfBroadcastMap.containsKey(level) && selfBroadcastMap[level] != null && selfBroadcastMap[level]!!.isNotEmpty()) {
                    val broadcastSet = selfBroadcastMap[level]
                    var broadcastInfo: FullBroadcastInfo? = null
                    if (broadcastSet != null && broadcastSet.iterator().hasNext()) {
                        // The set's first element by its ordering is taken and removed; an emptied
                        // level is removed from the map, so selfBroadcastMap becomes empty once
                        // every own notice is served.
                        broadcastInfo = broadcastSet.iterator().next()
                        broadcastSet.remove(broadcastInfo)
                        if (broadcastSet.isEmpty()) {
                            selfBroadcastMap.remove(level)
                        }
                    }
                    return broadcastInfo
                }
            }

        } else if (othersBroadcastMap.isNotEmpty()) {
            //自己没有高光时再看其他人的高光
            val priorityList = BroadcastPriorityManager.getPriority()
            //优先级
            for ((_, level) in priorityList) {
                if (othersBroadcastMap.containsKey(level) && othersBroadcastMap[level] != null && othersBroadcastMap[level]!!.isNotEmpty()) {
                    // The first uid in insertion order is served. For example, with uids 7 then 9
                    // queued at one level, all of 7's notices come out before any of 9's, because
                    // 7 is removed only once its set is empty.
                    val userIdTemp = othersBroadcastMap[level]!!.entries.iterator().next().key
                    val broadcastSet = othersBroadcastMap[level]!!.entries.iterator().next().value
                    var broadcastInfo: FullBroadcastInfo? = null
                    if (broadcastSet != null && broadcastSet.iterator().hasNext()) {
                        broadcastInfo = broadcastSet.iterator().next()
                        broadcastSet.remove(broadcastInfo)
                        if (broadcastSet.isEmpty()) {
                            othersBroadcastMap[level]?.remove(userIdTemp)
                        }
                    }

                    return broadcastInfo
                }

            }

        } else {
            KLog.info(
                logTag,
                "both is empty selfBroadcastMap.size = ${selfBroadcastMap.size},otherBroadcastMap.size = ${othersBroadcastMap.size}"
            )
        }

        // Reached when both maps are empty or when no queued level is in the priority list.
        return null
    }


    fun matchesLoginState(state: Int?): Boolean {
        // 1-仅登录用户
        // 2-仅未登录用户
        // 其他-不限制
        return if (state != null) {
            // Example: state 1 passes only when AuthManager.isLogin() is true, state 2 only when it is false,
            // while 0 or 3 always pass.
            if (state == 1) tv.athena.auth.api.AuthManager.isLogin()
            else if (state == 2) !tv.athena.auth.api.AuthManager.isLogin()
            else true
        } else true
    }

    /**
     * A null or empty list means no country restriction. Otherwise an entry matches when it
     * contains the current country code as a substring, so entry "US,CA" with code "CA" matches;
     * blank entries are skipped.
     */
    fun matchesCountryList(ss: Array<String>?): Boolean {
        if (ss.isNullOrEmpty()) return true
        //列表不为空时，当前国家需在列表中
        val countryCode = CountryUtils.getCountryCode()
        for (s in ss) {
            if (TextUtils.isEmpty(s)) continue
            if (!s.contains(countryCode)) continue
            return true
        }

        return false
    }


    /**
     * This uses the same substring rule as the country check. A null bucket makes every entry
     * miss, so a notice that lists buckets is then rejected.
     */
    fun matchesBucketList(ss: Array<String>?): Boolean {
        if (ss.isNullOrEmpty()) return true

        val bucket = getBucket()

        for (s in ss) {
            if (TextUtils.isEmpty(s)) continue
            if (bucket == null || !s.contains(bucket)) continue

            return true
        }

        return false
    }

    /**
     * domainData is loaded once and cached. A failed load is only logged and leaves it null, so
     * this call returns null and the next call retries.
     */
    fun getBucket(): String? {
        if (domainData == null) {
            try {
                domainData = loadDomainData()
            } catch (e: Throwable) {
                KLog.info(logTag, "getDomainList error e= $e")
            }
        }

        val data = domainData?.routeList
        val defaultBucket = domainData?.defaultBucket

        //data为桶信息列表
        //defaultBucket为默认桶
        //根据获取到的country找到data中对应的桶信息并返回
        //没找到返回默认桶
        val countryCode = CountryUtils.getCountryCode()

        KLog.info("isTargetCountry ", "init countryCode $countryCode")
        // The first route whose country equals the code, ignoring case, wins; "br" matches "BR".
        // With no match the default bucket is returned, and that may itself be null.
        data?.forEach {
            if (countryCode.equals(it.country, ignoreCase = true)) {
                return it.bucket
            }
        }

        return defaultBucket
    }


    fun loadDomainData(): AllChannelDomainData {
        // The config value takes precedence; the bundled allchanneldomain.json asset is read only
        // when FP.empty(json) holds for it.
        var json = AppConfig.getString("allchanneldomain","")
        if(FP.empty(json)){
            json = readAssetFile("allchanneldomain.json")
        }
        // Malformed JSON throws here, and getBucket catches and logs the error.
        val data = Gson().fromJson(json,
            AllChannelDomainData::class.java)
        return data

    }

    /**
     * Any exception while reading is printed and an empty string is returned.
     */
    fun readAssetFile(fileName: String): String {
        var result: String = ""
        var reader: BufferedReader? = null
        var inputReader: InputStreamReader? = null
        try {
            val res = RuntimeInfo.sAppContext.resources
            val sourceData = res.assets.open(fileName)
            inputReader = InputStreamReader(sourceData)
            reader = BufferedReader(inputReader)

            var line: String? = reader.readLine()
            result = ""
            while (line != null) {
                // Line terminators are dropped, so the lines "{" and "\"a\":1}" become
                // "{\"a\":1}", which is harmless for JSON.
                result += line
                line = reader.readLine()
            }

            // The finally block still runs after this return and closes both readers.
            return result
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                inputReader!!.close()
                reader!!.close()
            } catch (ignore: Throwable) {
                KLog.info("HomeService", "close error")
            }

        }
        return ""
    }
}
