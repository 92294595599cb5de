package com.solretro.modulepermission;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static int permission_anim_dialog_bottom_in = 2130772019;

        public static int permission_anim_dialog_bottom_out = 2130772020;
    }

    public static final class color {
        private color() {}

        public static int permission_color_black_font = 2131101085;

        public static int permission_color_btn = 2131101086;

        public static int permission_color_btn_press = 2131101087;

        public static int permission_color_main = 2131101088;

        public static int permission_color_main_50 = 2131101089;

        public static int permission_color_red = 2131101090;

        public static int permission_color_unable = 2131101091;

        public static int permission_white = 2131101092;
    }

    public static final class drawable {
        private drawable() {}

        public static int permission_bg_btn_rectangle_blue = 2131231709;

        public static int permission_bg_btn_rectangle_blue1 = 2131231710;

        public static int permission_bg_btn_ripper_blue = 2131231711;

        public static int permission_bg_white_dialog = 2131231712;
    }

    public static final class id {
        private id() {}

        public static int layout_dialog = 2131428279;

        public static int tv_allow = 2131429291;

        public static int tv_permission = 2131429750;

        public static int tv_reject = 2131429782;
    }

    public static final class layout {
        private layout() {}

        public static int permission_dialog = 2131624351;
    }

    public static final class string {
        private string() {}

        public static int install_health_connect_tips = 2132018128;

        public static int permission_allow = 2132018804;

        public static int permission_health_connect = 2132018805;

        public static int permission_open_background_local_permission = 2132018807;

        public static int permission_open_location_service = 2132018808;

        public static int permission_read_phone_state = 2132018810;

        public static int permission_read_sms_full_access = 2132018811;

        public static int permission_reject = 2132018812;

        public static int permission_request_activity_recognition = 2132018813;

        public static int permission_request_bluetooth = 2132018814;

        public static int permission_request_camera = 2132018815;

        public static int permission_request_camera_storage = 2132018816;

        public static int permission_request_location = 2132018817;

        public static int permission_request_media_images = 2132018818;

        public static int permission_request_notification = 2132018819;

        public static int permission_request_storage = 2132018820;
    }

    public static final class style {
        private style() {}

        public static int PermissionDialog = 2132083044;
    }
}
