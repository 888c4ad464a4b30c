package app.route

import com.ld.common.arouter.LauncherArouterHelper

/**
 * 无 title 网页的延迟重试；重试走不再重试的入口，所以最多等一次
 */
class WebNoTitleRetry(private val url: String) : Runnable {
    override fun run() {
        LauncherArouterHelper.launchWebNoTitleNoRetry(url)
    }
}
