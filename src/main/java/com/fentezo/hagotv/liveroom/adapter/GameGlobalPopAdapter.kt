/*
 * Renders a list of TextImageInfo items in three row shapes: text only, image only, or text
 * together with an image. getItemViewType returns each item's own type field, and
 * onCreateViewHolder picks the layout and holder class from that number. onBindViewHolder then
 * checks the holder's class to decide whether to set text, load the image URL through GlideUtils,
 * or both. The list passed to the constructor is kept by reference, not copied.
 */
package com.fentezo.hagotv.liveroom.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fentezo.hagotv.liveroom.R
import com.yy.mobile.framework.utils.GlideUtils
import java.io.Serializable

class GameGlobalPopAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private val textImages: List<TextImageInfo>


    constructor(list: ArrayList<TextImageInfo>) : super() {
        textImages = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            // Type 2 gets the image-only row and 3 the combined row; every other value, including
            // TYPE_TEXT_ONLY (1) and unknown numbers such as 0, gets the text-only row.
            TYPE_IMAGE_ONLY ->
                ImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dialog_game_item_image_only, parent, false))
            TYPE_TEXT_AND_IMAGE ->
                ImageTextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.dialog_game_item_text_and_image, parent, false))
            else ->
                TextViewHolder(View.inflate(parent.context, R.layout.dialog_game_item_text_only, null))
        }
    }

    override fun getItemCount(): Int {
        return textImages.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TextViewHolder) {
            holder.textView?.run {
                textImages[position].also {
                    text = it.text
                }
            }
        } else if (holder is ImageViewHolder) {
            // The !! throws if imageView is null, whereas the text branches skip quietly when
            // textView is null.
            holder.imageView!!.also {
                textImages[position].also { textImageInfo ->
                    GlideUtils.loadImage(it, textImageInfo.imageUrl)
                }
            }
        } else if (holder is ImageTextViewHolder) {
            holder.textView?.run {
                textImages[position].also {
                    text = it.text
                }
            }
            holder.imageView!!.also {
                textImages[position].also { textImageInfo ->
                    GlideUtils.loadImage(it, textImageInfo.imageUrl)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return textImages[position].type
    }

    class TextViewHolder : RecyclerView.ViewHolder {
        val textView: TextView?

        constructor(itemView: View) : super(itemView) {
            // The text-only layout's root must itself be a TextView, or this cast throws
            // ClassCastException.
            textView = itemView as TextView?

        }
    }

    class ImageViewHolder : RecyclerView.ViewHolder {
        val imageView: ImageView?

        constructor(itemView: View) : super(itemView) {
            // Likewise, the image-only layout's root must itself be an ImageView.
            imageView = itemView as ImageView?

        }
    }

    class ImageTextViewHolder : RecyclerView.ViewHolder {
        val imageView: ImageView?
        val textView: TextView?

        constructor(itemView: View) : super(itemView){
            // Here the views are children found by id, so this layout's root may be any container.
            imageView = itemView?.findViewById(R.id.image_iv)
            textView = itemView?.findViewById(R.id.text_tv)
        }
    }

    /**
     * type selects the row shape; text is never read for image-only rows and imageUrl never for
     * text-only rows.
     */
    data class TextImageInfo(
        var type: Int,
        var text: String,
        var imageUrl: String
    ) : Serializable

    companion object {
        private const val TYPE_TEXT_ONLY = 1
        private const val TYPE_IMAGE_ONLY = 2
        private const val TYPE_TEXT_AND_IMAGE = 3
    }


}
