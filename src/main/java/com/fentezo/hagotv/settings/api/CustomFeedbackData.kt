/*
 * Holds the fields of one feedback submission and builds them through a nested Builder. The
 * Builder takes appId, a numeric uid and the message up front, accepts optional details through
 * chained with-methods that mostly ignore null or empty input, and build copies everything into a
 * new CustomFeedbackData, turning uid into a string. FeedbackStatusListener travels with the data
 * so progress, completion or failure can be reported back.
 */
package com.fentezo.hagotv.settings.api

import android.text.TextUtils

class CustomFeedbackData {
    var appId: String = ""
    var uid: String = ""
    var feedbackMessage: String = ""
    var contentTag: String = ""
    var deviceInfo: String = ""
    var errorInfo: String = ""
    var userId: String = ""
    var extraInfo: String? = null
    var contact: String? = null
    var scene = 0
    var imagePaths: List<String>? = null
    var statusListener: FeedbackStatusListener? = null

    class Builder(appId: String, uid: Long, feedbackMsg: String) {
        private var appId: String = ""
        private var uid: Long = 0
        private var feedbackMsg: String = ""
        private var contentTag: String = ""
        private var deviceInfo: String = ""
        private var errorInfo: String = ""
        /**
         * Defaults to "0", unlike the empty string on CustomFeedbackData, so a built object has
         * userId "0" unless withUserId gets a non-empty value.
         */
        private var userId: String = "0"
        private var extraInfo: String? = null
        private var contact: String? = null
        private var scene = 0
        private var imagePaths: List<String>? = null
        private var statusListener: FeedbackStatusListener? = null

        /**
         * An empty appId or message keeps the default empty string; uid is stored as given, so 0
         * is kept too.
         */
        init {
            if (!TextUtils.isEmpty(appId)) {
                this.appId = appId
            }
            this.uid = uid
            if (!TextUtils.isEmpty(feedbackMsg)) {
                this.feedbackMsg = feedbackMsg
            }
        }

        fun withErrorInfo(errorInfo: String?): Builder {
            if (!TextUtils.isEmpty(errorInfo)) {
                // The !! cannot fail here because TextUtils.isEmpty returns true for null, so this
                // branch only runs with a non-empty string.
                this@Builder.errorInfo = errorInfo!!
            }
            return this
        }

        fun withDeviceInfo(deviceInfo: String?): Builder {
            if (!TextUtils.isEmpty(deviceInfo)) {
                this@Builder.deviceInfo = deviceInfo!!
            }
            return this
        }

        fun withImagePaths(imagePathlist: List<String>): Builder {
            imagePaths = imagePathlist
            return this
        }

        /**
         * Writes the same deviceInfo field as withDeviceInfo, so whichever of the two is called
         * last with a non-empty value wins.
         */
        fun withLogPath(logPath: String?): Builder {
            if (!TextUtils.isEmpty(logPath)) {
                this@Builder.deviceInfo = logPath!!
            }
            return this
        }

        fun withUserId(userId: String?): Builder {
            if (!TextUtils.isEmpty(userId)) {
                this@Builder.userId = userId!!
            }
            return this
        }

        fun withScene(scene: Int): Builder {
            this@Builder.scene = scene
            return this
        }

        fun withStatusListener(listener: FeedbackStatusListener?): Builder {
            statusListener = listener
            return this
        }

        fun build(): CustomFeedbackData {
            val customFeedbackData = CustomFeedbackData()
            customFeedbackData.imagePaths = imagePaths
            customFeedbackData.appId = appId
            // For example uid 12345L becomes "12345". contentTag, extraInfo and contact have no
            // with-method, so they are copied as empty string, null and null.
            customFeedbackData.uid = uid.toString()
            customFeedbackData.contentTag = contentTag
            customFeedbackData.feedbackMessage = feedbackMsg
            customFeedbackData.deviceInfo = deviceInfo
            customFeedbackData.errorInfo = errorInfo
            customFeedbackData.userId = userId
            customFeedbackData.extraInfo = extraInfo
            customFeedbackData.contact = contact
            customFeedbackData.scene = scene
            customFeedbackData.statusListener = statusListener
            return customFeedbackData
        }
    }

    interface FeedbackStatusListener {
        enum class FailReason {
            CollectLogFail,
            UploadFail
        }

        fun onProgressChange(progress: Int)
        fun onComplete()
        fun onFailure(failReason: FailReason)
    }

}
