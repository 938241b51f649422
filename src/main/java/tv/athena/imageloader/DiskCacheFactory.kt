/*
 * Builds Glide's LRU disk cache in a glideCache folder under the external cache directory, or
 * under the internal one when external is null, capped at 300 MB (314,572,800 bytes).
 */
package tv.athena.imageloader

import android.content.Context
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper
import java.io.File

/**
 *在外部缓存目录下创建磁盘缓存，外部缓存目录不可用时使用内部缓存目录
 */
class DiskCacheFactory(private val context: Context) :
    DiskCache.Factory {
    override fun build(): DiskCache? {
        return DiskLruCacheWrapper.create(
            File(
                context.externalCacheDir ?: context.cacheDir,
                "glideCache"
            ), (1024 * 1024 * 300).toLong()
        )
    }

}
