/*
 * Holds the string keys for broadcast values: the home page's selected category ids and the
 * streamer's beauty settings for skin, big eye and filter. The keys are private in the companion
 * object and reach callers only through getters. The two @JvmStatic getters return the same keys
 * as getLocalCategoryShowId and getNewFilterLevel, but Java code can call them as static methods.
 */
package com.fentezo.hagotv.startbroadcast

/**
 * 管理所有相关的广播Key
 */
class BroadcastKeys {

    companion object {

        // 主页选中的分类Id
        private var localCategoryGameId = "local_category_game_id"
        // 主页选中的分类Id
        private var localCategoryShowId = "local_category_show_id"
        // 美颜美型主播端设置美颜
        private var newSkinLevel = "new_skin_level" //磨皮
        // 美颜美型主播端设置美型 --大眼
        private var newBigEyeLevel = "new_big_eye_level" //大眼
        // 美颜美型主播端设置滤镜
        private var newFilterLevel = "new_filter_level" //滤镜


        // 主页选择的频道id
        fun getLocalCategoryGameId():String  {
            return  localCategoryGameId
        }

        // 主页选择的分类id
        fun getLocalCategoryShowId(): String {
            return localCategoryShowId
        }

        fun getNewSkinLevel(): String {
            return newSkinLevel
        }

        fun getNewBigEyeLevel(): String {
            return newBigEyeLevel
        }

        //美颜主播端滤镜
        fun getNewFilterLevel(): String {
            return  newFilterLevel
        }

        //主页选择的分类id
        @JvmStatic
        fun getShowIdFromCompanion():String{
            return localCategoryShowId
        }

        //美颜主播端设置的滤镜
        @JvmStatic
        fun getFilterLevelFromCompanion():String{
            return  newFilterLevel
        }


    }


}
