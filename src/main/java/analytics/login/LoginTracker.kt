/*
 * Builds JSON analytics events for the login flow and hands them to Tracker. Each public method
 * assembles a properties object, adds the referrer, trace id and login scene through
 * addReferrerProps, then sends it. The mutable referrer and loginScene fields are read when each
 * event is built, so callers set them before tracking. Auth request and result events share one
 * attempt id kept in PageTrackStore.
 */
package analytics.login

import app.track.NoOpJsonFunction
import app.track.PageTrackStore
import app.track.Tracker
import org.json.JSONException
import org.json.JSONObject

object LoginTracker {

    /**
     * Holds ref page, ref site and ref view in that order; null site or view is left out of the
     * event, and a null page is replaced in addReferrerProps.
     */
    var referrer: Triple<String?, String?, String?> = Triple(null, null, null)

    var loginScene: String = "other"

    @JvmStatic
    fun trackPageView(viewId: String) {
        val objProps = JSONObject().apply {
            put("login_scene", loginScene)
        }
        val properties = JSONObject().apply {
            addReferrerProps(this)
            put("view_id", viewId)
            put("obj", objProps)
        }
        Tracker.trackClick("login_page", properties)
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun trackLoginMethodView(authType: String) {
        val objProps = JSONObject().apply {
            put("login_scene", loginScene)
            put("auth_type", authType)
        }
        val properties = JSONObject().apply {
            addReferrerProps(this)
            put("view_id", "login_method")
            put("auth_type", authType)
            put("obj", objProps)
        }
        Tracker.trackClick("login_page", properties)
    }

    @JvmStatic
    fun trackAuthRequest(authType: String) {
        // Dropping the stored id first makes getOrCreateUid below produce a new auth_request_id
        // for each attempt.
        PageTrackStore.removeUid("login_auth_attempt")

        val objProps = JSONObject().apply {
            put("login_scene", loginScene)
        }
        val properties = JSONObject().apply {
            addReferrerProps(this)
            put("obj", objProps)
            put("auth_type", authType)
            put("auth_request_id", PageTrackStore.getOrCreateUid("login_auth_attempt"))
            put("auth_stage", "request")
        }
        Tracker.send("login_auth", properties, NoOpJsonFunction())
    }

    @JvmStatic
    fun trackAuthResult(
        authType: String?,
        authResult: String,
        failReason: String?,
    ) {


        val objProps = JSONObject().apply {
            put("login_scene", loginScene)
        }

        val properties = JSONObject().apply {
            addReferrerProps(this)
            put("obj", objProps)
            put("auth_type", authType ?: "")
            // Reads the same stored key as trackAuthRequest, linking the request and result events
            // of one attempt.
            put("auth_request_id", PageTrackStore.getOrCreateUid("login_auth_attempt"))
            put("auth_stage", "result")



            put("auth_result", authResult)

            if (authResult == "failed" && !failReason.isNullOrEmpty()) {
                put("fail_reason", failReason)
            }
        }

        Tracker.send("login_auth", properties, NoOpJsonFunction())

        // Only success clears the id; after a failure it stays stored until the next
        // trackAuthRequest removes it.
        if (authResult == "success") {
            PageTrackStore.removeUid("login_auth_attempt")
        }
    }


    @Throws(JSONException::class)
    fun addReferrerProps(properties: JSONObject) {
        val (refPage, refSite, refView) = referrer
        // Example: with a null ref page and loginScene "app_launch", ref_page is "app_launch";
        // with the default "other" it is "external".
        properties.put("ref_page", refPage ?: if (loginScene == "app_launch") "app_launch" else "external")
        refSite?.let { properties.put("ref_site", it) }
        refView?.let { properties.put("ref_view", it) }
        properties.put("trace_id", PageTrackStore.getOrCreateBusinessId("login"))
    }
}
