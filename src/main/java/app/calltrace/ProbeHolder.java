/*
 * Holds one process-wide, volatile TextHandler reference, which is initially null.
 */
package app.calltrace;

import app.device2.TextHandler;

import org.jetbrains.annotations.Nullable;

public final class ProbeHolder {

    @Nullable
    public static volatile TextHandler auditor;

}
