/*
 * Reports a page view of the tutorial or notice list to the tracker, only while enabled and only
 * when the list type differs from the last one reported. Referrer fields come from PageTrackStore,
 * which then stores the new page name.
 */
package tutorial;

import app.track.PageTrackStore;
import app.track.Tracker;

import kotlin.Triple;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Desc page tracking helper
 */
public final class TutorialReporter {
    /**
     * False by default; until it is set, report returns at once and leaves lastListType untouched.
     */
    public static boolean enabled;

    /**
     * Starts at -1, so the first call with any other type passes the duplicate check.
     */
    public static int lastListType = -1;


    public static void report(int type) throws JSONException {
        if (!enabled) {
            return;
        }
        if (type == lastListType) {
            return;
        }
        // Recorded before the JSON is built, so if a put throws, a later call with the same type
        // is still dropped. Example: report(1), report(1), report(0) sends one notice_list view,
        // then one tutorial_list view.
        lastListType = type;
        String currentPageId = null;
        switch (type) {
            case 1:
                currentPageId = "notice_list";
                break;
            default:
                currentPageId = "tutorial_list";
                break;
        }
        Triple<String, String, String> data = PageTrackStore.INSTANCE.getPageInfo();
        String refPage = data.component1();
        String refSite = data.component2();
        String refView = data.component3();
        JSONObject jsonExtra = new JSONObject();
        if (!(refPage == null || refPage.length() == 0)) {
            jsonExtra.put("ref_page", refPage);
        }
        if (!(refSite == null || refSite.length() == 0)) {
            jsonExtra.put("ref_site", refSite);
        }
        if (!(refView == null || refView.length() == 0)) {
            jsonExtra.put("ref_view", refView);
        }
        // The trace id always comes from the tutorial_list business id, for notice_list too.
        jsonExtra.put("trace_id", PageTrackStore.INSTANCE.getOrCreateBusinessId("tutorial_list"));

        JSONObject objJson = new JSONObject();
        objJson.put("page_view_id", PageTrackStore.INSTANCE.generateUuid());
        jsonExtra.put("obj", objJson);
        Tracker.INSTANCE.trackViewPage(currentPageId, jsonExtra);
        PageTrackStore.INSTANCE.setPageName(currentPageId);
    }
}
