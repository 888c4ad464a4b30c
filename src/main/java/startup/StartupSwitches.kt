package startup

/**
 * 启动期的开关。
 */
object StartupSwitches {

    /**
     * 首页各 tab 是否懒加载：为 true 时 tab 不在 initData 里加载数据，而是第一次 onResume（或
     * MainActivity 的预热）时才加载。由建立首页 tab 的一方设置，默认 false。
     */
    @JvmStatic
    var tabLazyLoad = false

    @JvmStatic
    fun isTabLazyLoad(): Boolean = tabLazyLoad

    /**
     * 启动期是否推迟非关键工作：为 true 时首页先只加载设备列表，分组缓存预热、即将到期设备数等
     * 次要数据在 1.5 s 后再加载。由启动流程设置，默认 false（全部立即加载）。
     */
    @JvmStatic
    var startupDeferred = false

    @JvmStatic
    fun isStartupDeferred(): Boolean = startupDeferred

    /**
     * 为 true 时推迟的启动工作不再排期（例如页面已由别处加载过数据）。默认 false。
     */
    @JvmStatic
    var deferredWorkSkipped = false

    @JvmStatic
    fun isDeferredWorkSkipped(): Boolean = deferredWorkSkipped
}
