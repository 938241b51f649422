/*
 * Helpers for the current user's tail lights, both reaching IPersonalCenter through Axis.
 * updateTaillights passes a non-empty id array to that service. showTaillightPopupOnEnter reads
 * the logged-in user's tail lights and keeps those with popup set and popupFinish false. It then
 * opens one TaillightDialog with their icons and popup ids. A single match uses its own title and
 * text, while several use shared string resources.
 */
package com.fentezo.hagotv.common.chatviewholder

import android.content.Context
import android.support.v4.app.FragmentActivity
import com.fentezo.hagotv.common.TaillightDialog
import com.fentezo.hagotv.liveroom.R
import com.fentezo.hagotv.personalcenter.api.IPersonalCenter
import com.fentezo.hagotv.personalcenter.api.bean.TailLight
import com.yy.mobile.framework.platform.basecomponent.BaseActivity
import tv.athena.core.axis.Axis
import tv.athena.klog.api.KLog

object TaillightUtil {

    /**
     * The object itself, for callers that reach it through an instance.
     */
    @JvmField
    val instance: TaillightUtil = this

    /**
     * 更新我的tail info
     */
    fun updateTaillights(taillights: LongArray?) {
        // A null or empty array returns here, so the service is not called with nothing to update.
        if (taillights == null || taillights.isEmpty()) {
            return
        }
        // The !! throws a NullPointerException if Axis returns no IPersonalCenter.
        val service = Axis.getService(IPersonalCenter::class.java)!!
        service.updateMyTaillights(taillights)
    }

    /**
     * 进入房间时显示飘窗
     */
    fun showTaillightPopupOnEnter(context: Context, topSid: Long) {
        val service = Axis.getService(IPersonalCenter::class.java)!!
        val user = service.getCurrentLoginUserInfo()
        if (user != null) {
            val tailLights: MutableList<TailLight> = ArrayList()
            if (user.tailLights != null && user.tailLights!!.isNotEmpty()) {
                for (tailLight in user.tailLights!!) {
                    // With three tail lights where one has popup off and one has popupFinish true,
                    // one remains for the dialog.
                    if (tailLight.popup && tailLight.popupFinish == false) {
                        KLog.info("TaillightUtil", "TaillightUtil queryUserTaillightInfoOnEnterRoom id = ${tailLight.id} name = ${tailLight.name}  icon = ${tailLight.icon} popup = ${tailLight.popup}")
                        tailLights.add(tailLight)
                    }
                }
            }

            var icons = ArrayList<String>(tailLights.size)
            var popupIds = ArrayList<Long>(tailLights.size)
            var title = ""
            var content = ""
            // One match gives its own texts, two or more give the generic texts, and zero leaves
            // icons empty so no dialog opens.
            if (tailLights.size == 1) {
                var taillight: TailLight = tailLights[0]
                icons.add(taillight.icon)
                popupIds.add(taillight.popupId)
                title = taillight.popupTitle
                content = taillight.popupContent
            } else if (tailLights.size > 1) {
                for (taillight in tailLights) {
                    icons.add(taillight.icon)
                    popupIds.add(taillight.popupId)
                }
                title = context.resources.getString(R.string.taillight_title)
                content = context.resources.getString(R.string.taillight_content)
            }

            //显示
            if (icons.size > 0 && context is BaseActivity && !context.isDestroyed) {
                // Reached only with at least one icon and a BaseActivity that is not destroyed.
                TaillightDialog.newInstance(title, content, icons, popupIds).show(context as FragmentActivity)
            }
        }
    }

}
