package android.support.v4.media;

/**
 * Helpers under the R8 outline name that the held callers use; written from those calls:
 * <ul>
 *   <li>{@code k_2.d(a, b, c)}: a + b + c, e.g. "/system/framework/" + packageName + ".jar" in
 *   XBinderProvider and the httpdns URL in BaseHttpDnsResolver;</li>
 *   <li>{@code k_2.g(value, a, b, c, d)}: a builder holding a + b + c + value + d, which the callers
 *   continue: ListenerAdapter ("... oldUid=" + oldUid + " ,groupId=" + groupId + ", count="),
 *   AppManagerService ("... packageName=" + packageName + ", index=" + index + ", installed=") and
 *   StringUtils' user agent ("NIM/AOS/" + manufacturer + "/" + api + "/9.20.12/").</li>
 * </ul>
 */
public final class k_2 {

    private k_2() {
    }

    public static String d(String a, String b, String c) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static StringBuilder g(int value, String a, String b, String c, String d) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(value);
        sb.append(d);
        return sb;
    }
}
