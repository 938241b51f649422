/*
 * Message carrying a gift name and whether the request came from a combo click.
 */
package com.yy.mobile.revenu.ui.slymessage

import tv.athena.core.sly.SlyMessage

class SlyShowNoAmountDlgMsg (val comboClick:Boolean, giftName: String):SlyMessage{
    var giftName = giftName
}
