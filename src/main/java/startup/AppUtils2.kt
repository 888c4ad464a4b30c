package startup

/**
 * 启动期的开关。
 */
object AppUtils2 {

    /**
     * 首页各 tab 是否懒加载：为 true 时 tab 不在 initData 里加载数据，而是第一次 onResume（或
     * MainActivity 的预热）时才加载。由建立首页 tab 的一方设置，默认 false。
     */
    @JvmStatic
    var tabLazyLoad = false

    @JvmStatic
    fun isTabLazyLoad(): Boolean = tabLazyLoad
}
