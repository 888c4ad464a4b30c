/*
 * Configures Glide's process-wide memory use when Glide builds its singleton. It reads the app's
 * per-process heap class and picks one of four byte sizes from it. The same size is then applied
 * to both the bitmap pool and the resource memory cache.
 */
package com.brireria.cloudphonenet.glide

import android.app.ActivityManager
import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class LdAppGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 获取设备内存信息
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // memoryClass is in MB and falls back to 192 when the service is unavailable, then is
        // clamped to 128..512. For example, 96 becomes 128 and selects 20 MB, while 300 selects 40
        // MB.
        val memoryClassMB = (activityManager?.memoryClass ?: 192).coerceIn(128, 512)
        
        // 根据设备内存动态调整缓存大小
        val bitmapPoolSizeBytes = when {
            // 低端设备 (<= 192MB) -> 20MB 缓存
            memoryClassMB <= 192 -> 20 * 1024 * 1024L
            
            // 中端设备 (<= 256MB) -> 32MB 缓存
            memoryClassMB <= 256 -> 32 * 1024 * 1024L
            
            // 高端设备 (<= 384MB) -> 40MB 缓存
            memoryClassMB <= 384 -> 40 * 1024 * 1024L
            
            // 旗舰设备 (> 384MB) -> 48MB 缓存
            else -> 48 * 1024 * 1024L
        }

        // 设置 BitmapPool 大小
        builder.setBitmapPool(LruBitmapPool(bitmapPoolSizeBytes))
        
        // 设置内存缓存大小 (与 BitmapPool 保持一致)
        builder.setMemoryCache(LruResourceCache(bitmapPoolSizeBytes))
    }
}
