/*
 * Single entry point for tracking events. Each public track method hands send an event name, the
 * caller's props and a handler that adds page, site or dialog fields. send works on a copy of the
 * props, runs the handler, normalizes the fields, then passes the result to LDTrack. Normalization
 * moves login fields into an obj sub-object, fills purchase-state fields from PurchaseTracker for
 * events listed in TrackRules, and moves or drops page_view_id as TrackRules says. Failures at
 * every stage are logged and swallowed.
 */
package app.track

import app.log.ServiceLocator
import com.ld.track.LDTrack
import org.json.JSONObject

/**
 * 埋点发送入口。
 */
object Tracker {

    /** For callers written as `Tracker.instance.trackX(...)`: the same object. */
    val instance: Tracker get() = this

    /**
     * Both page-level helpers use an inline handler that only adds page_name. The site and dialog
     * variants delegate to handler classes.
     */
    fun trackClick(pageName: String, props: JSONObject) = send("app_click", props) { it.put("page_name", pageName) }
    fun trackClickSite(pageName: String, site: String, props: JSONObject) = send("app_click_site", props, PageInfoWriterAlt(pageName, site))
    fun trackClickDialog(pageName: String, dialogName: String, props: JSONObject) = send("app_click_dialog", props, DialogTrackAction(pageName, dialogName))
    fun trackViewSite(pageName: String, site: String, props: JSONObject) = send("app_view_site", props, PageInfoWriter(pageName, site))
    fun trackViewDialog(pageName: String, dialogName: String, props: JSONObject) = send("app_view_dialog", props, DialogTrackAction(pageName, dialogName))
    fun trackViewPage(pageName: String, props: JSONObject) = send("app_view_page", props) { it.put("page_name", pageName) }

    /**
     * 登录后绑定埋点身份：恢复该用户的购买状态，再登录埋点 SDK。
     */
    fun login(uid: String?) {
        if (uid.isNullOrEmpty()) return
        runCatching {
            PurchaseTracker.restore(uid)
            LDTrack.login(uid, "")
        }.onFailure {
            runCatching { ServiceLocator.logErrorMessage("track login fail:" + it.message) }
        }
    }

    /**
     * 退出登录：埋点 SDK 回到匿名身份。
     */
    fun logout() {
        runCatching { LDTrack.logout() }.onFailure {
            runCatching { ServiceLocator.logErrorMessage("track logout fail:" + it.message) }
        }
    }

    /**
     * 发送单条事件：拷贝属性 → 回调补字段 → [normalizeSpec] → [LDTrack.track]。
     * 任何失败只记日志，不向外抛出。
     */
    fun send(eventName: String, props: JSONObject, resultHandler: (JSONObject) -> Any?) {
        // Copying through toString keeps the caller's JSONObject unchanged. If the copy fails, the
        // event is dropped after logging.
        val eventProps = try { JSONObject(props.toString()) } catch (t: Throwable) {
            try { ServiceLocator.logErrorMessage("track ${eventName} props-copy fail:" + t.message) } catch (_: Throwable) {}
            return
        }
        // The handler has to run before normalizeSpec, because the lookup key is built from the
        // page_name, page_site and dialog_name it writes.
        runCatching {
            resultHandler.invoke(eventProps)
            normalizeSpec(eventName, eventProps)
            LDTrack.track(eventName, eventProps)
        }.onFailure {
            try { ServiceLocator.logErrorMessage("track ${eventName} fail:" + it.message) } catch (_: Throwable) {}
        }
    }

    /**
     * 归一化：登录字段归位（[applyLoginFields]），page_view_id 按 TrackRules.eventTargets 改挂（top/obj/none）；
     * 失败只记日志。
     */
    fun normalizeSpec(eventName: String, props: JSONObject) {
        runCatching {
            // The key has four segments, so empty values stay as empty segments:
            // trackClick("home", …) with no site or dialog gives "app_click|home||".
            val eventId = "$eventName|${props.optString("page_name")}|${props.optString("page_site")}|${props.optString("dialog_name")}"
            // Purchase lookups use a fifth segment for view_id. The same click with no view_id is
            // looked up as "app_click|home|||".
            applyLoginFields("$eventId|${props.optString("view_id")}", props)
            val viewId = props.optString("page_view_id")
            // Returns only from the runCatching block. Events without a page_view_id skip the
            // retargeting step.
            if (viewId.isEmpty()) return@runCatching
            when (TrackRules.eventTargets[eventId]) {
                "none" -> props.remove("page_view_id")
                "obj" -> {
                    val obj = props.optJSONObject("obj") ?: org.json.JSONObject()
                    // If obj already has a page_view_id, that value is kept and the top-level one
                    // is simply removed.
                    if (!obj.has("page_view_id")) obj.put("page_view_id", viewId)
                    props.put("obj", obj)
                    props.remove("page_view_id")
                }
                else -> {}
                // "top" or unspecified: stay top-level.
            }
        }.onFailure {
            runCatching { ServiceLocator.logErrorMessage("track $eventName spec-normalize fail:" + it.message) }
        }
    }

    /**
     * 登录字段归位：
     * - 事件命中 purchaseEvents 时，obj 与顶层都缺的登录字段由 [PurchaseTracker.toJson] 补入 obj；
     * - 顶层的登录字段及 login_scene 移入 obj（obj 已有的值优先）。
     * 最后剥离 is_new_user / has_purchase。
     */
    fun applyLoginFields(eventId: String, props: JSONObject) {
        val purchaseEvents = TrackRules.purchaseEvents
        // Events that are not purchase events and carry no login_status or login_scene skip
        // relocation, but are still stripped below.
        if (eventId in purchaseEvents || props.has("login_status") || props.has("login_scene")) {
            val original = props.optJSONObject("obj")
            val obj = original ?: JSONObject()
            if (eventId in purchaseEvents) {
                val u = PurchaseTracker.toJson()
                for (k in TrackRules.loginKeys) {
                    // A field is filled from PurchaseTracker only when it is missing both in obj
                    // and at the top level. Top-level values then move in through the next loop.
                    if (!obj.has(k) && !props.has(k) && u.has(k)) obj.put(k, u.get(k))
                }
            }
            // If a key exists at both levels, the value already in obj wins and the top-level copy
            // is still removed.
            for (k in TrackRules.loginKeys + "login_scene") {
                if (props.has(k)) {
                    if (!obj.has(k)) obj.put(k, props.get(k))
                    props.remove(k)
                }
            }
            // An empty obj is only written back when the event already had one, so events with
            // nothing to move gain no obj key.
            if (original != null || obj.length() > 0) props.put("obj", obj)
        }
        // 剥离 is_new_user / has_purchase（顶层 + obj）。
        props.remove("is_new_user")
        props.remove("has_purchase")
        props.optJSONObject("obj")?.apply {
            remove("is_new_user")
            remove("has_purchase")
        }
    }
}
