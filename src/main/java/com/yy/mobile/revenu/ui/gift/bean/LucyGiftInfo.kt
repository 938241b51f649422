package com.yy.mobile.revenu.ui.gift.bean

/**
 * @FileName: com.yy.mobile.revenu.ui.gift.bean.LucyGiftInfo
 */
internal data class LucyGiftInfo(var poolAccount: Long,var url: String)
