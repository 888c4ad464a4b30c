package androidx.appcompat.view.menu;

import java.util.List;

/**
 * Helpers under the R8 outline name that the held callers use; written from those calls:
 * <ul>
 *   <li>{@code d_2.e(first, second, a, b, c)}: a builder holding a + first + b + second + c, which the
 *   callers continue: WindowFrame.toString ("SyncWindowFrame(x=" + x + ", y=" + y + ", width="),
 *   IpProxyScrollRunnable's scroll log and MultiCaseCallback's status-change logs
 *   (deviceId + ", deviceStatus: " + old + " -> "). The values are ints or ids, taken as Object;</li>
 *   <li>{@code d_2.c(list, n)}: the n-th element from the end, e.g. the last touch point in
 *   AVPlayerView ({@code d_2.c(touchEvents, 1)}).</li>
 * </ul>
 */
public final class d_2 {

    private d_2() {
    }

    public static Object c(List<?> list, int fromEnd) {
        return list.get(list.size() - fromEnd);
    }

    public static StringBuilder e(Object first, Object second, String a, String b, String c) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(first);
        sb.append(b);
        sb.append(second);
        sb.append(c);
        return sb;
    }
}
