package app.network

import com.ld.track.hook.Hook
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 网络相关的任务执行器，封装了一个单线程线程池。
 */
class NetworkTaskRunner : Hook {

    /**
     * 单线程线程池。
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
}
