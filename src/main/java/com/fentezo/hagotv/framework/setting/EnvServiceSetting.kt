/*
 * Maps one integer environment setting to the app id, message group types and revenue service
 * names the app uses. getUriSetting is the single source: in debuggable builds it reads the stored
 * preference (default 2), in other builds it returns 1, and setUriSetting only writes in
 * debuggable builds. Every getter calls getUriSetting afresh, so a change made through
 * setUriSetting is seen on the next read, and each read logs the chosen value. The getX()
 * functions and the like-named properties return the same values.
 */
package com.fentezo.hagotv.framework.setting

import com.yy.mobile.framework.config.BasicConfig
import com.yy.mobile.revenu.ui.api.IRevenueUIService
import tv.athena.core.axis.locator.AxisServiceLocator
import tv.athena.klog.api.KLog
import tv.athena.util.pref.CommonPref

object EnvServiceSetting {

    /**
     * The object itself, for callers that reach it through an instance.
     */
    @JvmField
    val instance: EnvServiceSetting = this

    /**
     * Function forms of the properties below, for callers that call the getters by name.
     */
    fun getAppId(): Long = appId

    /**
     * Each of these functions runs the property's getter, so it re-reads the setting and logs just
     * as the property does.
     */
    fun getMsgGroupType(): Long = msgGroupType

    fun getSecondaryMsgGroupType(): Long = secondaryMsgGroupType

    fun getTertiaryMsgGroupType(): Long = tertiaryMsgGroupType

    fun getQuaternaryMsgGroupType(): Long = quaternaryMsgGroupType

    fun getOtherMsgGroupType(): Long = otherMsgGroupType

    fun getEntranceGroupType(): Long = entranceGroupType

    fun getFullBroadcastGroupType(): Long = fullBroadcastGroupType

    fun getTempleteSeatBroadcastGroupType(): Long = templeteSeatBroadcastGroupType

    /**
     * Declares no allowed values and is kept only in source, so it does not restrict what uri may
     * be.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class EnvService

    fun getUriSetting(): Int {
        return if (BasicConfig.getInstance().isDebuggable) {
            // With nothing stored, 2 is returned; apply logs the value and yields the same Int.
            val uriSettings = CommonPref.getInstance()!!.getInt("PREF_ENV_SERVICE_SETTING", 2).apply {
                KLog.info("EnvServiceSetting", "getUriSetting ordinal=$this")
            }
            uriSettings
        } else {
            // Non-debuggable builds ignore any stored value and always use 1.
            1
        }
    }


    /**
     * Does nothing outside debuggable builds; in them a null uri throws at the !! in the log line
     * before anything is written.
     */
    fun setUriSetting(@EnvService uri: Int?) {
        if (BasicConfig.getInstance().isDebuggable) {
            KLog.info("EnvServiceSetting", "setEnvServiceSetting uri=${uri!!}")
            CommonPref.getInstance()!!.putInt("PREF_ENV_SERVICE_SETTING", uri)
        }
    }

    /**
     * The JvmName renames the generated getter so it does not clash on the JVM with the getAppId()
     * function above; the other renamed getters exist for the same reason.
     */
    @get:JvmName("appIdValue")
    val appId: Long
        get() {
            val uriSetting = getUriSetting()
            val appId: Long
            // Three cases: 2 and 3 each pick their own id, and every other value, including the
            // release value 1, picks the last.
            if (uriSetting == 2) {
                appId = 1170901840
            } else if (uriSetting == 3) {
                appId = 1371957393
            } else {
                appId = 1249193970
            }
            KLog.info("EnvServiceSetting", "appId:$appId")
            return appId
        }

    @get:JvmName("msgGroupTypeValue")
    val msgGroupType: Long
        get() {
            val type: Long
            // As in the other group-type getters, 2 selects the first constant and any other value
            // selects the second.
            if (getUriSetting() == 2) {
                type = 2147483662
            } else {
                type = 2147483659
            }
            KLog.info("EnvServiceSetting", "msgGroupType:$type")
            return type
        }

    @get:JvmName("secondaryMsgGroupTypeValue")
    val secondaryMsgGroupType: Long
        get() {
            val type: Long
            if (getUriSetting() == 2) {
                type = 2147483670
            } else {
                type = 2147483669
            }
            KLog.info("EnvServiceSetting", "msgGroupType:$type")
            return type
        }

    @get:JvmName("tertiaryMsgGroupTypeValue")
    val tertiaryMsgGroupType: Long
        get() {
            val type: Long
            if (getUriSetting() == 2) {
                type = 2147483657
            } else {
                type = 2147483658
            }
            KLog.info("EnvServiceSetting", "msgGroupType:$type")
            return type
        }

    @get:JvmName("quaternaryMsgGroupTypeValue")
    val quaternaryMsgGroupType: Long
        get() {
            val type: Long
            if (getUriSetting() == 2) {
                type = 2147483664
            } else {
                type = 2147483663
            }
            KLog.info("EnvServiceSetting", "msgGroupType:$type")
            return type
        }

    @get:JvmName("otherMsgGroupTypeValue")
    val otherMsgGroupType: Long
        get() {
            val type: Long
            if (getUriSetting() == 2) {
                type = 2147483673
            } else {
                type = 2147483672
            }
            KLog.info("EnvServiceSetting", "msgGroupType:$type")
            return type
        }

    val revenueServiceName: String
        get() {
            val revenueUIService: IRevenueUIService?
            if (getUriSetting() == 2) {
                // The true/false argument follows the setting; if no IRevenueUIService is
                // registered or the name is null, the !! throws NullPointerException.
                revenueUIService = AxisServiceLocator.getService(IRevenueUIService::class.java)
                return revenueUIService?.getServiceName(true)!!
            } else {
                revenueUIService = AxisServiceLocator.getService(IRevenueUIService::class.java)
                return revenueUIService?.getServiceName(false)!!
            }
        }

    val allRevenueServiceNames: List<String>
        get() {
            val revenueUIService: IRevenueUIService?
            if (getUriSetting() == 2) {
                revenueUIService = AxisServiceLocator.getService(IRevenueUIService::class.java)
                // Same lookup as revenueServiceName, returning the full list and throwing in the
                // same cases.
                return revenueUIService?.getAllRevenueSrvName(true)!!
            } else {
                revenueUIService = AxisServiceLocator.getService(IRevenueUIService::class.java)
                return revenueUIService?.getAllRevenueSrvName(false)!!
            }
        }

    val serviceKey: String
        get() {
            return if (getUriSetting() == 2) "im" else "im"
        }

    @get:JvmName("entranceGroupTypeValue")
    val entranceGroupType: Long
        get() {
            val type: Long
            if (getUriSetting() == 2) {
                type = 2147483675
            } else {
                type = 2147483674
            }
            KLog.info("EnvServiceSetting", "EntranceGroupType:$type")
            return type
        }

    /**
     * Plain function with no property form, so no JvmName is needed.
     */
    fun getLinkMicGroupType(): Long {
        val type: Long
        if (getUriSetting() == 2) {
            type = 2147483681
        } else {
            type = 2147483680
        }
        KLog.info("EnvServiceSetting", "link mic GroupType:$type")
        return type
    }

    fun getRaceGameGroupType(): Long {
        val type: Long
        if (getUriSetting() == 2) {
            type = 2147483685
        } else {
            type = 2147483684
        }
        KLog.info("EnvServiceSetting", "race game GroupType:$type")
        return type
    }

    @get:JvmName("fullBroadcastGroupTypeValue")
    val fullBroadcastGroupType: Long
        get() {
            val t: Long = if (getUriSetting() == 2) {
                2147483683
            } else {
                2147483682
            }
            KLog.info("EnvServiceSetting", "getFullBroadcastGroupType: $t")
            return t
        }

    @get:JvmName("templeteSeatBroadcastGroupTypeValue")
    val templeteSeatBroadcastGroupType: Long
        get() {
            val t: Long = if (getUriSetting() == 2) {
                2147483694
            } else {
                2147483695
            }
            KLog.info("EnvServiceSetting", "getTempleteSeatBroadcastGroupType: $t")
            return t
        }


}
