package app.calltrace;

import factory.ValueFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class ProbeConfig {

    @NotNull
    public static final ProbeConfig instance = new ProbeConfig();

    /**
     * Global switch that defaults to off. It is volatile so a toggle is seen across threads.
     */
    public static volatile boolean enabled = false;

    @NotNull
    public static final Lazy lazyValue = LazyKt.lazy(new ValueFactory(4));

}
