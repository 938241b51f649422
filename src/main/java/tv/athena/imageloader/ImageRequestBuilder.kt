/*
 * Null-object request builder: every option and load method returns the same instance without
 * storing its argument, so a caller's chain of calls still runs, and the terminal into and preload
 * calls end it silently. ImageRequestManager hands these out, so a request made against a finished
 * Activity costs nothing and touches no view.
 */
package tv.athena.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import java.io.File
import tv.athena.imageloader.api.IImageCallBack
import tv.athena.imageloader.api.IRequestBuilder
import tv.athena.imageloader.api.ImagePriority

/**
 * 不执行任何加载的空请求构建器
 */
class ImageRequestBuilder<T> : IRequestBuilder<T> {
    /**
     * Arguments, including null ones, are ignored and no model is kept, so later calls cannot tell
     * a loaded builder from an unloaded one.
     */
    override fun load(model: ByteArray?): IRequestBuilder<T> {
        return this
    }

    override fun load(file: File?): IRequestBuilder<T> {
        return this

    }
    override fun load(resourceId: Int?): IRequestBuilder<T> {
        return this

    }

    override fun load(string: String?): IRequestBuilder<T> {
        return this

    }

    override fun load(string: String?, headers: Map<String, String>): IRequestBuilder<T> {
        return this

    }

    override fun load(uri: Uri?): IRequestBuilder<T> {
        return this

    }

    override fun load(bitmap: Bitmap?): IRequestBuilder<T> {
        return this

    }



    override fun load(drawable: Drawable?): IRequestBuilder<T> {
        return this

    }


    override fun toCircle(): IRequestBuilder<T> {
        return this

    }

    override fun toRound(radius: Float): IRequestBuilder<T> {
        return this

    }

    override fun priority(priority: ImagePriority):IRequestBuilder<T>  {
        return this

    }

    override fun placeholder(placeholder: Drawable?): IRequestBuilder<T> {
        return this

    }

    override fun placeholder(drawableRes: Int): IRequestBuilder<T> {
        return this

    }

    override fun thumbnail(sizeMultiplier: Float): IRequestBuilder<T> {
        return this

    }

    override fun error(errorDrawable: Drawable?): IRequestBuilder<T> {
        return this

    }

    override fun error(drawableRes: Int): IRequestBuilder<T> {
        return this

    }

    override fun override(width: Int, height: Int): IRequestBuilder<T> {
        return this

    }

    override fun timeout(timeout: Int): IRequestBuilder<T> {
        return this

    }

    override fun skipMemoryCache(skip: Boolean): IRequestBuilder<T> {
        return this

    }

    override fun skipDiskCache(skipDiskCache: Boolean): IRequestBuilder<T> {
        return this

    }

    override fun dontAnimate(): IRequestBuilder<T> {
        return this

    }

    override fun format(format: Bitmap.Config): IRequestBuilder<T> {
        return this

    }

    override fun transforms(vararg transform: Any):IRequestBuilder<T>  {
        return this

    }

    override fun transform(transformation: Any): IRequestBuilder<T> {
        return this

    }

    /**
     * Leaves the ImageView untouched, so any image or placeholder it already shows stays in place.
     */
    override fun  into(imageView: ImageView) {

    }

    override fun preload() {

    }

    override fun preload(width: Int, height: Int) {
    }

    /**
     * The callback is never invoked, neither for success nor for failure, so code waiting on it
     * must not depend on a result arriving.
     */
    override fun into(iImageCallBack: IImageCallBack<T>) {

    }
}
