package splash

import app.StartupBenchmark

/**
 * 开屏布局完成后的第一次主线程空闲：测量打开时记录开屏视图已经布局好的时间点。
 */
class PostSplashTask : Runnable {
    override fun run() {
        StartupBenchmark.markStage("splash_layout_done")
    }
}
