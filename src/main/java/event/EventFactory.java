package event;

import com.ld.track.core.TrackManager;

/**
 * Sender side of the pipeline: turns tracked calls into records through {@link #builder}.
 */
public final class EventFactory {

    public final EventBuilder builder;

    public EventFactory(TrackManager manager) {
        this.builder = new EventBuilder(manager);
    }
}
