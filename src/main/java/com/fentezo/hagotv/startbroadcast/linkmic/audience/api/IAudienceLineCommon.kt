package com.fentezo.hagotv.startbroadcast.linkmic.audience.api

/**
 * 观众连麦公共管理类
 */
interface IAudienceLineCommon {
    
    /**
     * 重置数据
     */
    fun resetData()
    
    /**
     * 销毁
     */
    fun onDestroy()
}
