package tv.athena.auth.api.a

import tv.athena.core.sly.SlyMessage

/** Posted when the user has logged out ([tv.athena.auth.api.event.LogoutEvent]). */
open class c : SlyMessage
