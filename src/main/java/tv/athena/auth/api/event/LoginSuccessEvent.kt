package tv.athena.auth.api.event

/** Posted when the user [uid] has logged in. Its short names ([b]) receive it too. */
class LoginSuccessEvent(uid: Long) : b(uid)
