package helper;

import java.util.List;

/**
 * List reads by position counted from 1, as the callers pass them: getItem(1, list) is the first
 * item.
 */
public final class ListHelper {

    private ListHelper() {
    }

    public static Object getItem(int position, List<?> list) {
        return list.get(position - 1);
    }
}
