/*
 * Pairs a feedback photo's container layout with its image view.
 */
package com.fentezo.hagotv.settings.feedback

import android.view.ViewGroup
import android.widget.ImageView

class FeedbackPhotoHolder(val layout: ViewGroup, val photo: ImageView)
