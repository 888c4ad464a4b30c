/*
 * Exposes the tracking module behind a protocol interface keyed by the name "ld_module_track".
 * String commands passed to invokeMethod are mapped onto static LDTrack calls, with the positional
 * params cast to the types each call takes. init must run before the TrackProtocolImpl field is
 * set. The enabled flag starts true and is reported by isEnabled.
 */
package com.ld.track.impl;

import android.content.Context;
import android.os.Bundle;

import com.ld.smile.protocol.IProtocol;
import com.ld.track.LDTrack;

import protocol.TrackProtocolImpl;

import org.json.JSONObject;

public class LDTrackProtocol implements com.ld.smile.protocol.IProtocol {

    private TrackProtocolImpl mProtocolImpl;

    private boolean mEnable = true;

    @Override
    public String getName() {
        return "ld_module_track";
    }

    @Override
    public void init(Context z) {
        mProtocolImpl = new TrackProtocolImpl();
    }

    @Override
    public <T> T invokeMethod(String name, Object... params) {
        switch (name) {
            case "logout":
                LDTrack.logout();
                break;
            case "login":
                // login and track-style commands need at least two params of the exact cast types,
                // otherwise the cast or index throws out of this method uncaught.
                LDTrack.login((String) params[0], (String) params[1]);
                break;
            case "track":
                LDTrack.track((String) params[0], (JSONObject) params[1]);
                break;
            case "trackBundle":
                LDTrack.trackBundle((String) params[0], (Bundle) params[1]);
                break;
            default:
                break;
        }
        return null;
    }

    @Override
    public boolean isEnabled() {
        return mEnable;
    }

    @Override
    public void setEnable(boolean z) {
        // Only writes when the value changes; calling with the current value leaves state as is.
        if(mEnable != z) {
            this.mEnable = z;
        }
    }
}
