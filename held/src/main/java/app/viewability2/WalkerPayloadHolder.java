/*
 * Stores a JSONObject passed to a() and returns it from b(), and keeps its owner so
 * WalkerTaskStarter can find the owner's task queue.
 */
package app.viewability2;

import androidx.annotation.VisibleForTesting;

import com.iab.omid.library.bigosg.walking.a$c;

import org.json.JSONObject;

public final class WalkerPayloadHolder implements com.iab.omid.library.bigosg.walking.a.b_2.b_3 {
    public final a$c owner;

    /**
     * This stays null until a() is first called, so b() returns null before then.
     */
    public JSONObject data;

    public WalkerPayloadHolder(a$c owner) {
        this.owner = owner;
    }

    @Override
    @VisibleForTesting
    public final void a(JSONObject data) {
        this.data = data;
    }

    @Override
    @VisibleForTesting
    public final JSONObject b() {
        return data;
    }
}
