/*
 * Fetches a server blacklist of video codecs for this device and answers whether H.264 or H.265 is
 * flagged, and it also forwards render-view touches to a caller. queryAllBlacklist fetches entries
 * for the "manufacturer_model" device key on a background coroutine and replaces the shared
 * blacklist. It then calls onBlacklistUpdated. The codec checks read that list and match only
 * entries whose model equals the same key and whose ctime is later than refTime.
 */
package com.brireria.cloudphonenet

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.DeviceUtils
import com.ld.cloudsdk.view.AVPlayerView
import com.ld.common.server.IDecodeServer
import com.ld.common.server.ServerManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

import network.ApiManager
import status.AppStatus

class DecodeServiceImpl : IDecodeServer {

    private val logTag = "decode"
    /**
     * Built on first use; SupervisorJob keeps one failed launch from cancelling later ones.
     */
    private val scope by lazy(mode = LazyThreadSafetyMode.NONE) { createScope() }
    private val blacklistApi by lazy(mode = LazyThreadSafetyMode.NONE) { createBlacklistApi() }
    /**
     * Replaced in full on each completed query, so it holds only the latest response.
     */
    private val blacklist = mutableListOf<BlacklistBean>()
    private val refTime = "2023-09-26 17:53:00"

    private fun getDeviceKey() = "${DeviceUtils.getManufacturer()}_${DeviceUtils.getModel()}"

    private fun onBlacklistUpdated() {
    }

    private fun hasH264Blacklist(): Boolean {
        for (item in blacklist) {
            // Both conditions must hold: an entry for another model, or one not newer than
            // refTime, is skipped.
            if (isNewerThanRef(item.ctime) && item.model == getDeviceKey()) {
                // Accepts "h264" in any case or the bare "264".
                if ("H264".equals(item.videoStandard, ignoreCase = true) || item.videoStandard == "264") {
                    return true
                }
            }
        }
        return false
    }

    private fun isNewerThanRef(recordTime: String?): Boolean {
        // A null ctime falls back to refTime itself, so the span is zero and the entry does not
        // count as newer.
        val result = TimeUtils.getTimeSpan(recordTime ?: refTime, refTime, 1)
        ServerManager.debugLog(logTag, "record-time:${recordTime}, ref-time:${refTime}")
        return result > 0
    }

    private fun hasH265Blacklist(): Boolean {
        for (item in blacklist) {
            if (isNewerThanRef(item.ctime) && item.model == getDeviceKey()) {
                // Accepts "h265" in any case or the bare "265".
                if ("H265".equals(item.videoStandard, ignoreCase = true) || item.videoStandard == "265") {
                    return true
                }
            }
        }
        return false
    }

    private fun handleVideoStandard(videoStandard: String) {
    }

    override fun queryAllBlacklist() {
        if (AppStatus.isRestricted()) {
            onBlacklistUpdated()
            return
        }

        scope.launch {
            val result = runCatching {
                // A reply slower than 800 ms yields null, as does a thrown error via runCatching;
                // either way the list below ends up empty.
                withTimeoutOrNull(800L) {
                    blacklistApi.queryBlacklist(getDeviceKey())
                }
            }
            val data = result.getOrNull()?.data
            // Cleared before adding, so a failed or empty query drops entries from any earlier
            // query.
            blacklist.clear()
            if(data != null) {
                blacklist.addAll(data)
            }
            onBlacklistUpdated()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setOnRenderTouchEvent(renderView: AVPlayerView?, block: (MotionEvent) -> Unit) {
        renderView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(
                v: View?,
                event: MotionEvent?
            ): Boolean {
                // A null event returns false without calling block; a non-null one is passed to
                // block and still returns false, so the touch is never consumed.
                event?.let(block) ?: return false
                return false
            }
        })
    }


    fun disableSomething() {
    }

    companion object {
        private fun createBlacklistApi() = ApiManager.getInstance().createApi(ApiBlacklist::class.java)
        private fun createScope() = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }
}
