/*
 * Process-wide holder of two mutable session lists, read by OmidAppStateNotifier for state pushes
 * and focus checks.
 */
package app.omid;

import java.util.ArrayList;

import app.adsession.OmidSessionHolder;

public final class SessionRegistry {
    public static final SessionRegistry instance = new SessionRegistry();
    public final ArrayList<OmidSessionHolder> activeSessions = new ArrayList<>();
    public final ArrayList<OmidSessionHolder> pendingSessions = new ArrayList<>();
}
