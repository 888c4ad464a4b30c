/*
 * Registers the auto-track module under a fixed name and hands every invokeMethod call, by
 * function name and arguments, to an LDAutoTrackProtocolImpl built in init; the enable flag is
 * only stored and reported.
 */
package com.ld.track.auto.impl;

import android.content.Context;

import com.ld.smile.protocol.IProtocol;

import logging.ExceptionLogger;

public class LDAutoTrackProtocol implements IProtocol {
    private boolean mEnable = true;
    private LDAutoTrackProtocolImpl mAutoTrackProtocol;

    @Override
    public String getName() {
        return "ld_module_autotrack";
    }

    @Override
    public void init(Context context) {
        try {
            mAutoTrackProtocol = new LDAutoTrackProtocolImpl(context);
        } catch (Exception ex) {
            ExceptionLogger.logException(ex);
        }
    }

    @Override
    public boolean isEnabled() {
        return mEnable;
    }

    @Override
    public void setEnable(boolean b) {
        if (mEnable != b) {
            mEnable = b;
        }
    }

    @Override
    public <T> T invokeMethod(String function, Object... args) {
        // init must have completed first; if it was skipped or its constructor threw, the delegate
        // field is still null.
        return mAutoTrackProtocol.invokeModuleFunction(function, args);
    }
}
