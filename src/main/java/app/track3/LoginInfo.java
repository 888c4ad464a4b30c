package app.track3;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tracker's login identity: the app's user id and the account platform's user id. Both are
 * null while nobody is logged in.
 */
public class LoginInfo {

    public String appUserId;
    public String platformUserId;

    /**
     * JSON form kept in the key-value store under "key_login_id", e.g.
     * {"app_user_id":"42","platform_user_id":"p42"}; a null id is left out.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("app_user_id", appUserId);
            json.putOpt("platform_user_id", platformUserId);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    /**
     * Reads the stored form written by {@link #toJson()}; null or broken text gives an empty
     * identity.
     */
    public static LoginInfo fromJson(String text) {
        LoginInfo info = new LoginInfo();
        if (text == null || text.isEmpty()) {
            return info;
        }
        try {
            JSONObject json = new JSONObject(text);
            info.appUserId = json.has("app_user_id") ? json.optString("app_user_id") : null;
            info.platformUserId = json.has("platform_user_id") ? json.optString("platform_user_id") : null;
        } catch (JSONException ignored) {
        }
        return info;
    }
}
