/*
 * Wraps shared text; [content] returns [text] under another name.
 */
package tv.athena.share.api.model

/** A text. */
class ShareTextContent(val text: String) : ShareMedia() {
    val content: String
        get() = text
}
