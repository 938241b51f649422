package tv.athena.auth.api

/** Short name of [NextVerifyInfo]. */
typealias d = NextVerifyInfo
