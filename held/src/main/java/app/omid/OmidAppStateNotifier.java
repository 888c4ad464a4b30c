/*
 * Reports app foreground changes and window focus for OMID ad sessions, using the two shared lists
 * in SessionRegistry.instance. Method a sends a setState call to the web view of each active
 * session whose web view is still referenced, passing foregrounded or backgrounded and the session
 * id through OmidJsBridge. Method b returns true at the first pending session whose view has
 * window focus.
 */
package app.omid;

import android.annotation.SuppressLint;
import android.view.View;

import java.util.Collections;

import app.adsession.OmidSessionHolder;
import app.sessionstate.AdSessionState;

public final class OmidAppStateNotifier extends com.iab.omid.library.unity3d.internal.d_2 {

    @SuppressLint({"StaticFieldLeak"})
    public static final OmidAppStateNotifier instance = new OmidAppStateNotifier();

    // Tells each registered session's web view whether the app is in the foreground.
    @Override
    public final void a(boolean foreground) {
        // The unmodifiable wrapper is a read-only view over the live list, not a copy.
        for (OmidSessionHolder omidSessionHolder : Collections.unmodifiableCollection(SessionRegistry.instance.activeSessions)) {
            AdSessionState adSessionState = omidSessionHolder.sessionState;
            if (adSessionState.webViewRef.get() != null) {
                OmidJsBridge.instance.callBridge(adSessionState.getWebView(), "setState", foreground ? "foregrounded" : "backgrounded", adSessionState.sessionId);
            }
        }
    }

    // True when a view of any listed session currently has window focus.
    @Override
    public final boolean b() {
        for (OmidSessionHolder omidSessionHolder : Collections.unmodifiableCollection(SessionRegistry.instance.pendingSessions)) {
            View view = omidSessionHolder.viewRef.get();
            if (view != null && view.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }
}
