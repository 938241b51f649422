/*
 * A compound view for a single thanks popup that inflates its layout on construction, then fills
 * in the nickname and the avatar with its frame from a ThanksUser.
 */
package com.yy.mobile.revenu.ui.thanks.liveroom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.fentezo.hagotv.framework.view.AvatarView
import com.yy.igame.revenue.pojo.proto.nano.IgameRevenue
import com.yy.mobile.revenu.ui.R

class ThanksAudienceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val TAG = javaClass.name
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_thanks_audience_view, this)
    }

    fun updateView(user: IgameRevenue.ThanksUser) {
        // Views are looked up on every call and are not cached.
        findViewById<TextView?>(R.id.tv_name)?.setText(user.nickname)
        findViewById<AvatarView>(R.id.avatarView).loadAvatarAndFrame(user.avatarUrl, user.avatarFrame)
    }

}
