/*
 * Request manager whose asBitmap, asDrawable and asFile each return a fresh ImageRequestBuilder
 * typed for that result, so every chain started from it performs no load.
 */
package tv.athena.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import java.io.File
import tv.athena.imageloader.api.IRequestBuilder
import tv.athena.imageloader.api.IRequestManager

class ImageRequestManager : IRequestManager {

    override  fun asBitmap(): IRequestBuilder<Bitmap> {
        return createBitmapBuilder()
    }

    override fun asDrawable(): IRequestBuilder<Drawable> {
        return createDrawableBuilder()
    }

    override  fun asFile(): IRequestBuilder<File> {
        return createFileBuilder()
    }

    /**
     * Returns the concrete ImageRequestBuilder type, whereas asBitmap exposes only the interface.
     */
    fun createBitmapBuilder(): ImageRequestBuilder<Bitmap> {
        return ImageRequestBuilder<Bitmap>()
    }

    fun createFileBuilder(): ImageRequestBuilder<File> {
        return ImageRequestBuilder<File>()
    }

    fun createDrawableBuilder(): ImageRequestBuilder<Drawable> {
        return ImageRequestBuilder<Drawable>()
    }




}
