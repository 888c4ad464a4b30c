package com.ld.base.arch.core.app

import android.content.Context
import com.ld.base.arch.base.android.BaseApplication

/**
 * 全局 Application Context，在 BaseApplication.onCreate 之后可用
 */
object AppContextHolder {

    @JvmStatic
    fun getContext(): Context = BaseApplication.instance
}
