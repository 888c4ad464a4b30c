/*
 * Persists tokens, file-cache paths and serialized object wrappers in an app-private
 * SharedPreferences file named after the current SDK account, so each account sees its own
 * entries. Keys are namespaced: "fc/" for file caches, "bo/" for objects, and uniKey plus
 * "_tokens_" plus accId for tokens. Writes use apply, which updates the in-memory copy at once and
 * writes to disk in the background.
 */
package com.qiyukf;

import android.content.Context;
import android.content.SharedPreferences;

import com.qiyukf.nimlib.SdkContext;

public class NosPreferences {

    /**
     * A null accId turns into the text "null" inside the key, so it is stored and looked up like
     * any other id.
     */
    public String getToken(String uniKey, Long accId) {
        return getPreferences().getString(uniKey + "_tokens_" + accId, null);
    }

    public String getFileCache(String uniKey) {
        return getPreferences().getString("fc/" + uniKey, null);
    }

    public ObjectWrapper getObject(String threadKey) {
        String blob = getPreferences().getString("bo/" + threadKey, null);
        // A missing entry returns null without calling deserialize.
        if (blob == null) {
            return null;
        } else {
            return ObjectWrapper.deserialize(blob);
        }
    }

    public void removeObject(String threadKey) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove("bo/" + threadKey);
        editor.apply();
    }

    public void removeFileCache(String uniKey) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove("fc/" + uniKey);
        editor.apply();
    }

    public void putToken(String uniKey, Long accId, String token) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(uniKey + "_tokens_" + accId, token);
        editor.apply();
    }

    public void putFileCache(String uniKey, String path) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString("fc/" + uniKey, path);
        editor.apply();
    }

    public void putObject(String threadKey, ObjectWrapper value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // getObject and removeObject use "bo/" plus threadKey, so this key must take that same
        // form for the object to be found again.
        editor.putString(androidx.constraintlayout.motion.widget.d_2.b("bo/", threadKey), ObjectWrapper.serialize(value));
        editor.apply();
    }

    private SharedPreferences getPreferences() {
        // The file is resolved on every call, so after an account change later calls use the new
        // account's file.
        return SdkContext.getContext().getSharedPreferences("NimSDK_NOS_" + SdkContext.getAccount(), Context.MODE_PRIVATE);
    }


}
