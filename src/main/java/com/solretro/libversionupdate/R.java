package com.solretro.libversionupdate;

public final class R {
    private R() {
    }

    public static final class id {
        public static int iv_icon = 2131428182;
        public static int iv_wave = 2131428260;
        public static int top_bg = 2131429201;
        public static int tv_cancel = 2131429372;
        public static int tv_content = 2131429385;
        public static int tv_ok = 2131429740;
        public static int tv_tips = 2131429884;
        public static int tv_version = 2131429964;

        private id() {
        }
    }

    public static final class drawable {
        public static int bg_btn_ok = 2131230878;
        public static int bg_btn_white_dialog = 2131230890;
        public static int bg_view_top = 2131230922;
        public static int find_new_version_bg = 2131231059;
        public static int find_new_version_ic = 2131231060;

        private drawable() {
        }
    }

    public static final class color {
        public static int version_black_text_color = 2131101562;
        public static int version_gray_text_color = 2131101563;
        public static int version_theme = 2131101564;
        public static int version_white = 2131101565;

        private color() {
        }
    }

    public static final class layout {
        public static int dialog_version_new = 2131624085;

        private layout() {
        }
    }

    public static final class anim {
        public static int version_anim_dialog_bottom_in = 2130772024;
        public static int version_anim_dialog_bottom_out = 2130772025;

        private anim() {
        }
    }

    public static final class string {
        public static int version_app_find_new_version = 2132019234;
        public static int version_app_find_new_version_bye_bye = 2132019235;
        public static int version_app_find_new_version_let_go = 2132019236;
        public static int version_app_find_new_version_tip = 2132019237;

        private string() {
        }
    }

    public static final class style {
        public static int MyDialog = 2132083027;

        private style() {
        }
    }
}
