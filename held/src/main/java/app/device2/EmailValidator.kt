package app.device2

import android.os.SystemClock
import app.track.PageTrackStore
import app.track.Tracker
import org.json.JSONArray
import org.json.JSONObject

object EmailValidator {
    private const val PAGE_NAME = "device_sync"
    private const val VIEW_ID_SELECT_MASTER = "select_master"

    var currentViewId: String = ""
    var syncState = ""
    var masterDeviceId = 0
    var syncDeviceIds: List<String> = emptyList()
    val selectedDeviceIds = HashSet<String>()

    var syncActive = false
    var syncPending = true
    val pendingDeviceIds = HashSet<String>()
    var syncStartTime = 0L
    var lastSyncTime = 0L
    var syncOffset = 0L
    var syncSource = ""

    private fun addRefInfo(obj: JSONObject) {
        val (refPage, refSite, refView) = PageTrackStore.getPageInfo()
        // Unlike the LoginTracker version, empty strings are skipped as well as nulls.
        if (!refPage.isNullOrEmpty()) obj.put("ref_page", refPage)
        if (!refSite.isNullOrEmpty()) obj.put("ref_site", refSite)
        if (!refView.isNullOrEmpty()) obj.put("ref_view", refView)
        obj.put("trace_id", PageTrackStore.getOrCreateBusinessId("sync"))
    }

    private fun toSyncJson(): JSONObject {
        return JSONObject().apply {
            put("sync_session_id", currentViewId)
            put("master_device_id", masterDeviceId)
            put("sync_device_num", syncDeviceIds.size)
            put("device_ids", toJsonArray(syncDeviceIds))
        }
    }

    fun reportMasterSelected(deviceId: Int, syncDeviceNum: Int) {
        runCatching {
            val obj = JSONObject()
            addRefInfo(obj)
            obj.put("view_id", VIEW_ID_SELECT_MASTER)
            val objObj = JSONObject().apply {
                put("master_device_id", deviceId)
                put("sync_device_num", syncDeviceNum)
            }
            obj.put("obj", objObj)
            Tracker.trackClick(PAGE_NAME, obj)
            PageTrackStore.setPageTag(VIEW_ID_SELECT_MASTER)
        }
    }

    fun reportSyncView(viewId: String) {
        runCatching {
            // With no active session id nothing is reported; the return leaves the runCatching
            // lambda and the whole function.
            if (currentViewId.isEmpty()) return
            val obj = JSONObject()
            obj.put("trace_id", PageTrackStore.getOrCreateBusinessId("sync"))
            obj.put("view_id", viewId)
            obj.put("obj", toSyncJson())
            Tracker.trackClick(PAGE_NAME, obj)
            PageTrackStore.setPageTag(viewId)
        }
    }

    fun reportDeviceSelection(viewId: String, deviceIds: ArrayList<String>, deviceId: Int?) {
        runCatching {
            val obj = JSONObject()
            addRefInfo(obj)
            obj.put("view_id", viewId)
            val objObj = JSONObject()
            objObj.put("sync_device_num", deviceIds.size)
            objObj.put("device_ids", toJsonArray(deviceIds))
            obj.put("obj", objObj)
            Tracker.trackClickSite("device_sync", "sync_device_selection", obj)
            PageTrackStore.setPageSite("sync_device_selection")
            PageTrackStore.setPageTag(viewId)

            // The first id is taken as the master; a master event is reported only when it parses
            // as an integer and differs from the given deviceId.
            val selectedMaster = deviceIds.firstOrNull()?.toIntOrNull()
            if (selectedMaster != null && deviceId != null && selectedMaster != deviceId) {
                reportMasterSelected(selectedMaster, deviceIds.size)
            }
        }
    }

    public fun getSyncDurations(viewId: String): Pair<Int, Int> {
        // Returns 0 to 0 unless this view id owns the running session and a start time is
        // recorded.
        if (currentViewId != viewId || syncStartTime <= 0L) return 0 to 0
        val now = SystemClock.elapsedRealtime()
        val durationMs = (now - syncStartTime).coerceAtLeast(0L)
        // Time since the last sync counts as unsynced; with no sync yet it adds nothing. Example:
        // start 10,000 ms, last sync 40,000 ms, now 60,000 ms, syncOffset 5,000 gives durationMs
        // 50,000, syncedMs 25,000, result 50 to 25.
        val unsyncedMs = if (lastSyncTime > 0L) (now - lastSyncTime).coerceAtLeast(0L) else 0L
        val syncedMs = syncOffset + unsyncedMs
        val duration = (durationMs / 1000L).toInt()
        // Clamped to zero and to duration, so synced seconds never exceed total seconds; integer
        // division drops partial seconds.
        val synced = (((durationMs - syncedMs).coerceAtLeast(0L)) / 1000L).toInt().coerceAtMost(duration)
        return duration to synced
    }

    private fun toJsonArray(values: List<String>): JSONArray {
        val arr = JSONArray()
        values.forEach { arr.put(it) }
        return arr
    }
}
