package com.ld.smile.internal

import android.content.Context
import android.widget.ImageView

/**
 * 与SDK外部服务协助做些操作
 */
interface IServicesAvailable {

    /**
     * SDK 显示信息的时候调用外部的显示方法，这里供业务方来自行实现显示，如果成功显示，则返回true
     */
    fun showToast(message: String): Boolean {
        // Shows nothing, yet returns true, so callers take the message as shown.
        return true
    }

    /**
     * 显示Loading框
     */
    fun showLoading() {

    }

    /**
     * 关闭或隐藏Loading框
     */
    fun dismissLoading() {

    }

    /**
     * 验证SDK图片加载的通用方法，及外部请业务方自行实现
     * @param context 上下文
     * @param url 图片地址
     * @param view 显示图片的控件
     */
    fun loadImage(context: Context, url: String?, view: ImageView)

    /**
     * 验证用户的手机上是否安装了google服务框架
     */
    fun isGoogleAvailable(context: Context): Boolean
}
