/*
 * Runs when the user confirms the beauty reset dialog. It saves a "no filter" item as JSON in
 * common prefs, clears the lookup table, and sets beauty level and face-lift to 0 on the
 * fragment's living controller. The fragment's view model may be null, in which case only the pref
 * write takes effect.
 */
package com.fentezo.hagotv.startbroadcast.component.show

import com.fentezo.hagotv.startbroadcast.BroadcastKeys
import com.fentezo.hagotv.startbroadcast.bean.FilterEffectItem
import com.yy.mobile.framework.platform.dialog.ConfirmDialog

import tv.athena.util.JsonParser
import tv.athena.util.pref.CommonPref

/**
 * @description:美颜美型重置确认监听
 */
class ResetFilterConfirmListener(private val fragment: ShowLivingFragment) : ConfirmDialog.Builder.ConfirmListener() {

    override fun onConfirm() {
        // The saved item is cancelled, downloaded, selected and has id 0, so it stands for the
        // no-filter choice.
        val none = FilterEffectItem().apply {
            name = "无滤镜"
            isCancel = true
            fileState = FilterEffectItem.State.DONE
            id = 0
            isSelected = true
        }
        fragment.viewModel?.livingController?.lookupTable?.value = ""
        CommonPref.getInstance()!!.putString(BroadcastKeys.getNewFilterLevel(), JsonParser.toJson(none)!!)
        fragment.viewModel?.livingController?.lookupTable?.value = ""
        fragment.viewModel?.livingController?.faceBeautyLevel?.value = 0f
        fragment.viewModel?.livingController?.faceLiftValue?.value = 0f
    }
}
