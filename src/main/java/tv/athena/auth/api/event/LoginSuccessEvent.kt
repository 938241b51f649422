package tv.athena.auth.api.event

import tv.athena.core.sly.SlyMessage

/** Posted when the user [uid] has logged in. */
class LoginSuccessEvent(val uid: Long) : SlyMessage
