/*
 * Exposes an empty set of parameter names as one shared constant.
 */
package app.net.params;

import java.util.Set;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

public final class ParamFilters {

    @NotNull
    public static final Set<String> emptyNames = SetsKt.emptySet();
}
