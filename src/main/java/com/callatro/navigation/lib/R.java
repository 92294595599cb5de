package com.callatro.navigation.lib;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int sliderColor = 2130970200;
        public static int sliderText = 2130970202;
        public static int sliderTextColor = 2130970203;
        public static int sliderTextSize = 2130970204;

        private attr() {
        }
    }

    public static final class color {
        public static int color_333333 = 2131099750;
        public static int color_3880f6 = 2131099751;
        public static int color_3c3c3c = 2131099753;
        public static int color_484848 = 2131099755;
        public static int color_4e4e4e = 2131099756;
        public static int color_5bb26c = 2131099759;
        public static int color_666666 = 2131099760;
        public static int color_999999 = 2131099761;
        public static int color_black = 2131099774;
        public static int color_ble_dis = 2131099775;
        public static int color_dcdcdc = 2131099777;
        public static int color_e7564f = 2131099781;
        public static int color_e7e7e7 = 2131099782;
        public static int color_f2f2f2 = 2131099788;
        public static int color_f2f5f8 = 2131099789;
        public static int color_f5f5f5 = 2131099791;
        public static int color_transparent = 2131099801;
        public static int color_white = 2131099802;

        private color() {
        }
    }

    public static final class drawable {
        public static int baseline_battery_full_24 = 2131230863;
        public static int bg_solid_3880f6_corners_30 = 2131230913;
        public static int bg_solid_484848_circle = 2131230914;
        public static int bg_solid_f2f2f2_corners_12 = 2131230915;
        public static int bg_solid_f2f2f2_corners_8 = 2131230916;
        public static int bg_solid_ffffff_stroke_3880f6_corners_12 = 2131230917;
        public static int bg_solid_ffffff_top_corners_12 = 2131230918;
        public static int electric_scooter_riding_power_0 = 2131231053;
        public static int electric_scooter_riding_power_100 = 2131231054;
        public static int electric_scooter_riding_power_20 = 2131231055;
        public static int electric_scooter_riding_power_40 = 2131231056;
        public static int electric_scooter_riding_power_60 = 2131231057;
        public static int electric_scooter_riding_power_80 = 2131231058;
        public static int ic_back = 2131231097;
        public static int ic_location = 2131231149;
        public static int ic_map_end = 2131231153;
        public static int ic_map_start = 2131231154;
        public static int ic_triangle_black = 2131231323;
        public static int map_alr = 2131231449;
        public static int point_green = 2131231734;
        public static int point_grey = 2131231735;
        public static int point_red = 2131231736;

        private drawable() {
        }
    }

    public static final class id {
        public static int amap_map_view = 2131427444;
        public static int amap_navi_view = 2131427445;
        public static int barrier_middle = 2131427519;
        public static int btn_exit_navi = 2131427556;
        public static int btn_google_start_navi = 2131427559;
        public static int btn_refresh_my_location = 2131427565;
        public static int btn_start_navi = 2131427567;
        public static int cl_battery = 2131427623;
        public static int cl_google_route = 2131427640;
        public static int cl_google_route_bottom = 2131427641;
        public static int cl_header = 2131427646;
        public static int cl_navi_bottom = 2131427667;
        public static int cl_navi_middle = 2131427668;
        public static int cl_navi_operate = 2131427669;
        public static int cl_ride_record_detail_share = 2131427676;
        public static int cl_route = 2131427677;
        public static int cl_route_planning = 2131427678;
        public static int cl_route_planning_top = 2131427679;
        public static int cons_item_search_item = 2131427737;
        public static int cons_navi_ble_status = 2131427738;
        public static int cons_search_his = 2131427743;
        public static int cv_ride_record_detail = 2131427776;
        public static int et_destination = 2131427877;
        public static int fl_base_frag_container = 2131427934;
        public static int fl_container = 2131427936;
        public static int gl_ride_record_detail = 2131427971;
        public static int gl_vertical = 2131427972;
        public static int google_map_view = 2131427976;
        public static int google_navi_map_view = 2131427979;
        public static int item_route_planning_one = 2131428121;
        public static int item_route_planning_three = 2131428122;
        public static int item_route_planning_two = 2131428123;
        public static int iv_back = 2131428137;
        public static int iv_battery = 2131428138;
        public static int iv_item_ride_record_detail = 2131428197;
        public static int iv_item_search1 = 2131428198;
        public static int iv_item_search2 = 2131428199;
        public static int iv_navi_expand = 2131428214;
        public static int iv_navi_light = 2131428215;
        public static int iv_ride_record_detail_back = 2131428225;
        public static int iv_ride_record_detail_bottom_share = 2131428226;
        public static int iv_ride_record_detail_share = 2131428227;
        public static int iv_search_result = 2131428236;
        public static int layout_navi_distance = 2131428292;
        public static int layout_navi_speed = 2131428293;
        public static int layout_navi_time = 2131428294;
        public static int layout_ride_record_detail_avg_speed = 2131428297;
        public static int layout_ride_record_detail_max_speed = 2131428298;
        public static int layout_ride_record_detail_time = 2131428299;
        public static int pb_google_route = 2131428688;
        public static int pb_route_planning = 2131428691;
        public static int route_planning = 2131428873;
        public static int rv_history = 2131428897;
        public static int rv_search = 2131428915;
        public static int rv_search_history = 2131428916;
        public static int slider_stop_navi = 2131429000;
        public static int tv_battery = 2131429334;
        public static int tv_destination_search = 2131429412;
        public static int tv_item_ride_record_detail_title = 2131429624;
        public static int tv_item_ride_record_detail_value = 2131429625;
        public static int tv_item_route_planning_distance = 2131429626;
        public static int tv_item_route_planning_duration = 2131429627;
        public static int tv_item_route_planning_title = 2131429628;
        public static int tv_item_search_his_end_location = 2131429629;
        public static int tv_item_search_his_start_location = 2131429630;
        public static int tv_my_location = 2131429713;
        public static int tv_navi_ble_status = 2131429716;
        public static int tv_navi_clear = 2131429717;
        public static int tv_navi_gear = 2131429718;
        public static int tv_navi_info_value = 2131429719;
        public static int tv_no_record = 2131429733;
        public static int tv_record_detail_distance = 2131429770;
        public static int tv_record_detail_time = 2131429771;
        public static int tv_ride_record_detail_share = 2131429790;
        public static int tv_ride_record_detail_share_tips = 2131429791;
        public static int tv_route_drive = 2131429798;
        public static int tv_route_planning_tips = 2131429799;
        public static int tv_route_ride = 2131429800;
        public static int tv_search_name = 2131429815;
        public static int view_destination = 2131430046;
        public static int view_divider_history = 2131430047;
        public static int view_divider_search = 2131430048;
        public static int view_my_location = 2131430063;
        public static int view_point_1 = 2131430069;
        public static int view_point_2 = 2131430070;
        public static int view_point_3 = 2131430071;
        public static int view_point_4 = 2131430072;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_route_planning = 2131623988;
        public static int fragment_code_table_navi = 2131624093;
        public static int fragment_google_code_table_navi = 2131624095;
        public static int fragment_google_route_planning = 2131624096;
        public static int fragment_history = 2131624099;
        public static int fragment_navi = 2131624103;
        public static int fragment_ride_record_detail = 2131624104;
        public static int fragment_route_planning = 2131624105;
        public static int fragment_search = 2131624111;
        public static int item_nav_history = 2131624137;
        public static int item_navi_info = 2131624138;
        public static int item_ride_record_detail = 2131624140;
        public static int item_route_planning = 2131624141;
        public static int item_search_his = 2131624148;
        public static int item_search_result = 2131624149;
        public static int navigation_activity_base_frag = 2131624331;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ailink_meat_probe_ble_off_tips_ic = 2131820577;
        public static int electric_scooter_arrow_single = 2131820625;
        public static int electric_scooter_clean = 2131820628;
        public static int electric_scooter_gps_history_arrow = 2131820641;
        public static int electric_scooter_light_o = 2131820647;
        public static int electric_scooter_light_on = 2131820648;
        public static int ic_arrow_down = 2131820758;
        public static int ic_detail_back = 2131820759;
        public static int ic_light_off = 2131820761;
        public static int ic_qr_code = 2131820762;
        public static int ic_ride_avg_speed = 2131820763;
        public static int ic_ride_max_speed = 2131820764;
        public static int ic_ride_title_time = 2131820765;
        public static int morego_cycling_trajectory_share_bt = 2131820874;
        public static int no_record = 2131820902;

        private mipmap() {
        }
    }

    public static final class string {
        public static int google_nav_engine_init_failed = 2132018104;
        public static int google_nav_route_canceled = 2132018105;
        public static int google_nav_start_guidance_failed = 2132018106;
        public static int google_route_duration_minutes_format = 2132018107;
        public static int google_route_summary_format = 2132018108;
        public static int google_route_title_alternative = 2132018109;
        public static int google_route_title_format = 2132018110;
        public static int google_route_title_recommended = 2132018111;
        public static int navi_clean = 2132018710;
        public static int navi_connect_failed = 2132018711;
        public static int navi_connecting = 2132018712;
        public static int navi_current = 2132018713;
        public static int navi_distance_ride = 2132018714;
        public static int navi_end_position = 2132018715;
        public static int navi_end_the_ride = 2132018716;
        public static int navi_location_unavailable_hint = 2132018717;
        public static int navi_motor_vehicle = 2132018718;
        public static int navi_my_location = 2132018719;
        public static int navi_no_his = 2132018720;
        public static int navi_non_motor_vehicle = 2132018721;
        public static int navi_refresh_location = 2132018722;
        public static int navi_ride_times = 2132018723;
        public static int navi_ride_tips = 2132018724;
        public static int navi_route_plan_fail = 2132018725;
        public static int navi_scan_download = 2132018726;
        public static int navi_search = 2132018727;
        public static int navi_search_keyword_empty_hint = 2132018728;
        public static int navi_start_navi = 2132018729;

        private string() {
        }
    }

    public static final class styleable {
        public static int SliderButton_sliderColor = 0;
        public static int SliderButton_sliderText = 1;
        public static int SliderButton_sliderTextColor = 2;
        public static int SliderButton_sliderTextSize = 3;
        public static int[] SliderButton = { 2130970200, 2130970202, 2130970203, 2130970204 };

        private styleable() {
        }
    }
}
