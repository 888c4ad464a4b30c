package androidx.activity.result;

/**
 * Helpers under the R8 outline name that the held callers use; written from those calls:
 * <ul>
 *   <li>{@code b_2.c(a, b)}: a + b, e.g. the size text with its unit in FileSizeFormatter, the server
 *   address with ":80"/":443" in the qiyukf httpdns classes, label and value in TransferWarnPopup;</li>
 *   <li>{@code b_2.d(a, b, c)}: a builder holding a + b + c, which Reflector continues into its
 *   "No similar method ..." message.</li>
 * </ul>
 */
public final class b_2 {

    private b_2() {
    }

    public static String c(String a, String b) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static StringBuilder d(String a, String b, String c) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }
}
