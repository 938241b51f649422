/*
 * Sets Glide's global defaults when Glide initialises through this AppGlideModule. applyOptions
 * uses isLowRamDevice to choose between two profiles. Low-memory devices decode to RGB_565,
 * downsample with AtMostStrategy and skip the memory cache, while other devices get an LRU memory
 * cache sized by Glide's MemorySizeCalculator. Both profiles share the view tag id, the disabled
 * active-resource retention and the DiskCacheFactory disk cache.
 */
package tv.athena.imageloader

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import com.fentezo.hagotv.imageloader.R
import tv.athena.klog.api.KLog

/**
 * Glide 全局配置：内存缓存、磁盘缓存以及低内存设备的解码策略
 */
class ImageloaderAppGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        //处理ViewTarget，避免被不同版本资源标签混用的问题（和Glide节约内存有关）
        ViewTarget.setTagId(R.id.glide_tag)

        // These options become the default for every request, so a single request can still
        // override format, downsampling or memory caching.
        val options = RequestOptions().apply {
            //采用RGB565格式来保存每一个像素，要比ARGB8888格式减少一半内存的使用
            if (isLowRamDevice(context)) {
                format(DecodeFormat.PREFER_RGB_565)
                //Glide默认出来的Bitmap占用的内存大小是ImageView的宽高相乘，这无疑是有内存浪费的。
                //通过修改Bitmap的解析方案，使得Glide加载出来的Bitmap为ImageView大小的倍数
                //自定义DownsampleStrategy中最后限定为1
                downsample(AtMostStrategy.getInstance())
                //跳过内存缓存
                skipMemoryCache(true)
            } else {
                // Only this branch replaces the memory cache; the low-RAM branch leaves Glide's
                // own default cache in place.
                val calculator = MemorySizeCalculator.Builder(context).build()
                val mem = calculator.memoryCacheSize
                //自适应
                builder.setMemoryCache(LruResourceCache(mem.toLong()))
            }
        }
        // 不允许保留活动资源
        builder.setIsActiveResourceRetentionAllowed(false)
        builder.setDefaultRequestOptions(options)

        //外部存储Android/data/包名文件夹/cache/glideCache，用于存放大文件，此处最大为300M
        builder.setDiskCache(DiskCacheFactory(context))
    }

    /**
     * 是否为低内存Android设备<br></br>
     * 是对Android系统的RAM限制的补充
     *
     * @param context 上下文
     */
    private fun isLowRamDevice(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Starts true, so before Lollipop every device takes the low-memory profile.
        var isLowMemDevice = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // largeMemoryClass is in megabytes, so a device reporting 256 counts as low memory
            // even when the system does not flag it.
            isLowMemDevice =
                activityManager.isLowRamDevice || activityManager.largeMemoryClass < 512
            KLog.info("GlideUtils", "isLowRamDevice =$isLowMemDevice")
        }
        return isLowMemDevice
    }

    /**
     * 关闭Manifest解析
     * 关闭ManifestParser扫描
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    /**
     * 按请求尺寸缩放，缩放比例最大为1
     */
    class AtMostStrategy : DownsampleStrategy() {

        companion object {
            private val INSTANCE = AtMostStrategy()

            fun getInstance(): AtMostStrategy {
                return INSTANCE
            }

        }
        override fun getScaleFactor(
            sourceWidth: Int,
            sourceHeight: Int,
            requestedWidth: Int,
            requestedHeight: Int
        ): Float {
            // Takes the larger ratio so the decoded image still covers both requested sides, then
            // caps it at 1 to forbid upscaling. A 1000x500 source with a 200x200 request gives
            // max(0.2, 0.4) = 0.4, about 400x200; a 2000x2000 request gives 4, capped to 1.
            return Math.min(
                Math.max(
                    requestedWidth.toFloat() / sourceWidth,
                    requestedHeight.toFloat() / sourceHeight
                ), 1f
            )
        }

        override fun getSampleSizeRounding(
            sourceWidth: Int,
            sourceHeight: Int,
            requestedWidth: Int,
            requestedHeight: Int
        ): DownsampleStrategy.SampleSizeRounding {
            // QUALITY rounds the power-of-two sample size down, so the decoded bitmap may come out
            // larger than the target and is scaled afterwards, trading memory for sharpness.
            return DownsampleStrategy.SampleSizeRounding.QUALITY
        }
    }
}
