package com.ld.lib_sdk;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int control_state = 2131428289;
        public static final int preview_drag_handle = 2131429836;
        public static final int preview_floating_ball = 2131429837;
        public static final int preview_group_sync_control = 2131429838;
        public static final int preview_group_sync_icon = 2131429839;
        public static final int preview_input = 2131429841;
        public static final int preview_loading = 2131429842;
        public static final int preview_player = 2131429843;
        public static final int preview_player_container = 2131429844;
        public static final int preview_resize_left = 2131429845;
        public static final int preview_resize_left_indicator = 2131429846;
        public static final int preview_resize_right = 2131429847;
        public static final int preview_resize_right_indicator = 2131429848;
        public static final int preview_root = 2131429849;
        public static final int preview_status = 2131429850;
        public static final int preview_virtual_keys = 2131429851;

        private id() {
        }
    }

    public static final class color {
        public static final int lib_sdk_group_sync_enabled_text = 2131100170;
        public static final int lib_sdk_group_sync_paused_text = 2131100171;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_bottom_left_zoom = 2131231803;
        public static final int ic_bottom_right_zoom = 2131231804;
        public static final int ic_group_control_pause = 2131231907;
        public static final int ic_group_control_start = 2131231908;
        public static final int ic_group_fllow = 2131231911;
        public static final int lib_sdk_bg_drag_dot = 2131232284;
        public static final int lib_sdk_bg_preview_border = 2131232285;

        private drawable() {
        }
    }

    public static final class fraction {
        public static final int lib_sdk_preview_floating_ball_attached_alpha = 2131361792;

        private fraction() {
        }
    }

    public static final class layout {
        public static final int dialog_device_preview = 2131624448;
        public static final int dialog_device_preview_float = 2131624449;
        public static final int view_device_preview_content = 2131624885;
        public static final int view_preview_floating_ball = 2131624895;

        private layout() {
        }
    }

    public static final class string {
        public static final int lib_sdk_pause_group_sync = 2131952679;
        public static final int lib_sdk_preview_decode_failed = 2131952680;
        public static final int lib_sdk_preview_device_unavailable = 2131952681;
        public static final int lib_sdk_preview_drag = 2131952682;
        public static final int lib_sdk_preview_expand_floating_ball = 2131952683;
        public static final int lib_sdk_preview_image_content_description = 2131952684;
        public static final int lib_sdk_preview_loading = 2131952685;
        public static final int lib_sdk_preview_request_failed = 2131952686;
        public static final int lib_sdk_preview_resize = 2131952687;
        public static final int lib_sdk_preview_timeout = 2131952688;
        public static final int lib_sdk_resume_group_sync = 2131952689;

        private string() {
        }
    }
}
