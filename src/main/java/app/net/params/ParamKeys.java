/*
 * Defines two parameter-name sets: signedParams names six request keys, and excludedParams is
 * empty.
 */
package app.net.params;

import java.util.Set;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

public final class ParamKeys {

    @NotNull
    public static final Set<String> signedParams = SetsKt.setOf("num", "ipPriceId", "source", "ver", "cardType", "storeAppId");

    @NotNull
    public static final Set<String> excludedParams = SetsKt.emptySet();
}
