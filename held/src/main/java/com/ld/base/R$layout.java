/*
 * Holds int constants naming layout entries, in ASCII name order with rising values.
 */
package com.ld.base;

public final class R$layout {
    public static final int brvah_quick_view_load_more = 2131624409;
    public static final int engine_common_banner_item = 2131624476;
    public static final int engine_corner_banner_item = 2131624477;
    /**
     * The three layout_toast entries are consecutive, 2131624632 to 2131624634.
     */
    public static final int layout_toast_bottom_right = 2131624632;
    public static final int layout_toast_error = 2131624633;
    public static final int layout_toast_success = 2131624634;
    public static final int view_loading = 2131624893;

    private R$layout() {
    }
}
