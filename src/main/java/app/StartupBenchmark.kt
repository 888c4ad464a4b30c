package app

import android.content.Intent
import android.os.SystemClock
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 冷启动耗时打点：开屏到首页可交互各阶段距进程启动打点的毫秒数，输出到 logcat（标签 StartupBenchmark）。
 *
 * 由启动 Intent 的 extra 打开：`startup_benchmark=true` 记录阶段，再加 `startup_skip_non_critical=true`
 * 时开屏跳过广告，使各次测量可比。未打开时 [markStage] 不输出，[logElapsed] 仍输出一次性的里程碑。
 */
object StartupBenchmark {
    private const val TAG = "StartupBenchmark"
    const val EXTRA_BENCHMARK = "startup_benchmark"
    const val EXTRA_SKIP_NON_CRITICAL = "startup_skip_non_critical"

    /** 类加载时刻，即进程内最早的启动时间点。 */
    private val startAt = SystemClock.elapsedRealtime()

    /** 本次启动是否记录阶段耗时。 */
    @JvmField
    val benchmarkEnabled = AtomicBoolean(false)

    /** 测量时是否跳过开屏广告等非关键步骤。 */
    @JvmField
    val skipNonCritical = AtomicBoolean(false)

    /** 开屏首帧耗时是否已记录（只记一次）。 */
    @JvmField
    val skipNonCriticalStage = AtomicBoolean(false)

    /** 首页就绪耗时是否已上报（每个进程一次）。 */
    @JvmField
    val reported = AtomicBoolean(false)

    /** 从启动 Intent 读取开关；intent 没带时保持原值，所以再次启动不会把已打开的测量关掉。 */
    @JvmStatic
    fun initFromIntent(intent: Intent?) {
        intent ?: return
        if (intent.getBooleanExtra(EXTRA_BENCHMARK, false)) {
            benchmarkEnabled.set(true)
        }
        if (intent.getBooleanExtra(EXTRA_SKIP_NON_CRITICAL, false)) {
            skipNonCritical.set(true)
        }
    }

    /** 记录一个阶段（仅测量打开时）。 */
    @JvmStatic
    fun markStage(stage: String) {
        if (!benchmarkEnabled.get()) return
        Log.i(TAG, "stage $stage at ${elapsed()} ms")
    }

    /** 记录一个里程碑及其距启动的毫秒数。 */
    @JvmStatic
    fun logElapsed(name: String) {
        Log.i(TAG, "$name=${elapsed()}")
    }

    @JvmStatic
    fun elapsed(): Long = SystemClock.elapsedRealtime() - startAt
}
