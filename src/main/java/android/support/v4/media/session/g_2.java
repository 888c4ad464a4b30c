package android.support.v4.media.session;

/**
 * Helper under the R8 outline name that SeekPoint.toString uses; written from that call,
 * {@code g_2.d(new StringBuilder("[timeUs=").append(timeUs).append(", position="), position, "]")}:
 * sb + value + suffix as a string.
 */
public final class g_2 {

    private g_2() {
    }

    public static String d(StringBuilder sb, long value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
