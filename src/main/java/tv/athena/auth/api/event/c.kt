package tv.athena.auth.api.event

/** Posted when the user has logged out; see [LogoutEvent]. */
open class c : tv.athena.auth.api.a.c()
