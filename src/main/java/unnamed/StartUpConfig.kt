package unnamed

import java.util.Locale
import tv.athena.klog.api.b

class StartUpConfig {
    companion object {
        var allowStartUpKey = "AppAllowStartUp"
            private set

        // Returns false when formatting a number with the English locale throws.
        fun isLocaleFormatSafe(): Boolean {
            // Catches Throwable, so errors as well as exceptions yield false instead of
            // propagating.
            return try {
                String.format(Locale.ENGLISH, "%d", 1)
                true
            } catch (exp: Throwable) {
                // Logs under the start-up key as its tag.
                b.b(allowStartUpKey, "current Locale = en")
                false
            }
        }
    }
}
