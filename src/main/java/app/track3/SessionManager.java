package app.track3;

import java.util.UUID;

/**
 * The tracker's session: a new session id starts when an event comes more than
 * {@link #SESSION_TIMEOUT} after the previous one (or before it, when the clock went back).
 */
public final class SessionManager {

    /**
     * Idle time after which the next event opens a new session: 30 minutes.
     */
    public static final long SESSION_TIMEOUT = 30 * 60 * 1000L;

    private static volatile SessionManager instance;

    /**
     * Id of the current session; null before the first event.
     */
    public volatile String sessionId;

    private long lastEventTime;

    public static SessionManager getInstance() {
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Moves the session on to an event at {@code eventTime} (ms).
     */
    public synchronized void updateSession(long eventTime) {
        if (sessionId == null || eventTime < lastEventTime || eventTime - lastEventTime > SESSION_TIMEOUT) {
            sessionId = UUID.randomUUID().toString();
        }
        lastEventTime = eventTime;
    }
}
