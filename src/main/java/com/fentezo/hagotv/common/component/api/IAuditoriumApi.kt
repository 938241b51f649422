package com.fentezo.hagotv.common.component.api

import android.arch.lifecycle.MutableLiveData
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import com.fentezo.hagotv.personalcenter.api.bean.UserInfo

/**
 * 听众列表
 */
interface IAuditoriumApi : IComponentApiCommon {

    /**
     * 听众列表数据
     */
    val auditoriumData: MutableLiveData<List<UserInfo>>

}
