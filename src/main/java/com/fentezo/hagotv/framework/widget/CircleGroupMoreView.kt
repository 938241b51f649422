/*
 * A `RelativeLayout` that inflates a count label and a circular avatar; `updateView` writes the
 * number and, when a URL is given, loads it into the avatar with the default avatar as
 * placeholder.
 */
package com.fentezo.hagotv.framework.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.fentezo.hagotv.framework.R
import com.yy.mobile.framework.utils.GlideUtils
import tv.athena.widget.image.CircleImageView

class CircleGroupMoreView: RelativeLayout {
    constructor(context: Context?) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_circle_group_more, this)
    }

    /**
     * A null URL skips loading, so the avatar keeps whatever image it last showed.
     */
    fun updateView(num: Int, url: String?) {
        val tvNum = findViewById<TextView>(R.id.tv_num)
        tvNum.text = num.toString()
        url?.let {
            GlideUtils.loadImage(findViewById<CircleImageView>(R.id.civ_avatar), it, R.drawable.icon_default_avatar)
        }
    }
}
