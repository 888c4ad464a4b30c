package helper;

import java.util.List;

/**
 * List reads by index, as the callers pass them: getItem(1, list) is the second item, or null
 * when the list is shorter.
 */
public final class ListHelper {

    private ListHelper() {
    }

    public static Object getItem(int index, List<?> list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
