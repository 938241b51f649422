/*
 * Holds one user feedback as fixed values, taken from a Builder when build is called.
 * FeedbackService reads these fields for the nyy upload parameter, packs the image files, and
 * calls the status listener as sending goes on. Optional text fields default to empty strings and
 * images to an empty list, so of all the fields only the listener can be null.
 */
package tv.athena.feedback.api

/**
 * One feedback from a user: the app it is for, the user, the message, pictures, device and error
 * details, a content tag and extra text; the listener hears how sending it goes. Built with
 * [Builder].
 */
class FeedbackData private constructor(builder: Builder) {
    val appId: String = builder.appId
    val uid: Long = builder.uid
    val feedbackMessage: String = builder.feedbackMessage
    val imagePaths: List<String> = builder.imagePaths
    val deviceInfo: String = builder.deviceInfo
    val contentTag: String = builder.contentTag
    val errorInfo: String = builder.errorInfo
    val userId: String = builder.userId
    val extraInfo: String = builder.extraInfo
    /**
     * When this is null nobody is told; FeedbackService calls it only through safe calls.
     */
    val statusListener: FeedbackStatusListener? = builder.statusListener

    /** How sending a feedback goes. */
    interface FeedbackStatusListener {
        /**
         * FeedbackService reports CollectLogFail when no zip is made, and UploadFail when the
         * transfer service is missing, or the upload fails or is canceled.
         */
        enum class FailReason {
            CollectLogFail,
            UploadFail,
            ReportFail
        }

        fun onFailure(failReason: FailReason)

        fun onComplete()

        /**
         * Gets the progress values of the file transfer callback, passed on unchanged.
         */
        fun onProgressChange(progress: Int)
    }

    /**
     * appId, uid and feedbackMessage are required; each with call sets one of the other fields and
     * returns this builder, so calls can be chained.
     */
    class Builder(internal val appId: String, internal val uid: Long, internal val feedbackMessage: String) {
        internal var imagePaths: List<String> = emptyList()
        internal var deviceInfo = ""
        internal var contentTag = ""
        internal var errorInfo = ""
        internal var userId = ""
        internal var extraInfo = ""
        internal var statusListener: FeedbackStatusListener? = null

        /**
         * A null argument gives an empty value, here and in the string setters below.
         */
        fun withImagePaths(paths: List<String>?): Builder = apply { imagePaths = paths ?: emptyList() }

        fun withDeviceInfo(info: String?): Builder = apply { deviceInfo = info ?: "" }

        fun withContentTag(tag: String?): Builder = apply { contentTag = tag ?: "" }

        fun withErrorInfo(info: String?): Builder = apply { errorInfo = info ?: "" }

        fun withUserId(id: String?): Builder = apply { userId = id ?: "" }

        fun withExtraInfo(info: String?): Builder = apply { extraInfo = info ?: "" }

        /**
         * Passing null clears any listener set earlier.
         */
        fun withStatusListener(listener: FeedbackStatusListener?): Builder = apply { statusListener = listener }

        /**
         * The fields are read at this point, so changing the builder afterwards does not change
         * data already built.
         */
        fun build(): FeedbackData = FeedbackData(this)
    }
}
