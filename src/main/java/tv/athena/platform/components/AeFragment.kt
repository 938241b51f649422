package tv.athena.platform.components

import android.support.v4.app.Fragment

/** The framework's base fragment. */
open class AeFragment : Fragment()
