package tv.athena.feedback.api

/** Sends a user's feedback together with the app's log files. */
interface IFeedbackService {
    fun sendNewLogUploadFeedback(feedbackData: FeedbackData)
}
