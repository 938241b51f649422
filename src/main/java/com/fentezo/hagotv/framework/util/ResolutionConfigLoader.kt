/*
 * Loads the resolution settings from remote app config under the key "watchstalls" and mirrors
 * them to a text file in a LiveRoomConfig folder under the app root dir. On first use the file is
 * seeded from the bundled asset of the same name. When the remote config is missing, the settings
 * are parsed from that file with Gson; otherwise the remote value is written over the file so a
 * later run without remote config still has it. Loading runs once when the object is first
 * touched, through cachedResolution.
 */
package com.fentezo.hagotv.framework.util

import com.google.gson.Gson
import com.fentezo.hagotv.framework.bean.Resolution
import com.yy.mobile.framework.config.BasicConfig
import tv.athena.config.manager.AppConfig
import java.io.File
import java.nio.charset.Charset
import tv.athena.klog.api.KLog

object ResolutionConfigLoader {

    private val TAG = ResolutionConfigLoader::class.java.simpleName
    /**
     * Lazy, so the root dir is read only when loadResolution first needs it.
     */
    private val liveRoomConfigDir: String by lazy {
        val config = BasicConfig.getInstance().rootDir.absolutePath + "/LiveRoomConfig/"
        config
    }
    private var resolutionFileName: String = "/lrresolution.txt"
    init {
        resolutionFileName = "/lrresolution.txt"
    }

    /**
     * 读取分辨率配置
     */
    fun loadResolution(): Resolution {
        var resolution = AppConfig.getConfig<Resolution>("watchstalls", Resolution::class.java)
        val configDir = File(liveRoomConfigDir)
        if (!configDir.exists()) {
            // Created before the file below, since createNewFile fails when the parent folder does
            // not exist.
            configDir.mkdirs()
        }
        try {
            val configFile = File(liveRoomConfigDir + resolutionFileName)
            if (!configFile.exists()) {
                configFile.createNewFile()
                KLog.info(TAG, "first initconfig so copy text to configFile from assert")
                // The asset text is copied into the new empty file before the remote check, so the
                // fallback read below always has content on first run.
                BasicConfig.getInstance().appContext.assets.open("lrresolution.txt").apply {
                    buffered().reader().use {
                        configFile.writeText(it.readText(), Charset.defaultCharset())
                        close()
                    }
                }
            }
            // Example: with no "watchstalls" entry, the settings come from the file, which on
            // first run is the asset copy.
            if (resolution == null) {
                KLog.info(TAG, "resolution cannot read from appconfig so begin read sdcard cache")
                resolution = Gson().fromJson(configFile.bufferedReader().use { it.readText() }, Resolution::class.java)
            } else {
                val configStr = tv.athena.util.JsonParser.toJson(resolution)
                if (configStr != null) {
                    KLog.info(TAG, "copy new resolution config to file")
                    configFile.writeText(configStr, Charset.defaultCharset())
                }
            }
            KLog.info(TAG, "resolution toString : $resolution")
        } catch (t: Throwable) {
            KLog.info(TAG, "create New file error : ${t.message}")
        }
        return resolution!!
    }

    /**
     * Declared last so TAG and resolutionFileName are already set when loadResolution runs during
     * object initialization.
     */
    private val cachedResolution: Resolution = loadResolution()
}
