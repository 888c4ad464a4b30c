/*
 * Process-wide mutable slots for the application context and client settings; both start null
 * until something assigns them.
 */
package app.globals;

import android.annotation.SuppressLint;
import android.content.Context;

import app.http.ClientConfig;

import org.jetbrains.annotations.Nullable;

public final class AppGlobals {
    @SuppressLint("StaticFieldLeak")
    @Nullable
    public static Context appContext;
    @Nullable
    public static ClientConfig settings;
}
