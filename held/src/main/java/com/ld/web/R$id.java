/*
 * Integer identifiers for views such as the progress bar, top bar, web container and error layout.
 */
package com.ld.web;

public final class R$id {
    private R$id() {}
    public static final int progress_bar = 2131429877;
    public static final int top_bar = 2131430493;
    public static final int web_container_ll = 2131431244;
    public static final int web_error_layout = 2131431245;
}
