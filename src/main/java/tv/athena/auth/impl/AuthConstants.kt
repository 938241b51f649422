package tv.athena.auth.impl

/** The statistics id of the login events. */
internal const val HIIDO_KEY_LOGIN = 50227
