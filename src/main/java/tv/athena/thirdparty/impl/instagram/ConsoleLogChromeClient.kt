/*
 * Writes each WebView console message to the log under the InstagramAuthActivity tag, with level,
 * text, line and source. It then returns the default WebChromeClient result, so handling stays
 * unchanged.
 */
package tv.athena.thirdparty.impl.instagram

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import tv.athena.klog.api.KLog

class ConsoleLogChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        KLog.info(
            "InstagramAuthActivity",
            "onConsoleMessage level " + consoleMessage?.messageLevel() + ", msg " + consoleMessage?.message() + " from line " + consoleMessage?.lineNumber() + " of " + consoleMessage?.sourceId()
        )
        return super.onConsoleMessage(consoleMessage)
    }
}
