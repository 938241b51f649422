/*
 * Message with no fields, so only its type carries meaning to subscribers.
 */
package com.yy.mobile.revenu.ui.slymessage

import tv.athena.core.sly.SlyMessage

class SlyShowFrozenDialogMsg : SlyMessage {
}
