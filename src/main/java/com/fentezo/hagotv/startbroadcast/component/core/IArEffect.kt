package com.fentezo.hagotv.startbroadcast.component.core

interface IArEffect {

    fun getAndDownloadArEffects()
    /**
     * Chooses among effects already unpacked on disk; returns null when none are ready.
     */
    fun randomEffect(): EffectInfo?

    data class EffectInfo
    /**
     * @param url 特效下载链接
     * @param filePath 特效文件解压后的目录
     * @param zipFilePath 特效压缩包存放路径
     */
    (val url: String, val filePath: String, val zipFilePath: String)

}
