/*
 * Polls for remote event configuration on a countdown timer until one fetch succeeds. Each
 * UploadTimer tick runs a fetch with the stored config on the tracker's executor and hands the
 * result to a callback. Non-empty data cancels the timer and is saved to ConfigCache. Ticks do
 * nothing until config is set.
 */
package app.track3

import android.os.CountDownTimer
import app.analytics.TrackConfig
import app.track2.ConfigCache
import app.tracking2.ApiError
import app.tracking2.EventConfigManager
import com.ld.track.LDEventConfig
import com.ld.track.convert.MainThreadResultCallback
import logging.Logger2

internal class EventUploadScheduler {

    /**
     * 埋点配置，拉取事件配置时使用
     */
    @JvmField
    var config: TrackConfig? = null

    /**
     * 定时器
     */
    @Volatile
    var uploadTimer: UploadTimer? = null

    /**
     * The finally clears uploadTimer even when cancel throws, so it is null after every call.
     */
    fun cancelTimer() {
        try {
            uploadTimer?.cancel()
        } catch (error: Exception) {
            Logger2.error(error)
        } finally {
            uploadTimer = null
        }
    }

    /**
     * Runs 90 s with 30 s intervals, so ticks fire at about 0, 30 and 60 s: up to three fetch
     * attempts, then onFinish stops polling silently.
     */
    inner class UploadTimer : CountDownTimer(1000 * 90, 1000 * 30) {

        override fun onFinish() {
        }

        /**
         * 每隔30秒刷新一遍
         */
        override fun onTick(millisUntilFinished: Long) {
            try {
                val converter = object : MainThreadResultCallback<List<LDEventConfig?>>() {
                    override fun convert(data: List<LDEventConfig?>?, error: ApiError?) {
                        // An error, null or empty list leaves the timer running, so the next tick
                        // retries.
                        if (error != null || data == null || data.size <= 0) {
                            Logger2.error(error)
                            return
                        }
                        //收到数据后停止刷新
                        cancelTimer()

                        try {
                            ConfigCache.instance.updateConfig(data, true)
                            Logger2.info("Save remote data")
                        } catch (error: Exception) {
                            Logger2.error(error)
                        }
                    }
                }
                val manager = EventConfigManager.getInstance()
                // Without a config there is nothing to ask for yet; the next tick retries.
                val config = this@EventUploadScheduler.config ?: return
                manager.tracker.executor
                    .execute(Runnable { MainThreadResultCallback.tryConvert({ manager.repository.fetchConfigs(config) }, converter) })
            } catch (error: Exception) {
                Logger2.error(error)
            }
        }
    }
}
