package tracking;

import com.ld.track.core.TrackManager;

/**
 * Process-wide access to the first tracking manager created.
 */
public final class TrackManagerProxy {

    public static volatile TrackManagerProxy instance;

    public final TrackManager manager;

    public TrackManagerProxy(TrackManager manager) {
        this.manager = manager;
    }
}
