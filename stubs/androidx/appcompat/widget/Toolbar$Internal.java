// Stand-in: AppCompat member (Toolbar.invalidateMenu, AppCompat 1.4) that R8 merged this case into; the served AppCompat 1.3.1's Toolbar has no such member and nothing in this build reaches this case.
package androidx.appcompat.widget;

public final class Toolbar$Internal {
    private Toolbar$Internal() {}

    public static void invalidateMenu(Toolbar owner) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
