package track.event;

import com.ld.track.core.TrackManager;
import com.ld.track.core.TrackerComponents;

/**
 * Holds one EventTracker for the given manager, created once in the constructor.
 */
public final class TrackEventProcessor implements TrackerComponents.EventCallback2 {
    /** Handle events. */
    public final EventTracker eventHandler;

    /**
     * Create a new {@link TrackEventProcessor} object.
     *
     * @param manager the {@link TrackManager} instance.
     */
    public TrackEventProcessor(final TrackManager manager) {
        this.eventHandler = new EventTracker(manager);
    }
}
