package com.ld.common.perf

/** 首屏主 Tab 可提前拉数或准备 UI。 */
interface StartupTabPrewarmable {
    /**
     * Called before the tab is shown. Implementations should not depend on the tab's views
     * existing yet.
     */
    fun prewarmForStartup()
}
