/*
 * Creates a fresh request builder on each call over the wrapped Glide request manager, fixing the
 * result type to bitmap, drawable or file; that builder then takes the source and options before
 * the load starts.
 */
package tv.athena.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestManager
import tv.athena.imageloader.api.IRequestBuilder
import tv.athena.imageloader.api.IRequestManager
import java.io.File

/** Starts image loads with Glide for one page. */
class GlideRequestManager(private val requestManager: RequestManager) : IRequestManager {

    override fun asBitmap(): IRequestBuilder<Bitmap> = GlideRequestBuilder<Bitmap>(requestManager.asBitmap())

    override fun asDrawable(): IRequestBuilder<Drawable> = GlideRequestBuilder<Drawable>(requestManager.asDrawable())

    override fun asFile(): IRequestBuilder<File> = GlideRequestBuilder<File>(requestManager.asFile())
}
