/*
 * Holder for two insertion-ordered maps, created empty with each instance and never reassigned.
 */
package app.sync.preview;

import java.util.LinkedHashMap;

import org.jetbrains.annotations.NotNull;

public final class SyncResultMaps {
    @NotNull
    public final LinkedHashMap primaryMap = new LinkedHashMap<>();
    @NotNull
    public final LinkedHashMap secondaryMap = new LinkedHashMap<>();
}
