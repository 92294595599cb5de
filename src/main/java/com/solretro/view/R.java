package com.solretro.view;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int view_anim_dialog_bottom_in = 2130772026;
        public static int view_anim_dialog_bottom_out = 2130772027;

        private anim() {
        }
    }

    public static final class attr {
        public static int barHeight = 2130968689;
        public static int max = 2130969842;
        public static int maxHeight = 2130969847;
        public static int maxHeightWeight = 2130969848;
        public static int min = 2130969881;
        public static int progress = 2130970074;
        public static int thumbColor = 2130970427;
        public static int thumbRadius = 2130970434;
        public static int trackBackgroundColor = 2130970494;
        public static int trackProgressColor = 2130970513;

        private attr() {
        }
    }

    public static final class color {
        public static int view_black_text_color = 2131101566;
        public static int view_color_main = 2131101567;
        public static int view_color_main_50 = 2131101568;
        public static int view_color_white_shadow1 = 2131101569;
        public static int view_color_white_shadow2 = 2131101570;
        public static int view_color_white_shadow3 = 2131101571;
        public static int view_gray_text_color = 2131101572;
        public static int view_light_gray_text_color = 2131101573;
        public static int view_warning_red = 2131101574;
        public static int view_white = 2131101575;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_btn_black = 2131230874;
        public static int view_bg_cir_card = 2131231852;
        public static int view_lib_bg_btn_rectangle_blue = 2131231853;
        public static int view_lib_bg_btn_ripper_blue = 2131231854;

        private drawable() {
        }
    }

    public static final class id {
        public static int tag_page_back_callback = 2131429112;
        public static int tag_system_bar_insets = 2131429115;
        public static int tv_cancel = 2131429372;
        public static int tv_content = 2131429385;
        public static int tv_ok = 2131429740;
        public static int tv_scroll_content = 2131429814;
        public static int tv_title = 2131429892;

        private id() {
        }
    }

    public static final class layout {
        public static int view_dialog_normal_tips = 2131624441;
        public static int view_dialog_swipe_select = 2131624442;

        private layout() {
        }
    }

    public static final class style {
        public static int ViewDialog = 2132083641;

        private style() {
        }
    }

    public static final class styleable {
        public static int HeightRecyclerView_maxHeight = 0;
        public static int HeightRecyclerView_maxHeightWeight = 1;
        public static int RoundSeekBar_barHeight = 0;
        public static int RoundSeekBar_max = 1;
        public static int RoundSeekBar_min = 2;
        public static int RoundSeekBar_progress = 3;
        public static int RoundSeekBar_thumbColor = 4;
        public static int RoundSeekBar_thumbRadius = 5;
        public static int RoundSeekBar_trackBackgroundColor = 6;
        public static int RoundSeekBar_trackProgressColor = 7;
        public static int[] HeightRecyclerView = {
                2130969847,
                2130969848
        };
        public static int[] RoundSeekBar = {
                2130968689,
                2130969842,
                2130969881,
                2130970074,
                2130970427,
                2130970434,
                2130970494,
                2130970513
        };

        private styleable() {
        }
    }
}
