package tv.athena.auth.api.event

/** Posted when a user has logged in; see [LoginSuccessEvent]. */
open class b(uid: Long) : tv.athena.auth.api.a.b(uid)
