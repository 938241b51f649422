package tv.athena.imageloader.api

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import java.io.File

/** Starts image loads that give a bitmap, a drawable or a file. */
interface IRequestManager {
    fun asBitmap(): IRequestBuilder<Bitmap>
    fun asDrawable(): IRequestBuilder<Drawable>
    fun asFile(): IRequestBuilder<File>
}
