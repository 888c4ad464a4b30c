package androidx.concurrent.futures;

import android.util.SparseArray;

import app.route.RouteAction;

/**
 * Helpers under the R8 outline name that the held callers use; written from those calls:
 * <ul>
 *   <li>{@code a_2.c(a, b, c)}: three-part string join, e.g. {@code a_2.c(statusMessage, ": ", msg)} in
 *   InstallObserver, {@code a_2.c(payChannelCode, ":", inAppPurchaseType)} in PayChannelLabeler, and the
 *   token URL / database path joins in the qiyukf request and database classes;</li>
 *   <li>{@code a_2.d("", value, fields, key)}: puts the int value as a string at a key of a packet's
 *   SparseArray (the packers read the entries back with {@code (String) valueAt(i)});</li>
 *   <li>{@code a_2.f(action)}: whether a consumed login route is a RouteJump (both callers cast to
 *   {@code RouteAction.RouteJump} right after the check), in ChangeObserver and RegisterActivity.</li>
 * </ul>
 */
public final class a_2 {

    private a_2() {
    }

    /** Joins the three parts; a null part is written as "null". */
    public static String c(String first, String second, String third) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    /** Puts prefix + value at key, replacing any entry already there. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void d(String prefix, int value, SparseArray fields, int key) {
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        sb.append(value);
        fields.put(key, sb.toString());
    }

    /** True only for a pending route jump; null and other actions give false. */
    public static boolean f(Object action) {
        return action instanceof RouteAction.RouteJump;
    }
}
