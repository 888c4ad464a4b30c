/*
 * Wheel-picker adapter over an optional list of strings, where a null list counts as empty.
 */
package app.pay.ui;

import com.contrarywind.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class DatePickerAdapter implements WheelAdapter {
    @Nullable
    public final List<String> items;

    public DatePickerAdapter(@Nullable ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final Object getItem(int index) {
        Object item;
        List<String> list = this.items;
        // A null list or a null element gives the empty string, so the wheel never shows null. An
        // index outside the list still throws from List.get.
        return (list == null || (item = list.get(index)) == null) ? "" : item;
    }

    @Override
    public final int getItemsCount() {
        List<String> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
