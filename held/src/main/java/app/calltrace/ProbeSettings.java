package app.calltrace;

import app.callback.ServiceFactory;
import app.callback.ValueSupplier0;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;

public final class ProbeSettings {

    /**
     * Default timeout in seconds. It is a mutable static shared by all users.
     */
    public static int timeoutSeconds = 30;

    @NotNull
    public static final Lazy<ProbeSettings> instance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ValueSupplier0(5));

    @NotNull
    public final Lazy lazyHolder = LazyKt.lazy(new ServiceFactory(5));

}
