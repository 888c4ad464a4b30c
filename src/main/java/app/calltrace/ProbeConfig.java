package app.calltrace;

import java.util.concurrent.Executors;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class ProbeConfig {

    @NotNull
    public static final ProbeConfig instance = new ProbeConfig();

    /**
     * Global switch that defaults to off. It is volatile so a toggle is seen across threads.
     * Set once the background prober has been scheduled.
     */
    public static volatile boolean started = false;

    /**
     * The single daemon thread ("HttpProbeAuditor") that runs the periodic slow-call audit.
     */
    @NotNull
    public static final Lazy scheduler = LazyKt.lazy(() -> Executors.newSingleThreadScheduledExecutor(new ProbeThreadFactory()));

}
