/*
 * Declares the activity model's entry lookup and first-charge check, run against the IActivity
 * api.
 */
package com.fentezo.hagotv.common.component.model

import com.fentezo.hagotv.common.component.api.IActivity
import com.fentezo.hagotv.common.component.framev2.IComponentModel

interface IActivityModel : IComponentModel<IActivity> {
    fun queryEntry(isAnchor: Boolean)

    fun queryIsFirstChargeInfo(uid: Long)
}
