package app.route

import com.ld.common.arouter.LauncherArouterHelper

/**
 * WebView 尚未就绪时延迟重试打开网页；重试走不再重试的入口，所以最多等一次
 */
class WebRetry(
    private val title: String,
    private val url: String,
    private val type: String,
    private val id: Int,
) : Runnable {
    override fun run() {
        LauncherArouterHelper.launchWebWithIdNoRetry(id, title, url, type)
    }
}
