/*
 * Turns a FeedbackData into the JSON text that FeedbackService sends as the nyy form field; the
 * JSON is built again from the data's fields on each toString call.
 */
package tv.athena.feedback.hide.logupload

import org.json.JSONArray
import org.json.JSONObject
import tv.athena.feedback.api.FeedbackData

/**
 * The "nyy" parameter of a feedback upload: the feedback's fields as JSON (its [toString]).
 */
class FeedbackNyyValue private constructor(private val data: FeedbackData) {

    override fun toString(): String {
        val json = JSONObject()
        json.put("appId", data.appId)
        json.put("uid", data.uid)
        // The message goes under the key msg, not under its field's name.
        json.put("msg", data.feedbackMessage)
        json.put("contentTag", data.contentTag)
        json.put("deviceInfo", data.deviceInfo)
        json.put("errorInfo", data.errorInfo)
        json.put("userId", data.userId)
        json.put("extraInfo", data.extraInfo)
        // Image paths go as a JSON array of strings, which is empty when none were given.
        json.put("images", JSONArray(data.imagePaths))
        return json.toString()
    }

    companion object {
        /**
         * The only way to make one, since the constructor is private.
         */
        @JvmStatic
        fun of(data: FeedbackData): FeedbackNyyValue = FeedbackNyyValue(data)
    }
}
