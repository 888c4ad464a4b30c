package app.track;

import com.ld.common.track.TrackPropStore;

/**
 * An empty body relies on the interface's default members.
 */
public final class TrackPropStoreImpl implements TrackPropStore {
}
