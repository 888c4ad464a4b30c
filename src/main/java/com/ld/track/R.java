package com.ld.track;

/**
 * 存放 View tag id
 */
public final class R {
    private R() {
    }

    public static final class ViewTagId {
        public static final int ld_track_tag_view_activity = 2131429214;
        public static final int ld_track_tag_view_fragment_name = 2131429215;
        public static final int ld_track_tag_view_fragment_name2 = 2131429216;
        public static final int ld_track_tag_view_id = 2131429217;
        public static final int ld_track_tag_view_ignored = 2131429218;
        public static final int ld_track_tag_view_keyboard = 2131429219;
        public static final int ld_track_tag_view_properties = 2131429220;

        private ViewTagId() {
        }
    }
}
