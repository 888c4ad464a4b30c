/*
 * Carries the async runner for walk tasks and the last JSON object stored through a(JSONObject),
 * which a() hands back. The JSON is null until the first store, and each store replaces the
 * previous object.
 */
package app.walker;

import androidx.annotation.VisibleForTesting;

import com.iab.omid.library.vungle.walking.async.b_2;
import com.iab.omid.library.vungle.walking.async.c_2;

import org.json.JSONObject;

public final class WalkResultHolder implements b_2.b_3 {
    public final c_2 processor;

    public JSONObject json;

    public WalkResultHolder(c_2 asyncRunner) {
        this.processor = asyncRunner;
    }

    @VisibleForTesting
    @Override
    public final JSONObject a() {
        return this.json;
    }

    @VisibleForTesting
    @Override
    public final void a(JSONObject jsonData) {
        this.json = jsonData;
    }
}
