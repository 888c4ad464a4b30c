package track;

import android.content.Context;

/**
 * 宿主 app 的 TrackData 默认存储。
 */
public final class PrefsStore extends TrackDataStore {
    /**
     * Uses the default "sp_track_data" preferences.
     */
    public PrefsStore(Context ctx) {
        super(ctx);
    }
}
