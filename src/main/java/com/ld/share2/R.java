package com.ld.share2;

public final class R {
    private R() {}
    public static final class attr {
        private attr() {}
        public static final int ld_border_color = 2130969432;
        public static final int ld_border_width = 2130969433;
        public static final int ld_corner_radius = 2130969434;
        public static final int ld_corner_radius_bottom_left = 2130969435;
        public static final int ld_corner_radius_bottom_right = 2130969436;
        public static final int ld_corner_radius_top_left = 2130969437;
        public static final int ld_corner_radius_top_right = 2130969438;
        public static final int ld_is_circle = 2130969439;
    }

    public static final class drawable {
        private drawable() {}
        public static final int ld_bg_dialog = 2131232256;
        public static final int ld_bg_edit_text = 2131232257;
        public static final int ld_bg_tv_refresh = 2131232258;
        public static final int ld_loading_p1 = 2131232264;
        public static final int ld_loading_p2 = 2131232265;
        public static final int ld_loading_p3 = 2131232266;
        public static final int ld_loading_p4 = 2131232267;
        public static final int ld_loading_p5 = 2131232268;
        public static final int ld_loading_p6 = 2131232269;
        public static final int ld_loading_p7 = 2131232270;
        public static final int ld_loading_p8 = 2131232271;
        public static final int ld_loading_progress = 2131232272;
        public static final int ld_svg_close = 2131232274;
        public static final int ld_svg_refresh = 2131232275;
    }

    public static final class id {
        private id() {}
        public static final int fl_root = 2131428543;
        public static final int ld_base_btn_left = 2131429188;
        public static final int ld_base_btn_right = 2131429189;
        public static final int ld_base_et_large = 2131429190;
        public static final int ld_base_et_small = 2131429191;
        public static final int ld_base_iv_close = 2131429192;
        public static final int ld_base_iv_large = 2131429193;
        public static final int ld_base_iv_loading = 2131429194;
        public static final int ld_base_iv_small = 2131429195;
        public static final int ld_base_ll_bottom = 2131429196;
        public static final int ld_base_rl_large = 2131429197;
        public static final int ld_base_rl_small = 2131429198;
        public static final int ld_base_tips = 2131429199;
        public static final int ld_base_tips_close = 2131429200;
        public static final int ld_base_tips_confirm = 2131429201;
        public static final int ld_base_tips_title = 2131429202;
        public static final int ld_base_tv_content = 2131429203;
        public static final int ld_base_tv_large = 2131429204;
        public static final int ld_base_tv_msg = 2131429205;
        public static final int ld_base_tv_small = 2131429206;
        public static final int ld_base_tv_title = 2131429208;
        public static final int ld_base_tv_tips = 2131429207;
        public static final int ld_base_webView = 2131429209;
    }

    public static final class layout {
        private layout() {}
        public static final int ld_dialog_h5_verify = 2131624636;
        public static final int ld_dialog_loading = 2131624637;
        public static final int ld_dialog_normal_verify = 2131624638;
        public static final int ld_dialog_tips = 2131624639;
    }

    public static final class string {
        private string() {}
        public static final int ld_dialog_cancel = 2131952658;
        public static final int ld_dialog_confirm = 2131952659;
        public static final int ld_dialog_content = 2131952660;
        public static final int ld_dialog_hint = 2131952661;
        public static final int ld_dialog_refresh = 2131952662;
        public static final int ld_dialog_submit = 2131952663;
        public static final int ld_dialog_tip = 2131952664;
        public static final int ld_dialog_title = 2131952665;
        public static final int ld_google_service = 2131952666;
        public static final int ld_init_fail = 2131952672;
        public static final int ld_net_network_error = 2131952673;
        public static final int ld_net_server_data_error = 2131952674;
        public static final int ld_net_server_error = 2131952675;
        public static final int ld_request_exception = 2131952676;
        public static final int ld_request_timeout = 2131952677;
    }

    public static final class style {
        private style() {}
        public static final int LD_DialogTheme = 2132017436;
        public static final int LD_LoadingDialogTheme = 2132017437;
    }

    public static final class styleable {
        private styleable() {}
        public static final int[] LDImageView = { 2130969432, 2130969433, 2130969434, 2130969435, 2130969436, 2130969437, 2130969438, 2130969439 };
        public static final int LDImageView_ld_border_color = 0x00000000;
        public static final int LDImageView_ld_border_width = 0x00000001;
        public static final int LDImageView_ld_corner_radius = 0x00000002;
        public static final int LDImageView_ld_corner_radius_bottom_left = 0x00000003;
        public static final int LDImageView_ld_corner_radius_bottom_right = 0x00000004;
        public static final int LDImageView_ld_corner_radius_top_left = 0x00000005;
        public static final int LDImageView_ld_corner_radius_top_right = 0x00000006;
        public static final int LDImageView_ld_is_circle = 0x00000007;
    }
}
