/*
 * A singleton intent callback that ignores the intent it receives.
 */
package tv.athena.util.kotlin

import android.content.Intent

object IntentNoOp : (Intent) -> Unit {
    override fun invoke(intent: Intent) = Unit
}
