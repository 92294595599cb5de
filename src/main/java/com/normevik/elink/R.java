package com.normevik.elink;

public final class R {
    private R() {
    }

    public static final class array {
        public static int avatar_bg_array = 0x7f030002;
        public static int language_array = 0x7f030007;
        public static int room_array_key = 0x7f03000a;

        private array() {
        }
    }

    public static final class attr {
        public static int hide_pwd = 0x7f0403b0;
        public static int show_pwd = 0x7f04064a;
        public static int tabIndicatorWidth = 0x7f0406c2;

        private attr() {
        }
    }

    public static final class color {
        public static int baby_err_data = 0x7f060024;
        public static int blackTextColor = 0x7f06002b;
        public static int btnDisenableColor = 0x7f060037;
        public static int colorB1 = 0x7f060041;
        public static int colorB2 = 0x7f060042;
        public static int colorB3 = 0x7f060043;
        public static int colorB4 = 0x7f060044;
        public static int colorB5 = 0x7f060045;
        public static int colorB6 = 0x7f060046;
        public static int colorPrimary = 0x7f06004a;
        public static int colorSBg1 = 0x7f06004c;
        public static int colorSBg2 = 0x7f06004d;
        public static int colorSBgPoint = 0x7f06004e;
        public static int colorSFont1 = 0x7f06004f;
        public static int colorSFont2 = 0x7f060050;
        public static int colorSFont3 = 0x7f060051;
        public static int colorSLine1 = 0x7f060052;
        public static int colorSLine2 = 0x7f060053;
        public static int colorSLine3 = 0x7f060054;
        public static int colorSPoint1 = 0x7f060055;
        public static int colorSPoint2 = 0x7f060056;
        public static int colorSWhite = 0x7f060057;
        public static int color_0c69fe = 0x7f060061;
        public static int color_9c9c9c = 0x7f060073;
        public static int color_a0a0a0 = 0x7f060077;
        public static int color_a5d0ff = 0x7f060079;
        public static int color_b6d7f7 = 0x7f06007a;
        public static int color_f0f0f0 = 0x7f060088;
        public static int color_f1f4f5 = 0x7f06008a;
        public static int color_fbfdff = 0x7f060091;
        public static int grayTextColor = 0x7f0601f7;
        public static int lightGrayTextColor = 0x7f0601fc;
        public static int publicDividerBg = 0x7f0605d7;
        public static int publicWarningRed = 0x7f0605d8;
        public static int public_bg = 0x7f0605d9;
        public static int public_can_press_side = 0x7f0605dd;
        public static int public_press_bg = 0x7f0605de;
        public static int user_data_weight = 0x7f060779;

        private color() {
        }
    }

    public static final class dimen {
        public static int dp_30 = 0x7f0700ab;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int baseline_chevron_left_24 = 0x7f080090;
        public static int bg_btn_add_device_ble_close = 0x7f080098;
        public static int bg_btn_agree = 0x7f080099;
        public static int bg_btn_rectangle_white_null = 0x7f0800a6;
        public static int bg_garage_item_bike = 0x7f0800b4;
        public static int bg_garage_item_codetable = 0x7f0800b5;
        public static int bg_garage_item_electric = 0x7f0800b6;
        public static int bg_garage_item_scooter = 0x7f0800b7;
        public static int bg_heart_rate_percent_point = 0x7f0800b8;
        public static int bg_item_add_device = 0x7f0800b9;
        public static int bg_item_add_device_support_list = 0x7f0800ba;
        public static int bg_top_side = 0x7f0800c7;
        public static int bg_tv_heart_rate_range = 0x7f0800c8;
        public static int bg_tv_heart_rate_range_relate = 0x7f0800c9;
        public static int divider_athlete_info_line = 0x7f080148;
        public static int ic_oval_red = 0x7f080243;
        public static int log_in_agree_user_agreement_off = 0x7f08028b;
        public static int log_in_agree_user_agreement_on = 0x7f08028c;
        public static int menu_main_device = 0x7f080317;
        public static int menu_main_home = 0x7f080318;
        public static int menu_main_me = 0x7f080319;
        public static int menu_main_record = 0x7f08031a;
        public static int morego_cid_0x0077_119_code_table_log_in_phone = 0x7f08033b;
        public static int morego_cid_0x0077_119_code_table_log_in_phone_icon = 0x7f08033c;
        public static int morego_garage_select_ic = 0x7f08033d;
        public static int morego_garage_select_off_ic = 0x7f08033e;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_change_device = 0x7f0b004a;
        public static int action_message_center = 0x7f0b0054;
        public static int action_scan_code = 0x7f0b005b;
        public static int action_tips = 0x7f0b005e;
        public static int add_device_scan_code = 0x7f0b0063;
        public static int bg_view = 0x7f0b00c7;
        public static int bl_new_version = 0x7f0b00c9;
        public static int bnv_main_new = 0x7f0b00ce;
        public static int btn_send_code = 0x7f0b00ee;
        public static int cl_add_device = 0x7f0b011b;
        public static int cl_add_device_list = 0x7f0b011c;
        public static int cl_add_device_scan = 0x7f0b011d;
        public static int cl_item_athlete_info = 0x7f0b0144;
        public static int cl_item_family_people_next = 0x7f0b0146;
        public static int cl_main_garage = 0x7f0b014c;
        public static int cl_main_new = 0x7f0b014d;
        public static int cl_main_user = 0x7f0b014f;
        public static int cl_map_type = 0x7f0b0151;
        public static int cl_pop_title = 0x7f0b0157;
        public static int cl_strava = 0x7f0b0164;
        public static int cl_unit = 0x7f0b0173;
        public static int cv_main_garage = 0x7f0b01be;
        public static int et_code = 0x7f0b0224;
        public static int et_force_bind_name = 0x7f0b0228;
        public static int et_force_bind_pwd = 0x7f0b0229;
        public static int et_forget_pwd_code = 0x7f0b022a;
        public static int et_forget_pwd_name = 0x7f0b022b;
        public static int et_forget_pwd_new_pwd = 0x7f0b022c;
        public static int et_login_name = 0x7f0b0230;
        public static int et_login_pwd = 0x7f0b0231;
        public static int et_move_pwd_new = 0x7f0b0234;
        public static int et_move_pwd_old = 0x7f0b0235;
        public static int et_name = 0x7f0b0236;
        public static int et_reg_code = 0x7f0b023b;
        public static int et_reg_name = 0x7f0b023c;
        public static int et_reg_pwd = 0x7f0b023d;
        public static int fl_item_athlete_info = 0x7f0b0264;
        public static int fl_item_athlete_info_group_title = 0x7f0b0265;
        public static int fl_login_actions = 0x7f0b0267;
        public static int fl_main_new = 0x7f0b0268;
        public static int frame_layout = 0x7f0b0276;
        public static int group_heart_rate_range_aerobic = 0x7f0b0292;
        public static int group_heart_rate_range_anaerobic = 0x7f0b0293;
        public static int group_heart_rate_range_burning = 0x7f0b0294;
        public static int group_heart_rate_range_extreme = 0x7f0b0295;
        public static int group_heart_rate_range_normal = 0x7f0b0296;
        public static int group_heart_rate_range_warm = 0x7f0b0297;
        public static int hrrv_heart_rate_range = 0x7f0b02af;
        public static int ic_menu_message = 0x7f0b02b1;
        public static int img_about_code = 0x7f0b02c4;
        public static int img_about_logo = 0x7f0b02c5;
        public static int img_camera = 0x7f0b02cd;
        public static int img_first_login_avatar = 0x7f0b02d6;
        public static int img_item_family_people_avatar = 0x7f0b02d7;
        public static int img_item_family_people_next = 0x7f0b02d8;
        public static int img_item_home_dialog_status = 0x7f0b02d9;
        public static int img_item_other_left = 0x7f0b02da;
        public static int img_login_other_facebook = 0x7f0b02e2;
        public static int img_login_other_google = 0x7f0b02e3;
        public static int img_login_other_phone = 0x7f0b02e4;
        public static int img_login_other_wechat = 0x7f0b02e5;
        public static int item_add_device_ble_close = 0x7f0b030f;
        public static int iv_add_device_ble_close = 0x7f0b0320;
        public static int iv_add_device_no_device = 0x7f0b0321;
        public static int iv_add_device_scan = 0x7f0b0322;
        public static int iv_add_device_support = 0x7f0b0323;
        public static int iv_check_update = 0x7f0b0334;
        public static int iv_clause_all = 0x7f0b0336;
        public static int iv_delete = 0x7f0b033f;
        public static int iv_heart_rate_range_point_aerobic = 0x7f0b034f;
        public static int iv_heart_rate_range_point_anaerobic = 0x7f0b0350;
        public static int iv_heart_rate_range_point_burning = 0x7f0b0351;
        public static int iv_heart_rate_range_point_extreme = 0x7f0b0352;
        public static int iv_heart_rate_range_point_warm = 0x7f0b0353;
        public static int iv_item_athlete_info_arrow = 0x7f0b035c;
        public static int iv_item_athlete_info_avatar = 0x7f0b035d;
        public static int iv_main_add_device = 0x7f0b036b;
        public static int iv_main_garage_arrow = 0x7f0b036c;
        public static int iv_main_garage_selected = 0x7f0b036d;
        public static int iv_me_user_avatar = 0x7f0b0372;
        public static int iv_me_user_next = 0x7f0b0373;
        public static int iv_phone = 0x7f0b037b;
        public static int iv_scan_device_anim = 0x7f0b0388;
        public static int iv_scan_device_item = 0x7f0b0389;
        public static int iv_scan_device_type = 0x7f0b038a;
        public static int iv_splash_bottom = 0x7f0b0396;
        public static int layout_birthday = 0x7f0b03b5;
        public static int layout_ftp = 0x7f0b03b8;
        public static int layout_gender = 0x7f0b03b9;
        public static int layout_heart_rate_alert = 0x7f0b03bb;
        public static int layout_heart_rate_upper_limit = 0x7f0b03bc;
        public static int layout_height = 0x7f0b03bd;
        public static int layout_lthr = 0x7f0b03c2;
        public static int layout_max_heart_rate = 0x7f0b03c3;
        public static int layout_speed_alert = 0x7f0b03ce;
        public static int layout_speed_upper_limit = 0x7f0b03cf;
        public static int layout_weight = 0x7f0b03d1;
        public static int ll = 0x7f0b03ed;
        public static int ll_battery = 0x7f0b03f2;
        public static int ll_check_update = 0x7f0b03f5;
        public static int ll_force_bind_reg_code = 0x7f0b03ff;
        public static int ll_force_bind_reg_name = 0x7f0b0400;
        public static int ll_force_bind_reg_pwd = 0x7f0b0401;
        public static int ll_item_athlete_info_title = 0x7f0b0406;
        public static int ll_login_name = 0x7f0b0409;
        public static int ll_login_pwd = 0x7f0b040a;
        public static int ll_me_data_email = 0x7f0b040c;
        public static int ll_me_data_login_data = 0x7f0b040d;
        public static int ll_me_data_move_pwd = 0x7f0b040e;
        public static int ll_me_data_other = 0x7f0b040f;
        public static int ll_me_data_other_facebook = 0x7f0b0410;
        public static int ll_me_data_other_google = 0x7f0b0411;
        public static int ll_me_data_other_wechat = 0x7f0b0412;
        public static int ll_me_data_stop_user = 0x7f0b0413;
        public static int ll_me_setting_language = 0x7f0b0414;
        public static int ll_pop_birth = 0x7f0b0417;
        public static int ll_pop_goal = 0x7f0b0418;
        public static int ll_privacy = 0x7f0b041a;
        public static int ll_reg_code = 0x7f0b041e;
        public static int ll_reg_name = 0x7f0b041f;
        public static int ll_reg_pwd = 0x7f0b0420;
        public static int ll_send_code = 0x7f0b0424;
        public static int ll_third_platform = 0x7f0b042a;
        public static int ll_unit = 0x7f0b042c;
        public static int ll_unit_switch = 0x7f0b042d;
        public static int ll_user_info_birthday = 0x7f0b042e;
        public static int ll_user_info_sex = 0x7f0b042f;
        public static int pager_img1 = 0x7f0b053b;
        public static int pager_img10 = 0x7f0b053c;
        public static int pager_img2 = 0x7f0b053d;
        public static int pager_img3 = 0x7f0b053e;
        public static int pager_img4 = 0x7f0b053f;
        public static int pager_img5 = 0x7f0b0540;
        public static int pager_img6 = 0x7f0b0541;
        public static int pager_img7 = 0x7f0b0542;
        public static int pager_img8 = 0x7f0b0543;
        public static int pager_img9 = 0x7f0b0544;
        public static int point_item_heart_rate_percent = 0x7f0b05b6;
        public static int progressBar1 = 0x7f0b05c1;
        public static int roundBgTextView = 0x7f0b0607;
        public static int rv_add_device_scan_list = 0x7f0b060e;
        public static int rv_add_device_scan_list_tips = 0x7f0b060f;
        public static int rv_add_device_support_list = 0x7f0b0610;
        public static int rv_heart_rate_percent = 0x7f0b0620;
        public static int rv_main_garage = 0x7f0b0625;
        public static int rv_me_message = 0x7f0b0626;
        public static int rv_scan_device = 0x7f0b0631;
        public static int scooter_menu_device = 0x7f0b0645;
        public static int scooter_menu_garage = 0x7f0b0646;
        public static int scooter_menu_record = 0x7f0b0648;
        public static int scooter_menu_setting = 0x7f0b0649;
        public static int spb_scan_device_item = 0x7f0b0691;
        public static int swipeRefreshLayout = 0x7f0b06e7;
        public static int switch_item_athlete_info = 0x7f0b06eb;
        public static int tb_add_device = 0x7f0b0704;
        public static int tb_athlete_info = 0x7f0b0708;
        public static int tb_heart_rate_percent = 0x7f0b0713;
        public static int tb_heart_rate_range = 0x7f0b0714;
        public static int tb_main_new = 0x7f0b0717;
        public static int tb_public_title = 0x7f0b071b;
        public static int tb_scan_device = 0x7f0b071c;
        public static int tv_about_name = 0x7f0b078d;
        public static int tv_about_privacy = 0x7f0b078e;
        public static int tv_about_service = 0x7f0b078f;
        public static int tv_about_version = 0x7f0b0791;
        public static int tv_add_device_ble_close = 0x7f0b0794;
        public static int tv_add_device_ble_close_open = 0x7f0b0795;
        public static int tv_add_device_ble_close_tips = 0x7f0b0796;
        public static int tv_add_device_list_title = 0x7f0b0797;
        public static int tv_add_device_no_device_tips = 0x7f0b0798;
        public static int tv_add_device_scan_sub_title = 0x7f0b0799;
        public static int tv_add_device_scan_title = 0x7f0b079a;
        public static int tv_add_device_support_title = 0x7f0b079c;
        public static int tv_add_device_support_type = 0x7f0b079d;
        public static int tv_add_people = 0x7f0b079f;
        public static int tv_athlete_info = 0x7f0b07b6;
        public static int tv_athlete_info_confirm = 0x7f0b07b7;
        public static int tv_background_protect = 0x7f0b07d3;
        public static int tv_battery_level = 0x7f0b07d7;
        public static int tv_binding_tips = 0x7f0b07ea;
        public static int tv_bing_ok = 0x7f0b07eb;
        public static int tv_cancel = 0x7f0b07fc;
        public static int tv_case_number = 0x7f0b07fd;
        public static int tv_clause_all = 0x7f0b07fe;
        public static int tv_confirm = 0x7f0b0804;
        public static int tv_current_account = 0x7f0b0812;
        public static int tv_customer_service = 0x7f0b0817;
        public static int tv_first_login_next = 0x7f0b088d;
        public static int tv_force_bind_send_code = 0x7f0b0890;
        public static int tv_force_bind_title = 0x7f0b0891;
        public static int tv_forget_pwd = 0x7f0b0892;
        public static int tv_forget_pwd_send_code = 0x7f0b0893;
        public static int tv_forget_pwd_title = 0x7f0b0894;
        public static int tv_health_connect = 0x7f0b08ac;
        public static int tv_heart_rate_range_aerobic = 0x7f0b08ae;
        public static int tv_heart_rate_range_aerobic_percent = 0x7f0b08af;
        public static int tv_heart_rate_range_aerobic_upper = 0x7f0b08b0;
        public static int tv_heart_rate_range_anaerobic = 0x7f0b08b1;
        public static int tv_heart_rate_range_anaerobic_percent = 0x7f0b08b2;
        public static int tv_heart_rate_range_anaerobic_upper = 0x7f0b08b3;
        public static int tv_heart_rate_range_burning = 0x7f0b08b4;
        public static int tv_heart_rate_range_burning_percent = 0x7f0b08b5;
        public static int tv_heart_rate_range_burning_upper = 0x7f0b08b6;
        public static int tv_heart_rate_range_data = 0x7f0b08b7;
        public static int tv_heart_rate_range_data_title = 0x7f0b08b8;
        public static int tv_heart_rate_range_edit = 0x7f0b08b9;
        public static int tv_heart_rate_range_extreme = 0x7f0b08ba;
        public static int tv_heart_rate_range_extreme_percent = 0x7f0b08bb;
        public static int tv_heart_rate_range_extreme_upper = 0x7f0b08bc;
        public static int tv_heart_rate_range_normal_percent = 0x7f0b08bd;
        public static int tv_heart_rate_range_normal_upper = 0x7f0b08be;
        public static int tv_heart_rate_range_percent_title = 0x7f0b08bf;
        public static int tv_heart_rate_range_reset = 0x7f0b08c0;
        public static int tv_heart_rate_range_save = 0x7f0b08c1;
        public static int tv_heart_rate_range_tips = 0x7f0b08c2;
        public static int tv_heart_rate_range_title = 0x7f0b08c3;
        public static int tv_heart_rate_range_unit = 0x7f0b08c4;
        public static int tv_heart_rate_range_warm = 0x7f0b08c5;
        public static int tv_heart_rate_range_warm_percent = 0x7f0b08c6;
        public static int tv_heart_rate_range_warm_upper = 0x7f0b08c7;
        public static int tv_item_athlete_info_required = 0x7f0b08dc;
        public static int tv_item_athlete_info_sub_title = 0x7f0b08dd;
        public static int tv_item_athlete_info_title = 0x7f0b08de;
        public static int tv_item_athlete_info_value = 0x7f0b08df;
        public static int tv_item_family_people_hint = 0x7f0b08e5;
        public static int tv_item_family_people_title = 0x7f0b08e6;
        public static int tv_item_home_dialog_title = 0x7f0b08eb;
        public static int tv_item_other_nickname = 0x7f0b08ef;
        public static int tv_item_other_right = 0x7f0b08f0;
        public static int tv_item_other_title = 0x7f0b08f1;
        public static int tv_language = 0x7f0b090c;
        public static int tv_login = 0x7f0b0923;
        public static int tv_login_forget_pwd = 0x7f0b0924;
        public static int tv_login_title = 0x7f0b0925;
        public static int tv_main_add_device = 0x7f0b0928;
        public static int tv_main_add_device_no_device = 0x7f0b0929;
        public static int tv_main_garage_name = 0x7f0b092a;
        public static int tv_me_about_us = 0x7f0b0935;
        public static int tv_me_data_other_hint = 0x7f0b0936;
        public static int tv_me_data_quit = 0x7f0b0937;
        public static int tv_me_feedback = 0x7f0b0938;
        public static int tv_me_language = 0x7f0b0939;
        public static int tv_me_language_value = 0x7f0b093a;
        public static int tv_me_safety = 0x7f0b093b;
        public static int tv_me_user_id = 0x7f0b093c;
        public static int tv_me_user_name = 0x7f0b093d;
        public static int tv_menu_message_badge_count = 0x7f0b093e;
        public static int tv_move_pwd = 0x7f0b094c;
        public static int tv_my_bike_tail_light = 0x7f0b094f;
        public static int tv_my_sensor = 0x7f0b0952;
        public static int tv_name = 0x7f0b0953;
        public static int tv_nick_name = 0x7f0b095e;
        public static int tv_no_data = 0x7f0b0963;
        public static int tv_online_help = 0x7f0b096f;
        public static int tv_pop_one_unit = 0x7f0b097b;
        public static int tv_pop_two_unit = 0x7f0b097d;
        public static int tv_reg_all = 0x7f0b0991;
        public static int tv_reg_em = 0x7f0b0992;
        public static int tv_reg_mb = 0x7f0b0993;
        public static int tv_register_login = 0x7f0b0994;
        public static int tv_registered = 0x7f0b0995;
        public static int tv_scan_device_item_mac = 0x7f0b09ad;
        public static int tv_scan_device_item_name = 0x7f0b09ae;
        public static int tv_scan_device_item_rssi = 0x7f0b09af;
        public static int tv_scan_device_list_title = 0x7f0b09b0;
        public static int tv_scan_device_tips = 0x7f0b09b1;
        public static int tv_scan_device_title = 0x7f0b09b2;
        public static int tv_send_code = 0x7f0b09bc;
        public static int tv_stop_user_log = 0x7f0b09e2;
        public static int tv_stop_user_log_title = 0x7f0b09e3;
        public static int tv_stop_user_ok = 0x7f0b09e4;
        public static int tv_stop_user_title = 0x7f0b09e5;
        public static int tv_stop_user_title_hint = 0x7f0b09e6;
        public static int tv_tb_title = 0x7f0b09ee;
        public static int tv_text = 0x7f0b09f2;
        public static int tv_third_platform = 0x7f0b09f3;
        public static int tv_title = 0x7f0b0a04;
        public static int tv_title_heart_rate_range = 0x7f0b0a09;
        public static int tv_title_item_heart_rate_percent = 0x7f0b0a0a;
        public static int tv_unit = 0x7f0b0a43;
        public static int tv_unit_gong = 0x7f0b0a44;
        public static int tv_unit_ying = 0x7f0b0a45;
        public static int v_code_table_bg = 0x7f0b0a74;
        public static int view_heart_rate_range_indicator_aerobic = 0x7f0b0aa4;
        public static int view_heart_rate_range_indicator_anaerobic = 0x7f0b0aa5;
        public static int view_heart_rate_range_indicator_burning = 0x7f0b0aa6;
        public static int view_heart_rate_range_indicator_extreme = 0x7f0b0aa7;
        public static int view_heart_rate_range_indicator_warm = 0x7f0b0aa8;
        public static int view_heart_rate_range_relate_aerobic = 0x7f0b0aa9;
        public static int view_heart_rate_range_relate_anaerobic = 0x7f0b0aaa;
        public static int view_heart_rate_range_relate_burning = 0x7f0b0aab;
        public static int view_heart_rate_range_relate_extreme = 0x7f0b0aac;
        public static int view_heart_rate_range_relate_warm = 0x7f0b0aad;
        public static int view_status_bar = 0x7f0b0abd;
        public static int web_public_web = 0x7f0b0adc;
        public static int wv_change_select_one = 0x7f0b0af1;
        public static int wv_change_select_three = 0x7f0b0af2;
        public static int wv_change_select_two = 0x7f0b0af3;
        public static int wv_change_sex = 0x7f0b0af4;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_about = 0x7f0e001e;
        public static int activity_bindaccount = 0x7f0e0021;
        public static int activity_first_login = 0x7f0e0025;
        public static int activity_forget_pwd = 0x7f0e0026;
        public static int activity_login = 0x7f0e002a;
        public static int activity_main = 0x7f0e002b;
        public static int activity_main_new = 0x7f0e002c;
        public static int activity_me_data = 0x7f0e002d;
        public static int activity_me_message = 0x7f0e002e;
        public static int activity_me_setting = 0x7f0e002f;
        public static int activity_move_pwd = 0x7f0e0030;
        public static int activity_public_web = 0x7f0e0032;
        public static int activity_registered = 0x7f0e0033;
        public static int activity_select_login_registered = 0x7f0e0042;
        public static int activity_splash = 0x7f0e0043;
        public static int activity_stop_user = 0x7f0e0044;
        public static int dialog_agree_policy = 0x7f0e0073;
        public static int fragment_add_device = 0x7f0e009b;
        public static int fragment_athlete_info = 0x7f0e009c;
        public static int fragment_force_bind = 0x7f0e009e;
        public static int fragment_heart_rate_percent = 0x7f0e00a1;
        public static int fragment_heart_rate_range = 0x7f0e00a2;
        public static int fragment_main_garage = 0x7f0e00a4;
        public static int fragment_main_me = 0x7f0e00a5;
        public static int fragment_main_no_device = 0x7f0e00a6;
        public static int fragment_scan_device = 0x7f0e00aa;
        public static int item_add_device_ble_close = 0x7f0e00b7;
        public static int item_add_device_no_device = 0x7f0e00b8;
        public static int item_add_device_scan = 0x7f0e00b9;
        public static int item_add_device_support = 0x7f0e00ba;
        public static int item_add_people = 0x7f0e00bb;
        public static int item_athlete_info = 0x7f0e00bc;
        public static int item_family_people = 0x7f0e00c1;
        public static int item_heart_rate_percent = 0x7f0e00c2;
        public static int item_home_dialog = 0x7f0e00c3;
        public static int item_language_list = 0x7f0e00c4;
        public static int item_main_garage = 0x7f0e00c8;
        public static int item_remote_people_device = 0x7f0e00cb;
        public static int item_scan_device = 0x7f0e00ce;
        public static int layout_me_other_bind = 0x7f0e00dd;
        public static int layout_user_info = 0x7f0e00e9;
        public static int menu_main_message = 0x7f0e0101;
        public static int popup_many_select = 0x7f0e01b9;
        public static int popup_many_select_height = 0x7f0e01bb;
        public static int popup_set_sex = 0x7f0e01be;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu_add_device = 0x7f100002;
        public static int menu_bottom_main_new = 0x7f100003;
        public static int menu_main_new = 0x7f100005;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int about_us_download_code = 0x7f110000;
        public static int about_us_logo = 0x7f110001;
        public static int home_no_device = 0x7f1100cb;
        public static int home_table_device_off = 0x7f1100cd;
        public static int home_table_device_on = 0x7f1100ce;
        public static int home_table_home_off = 0x7f1100cf;
        public static int home_table_home_on = 0x7f1100d0;
        public static int home_table_me_off = 0x7f1100d1;
        public static int home_table_me_on = 0x7f1100d2;
        public static int home_table_record_off = 0x7f1100d3;
        public static int home_table_record_on = 0x7f1100d4;
        public static int ic_launcher = 0x7f1100d8;
        public static int me_unit_ic = 0x7f1100e7;
        public static int morego_add_ble_ic = 0x7f1100e9;
        public static int morego_add_photo_ic = 0x7f1100ea;
        public static int morego_cid_0x0077_119_code_table_me_backend_ic = 0x7f11012a;
        public static int morego_cid_0x0077_119_code_table_me_help_ic = 0x7f11012b;
        public static int morego_cid_0x0077_119_code_table_me_mmap_engine_ic = 0x7f11012f;
        public static int morego_garage_bg = 0x7f11014c;
        public static int morego_home_tabel_garage_ic_off = 0x7f110154;
        public static int morego_home_tabel_garage_ic_on = 0x7f110155;
        public static int morego_me_athlete_bpm_eait_ic = 0x7f11015f;
        public static int morego_me_weixin_ic = 0x7f110160;
        public static int splash_logo = 0x7f110176;
        public static int splash_text = 0x7f110177;

        private mipmap() {
        }
    }

    public static final class string {
        public static int about_name = 0x7f14019a;
        public static int app_name = 0x7f1401ac;
        public static int companyAll = 0x7f14020e;
        public static int companyEmail = 0x7f14020f;
        public static int companySimple = 0x7f140210;
        public static int login_failed = 0x7f140409;
        public static int no_sim_card = 0x7f140640;
        public static int please_check_time = 0x7f140708;
        public static int please_open_network = 0x7f14070a;
        public static int user_cancels_login = 0x7f14081c;

        private string() {
        }
    }

    public static final class style {
        public static int EditTextStyle = 0x7f15012c;
        public static int FirstLoginItemDivider = 0x7f15012d;
        public static int PasswordCompositionTipStyle = 0x7f150163;
        public static int TextTitleStyle = 0x7f1502cb;
        public static int Toolbar_TitleText = 0x7f1503b5;
        public static int TvHeartRateRangeData = 0x7f1503b7;
        public static int Ucrop_CropTheme = 0x7f1503b8;
        public static int authsdk_activity_dialog_fixed = 0x7f15055a;
        public static int homeActive = 0x7f150565;
        public static int homeInactive = 0x7f150566;
        public static int loginBtnStyle = 0x7f150567;
        public static int meDataTvHint = 0x7f150568;
        public static int textHintStyle = 0x7f15056f;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] MyEditText = {0x7f0403b0, 0x7f04064a};
        public static int MyEditText_hide_pwd = 0x00000000;
        public static int MyEditText_show_pwd = 0x00000001;
        public static int[] MyTabLayout = {0x7f0406c2};
        public static int MyTabLayout_tabIndicatorWidth = 0x00000000;

        private styleable() {
        }
    }

    public static final class xml {
        public static int file_paths = 0x7f170002;

        private xml() {
        }
    }
}
