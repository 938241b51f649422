package unnamed

import java.util.Locale
import tv.athena.klog.api.KLog

class StartUpConfig {
    companion object {
        var allowStartUpKey = "AppAllowStartUp"
            private set

        /**
         * Whether the app may start: the device must be able to format numbers with the English
         * locale, which the app's requests and texts rely on.
         */
        fun isAppAllowStartUp(): Boolean = isLocaleFormatSafe()

        // Returns false when formatting a number with the English locale throws.
        fun isLocaleFormatSafe(): Boolean {
            // Catches Throwable, so errors as well as exceptions yield false instead of
            // propagating.
            return try {
                String.format(Locale.ENGLISH, "%d", 1)
                true
            } catch (exp: Throwable) {
                // Logs under the start-up key as its tag.
                KLog.info(allowStartUpKey, "current Locale = en")
                false
            }
        }
    }
}
