package tv.athena.auth.api.event

/** Posted when the user has logged out. Its short name ([tv.athena.auth.api.a.c]) receives it too. */
class LogoutEvent : tv.athena.auth.api.a.c()
