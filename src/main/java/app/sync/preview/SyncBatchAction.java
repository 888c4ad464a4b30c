/*
 * Deferred callback that forwards its captured source, callback, key set, item list, two maps and
 * total to DeviceConnectCoordinator.onDeviceConnectResult, along with its mode.
 */
package app.sync.preview;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SyncBatchAction implements Function0 {
    public final int mode;
    public final Object source;
    public final Function1 callback;
    public final Set keys;
    public final ArrayList items;
    public final LinkedHashMap firstMap;
    public final LinkedHashMap secondMap;
    public final int total;

    public SyncBatchAction(int mode, Object source, Function1 callback, Set keys, ArrayList items,
            LinkedHashMap firstMap, LinkedHashMap secondMap, int i) {
        this.mode = mode;
        this.source = source;
        this.callback = callback;
        this.keys = keys;
        this.items = items;
        this.firstMap = firstMap;
        this.secondMap = secondMap;
        total = i;
    }

    @Override
    public final Object invoke() {
        int total = this.total;
        // The stored references are passed as they are, so any changes made to keys, items or
        // either map before invoke runs are seen by the coordinator; the final argument is always
        // null.
        DeviceConnectCoordinator.INSTANCE.onDeviceConnectResult(source, callback, keys, items, firstMap, secondMap, total, mode,
                null);
        return Unit.INSTANCE;
    }
}
