package upload;

import app.config.KeyValueStore;
import app.track3.LoginInfo;
import logging.Logger2;

/**
 * The tracker's login identity (app and platform user id), sent with every event.
 */
public final class EventReporter extends LoginInfo {

    /**
     * Restores the identity saved by the last login ("key_login_id"); nothing saved leaves the
     * tracker anonymous.
     */
    public void start() {
        try {
            String saved = KeyValueStore.getInstance().getStringWithDefault("key_login_id", "");
            LoginInfo info = LoginInfo.fromJson(saved);
            this.appUserId = info.appUserId;
            this.platformUserId = info.platformUserId;
        } catch (Exception e) {
            Logger2.logError(e);
        }
    }
}
