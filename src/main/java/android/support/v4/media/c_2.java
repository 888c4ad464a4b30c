package android.support.v4.media;

/**
 * Helpers under the R8 outline name that the held callers use; written from those calls:
 * <ul>
 *   <li>{@code c_2.c(endTrim, start, text)}: text without its first {@code start} and last
 *   {@code endTrim} characters: (1, 0) drops a trailing '.' or separator (HttpDnsConfigLoader,
 *   BaseHttpDnsResolver), (1, 1) drops enclosing brackets, "&amp;...;" or spaces (FusionDnsProvider,
 *   UnknownHostExceptionRule, HtmlEntityDecoder, InlineCodeParserFactory);</li>
 *   <li>{@code c_2.d(value, suffix, sb)}: sb + value + suffix as a string, e.g. the "Mismatching names"
 *   message in TypeBindings.</li>
 * </ul>
 * {@code c_2.g(view)} (qiyukf divider views) is left out: what it does to the view is not clear from
 * the calls.
 */
public final class c_2 {

    private c_2() {
    }

    public static String c(int endTrim, int start, String text) {
        return text.substring(start, text.length() - endTrim);
    }

    public static String d(int value, String suffix, StringBuilder sb) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
