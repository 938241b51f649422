package tv.athena.widget.photoview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

/** An ImageView whose photo can be zoomed and moved; see [PhotoViewAttacher]. */
class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private val attacher: PhotoViewAttacher = PhotoViewAttacher(this)

    fun setOnPhotoTapListener(listener: PhotoViewAttacher.OnPhotoTapListener?) {
        attacher.setOnPhotoTapListener(listener)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // setImageDrawable runs in ImageView's constructor, before the attacher exists
        @Suppress("SENSELESS_COMPARISON")
        if (attacher != null) {
            attacher.update()
        }
    }
}
