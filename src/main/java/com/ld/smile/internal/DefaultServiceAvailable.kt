/*
 * Fallback services: loadImage only logs an error asking the host to implement it and leaves the
 * view untouched, and Google availability is always true.
 */
package com.ld.smile.internal

import android.content.Context
import android.widget.ImageView
import com.ld.smile.util.LDLog

/**
 * SDK外部服务默认实现
 */
class DefaultServiceAvailable : IServicesAvailable {

    /**
     * 验证SDK图片加载的通用方法，及外部请业务方自行实现
     */
    override fun loadImage(context: Context, url: String?, view: ImageView) {
        LDLog.e("请业务方自行实现该loadImage方法已使得SDK获取加载图片的能力")
    }

    override fun isGoogleAvailable(context: Context): Boolean {
        return true
    }
}
