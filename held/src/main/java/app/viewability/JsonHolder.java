/*
 * Stores one JSONObject next to the c_2 queue it was built with. The no-argument a returns
 * whatever the one-argument a last stored, or null before any store, and WalkerTaskRunner reads
 * the queue.
 */
package app.viewability;

import androidx.annotation.VisibleForTesting;

import com.iab.omid.library.unity3d.walking.async.b_2;
import com.iab.omid.library.unity3d.walking.async.c_2;

import org.json.JSONObject;

public final class JsonHolder implements b_2.b_3 {
    public JSONObject json;
    public final c_2 queue;

    public JsonHolder(c_2 queue) {
        this.queue = queue;
    }

    @Override
    @VisibleForTesting
    public final JSONObject a() {
        return this.json;
    }

    @Override
    @VisibleForTesting
    public final void a(JSONObject json) {
        this.json = json;
    }
}
