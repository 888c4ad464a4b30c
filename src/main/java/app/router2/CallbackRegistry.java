package app.router2;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * 回调注册表
 * Callback registry object
 */
public final class CallbackRegistry {

    /** 回调映射 / Callback mapping */
    @NotNull
    public static final HashMap<String, UriCallback> callbacks;

    /**
     * No value is assigned here, so it starts false until code sets it.
     */
    public static boolean enabled;

    static {
        // A shared static map keyed by string. HashMap is unsynchronized, so access should stay on
        // one thread.
        callbacks = new HashMap<>();
    }
}
