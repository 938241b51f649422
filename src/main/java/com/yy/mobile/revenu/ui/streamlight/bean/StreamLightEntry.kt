/*
 * Holds one stream-light entry's level, delay, repeat count, effect URL and voice flag. It derives
 * the sender avatar, gift icon, names, count and a high-value flag from the wrapped GiftBroInfo.
 * Every derived getter except bcInfo dereferences info with !!, so an entry built with null info
 * can only be read through bcInfo and the plain fields.
 */
package com.yy.mobile.revenu.ui.streamlight.bean

import com.yy.mobile.framework.revenuesdk.gift.bean.GiftBroInfo

import org.json.JSONException
import org.json.JSONObject

class StreamLightEntry(lv: Int, delayTime: Long, times: Int, info: GiftBroInfo?, effectUrl: String, isVoice: Boolean) {
    val level: Int
    val isVoice: Boolean
    private val info: GiftBroInfo?
    var effectUrl: String = ""
        private set
    private val animationTimes: Int
    val delayTime: Long

    @get:Throws(JSONException::class)
    val headUrl: String
        get() {
            return getHeadUrl(info!!.expend)
        }

    val giftUrl: String
        get() {
            // Concatenates urlPrefix directly with staticIcon, with no separator inserted.
            return String.format("%s%s", info!!.giftInfo.urlPrefix, info!!.giftInfo.staticIcon)
        }

    val senderNick: String
        get() {
            return info!!.sendernickname
        }

    val giftNick: String
        get() {
            return info!!.giftInfo.name
        }

    val receiverName: String
        get() {
            return info!!.recvernickname
        }

    val giftNumber: Int
        get() {
            return info!!.count
        }

    /**
     * Returns the times constructor argument.
     */
    val comboNunber: Int
        get() {
            return animationTimes
        }

    val isHightValueStreamLight: Boolean
        get() = calculationGiftValue() >= 350

    val bcInfo: GiftBroInfo?
        get() = info

    init {
        this.effectUrl = effectUrl
        this.level = lv
        this.delayTime = delayTime
        this.info = info
        animationTimes = times
        this.isVoice = isVoice
    }

    /**
     * Takes the first pricing entry's currencyAmount as the unit price, or 0 when the list is null
     * or empty, and multiplies it by the gift count; e.g. 100 with count 4 gives 400, which meets
     * the 350 check in isHightValueStreamLight.
     */
    private fun calculationGiftValue(): Long {
        var realSinglePriceInfo: Long = 0
        if (info!!.giftInfo.pricingList != null && info!!.giftInfo.pricingList.size > 0) {
            realSinglePriceInfo = info!!.giftInfo.pricingList.get(0).currencyAmount
        }
        return realSinglePriceInfo * info!!.count
    }

    @Throws(JSONException::class)
    private fun getHeadUrl(expandJson: String): String {
        var headUrl = ""
        // An empty expend yields an empty URL. Malformed JSON throws from the JSONObject
        // constructor and reaches headUrl's caller. A missing senderAvatar key gives an empty
        // string through optString.
        if (expandJson != null && expandJson != "") {
            val jsonObject = JSONObject(expandJson)
            if (jsonObject.optString("senderAvatar") != null) {
                headUrl = jsonObject.optString("senderAvatar")
            }
        }
        return headUrl
    }

    override fun toString(): String {
        return "StreamLightEntry(level=$level, delayTime=$delayTime, info=$info, animationTimes=$animationTimes, effectUrl='$effectUrl', isVoice=$isVoice)"
    }
}
