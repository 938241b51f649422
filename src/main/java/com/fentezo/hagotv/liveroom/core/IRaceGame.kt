/*
 * Declares the race game feature: querying games, observing whether the entry icon and game popup
 * should show, and showing the game in an activity through a FragmentManager. EntryShow and
 * PopShow carry entry and popup state. RaceGameInfo describes a game and defines equality by hand,
 * so its IntArray is compared by content.
 */
package com.fentezo.hagotv.liveroom.core

import android.app.Activity
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.support.v4.app.FragmentManager
import com.fentezo.hagotv.common.component.frame.api.IComponentApiCommon
import java.util.Arrays

/**
 * @description: 游戏业务接口
 */
interface IRaceGame : IComponentApiCommon{

    fun queryRaceGame()

    fun observeGameEntry(owner:LifecycleOwner,observer: Observer<EntryShow?>)

    fun observeRaceGame(owner:LifecycleOwner,observer: Observer<PopShow?>)

    fun observeRaceActConflict(owner: LifecycleOwner,observer: Observer<EntryShow?>)

    fun showRaceGameEntry(show: EntryShow)

    fun showRaceGame(activity: Activity, fm: FragmentManager)

    data class EntryShow(val iconUrl:String?,
                         val entryShow:Boolean,
                         val firstShow:Boolean,//false 窗口 true Afk
                         val isAutoShow:Boolean)

    data class PopShow(val url:String,
                       val data:String?,//初始化程序时候的数据 初始化程序会传递给游戏
                       val height:Int)



    data class RaceGameInfo(val gameUrl: String?,
                            val initData: String?,
                            val gameIds: IntArray,
                            val height: Int,
                            val width: Int,
                            val type: Int,
                            val gameName: String?,
                            val gameId: Int,
                            val gameVersion: String?) {

        // gameName, gameId and gameVersion are not part of equality
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing javaClass also rejects null, because a null other gives a null class.
            if (javaClass != other?.javaClass) return false

            other as RaceGameInfo

            if (gameUrl != other.gameUrl) return false
            if (initData != other.initData) return false
            // Arrays.equals compares element by element. The data-class default would compare the
            // IntArray by reference, so two infos with equal ids would differ.
            if (!Arrays.equals(gameIds, other.gameIds)) return false
            if (height != other.height) return false
            if (width != other.width) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            // Folds in the same six fields that equals uses, so equal infos always hash equally;
            // gameName, gameId and gameVersion stay out here too.
            var result = gameUrl?.hashCode() ?: 0
            result = 31 * result + (initData?.hashCode() ?: 0)
            // Worked example: with gameUrl and initData null, result is 0, then 0; an empty
            // gameIds hashes to 1, giving 1 before height is folded in as 31 * 1 + height.
            result = 31 * result + Arrays.hashCode(gameIds)
            result = 31 * result + height
            result = 31 * result + width
            result = 31 * result + type
            return result
        }
    }

}
