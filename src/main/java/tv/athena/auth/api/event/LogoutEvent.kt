package tv.athena.auth.api.event

import tv.athena.core.sly.SlyMessage

/** Posted when the user has logged out. */
class LogoutEvent : SlyMessage
