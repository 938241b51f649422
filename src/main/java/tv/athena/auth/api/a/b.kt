package tv.athena.auth.api.a

import tv.athena.core.sly.SlyMessage

/** Posted when a user has logged in ([tv.athena.auth.api.event.LoginSuccessEvent]). */
open class b(val uid: Long) : SlyMessage
