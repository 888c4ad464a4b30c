/*
 * Keeps one device tracking session in a singleton. Its fields hold the preview and running
 * devices, the parent refs, the link ids, the start times and flags that each report is sent only
 * once. The report functions read these fields, build JSON props and send them through Tracker.
 * Before the running page is reported, a link failure goes from `onLinkFailure` to `connectFailed`
 * and then `reportLinkFailed`. After the running page has been reported, a failure is only stored
 * as an unlink reason. `resetSession` clears the link and running state, but the dedupe key set is
 * never cleared. Only `markUnlink` and `connectFailed` take `lock`.
 */
package app.device2

import android.os.SystemClock
import app.log.ServiceLocator
import app.track.BindingFunction
import app.track.PageTrackStore
import app.track.Tracker
import app.track.UnitFunction
import app.track.VipLevels
import com.ld.common.bean.PhoneRsp
import org.json.JSONObject
import java.util.HashSet
import java.util.Locale
import java.util.UUID
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 设备运行时埋点入口。
 *
 * - 设备预览页：device_preview
 * - 设备运行页：device_running + device_link（连接失败）
 * - 断开：device_unlink（unlink_reason + duration_seconds）
 */
object DeviceTrack {

    @JvmField
    var runtimeStarted = false

    // 预览页是否已上报过
    @JvmField
    var previewSent = false

    /**
     * `reportPreviewPage` sends nothing while this is null.
     */
    @JvmField
    var previewDevice: PhoneRsp.RecordsBean? = null

    /**
     * Every running-page, link and unlink event takes its device fields from this device. When it
     * is null, the events get id 0, the label for card type -1 and empty strings.
     */
    @JvmField
    var runningDevice: PhoneRsp.RecordsBean? = null

    // 运行页的上级 ref：page / site / view
    @JvmField
    var refIds = Triple<String?, String?, String?>(null, null, null)

    /**
     * Created on the first failure report if empty and then reused, so repeated failure reports in
     * one attempt share an id until `resetSession` clears it.
     */
    @JvmField
    var linkAttemptId = ""

    // 连接开始时刻（elapsedRealtime），用于计算 link_duration_ms
    @JvmField
    var linkStartTime = 0L

    // 连接失败是否已上报
    @JvmField
    var linkFailed = false

    // 运行页是否已展示
    @JvmField
    var runningReported = false

    // 运行开始时刻（elapsedRealtime），用于计算 duration_seconds
    @JvmField
    var runningStartTime = 0L

    /**
     * Written into the running page object and used as the suffix of the unlink dedupe key.
     */
    @JvmField
    var linkSessionId = ""

    @JvmField
    var runningSent = false

    // 只保留第一个断开原因
    @JvmField
    var pendingUnlinkReason = ""

    /**
     * Set by `reportUnlink` even when the dedupe check then skips sending.
     */
    @JvmField
    var unlinkSent = false

    // 已上报事件的去重键
    @JvmField
    val runtimeEventKeys = HashSet<String>()

    @JvmField
    val lock = Any()

    // 从机型配置的系统描述中提取数字版本号，提取不到时返回原值。
    fun androidVersion(rsp: PhoneRsp.RecordsBean?): String {
        // Any exception from the lookup becomes an empty os string. For example, "Android 12"
        // gives "12", and "7.1.2" gives "7.1" because only one decimal part is captured.
        if (rsp == null) return ""
        val os = runCatching {
            ServiceLocator.strategyCompatServer.getDeviceInfoByCardType(rsp.cardType)?.os ?: ""
        }.getOrDefault("")
        return Regex("(\\d+(?:\\.\\d+)?)").find(os)?.groupValues?.get(1) ?: os
    }

    /**
     * Writes the same five device fields as `addDeviceProps`, but into a new object for nesting
     * under `obj`.
     */
    fun buildDeviceProps(rsp: PhoneRsp.RecordsBean?): JSONObject = JSONObject().apply {
            put("biz_device_id", rsp?.deviceId ?: 0)
            put("series_type", VipLevels.toVipLabel(rsp?.cardType ?: -1))
            // device_region 统一大写
            put("device_region", deviceRegion(rsp))
            put("android_version", androidVersion(rsp))
            put("device_status", deviceStatus(rsp))
    }

    fun deviceStatus(rsp: PhoneRsp.RecordsBean?): String {
        if (rsp == null) return ""
        // For example, useStatus 1, remainTime 3600 and sdkStatus 0 give "offline"; useStatus 0
        // gives "expired" whatever the time left.
        if (rsp.useStatus != 0 && rsp.remainTime > 0L) {
            if (rsp.sdkStatus == 0) return "offline"
            return "normal"
        }
        return "expired"
    }

    fun logTrackError(action: String, e: Throwable) {
        // Logging is wrapped in runCatching so that a failure while reporting an error is never
        // thrown to the caller.
        runCatching {
            ServiceLocator.logBusiness("device-track $action fail:${e.message}")
        }
    }

    /**
     * Starts a new running session: clears the link and running state of the last one. The
     * device, refs and the event dedupe keys are left to the caller.
     */
    fun resetSession() {
        linkAttemptId = ""
        linkStartTime = 0L
        linkFailed = false
        runningReported = false
        runningStartTime = 0L
        linkSessionId = ""
        runningSent = false
        pendingUnlinkReason = ""
        unlinkSent = false
    }

    /** 记录断开原因，只写入第一个非空原因。 */
    fun markUnlink(reason: String) {
        // An empty reason is ignored so it cannot take the single slot.
        if (reason.isEmpty()) return
        runCatching {
            // The first non-empty reason wins; "timeout" followed by "network_error" keeps
            // "timeout".
            synchronized(lock) { if (pendingUnlinkReason.isEmpty()) pendingUnlinkReason = reason }
        }.onFailure {
            logTrackError("markUnlink", it)
        }
    }

    /** 连接失败：按错误码归类后上报一次 device_link。 */
    @JvmStatic
    fun connectFailed(code: Long, reason: String?) {
        // This unlocked check is a fast exit. It is repeated inside the lock so two threads cannot
        // both report.
        if (runningReported || linkFailed) return
        runCatching {
            synchronized(lock) {
                // Returning from inside the inline `synchronized` block leaves `connectFailed` and
                // releases the lock.
                if (linkFailed || runningReported) return
                // Codes are grouped into named reasons, and any other code is sent as its number;
                // for example, 10007 gives "network_error" and 42 gives "42".
                val failReason = when (code) {
                    3L -> "auth_failed"
                    6L, 10010L -> "timeout"
                    7L, 10007L, 10008L -> "network_error"
                    10004L -> "sold_out"
                    10002L, 10003L -> "device_fault"
                    else -> code.toString()
                }
                // `reportLinkFailed` sets `linkFailed` while the lock is held, so later failures
                // in the same session return early.
                reportLinkFailed(failReason)
                runCatching {
                    ServiceLocator.logBusinessWithTag("device-track", "link failed code=$code fail=$failReason msg=$reason")
                }
            }
        }.onFailure {
            logTrackError("connectFailed", it)
        }
    }

    /** 悬浮球点击，view_id 固定为 `floating_ball`。 */
    @JvmStatic
    fun floatingBallClick() {
        runCatching {
            val props = JSONObject().apply {
                put("trace_id", PageTrackStore.traceId("device_runtime"))
                put("obj", buildDeviceProps(runningDevice))
                put("view_id", "floating_ball")
            }
            Tracker.trackClick("device_running", props)
            // The page tag is set only after the click has been tracked; if tracking throws, the
            // tag stays unchanged.
            PageTrackStore.pageTag = "floating_ball"
        }.onFailure {
            logTrackError("floatingBallClick", it)
        }
    }

    /**
     * 运行页悬浮球菜单点击。
     * @param viewId 菜单项的 view_id，为空时不上报。
     */
    @JvmStatic
    @JvmOverloads
    fun menuClick(number: Int, viewId: String, resolution: String? = null) {
        if (viewId.isEmpty()) return
        runCatching {
            val props = JSONObject().apply {
                put("trace_id", PageTrackStore.traceId("device_runtime"))
                val deviceInfo = buildDeviceProps(runningDevice)
                // Only the resolution item adds a target resolution to the device object.
                if (viewId == "resolution") {
                    // 点击分辨率选项时把目标档位写入设备对象。
                    deviceInfo.put("resolution", resolutionName(number, resolution))
                }
                put("obj", deviceInfo)
                put("view_id", viewId)
            }
            Tracker.trackClickDialog("device_running", "floating_ball_menu", props)
            PageTrackStore.pageTag = viewId
        }.onFailure {
            logTrackError("menuClick", it)
        }
    }

    /** The menu dialogs' click report: the same floating_ball_menu event as [menuClick]. */
    @JvmStatic
    fun report(number: Int, viewId: String, resolution: String?) = menuClick(number, viewId, resolution)

    /** A one-argument report names why the device is being left; it is kept as the unlink reason. */
    @JvmStatic
    fun report(reason: String) = markUnlink(reason)

    @JvmStatic
    fun onLinkFailure(code: Long) {
        // 运行页还没展示前都按连接失败处理。
        if (!runningReported) {
            connectFailed(code, null)
            return
        }
        // 已经进入运行页，说明是运行中断，记录断开原因。
        val reason = when (code) {
            3L -> "device_expired"
            6L, 10010L -> "timeout"
            7L, 10007L, 10008L, 10006L -> "network_error"
            10002L, 10003L, 0L -> "device_fault"
            else -> "network_error"
        }
        markUnlink(reason)
    }

    // 以运行中的设备填充同一组设备字段。
    fun addDeviceProps(extra: JSONObject) {
        // The fields are written flat into the given object rather than nested under `obj`.
        val rsp = runningDevice
        extra.put("biz_device_id", rsp?.deviceId ?: 0)
        extra.put("series_type", VipLevels.toVipLabel(rsp?.cardType ?: -1))
        extra.put("device_region", deviceRegion(rsp))
        extra.put("android_version", androidVersion(rsp))
        extra.put("device_status", deviceStatus(rsp))
    }

    // 挂上预览页的上级 ref。
    fun addPreviewRefs(extra: JSONObject) {
        // Null or empty ref parts are left out rather than written as empty strings.
        val (page, site, view) = PageTrackStore.getPageInfo()
        if (!page.isNullOrEmpty()) extra.put("ref_page", page)
        if (!site.isNullOrEmpty()) extra.put("ref_site", site)
        if (!view.isNullOrEmpty()) extra.put("ref_view", view)
    }

    // 挂上运行页的上级 ref。
    fun addRunningRefs(extra: JSONObject) {
        // Uses the refs stored for the running page instead of the current page info in
        // PageTrackStore.
        val (page, site, view) = refIds
        if (!page.isNullOrEmpty()) extra.put("ref_page", page)
        if (!site.isNullOrEmpty()) extra.put("ref_site", site)
        if (!view.isNullOrEmpty()) extra.put("ref_view", view)
    }

    /**
     * For example, "us" becomes "US"; a null or empty area gives "".
     */
    fun deviceRegion(rsp: PhoneRsp.RecordsBean?): String =
        rsp?.area?.takeIf { it.isNotEmpty() }?.uppercase(Locale.ROOT) ?: ""

    fun reportLinkFailed(failReason: String) {
        // The flag is set before sending, so a failure while building props still blocks repeat
        // reports.
        linkFailed = true
        if (linkAttemptId.isEmpty()) {
            linkAttemptId = UUID.randomUUID().toString()
        }
        val start = linkStartTime
        val now = SystemClock.elapsedRealtime()
        // A start time of 0 means none was recorded and gives 0, and a negative gap is clamped to
        // 0; start 1000 and now 3500 give 2500 ms.
        val duration = if (start > 0L) (now - start).coerceAtLeast(0L) else 0L
        val props = JSONObject()
        addRunningRefs(props)
        props.put("page_name", "device_running")
        props.put("trace_id", PageTrackStore.traceId("device_runtime"))
        addDeviceProps(props)
        props.put("link_attempt_id", linkAttemptId)
        props.put("link_status", "failed")
        props.put("fail_reason", failReason)
        props.put("link_duration_ms", duration)
        Tracker.send("device_link", props, BindingFunction(0))
    }

    fun reportPreviewPage() {
        if (previewSent) return
        // Only a non-null device sets `previewSent`, so a call made before the device is known can
        // be repeated later.
        val device = previewDevice ?: return
        previewSent = true
        val pageViewId = PageTrackStore.newPageViewId()
        // Each call gets a new page view id, and the key is built from that id.
        if (runtimeEventKeys.add("preview_page|$pageViewId")) {
            val props = JSONObject()
            addPreviewRefs(props)
            props.put("trace_id", PageTrackStore.traceId("device_runtime"))
            val deviceInfo = buildDeviceProps(device)
            deviceInfo.put("page_view_id", pageViewId)
            props.put("obj", deviceInfo)
            props.put("page_view_id", pageViewId)
            Tracker.trackViewPage("device_preview", props)
            PageTrackStore.setPageName("device_preview")
        }
    }

    fun reportRunningPage() {
        if (runningSent) return
        // Set before sending, so the running page is attempted at most once per session.
        runningSent = true
        val pageViewId = PageTrackStore.newPageViewId()
        if (runtimeEventKeys.add("running_page|$pageViewId")) {
            val props = JSONObject()
            addRunningRefs(props)
            props.put("trace_id", PageTrackStore.traceId("device_runtime"))
            val deviceInfo = buildDeviceProps(runningDevice)
            deviceInfo.put("link_session_id", linkSessionId)
            props.put("obj", deviceInfo)
            props.put("page_view_id", pageViewId)
            Tracker.trackViewPage("device_running", props)
            PageTrackStore.setPageName("device_running")
        }
    }

    fun reportUnlink(reason: String) {
        unlinkSent = true
        // 同一个连接会话只上报一次断开。
        if (!runtimeEventKeys.add("unlink|$linkSessionId")) return
        val start = runningStartTime
        val now = SystemClock.elapsedRealtime()
        // Integer division truncates; start 10000 and now 75500 give 65500 ms, which is 65
        // seconds.
        val durationSec = (if (start > 0L) (now - start).coerceAtLeast(0L) else 0L) / 1000L
        val props = JSONObject()
        props.put("page_name", "device_running")
        props.put("trace_id", PageTrackStore.traceId("device_runtime"))
        addDeviceProps(props)
        props.put("link_session_id", linkSessionId)
        props.put("unlink_reason", reason)
        props.put("duration_seconds", durationSec)
        Tracker.send("device_unlink", props, UnitFunction(0))
    }

    // 优先使用已知档位名，否则按档位序号映射。
    fun resolutionName(number: Int, resolution: String?): String {
        // A known name is accepted in any case or padding, so " 720P " gives "720p". Otherwise the
        // number decides: "2k" with number 4 gives "1080p", and number 0 gives "".
        val name = resolution?.trim()?.lowercase(Locale.ROOT) ?: ""
        when (name) {
            "240p", "480p", "720p", "1080p" -> return name
        }
        return when (number) {
            1 -> "240p"
            2 -> "480p"
            3 -> "720p"
            4 -> "1080p"
            else -> ""
        }
    }

}
