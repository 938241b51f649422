/*
 * Describes one image load as a chain. A load overload sets the source; the returning calls add
 * shape, priority, placeholders, caching, format and transforms; and a final into or preload
 * starts the load and returns nothing. Every chaining method returns the builder, so the calls
 * read as one expression, and T is the result type fixed when the builder was made.
 */
package tv.athena.imageloader.api

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import java.io.File

/**
 * One image load: what to load, how to show it, and where it goes ([into] a view or a callback,
 * or [preload] into the cache).
 */
interface IRequestBuilder<T> {
    fun load(model: ByteArray?): IRequestBuilder<T>
    fun load(file: File?): IRequestBuilder<T>
    fun load(resourceId: Int?): IRequestBuilder<T>
    fun load(string: String?): IRequestBuilder<T>
    fun load(string: String?, headers: Map<String, String>): IRequestBuilder<T>
    fun load(uri: Uri?): IRequestBuilder<T>
    fun load(bitmap: Bitmap?): IRequestBuilder<T>
    fun load(drawable: Drawable?): IRequestBuilder<T>
    fun toCircle(): IRequestBuilder<T>
    fun toRound(radius: Float): IRequestBuilder<T>
    fun priority(priority: ImagePriority): IRequestBuilder<T>
    fun placeholder(placeholder: Drawable?): IRequestBuilder<T>
    fun placeholder(drawableRes: Int): IRequestBuilder<T>
    fun thumbnail(sizeMultiplier: Float): IRequestBuilder<T>
    fun error(errorDrawable: Drawable?): IRequestBuilder<T>
    fun error(drawableRes: Int): IRequestBuilder<T>
    fun override(width: Int, height: Int): IRequestBuilder<T>
    fun timeout(timeout: Int): IRequestBuilder<T>
    fun skipMemoryCache(skip: Boolean): IRequestBuilder<T>
    fun skipDiskCache(skipDiskCache: Boolean): IRequestBuilder<T>
    fun dontAnimate(): IRequestBuilder<T>
    fun format(format: Bitmap.Config): IRequestBuilder<T>
    fun transforms(vararg transform: Any): IRequestBuilder<T>
    fun transform(transformation: Any): IRequestBuilder<T>
    /**
     * Each into or preload ends the chain; because it returns nothing, no further call can follow
     * it.
     */
    fun into(imageView: ImageView)
    fun preload()
    fun preload(width: Int, height: Int)
    fun into(iImageCallBack: IImageCallBack<T>)
}
