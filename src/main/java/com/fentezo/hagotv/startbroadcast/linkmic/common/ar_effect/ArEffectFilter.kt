/*
 * Wraps one OrangeFilter effect file as a render delegate driven by the live SDK.
 * prepareInOpenglThread creates the effect once per instance, applyBuffer applies it only to
 * frames with a face, and tearDown destroys it. The effect id, the created flag and the last apply
 * result are shared across these calls, so applyBuffer does nothing until prepare has succeeded.
 * When an apply returns 7, the filter asks ArEffectManager to unregister every active filter, and
 * a later tearDown reports that result to the stage listener once.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.common.ar_effect

import android.opengl.GLES20

import com.orangefilter.OrangeFilter
import com.yy.mediaframework.gpuimage.custom.IOrangeFilterRenderDelegate
import com.yy.mediaframework.gpuimage.custom.OrangeFilterWrapper
import com.yy.mediaframework.gpuimage.util.GLTexture

import tv.athena.klog.api.KLog

import java.io.File

class ArEffectFilter(private val effectDir:File, tag:String) : IOrangeFilterRenderDelegate {


    private var stageListener: IArEffectStageListener? = null
    override fun needFace(): Boolean {
        return true
    }

    override fun renderIndex(): Int {
        return 2
    }

    private var contextId = 0
    /**
     * -1 until created and 0 after tearDown; applyBuffer treats any value up to 0 as no effect.
     */
    private var effectFilterId = -1
    private var filterCreated = false
    private val effectFileName = "effect0.ofeffect"
    /**
     * Fixed at construction as effectDir plus effect0.ofeffect; for example, a dir /a/punish gives
     * /a/punish/effect0.ofeffect.
     */
    private var effectFile = File("${effectDir.absolutePath}/$effectFileName")
    private var animationFinished = false
    private var tag = ArEffectFilter::class.java.simpleName
    private var lastResult = -1
    init {
        // Suffixes the class name with the caller's tag, for example ArEffectFilter-Punish, so log
        // lines from different filters can be told apart.
        this.tag = "${this.tag}-${tag}"
        KLog.debug(this.tag, "constructor ${effectDir.absolutePath} --- ${effectFile.absolutePath}")
    }
    fun setStageListener(listener:IArEffectStageListener) {
        stageListener = listener
    }

    override fun prepareInOpenglThread(contextId: Int) {
        this.contextId = contextId
        //使用缓存标识
        if (!filterCreated) {
            if (effectFile == null) {
                KLog.debug(tag, "prepareInOpenglThread mOffectFile == null")
                return
            }
            // A missing file leaves filterCreated false, so the next prepare call tries creation
            // again.
            if (!effectFile.exists()) {
                KLog.debug(tag, "prepareInOpenglThread mOffectFile isNot exists")
                return
            }

            //创建特效并存储createEffect返回的id，用于调用applyEffect２
            effectFilterId = OrangeFilter.createEffectFromFile(
                this.contextId,
                effectFile.absolutePath,
                effectFile.parent
            )
            KLog.debug(tag, "prepareInOpenglThread $contextId  ; effectFilterId = $effectFilterId")

            filterCreated = true
        }
    }

    override fun applyBuffer(
        inputTexture: GLTexture,
        outputTexture: GLTexture,
        width: Int,
        height: Int,
        of_frameData: OrangeFilter.OF_FrameData,
        hasFace: Boolean
    ) {
        if (effectFilterId <= 0) {
            KLog.debug(tag, "applyBuffer effectFilter 不合法")
            return
        }
        if (hasFace) {
            OrangeFilterWrapper.checkTextureId(inputTexture, outputTexture)
            lastResult = OrangeFilter.applyEffect(
                contextId,
                effectFilterId,
                inputTexture.textureId,
                GLES20.GL_TEXTURE_2D,
                outputTexture.textureId,
                GLES20.GL_TEXTURE_2D,
                0,
                0,
                width,
                height,
                of_frameData
            )
            OrangeFilterWrapper.swap(inputTexture, outputTexture)

            //7动画已经播放完成
            if (lastResult == 7 && !animationFinished) { //7 表示动画播放完成
                ArEffectManager.releaseRender()
                KLog.debug(tag, "applyBuffer 动画已经播放完成 $lastResult")
            }

        }
    }

    override fun tearDown() {
        // The listener is called at most once per instance, because animationFinished is set and
        // the listener is dropped right after.
        if (lastResult == 7 && !animationFinished){
            stageListener?.apply {
                onPlayStop(lastResult)
            }
            animationFinished = true
            stageListener = null
            KLog.debug(tag, "tearDown 动画结束回调 $lastResult")
        }
        KLog.debug(
            tag,
            "tearDown contextId = $contextId ; effectFilterId = $effectFilterId hasCreate = $filterCreated"
        )
        // Only destroys an effect this instance created; resetting the flag lets a later prepare
        // create it again.
        if (filterCreated) {
            OrangeFilter.destroyEffect(contextId, effectFilterId)
            effectFilterId = 0
            filterCreated = false
        }
    }
}
