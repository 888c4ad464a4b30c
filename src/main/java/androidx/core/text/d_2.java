package androidx.core.text;

/**
 * Helper under the R8 outline name that IpProxyScrollRunnable uses; written from its calls.
 * {@code d_2.g(first, second, a, b, builder)} appends first + a + second + b to the builder that
 * androidx.appcompat.view.menu.d_2.e started, e.g. visibleHeight + ", EditText高度: " + height +
 * ", 键盘高度: ".
 * {@code d_2.c(start, end, progress, end)} (WindowAnimationListener) is left out: the meaning of its
 * repeated argument is not clear from that one call.
 */
public final class d_2 {

    private d_2() {
    }

    public static StringBuilder g(int first, int second, String a, String b, StringBuilder builder) {
        builder.append(first);
        builder.append(a);
        builder.append(second);
        builder.append(b);
        return builder;
    }
}
