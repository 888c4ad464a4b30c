package app.dispatch;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Lazy initializers keyed by kind; kind 4 is the timer task's hour wheel, the one kind the build
 * calls.
 */
public final class ItemStyle implements Function0<List<String>> {

    public final int kind;

    public ItemStyle(int kind) {
        this.kind = kind;
    }

    @Override
    public List<String> invoke() {
        switch (kind) {
            case 4:
                // Twenty-four hour labels, 00 to 23, each zero-padded to two digits.
                return CollectionsKt.listOf(
                        "00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11",
                        "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"
                );
            default:
                throw new IllegalArgumentException("ItemStyle kind " + kind);
        }
    }
}
