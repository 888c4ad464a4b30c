package app.route

import com.alibaba.android.arouter.launcher.ARouter

/**
 * 无参数的 ARouter 页面跳转
 */
object RouteNavigator {

    /**
     * 打开 [path] 对应的页面（如 "/module_main/main"），不带任何参数
     */
    @JvmStatic
    fun navigate(path: String) {
        ARouter.getInstance().build(path).navigation()
    }
}
