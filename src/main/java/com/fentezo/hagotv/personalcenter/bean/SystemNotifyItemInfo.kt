package com.fentezo.hagotv.personalcenter.bean

/**
 * Description: 消息 列表  系统和通知   条目
 */
data class SystemNotifyItemInfo(
        var title: String = "贵族到期",
        var unReadCount: Int = 24,
        var type: Int = 0
)
