/*
 * Wraps one Glide request so callers can build an image load through the framework's own request
 * interface. Two pieces of state carry through the chained calls. The first is the Glide request
 * itself, which the load overloads and thumbnail change at once. The second is a RequestOptions
 * value that the display, cache and transform calls replace step by step. Nothing reaches Glide's
 * options until into or preload runs; that call merges the gathered options into the request and
 * starts the load, so options set afterwards do not touch a load already started.
 */
package tv.athena.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import tv.athena.imageloader.api.IImageCallBack
import tv.athena.imageloader.api.IRequestBuilder
import tv.athena.imageloader.api.ImagePriority
import java.io.File

/**
 * One image load with Glide: the source set by load, the options gathered by the other calls,
 * applied when the load starts ([into], [preload]).
 */
class GlideRequestBuilder<T>(private var request: RequestBuilder<T>) : IRequestBuilder<T> {
    /**
     * Starts as default options; each option call replaces it with the returned value, so later
     * calls build on earlier ones.
     */
    private var options = RequestOptions()

    /**
     * Every load overload lands here; the field is reassigned so the builder keeps the request
     * Glide returns, and a later load replaces the earlier source.
     */
    private fun source(model: Any?): IRequestBuilder<T> {
        request = request.load(model)
        return this
    }

    private fun option(change: (RequestOptions) -> RequestOptions): IRequestBuilder<T> {
        options = change(options)
        return this
    }

    override fun load(model: ByteArray?): IRequestBuilder<T> = source(model)

    override fun load(file: File?): IRequestBuilder<T> = source(file)

    override fun load(resourceId: Int?): IRequestBuilder<T> = source(resourceId)

    override fun load(string: String?): IRequestBuilder<T> = source(string)

    /**
     * A null or empty address is passed on as is, without headers; otherwise each map entry
     * becomes a header on a GlideUrl, so a map with one Referer entry sends that header.
     */
    override fun load(string: String?, headers: Map<String, String>): IRequestBuilder<T> {
        if (string.isNullOrEmpty()) {
            return source(string)
        }
        val lazyHeaders = LazyHeaders.Builder()
        for ((key, value) in headers) {
            lazyHeaders.addHeader(key, value)
        }
        return source(GlideUrl(string, lazyHeaders.build()))
    }

    override fun load(uri: Uri?): IRequestBuilder<T> = source(uri)

    override fun load(bitmap: Bitmap?): IRequestBuilder<T> = source(bitmap)

    override fun load(drawable: Drawable?): IRequestBuilder<T> = source(drawable)

    override fun toCircle(): IRequestBuilder<T> = option { it.transform(CircleCrop()) }

    override fun toRound(radius: Float): IRequestBuilder<T> = option { it.transform(RoundedCorners2(radius)) }

    /**
     * Maps each of the four framework priorities onto Glide's priority of the same name.
     */
    override fun priority(priority: ImagePriority): IRequestBuilder<T> = option {
        it.priority(
            when (priority) {
                ImagePriority.IMMEDIATE -> Priority.IMMEDIATE
                ImagePriority.HIGH -> Priority.HIGH
                ImagePriority.NORMAL -> Priority.NORMAL
                ImagePriority.LOW -> Priority.LOW
            }
        )
    }

    override fun placeholder(placeholder: Drawable?): IRequestBuilder<T> = option { it.placeholder(placeholder) }

    override fun placeholder(drawableRes: Int): IRequestBuilder<T> = option { it.placeholder(drawableRes) }

    /**
     * Unlike the option calls, this changes the request itself at once; the factor goes to Glide
     * unchanged.
     */
    override fun thumbnail(sizeMultiplier: Float): IRequestBuilder<T> {
        request = request.thumbnail(sizeMultiplier)
        return this
    }

    override fun error(errorDrawable: Drawable?): IRequestBuilder<T> = option { it.error(errorDrawable) }

    override fun error(drawableRes: Int): IRequestBuilder<T> = option { it.error(drawableRes) }

    override fun override(width: Int, height: Int): IRequestBuilder<T> = option { it.override(width, height) }

    override fun timeout(timeout: Int): IRequestBuilder<T> = option { it.timeout(timeout) }

    override fun skipMemoryCache(skip: Boolean): IRequestBuilder<T> = option { it.skipMemoryCache(skip) }

    /**
     * False does not keep an earlier strategy; it sets AUTOMATIC.
     */
    override fun skipDiskCache(skipDiskCache: Boolean): IRequestBuilder<T> =
        option { it.diskCacheStrategy(if (skipDiskCache) DiskCacheStrategy.NONE else DiskCacheStrategy.AUTOMATIC) }

    override fun dontAnimate(): IRequestBuilder<T> = option { it.dontAnimate() }

    /**
     * Only RGB_565 selects the 565 format; every other config, such as ALPHA_8, asks for
     * ARGB_8888.
     */
    override fun format(format: Bitmap.Config): IRequestBuilder<T> =
        option { it.format(if (format == Bitmap.Config.RGB_565) DecodeFormat.PREFER_RGB_565 else DecodeFormat.PREFER_ARGB_8888) }

    @Suppress("UNCHECKED_CAST")
    override fun transforms(vararg transform: Any): IRequestBuilder<T> {
        // Drops each argument that is not a Transformation, so transforms(a, "x", b) keeps a and b
        // in that order; with none left the options stay as they were.
        val transformations = transform.filterIsInstance<Transformation<Bitmap>>()
        if (transformations.isEmpty()) {
            return this
        }
        return option { it.transforms(*transformations.toTypedArray()) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun transform(transformation: Any): IRequestBuilder<T> {
        // Anything that is not a Transformation is ignored and the builder is returned unchanged.
        if (transformation !is Transformation<*>) {
            return this
        }
        return option { it.transform(transformation as Transformation<Bitmap>) }
    }

    override fun into(imageView: ImageView) {
        request.apply(options).into(imageView)
    }

    override fun preload() {
        request.apply(options).preload()
    }

    override fun preload(width: Int, height: Int) {
        request.apply(options).preload(width, height)
    }

    /**
     * Wraps the callback in a Glide target: a ready resource goes to onLoadSucceeded, and a
     * failure goes to onLoadFailed without the error drawable.
     */
    override fun into(iImageCallBack: IImageCallBack<T>) {
        request.apply(options).into(object : SimpleTarget<T>() {
            override fun onResourceReady(resource: T, transition: Transition<in T>?) {
                iImageCallBack.onLoadSucceeded(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                iImageCallBack.onLoadFailed()
            }
        })
    }
}
