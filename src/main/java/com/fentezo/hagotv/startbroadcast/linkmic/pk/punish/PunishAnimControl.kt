/*
 * Plays the AR punishment effect for a configured number of seconds, then switches it to the fade
 * stage. registerStageListener hooks ArEffectManager's stop callback once, and startAnim either
 * runs a play task right away or, while a play is still on, queues it until that stop callback
 * arrives. A one-shot CountDownTask times each play, and its finish triggers FADE, while release
 * resets the effect, the timer and the queue.
 */
package com.fentezo.hagotv.startbroadcast.linkmic.pk.punish

import com.fentezo.hagotv.framework.CountDownTask
import com.fentezo.hagotv.startbroadcast.linkmic.common.ar_effect.ArEffectManager
import com.fentezo.hagotv.startbroadcast.linkmic.common.ar_effect.ArPunishmentStage
import com.fentezo.hagotv.startbroadcast.linkmic.common.ar_effect.IArEffectStageListener
import tv.athena.klog.api.KLog
import java.util.LinkedList

/**
 * 按时长播放惩罚animation
 * 需要执行
 *  前置   {@link # registerStageListener()}
 *  开启   {@link # startAnim()}
 *  释放   {@link # release()}
 */
class PunishAnimControl : CountDownTask.Callback {
    private val countDownTask = CountDownTask(1, 1000L * 60 * 8).setCallback(this)
    /**
     * Bit flags: release masks the state with 3, so it does work only after a play has started or
     * stopped (2 or 1), not in the initial 8 or released 4 state.
     */
    private var state = 8 // 8 初始 1 播放停止 2 开始 4 释放
    private val animTasks: LinkedList<Runnable> = LinkedList()

    /**
     * 提前注册惩罚动画回调监听
     * 一次性注册，全局监听
     */
    fun registerStageListener() {
        ArEffectManager.setStageListener(object : IArEffectStageListener {
            override fun onPlayStop(stageId: Int) {
                state = 1
                KLog.info(TAG, "ArPunishAnim onPlayStop animTaskSize=${animTasks.size}")
                if (animTasks.size > 0) {
                    // Only one queued play runs per stop, so queued punishments play one after
                    // another.
                    val runnable = animTasks.pollFirst()
                    runnable?.run()
                }
            }
        })
    }

    /**
     * 执行 惩罚动画
     */
    fun startAnim() {
        val task = Runnable {
            state = 2
            ArEffectManager.startPunish()
            // One tick whose interval is the whole punishment; for example, punishSeconds 30 gives
            // one 30000 ms tick, after which countDownFinish moves to FADE.
            countDownTask.setCountAndInterval(
                1,
                PunishConfig.punishSeconds.toLong() * 1000
            ).start()
            KLog.info(TAG, "ArPunishAnim timeout ${PunishConfig.punishSeconds}s")
        }
        KLog.info(TAG, "startArPunishAnim exec")
        // A play that is already running defers this one to the queue instead of restarting the
        // effect.
        if (state == 2) {
            animTasks.add(task)
        } else {
            task.run()
        }
    }

    override fun countDown(time: Int, tag: String?) {

    }

    override fun countDownStart(tag: String?) {

    }

    override fun countDownFinish(tag: String?) {
        KLog.info(TAG, "ArPunishAnim countDownFinish exec fade")
        playStage(ArPunishmentStage.FADE)
    }

    /**
     * 释放所有资源
     * 前置条件  未启动或已释放时直接返回，否则 释放资源
     */
    fun release() {
        var bringUp = state and 3
        if (bringUp == 0) {
            return
        }
        KLog.info(TAG,"ArPunishAnim releaseAnim")
        ArEffectManager.reset()
        countDownTask.stop()
        animTasks.clear()
        state = 4

    }

    fun playStage(stage: ArPunishmentStage) {
        if (stage == ArPunishmentStage.CLEAN) {
            KLog.info(TAG, "ArPunishAnim  exec clean anim isDoing=${countDownTask.isRunning}")
            // 倒计时仍在进行时才执行CLEAN
            if (countDownTask.isRunning) {
                ArEffectManager.setStage(stage)
                // Stopping the timer after CLEAN ends the punishment timeout early.
                countDownTask.stop()
            }
        } else {
            if (stage == ArPunishmentStage.FADE) {
                KLog.info(TAG, "ArPunishAnim exec fade anim")
            }
            ArEffectManager.setStage(stage)
        }
    }

    companion object {
        private const val TAG = "PKPunishAnimControl"
    }
}
