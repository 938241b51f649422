package tv.athena.auth.api.event

/** Posted when the user [uid] has logged in. Its short name ([tv.athena.auth.api.a.b]) receives it too. */
class LoginSuccessEvent(uid: Long) : tv.athena.auth.api.a.b(uid)
