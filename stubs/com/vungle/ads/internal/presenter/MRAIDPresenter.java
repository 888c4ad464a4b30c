// Stand-in: Vungle internal class that R8 merged this case into; the served library has no such class and nothing in this build creates one.
package com.vungle.ads.internal.presenter;

public final class MRAIDPresenter {
    private MRAIDPresenter() {}

    public static void f(MRAIDPresenter owner) { throw new UnsupportedOperationException("library internal; not in this build"); }

    public static void h(MRAIDPresenter owner) { throw new UnsupportedOperationException("library internal; not in this build"); }
}
