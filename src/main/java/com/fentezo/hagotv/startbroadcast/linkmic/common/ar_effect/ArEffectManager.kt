/*
 * Singleton that drives an AR punishment effect through its stages by swapping OrangeFilter render
 * delegates on the live SDK. startPunish picks a random downloaded effect directory, or extracts
 * the bundled ar_kulian.zip asset when none is available, and startRender registers the punish
 * sub-filter from that directory. setStage then replaces whatever is active with the clean or fade
 * sub-filter of the same directory. activeFilters records every registered delegate so
 * releaseRender can unregister them, and the filters themselves call releaseRender when their
 * animation ends.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.common.ar_effect

import com.fentezo.hagotv.common.component.frame.api.support.ComponentApiLocator
import com.fentezo.hagotv.common.livesdkconponent.ILiveSdkApi
import com.fentezo.hagotv.framework.util.FileUtils
import com.fentezo.hagotv.startbroadcast.component.core.impl.ArEffectImpl
import com.yy.mobile.framework.config.BasicConfig

import tv.athena.klog.api.KLog
import tv.athena.util.taskexecutor.Atom

import java.io.File
import java.util.LinkedList

object ArEffectManager {

    private var TAG = "ArEffectManager"
    private var punishFilter: ArEffectFilter? = null
    private var cleanFilter: ArEffectFilter? = null
    private var fadeFilter: ArEffectFilter? = null
    private val activeFilters = LinkedList<ArEffectFilter>()
    private var liveSdkApi: ILiveSdkApi? = ComponentApiLocator.getApi(ILiveSdkApi::class.java)
    private val defaultEffectDir = ArEffectImpl.getEffectDir()+"/ar_kulian_default"
    private var punishDir:File? = null
    private var cleanDir:File? = null
    private var fadeDir:File? = null

    /**
     * Handed only to clean and fade filters when they are created, so it must be set before
     * setStage for those filters to report.
     */
    private var stageListener: IArEffectStageListener? = null

    /**
     * 开启惩罚特效
     */
    fun startPunish() {
        val randomEffectFile = getRandomEffectFile(ArPunishmentStage.NORMAL)
        if (randomEffectFile == null){
            unzipDefaultEffect()
        }else {
            startRender(randomEffectFile)
        }
    }

    private fun startRender(unzipFile: File?) {
        unzipFile?.let {
            // For an effect dir /e, the stage dirs are /e/punish, /e/clean and /e/fade; setStage
            // reuses the clean and fade paths later.
            punishDir = File("${unzipFile?.absolutePath}/punish")
            cleanDir = File("${unzipFile?.absolutePath}/clean")
            fadeDir = File("${unzipFile?.absolutePath}/fade")
            // Unregisters any previous filter first, so only the new punish filter renders.
            releaseRender()
            punishFilter = ArEffectFilter(punishDir!!,"Punish").apply {
                liveSdkApi?.addOrangeFilterRenderDelegate(this)
            }
            punishFilter?.let {
                activeFilters.add(it)
            }
            KLog.debug(TAG, "startArEffectRender ${activeFilters.size}")
        }
    }

    private fun unzipDefaultEffect() {
        KLog.debug(TAG,"unZipDefaultEffectFile 暂未下载好，使用默认特效哭脸")

        // The asset is extracted in the Atom block bound to TL_WORK, and the resulting directory
        // reaches startRender in then; on error only a log line is written and no filter starts.
        Atom {
            val application = BasicConfig.getInstance().appContext
            FileUtils.extractAssetZip(application, "ar_kulian.zip", defaultEffectDir)
            File(defaultEffectDir)
        }.bind(Atom.TL_WORK)
            .with(Atom.TL_MAIN)
            .onError {
                KLog.debug(TAG, "initFilter onError ${it?.message}")
            }
            .then {
                startRender(it)
            }
            .execute()
    }

    fun setStageListener(listener:IArEffectStageListener) {
        stageListener = listener
    }

    fun releaseRender() {
        KLog.debug(TAG, "releaseArEffectPKRender ${activeFilters.size}")
        activeFilters?.let {
            for (filter in it) {
                filter?.apply { 
                    liveSdkApi?.removeOrangeFilterRenderDelegate(this)
                }
            }
        }
        // Clearing the list drops its references, but the punish, clean and fade fields keep
        // theirs until reset.
        activeFilters.clear()
    }

    fun reset() {
        punishFilter = null
        cleanFilter = null
        fadeFilter = null
        stageListener = null
        releaseRender()
    }

    private fun getRandomEffectFile(stage:ArPunishmentStage): File? {

        val effect = ArEffectImpl.randomEffect()
        val effectFilePath = effect?.filePath
        // A null effect and an empty path both send startPunish to the default asset.
        if (effectFilePath.isNullOrEmpty()) {
            return null
        }
        KLog.debug(TAG, "getEffectFile $effectFilePath")
        return File(effectFilePath)
    }

    fun setStage(stage:ArPunishmentStage) {
        when (stage) {
            ArPunishmentStage.CLEAN -> {
                KLog.debug(TAG, "setArPunishmentStage $stage")
                releaseRender()
                // If startRender has not run, cleanDir is null, so the current filter is still
                // released and nothing replaces it.
                cleanDir?.let {
                    cleanFilter = ArEffectFilter(it,"Clean").apply {
                        this@ArEffectManager.stageListener?.apply {
                            setStageListener(this)
                        }
                        liveSdkApi?.addOrangeFilterRenderDelegate(this)
                    }
                    cleanFilter?.let { filter ->
                        activeFilters.add(filter)
                    }
                }
            }
            ArPunishmentStage.FADE -> {
                KLog.debug(TAG, "setArPunishmentStage $stage")
                releaseRender()
                fadeDir?.let {
                    fadeFilter = ArEffectFilter(it,"Fade").apply {
                        this@ArEffectManager.stageListener?.apply {
                            setStageListener(this)
                        }
                        liveSdkApi?.addOrangeFilterRenderDelegate(this)
                    }
                    fadeFilter?.let { filter ->
                        activeFilters.add(filter)
                    }
                }
            }
            else -> {}
        }
    }
}
