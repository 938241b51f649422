package tv.athena.auth.api.event

/** Posted when the user has logged out. Its short names ([c]) receive it too. */
class LogoutEvent : c()
