package com.solretro.module0077codetable;

/**
 * Resource IDs packaged with the library.
 */
public final class R {
    private R() {} // Utility class: private constructor prevents instantiation

    /**
     * Auto-generated class containing color resource IDs.
     */
    public static final class color {
        private color() {}

        public static int module_0077_color_0082fe = 2131100971;

        public static int module_0077_color_01aaf1 = 2131100972;

        public static int module_0077_color_027eff = 2131100973;

        public static int module_0077_color_21273d = 2131100974;

        public static int module_0077_color_333333 = 2131100975;

        public static int module_0077_color_3385ff = 2131100976;

        public static int module_0077_color_3c3c3c = 2131100977;

        public static int module_0077_color_3f90ff = 2131100978;

        public static int module_0077_color_45ca46 = 2131100979;

        public static int module_0077_color_959595 = 2131100980;

        public static int module_0077_color_b4b4b4 = 2131100981;

        public static int module_0077_color_cc3c3c3c = 2131100982;

        public static int module_0077_color_d9e8ff = 2131100983;

        public static int module_0077_color_f44b48 = 2131100984;

        public static int module_0077_color_f82b33 = 2131100985;

        public static int module_0077_color_fa7602 = 2131100986;

        public static int module_0077_color_fcbe04 = 2131100987;

        public static int module_0077_color_ff4f4f = 2131100988;

        public static int module_0077_color_ff5454 = 2131100989;
    }

    /**
     * Auto-generated class containing dimension resource IDs.
     */
    public static final class dimen {
        private dimen() {}

        public static int module_0077_dp_10 = 2131166082;

        public static int module_0077_dp_23 = 2131166083;

        public static int module_0077_dp_30 = 2131166084;

        public static int module_0077_dp_4 = 2131166085;

        public static int module_0077_dp_6 = 2131166086;

        public static int module_0077_dp_63 = 2131166087;
    }

    /**
     * Auto-generated class containing drawable (image) resource IDs.
     */
    public static final class drawable {
        private drawable() {}

        public static int bg_radio = 2131230911;

        public static int bg_radio_true = 2131230912;

        public static int binding_guide_1 = 2131230928;

        public static int binding_guide_2 = 2131230929;

        public static int binding_guide_3 = 2131230930;

        public static int binding_guide_4 = 2131230931;

        public static int module_0077_animation_connecting = 2131231515;

        public static int module_0077_background_auto_scan_device = 2131231516;

        public static int module_0077_background_binding_guide = 2131231517;

        public static int module_0077_bg_circle_add_device_divider = 2131231518;

        public static int module_0077_divider_set_alert_sound_line = 2131231519;

        public static int module_0077_dot_binding_guide_selected = 2131231520;

        public static int module_0077_dot_binding_guide_unselected = 2131231521;

        public static int module_0077_record_no_route = 2131231522;

        public static int module_0077_sound_pb_background = 2131231523;

        public static int module_0077_tab_indicator = 2131231524;

        public static int module_0077_white_point = 2131231525;

        public static int outline_assessment_24 = 2131231708;
    }

    /**
     * Auto-generated class containing id resource IDs.
     */
    public static final class id {
        private id() {}

        public static int btn_decode_fit_file = 2131427551;

        public static int btn_dialog_find_device = 2131427553;

        public static int btn_gps_version_update = 2131427560;

        public static int btn_pressure_test = 2131427564;

        public static int btn_strava_tips = 2131427568;

        public static int btn_track_detail_retry = 2131427570;

        public static int cl_air_pressure = 2131427614;

        public static int cl_auto_pause_speed = 2131427619;

        public static int cl_auto_sync_record = 2131427621;

        public static int cl_battery_manage = 2131427624;

        public static int cl_binding_guide_1 = 2131427625;

        public static int cl_binding_guide_2 = 2131427626;

        public static int cl_binding_guide_3 = 2131427627;

        public static int cl_binding_guide_4 = 2131427628;

        public static int cl_create_sound_bottom = 2131427633;

        public static int cl_data_handle = 2131427634;

        public static int cl_device_base_info = 2131427635;

        public static int cl_device_record = 2131427636;

        public static int cl_full = 2131427639;

        public static int cl_gpl_load_title = 2131427642;

        public static int cl_gps_galaxy = 2131427643;

        public static int cl_gps_load_list = 2131427644;

        public static int cl_gps_version = 2131427645;

        public static int cl_hr = 2131427648;

        public static int cl_item = 2131427649;

        public static int cl_item_alert_sound = 2131427650;

        public static int cl_item_alert_sound_operate = 2131427651;

        public static int cl_item_athlete_info = 2131427652;

        public static int cl_location_record = 2131427658;

        public static int cl_main_record = 2131427662;

        public static int cl_manual_calibration = 2131427664;

        public static int cl_predict_ephemeris = 2131427672;

        public static int cl_realtime_ephemeris = 2131427674;

        public static int cl_sensor_config = 2131427680;

        public static int cl_share_bottom = 2131427681;

        public static int cl_sn_number = 2131427682;

        public static int cl_startup_positioning = 2131427683;

        public static int cl_switch_alert_sound = 2131427687;

        public static int cl_track_detail_chart_altitude_selected = 2131427690;

        public static int cl_track_detail_chart_altitude_selected_altitude = 2131427691;

        public static int cl_track_detail_chart_altitude_selected_cadence = 2131427692;

        public static int cl_track_detail_chart_altitude_selected_distance = 2131427693;

        public static int cl_track_detail_chart_altitude_selected_slope = 2131427694;

        public static int cl_track_detail_chart_altitude_selected_speed = 2131427695;

        public static int cl_track_detail_chart_altitude_selected_temperature = 2131427696;

        public static int cl_track_detail_chart_altitude_selected_time = 2131427697;

        public static int cl_track_detail_summary_tooltips = 2131427698;

        public static int cv_create_sound_delete = 2131427769;

        public static int cv_create_sound_pause = 2131427770;

        public static int cv_ephemeris = 2131427771;

        public static int cv_ephemeris_sync = 2131427772;

        public static int cv_item = 2131427773;

        public static int cv_recent_ride = 2131427775;

        public static int divider_alert_sound = 2131427828;

        public static int divider_custom_alert_sound = 2131427829;

        public static int divider_fall_alert = 2131427830;

        public static int divider_fall_alert_msg = 2131427831;

        public static int divider_find_device = 2131427832;

        public static int dot_binding_guide_1 = 2131427834;

        public static int dot_binding_guide_2 = 2131427835;

        public static int dot_binding_guide_3 = 2131427836;

        public static int dot_binding_guide_4 = 2131427837;

        public static int eav_track_detail_chart_altitude = 2131427852;

        public static int eav_track_detail_chart_cadence = 2131427853;

        public static int eav_track_detail_chart_slope = 2131427854;

        public static int eav_track_detail_chart_speed = 2131427855;

        public static int eav_track_detail_chart_temperature = 2131427856;

        public static int et_duration = 2131427879;

        public static int et_input_name = 2131427886;

        public static int et_input_phone = 2131427887;

        public static int et_manual_calibration_set = 2131427890;

        public static int fl_bound_sensor = 2131427935;

        public static int fl_home_tips_footer = 2131427937;

        public static int fl_item_alert_sound_delete = 2131427938;

        public static int fl_item_alert_sound_edit = 2131427939;

        public static int fl_item_athlete_info = 2131427940;

        public static int fl_item_athlete_info_group_title = 2131427941;

        public static int fl_item_ride_record_route = 2131427942;

        public static int fl_sensor_list = 2131427946;

        public static int fl_sync_status = 2131427947;

        public static int fl_top_tips = 2131427948;

        public static int guideline_strava_tips = 2131427995;

        public static int img_device_logo = 2131428048;

        public static int img_qr_code = 2131428082;

        public static int include_device_info = 2131428091;

        public static int include_ephemeris = 2131428092;

        public static int include_gps_load = 2131428093;

        public static int include_lap_landscape_title = 2131428094;

        public static int include_location = 2131428095;

        public static int include_production = 2131428096;

        public static int include_record = 2131428097;

        public static int include_sensor = 2131428098;

        public static int include_track_detail_lap_title = 2131428099;

        public static int item_fall_message_data_address_title = 2131428115;

        public static int item_fall_message_data_address_value = 2131428116;

        public static int item_fall_message_data_time_title = 2131428117;

        public static int item_fall_message_data_time_value = 2131428118;

        public static int item_fall_message_data_title = 2131428119;

        public static int item_fall_message_title_text = 2131428120;

        public static int ivSingleChoiceRadio = 2131428126;

        public static int iv_auto_page_turning_item_arrow = 2131428133;

        public static int iv_auto_pause_speed = 2131428134;

        public static int iv_avatar = 2131428135;

        public static int iv_binding_guide_1_gif = 2131428140;

        public static int iv_binding_guide_2_gif = 2131428141;

        public static int iv_binding_guide_3_gif = 2131428142;

        public static int iv_binding_guide_4_gif = 2131428143;

        public static int iv_cadence_four = 2131428144;

        public static int iv_cadence_one = 2131428145;

        public static int iv_cadence_three = 2131428146;

        public static int iv_cadence_two = 2131428147;

        public static int iv_close_binding_guide = 2131428152;

        public static int iv_code_table = 2131428154;

        public static int iv_config_type = 2131428155;

        public static int iv_confirm = 2131428156;

        public static int iv_data_manage_refresh = 2131428158;

        public static int iv_device_info_expand = 2131428161;

        public static int iv_device_setting_arrow = 2131428162;

        public static int iv_dialog_find_device = 2131428163;

        public static int iv_download_code = 2131428165;

        public static int iv_ephemeris_sync = 2131428166;

        public static int iv_fall_alert_contact_avatar = 2131428168;

        public static int iv_fall_alert_contact_remove = 2131428169;

        public static int iv_home_tips_close = 2131428181;

        public static int iv_item_altitude_calibration_arrow = 2131428187;

        public static int iv_item_athlete_info_arrow = 2131428188;

        public static int iv_item_auto_lap = 2131428190;

        public static int iv_item_auto_lap_arrow = 2131428191;

        public static int iv_item_auto_scan_device_icon = 2131428192;

        public static int iv_item_data_manage_arrow = 2131428193;

        public static int iv_item_data_manage_icon = 2131428194;

        public static int iv_item_fall_message_data_list = 2131428195;

        public static int iv_item_local_record_arrow = 2131428196;

        public static int iv_logo = 2131428202;

        public static int iv_map_item_ride_record = 2131428208;

        public static int iv_no_data = 2131428217;

        public static int iv_sensor_cadence = 2131428238;

        public static int iv_sensor_heart_rate = 2131428239;

        public static int iv_sensor_help = 2131428240;

        public static int iv_sensor_scan = 2131428241;

        public static int iv_sensor_settings = 2131428242;

        public static int iv_sensor_settings_selected = 2131428243;

        public static int iv_signal_strength = 2131428245;

        public static int iv_status_connecting = 2131428247;

        public static int iv_strava_tips = 2131428248;

        public static int iv_sync_status = 2131428249;

        public static int iv_table_watch = 2131428250;

        public static int iv_track_detail_lap_landscape = 2131428252;

        public static int iv_usage_help_1 = 2131428253;

        public static int iv_usage_help_2 = 2131428254;

        public static int iv_usage_help_3 = 2131428255;

        public static int iv_usage_help_4 = 2131428256;

        public static int iv_usage_help_5 = 2131428257;

        public static int iv_usage_help_6 = 2131428258;

        public static int iv_usage_help_7 = 2131428259;

        public static int layout_altitude_calibration_auto = 2131428273;

        public static int layout_altitude_calibration_manual = 2131428274;

        public static int layout_altitude_calibration_normal = 2131428275;

        public static int layout_custom_alert_sound = 2131428278;

        public static int layout_gps_ota_wait_device_response = 2131428282;

        public static int layout_heart_rate_alert = 2131428283;

        public static int layout_heart_rate_upper_limit = 2131428284;

        public static int layout_item_sensor_settings_auto = 2131428286;

        public static int layout_item_sensor_settings_cadence = 2131428287;

        public static int layout_item_sensor_settings_heart_rate = 2131428288;

        public static int layout_new_version = 2131428295;

        public static int layout_speed_alert = 2131428302;

        public static int layout_speed_upper_limit = 2131428303;

        public static int ll_alert_sound = 2131428335;

        public static int ll_auto_scan_device_indicator = 2131428336;

        public static int ll_battery = 2131428338;

        public static int ll_binding_guide_indicator = 2131428339;

        public static int ll_device_info = 2131428344;

        public static int ll_device_info_header = 2131428345;

        public static int ll_duration_input = 2131428346;

        public static int ll_ephemeris_header = 2131428349;

        public static int ll_gps_load_header = 2131428354;

        public static int ll_home_tips_actions = 2131428355;

        public static int ll_home_tips_indicator = 2131428356;

        public static int ll_hr_ring_chart = 2131428357;

        public static int ll_item_athlete_info_title = 2131428358;

        public static int ll_location_header = 2131428360;

        public static int ll_predict_time_buttons = 2131428377;

        public static int ll_production_header = 2131428379;

        public static int ll_record_header = 2131428381;

        public static int ll_sensor_header = 2131428389;

        public static int ll_sensor_item = 2131428390;

        public static int ll_sensor_scan_title = 2131428391;

        public static int ll_sensor_support_type = 2131428392;

        public static int ll_status = 2131428393;

        public static int ll_track_detail_map_loading = 2131428395;

        public static int map_container = 2131428420;

        public static int menu_beta_more = 2131428452;

        public static int menu_download = 2131428454;

        public static int menu_help = 2131428455;

        public static int menu_record_share = 2131428458;

        public static int menu_save_sound = 2131428459;

        public static int menu_share = 2131428461;

        public static int module_0077_item_auto_lap_distance = 2131428470;

        public static int module_0077_item_auto_lap_time = 2131428471;

        public static int module_0077_item_auto_page_turning_close = 2131428472;

        public static int module_0077_item_auto_page_turning_home = 2131428473;

        public static int module_0077_item_auto_page_turning_normal = 2131428474;

        public static int module_0077_item_auto_page_turning_slow = 2131428475;

        public static int module_0077_no_data = 2131428476;

        public static int nsv_engineering_mode = 2131428620;

        public static int nsv_sensor_help = 2131428621;

        public static int ocspv_gps_version_update = 2131428622;

        public static int pb_create_sound = 2131428687;

        public static int pb_summary_data_loading = 2131428692;

        public static int pb_track_detail_chart_loading = 2131428693;

        public static int pb_track_detail_data_loading = 2131428694;

        public static int pb_track_detail_map_state = 2131428695;

        public static int progress_bar = 2131428803;

        public static int rvSingleChoiceItems = 2131428877;

        public static int rv_bound_sensor = 2131428882;

        public static int rv_claimed_data = 2131428883;

        public static int rv_create_sound = 2131428884;

        public static int rv_create_sound_content = 2131428885;

        public static int rv_custom_alert_sound = 2131428886;

        public static int rv_data_manage = 2131428887;

        public static int rv_device_function = 2131428889;

        public static int rv_device_record = 2131428890;

        public static int rv_fall_alert_contact = 2131428892;

        public static int rv_fall_alert_message = 2131428893;

        public static int rv_gps_galaxy = 2131428894;

        public static int rv_gps_load_list = 2131428895;

        public static int rv_lap_landscape = 2131428899;

        public static int rv_location_record = 2131428900;

        public static int rv_overview_data = 2131428906;

        public static int rv_pressure_test = 2131428907;

        public static int rv_ride_record = 2131428909;

        public static int rv_ride_record_list = 2131428910;

        public static int rv_ride_record_month = 2131428911;

        public static int rv_scan_sensor = 2131428914;

        public static int rv_system_alert_sound = 2131428919;

        public static int rv_track_detail_lap = 2131428920;

        public static int sb_daytime_backlight = 2131428928;

        public static int sb_night_backlight = 2131428929;

        public static int sv_full = 2131429063;

        public static int sw_auto_lap = 2131429064;

        public static int sw_auto_sync_record = 2131429067;

        public static int sw_battery_manage_auto_shutdown = 2131429068;

        public static int sw_data_handle = 2131429071;

        public static int sw_delete_record = 2131429072;

        public static int sw_fall_alert = 2131429073;

        public static int sw_fall_alert_phone = 2131429074;

        public static int sw_fall_alert_sms = 2131429075;

        public static int sw_keep_screen_on = 2131429080;

        public static int sw_key_sound = 2131429081;

        public static int sw_msg_notification = 2131429082;

        public static int sw_phone_notification = 2131429087;

        public static int sw_prompt_sound = 2131429088;

        public static int sw_sms_notification = 2131429091;

        public static int sw_startup_positioning = 2131429092;

        public static int switch_alert_sound = 2131429097;

        public static int switch_gps_ota_wait_device_response = 2131429098;

        public static int switch_item_athlete_info = 2131429099;

        public static int tb_agnss = 2131429125;

        public static int tb_alert_sound = 2131429126;

        public static int tb_altitude_calibration = 2131429127;

        public static int tb_auto_lap = 2131429129;

        public static int tb_auto_page_turning = 2131429130;

        public static int tb_battery_manage = 2131429132;

        public static int tb_create_sound = 2131429133;

        public static int tb_data_manage = 2131429134;

        public static int tb_device_record = 2131429135;

        public static int tb_engineering_mode = 2131429136;

        public static int tb_fall_alert_message = 2131429137;

        public static int tb_gps_version_update = 2131429138;

        public static int tb_lap_landscape = 2131429141;

        public static int tb_local_record = 2131429142;

        public static int tb_manual_calibration = 2131429144;

        public static int tb_msg_notification = 2131429145;

        public static int tb_pressure_test = 2131429146;

        public static int tb_sound_set = 2131429149;

        public static int tb_strava_tips = 2131429150;

        public static int tb_title = 2131429151;

        public static int tb_usage_help = 2131429152;

        public static int tempValue = 2131429153;

        public static int tl_track = 2131429193;

        public static int tvSingleChoiceCancel = 2131429258;

        public static int tvSingleChoiceItemText = 2131429259;

        public static int tvSingleChoiceTitle = 2131429260;

        public static int tv_add_device_select_point = 2131429275;

        public static int tv_agnss_content1 = 2131429280;

        public static int tv_agnss_content2 = 2131429281;

        public static int tv_agnss_content3 = 2131429282;

        public static int tv_agnss_title1 = 2131429283;

        public static int tv_agnss_title2 = 2131429284;

        public static int tv_agnss_title3 = 2131429285;

        public static int tv_air_pressure_calibrated = 2131429287;

        public static int tv_air_pressure_original = 2131429288;

        public static int tv_air_pressure_title = 2131429289;

        public static int tv_all_time_title = 2131429290;

        public static int tv_altitude_calibrated = 2131429296;

        public static int tv_altitude_calibration = 2131429297;

        public static int tv_altitude_calibration_help_confirm = 2131429298;

        public static int tv_altitude_item_ride_record = 2131429299;

        public static int tv_altitude_origin = 2131429300;

        public static int tv_altitude_unit_item_ride_record = 2131429301;

        public static int tv_auto_calibration_tips = 2131429304;

        public static int tv_auto_lap = 2131429305;

        public static int tv_auto_lap_title = 2131429306;

        public static int tv_auto_page_turning = 2131429309;

        public static int tv_auto_page_turning_item_content = 2131429310;

        public static int tv_auto_page_turning_item_title = 2131429311;

        public static int tv_auto_pause_speed = 2131429312;

        public static int tv_auto_pause_speed_tips = 2131429313;

        public static int tv_auto_pause_speed_value = 2131429314;

        public static int tv_auto_scan_device_add = 2131429315;

        public static int tv_auto_scan_device_cancel = 2131429316;

        public static int tv_auto_scan_device_title = 2131429317;

        public static int tv_auto_shutdown = 2131429320;

        public static int tv_auto_shutdown_value = 2131429321;

        public static int tv_auto_start_ride = 2131429322;

        public static int tv_auto_start_ride_value = 2131429323;

        public static int tv_auto_sync_record = 2131429324;

        public static int tv_avg_hr = 2131429326;

        public static int tv_avg_hr_unit = 2131429327;

        public static int tv_battery_level = 2131429335;

        public static int tv_battery_manage = 2131429336;

        public static int tv_battery_manage_auto_shutdown = 2131429337;

        public static int tv_battery_manage_auto_shutdown_time = 2131429338;

        public static int tv_battery_manage_auto_shutdown_time_value = 2131429339;

        public static int tv_battery_manage_battery = 2131429340;

        public static int tv_battery_manage_battery_title = 2131429341;

        public static int tv_battery_manage_charge_time = 2131429342;

        public static int tv_battery_manage_charge_time_value = 2131429343;

        public static int tv_battery_manage_time = 2131429344;

        public static int tv_battery_manage_time_tips = 2131429345;

        public static int tv_binding_guide_1_tips = 2131429347;

        public static int tv_binding_guide_2_tips = 2131429348;

        public static int tv_binding_guide_3_tips = 2131429349;

        public static int tv_binding_guide_4_content = 2131429350;

        public static int tv_binding_guide_4_content_title = 2131429351;

        public static int tv_binding_guide_4_tips = 2131429352;

        public static int tv_binding_guide_operator = 2131429353;

        public static int tv_bottom = 2131429359;

        public static int tv_cadence_five = 2131429362;

        public static int tv_cadence_four = 2131429363;

        public static int tv_cadence_one = 2131429364;

        public static int tv_cadence_six = 2131429365;

        public static int tv_cadence_three = 2131429366;

        public static int tv_cadence_two = 2131429367;

        public static int tv_calibration_pressure = 2131429369;

        public static int tv_cancel = 2131429372;

        public static int tv_clear_calibrated_altitude = 2131429375;

        public static int tv_clear_location_record = 2131429376;

        public static int tv_code_name = 2131429378;

        public static int tv_config_title = 2131429379;

        public static int tv_connect_status = 2131429382;

        public static int tv_content = 2131429385;

        public static int tv_create_sound_play = 2131429391;

        public static int tv_create_sound_stop = 2131429392;

        public static int tv_current_version = 2131429395;

        public static int tv_current_version_code = 2131429396;

        public static int tv_custom_alert_sound = 2131429397;

        public static int tv_data_handle = 2131429400;

        public static int tv_data_handle_tips = 2131429401;

        public static int tv_data_manage_title = 2131429402;

        public static int tv_daytime_backlight = 2131429405;

        public static int tv_daytime_backlight_value = 2131429406;

        public static int tv_delete_data = 2131429408;

        public static int tv_delete_device = 2131429409;

        public static int tv_delete_predict_ephemeris = 2131429410;

        public static int tv_delete_realtime_ephemeris = 2131429411;

        public static int tv_device_function = 2131429414;

        public static int tv_device_id = 2131429415;

        public static int tv_device_log = 2131429416;

        public static int tv_device_mac = 2131429417;

        public static int tv_device_name = 2131429418;

        public static int tv_device_overview_all_time = 2131429419;

        public static int tv_device_overview_all_time_unit = 2131429420;

        public static int tv_device_overview_avg_speed = 2131429421;

        public static int tv_device_overview_avg_speed_unit = 2131429422;

        public static int tv_device_overview_calories = 2131429423;

        public static int tv_device_overview_calories_unit = 2131429424;

        public static int tv_device_overview_climb = 2131429425;

        public static int tv_device_overview_climb_unit = 2131429426;

        public static int tv_device_overview_distance = 2131429427;

        public static int tv_device_overview_distance_unit = 2131429428;

        public static int tv_device_overview_end_latitude = 2131429429;

        public static int tv_device_overview_end_latitude_unit = 2131429430;

        public static int tv_device_overview_end_longitude = 2131429431;

        public static int tv_device_overview_end_longitude_unit = 2131429432;

        public static int tv_device_overview_heart_rate = 2131429433;

        public static int tv_device_overview_heart_rate_unit = 2131429434;

        public static int tv_device_overview_max_speed = 2131429435;

        public static int tv_device_overview_max_speed_unit = 2131429436;

        public static int tv_device_overview_rode_time = 2131429437;

        public static int tv_device_overview_rode_time_unit = 2131429438;

        public static int tv_device_overview_start_latitude = 2131429439;

        public static int tv_device_overview_start_latitude_unit = 2131429440;

        public static int tv_device_overview_start_longitude = 2131429441;

        public static int tv_device_overview_start_longitude_unit = 2131429442;

        public static int tv_device_record = 2131429443;

        public static int tv_device_record_altitude = 2131429444;

        public static int tv_device_record_altitude_unit = 2131429445;

        public static int tv_device_record_detail_title = 2131429446;

        public static int tv_device_record_gradient = 2131429447;

        public static int tv_device_record_gradient_unit = 2131429448;

        public static int tv_device_record_heart_rate = 2131429449;

        public static int tv_device_record_heart_rate_unit = 2131429450;

        public static int tv_device_record_latitude = 2131429451;

        public static int tv_device_record_latitude_unit = 2131429452;

        public static int tv_device_record_longitude = 2131429453;

        public static int tv_device_record_longitude_unit = 2131429454;

        public static int tv_device_record_overview_title = 2131429455;

        public static int tv_device_record_rode_distance = 2131429456;

        public static int tv_device_record_rode_distance_unit = 2131429457;

        public static int tv_device_record_rode_time = 2131429458;

        public static int tv_device_record_rode_time_unit = 2131429459;

        public static int tv_device_record_speed = 2131429460;

        public static int tv_device_record_speed_unit = 2131429461;

        public static int tv_device_record_temp = 2131429462;

        public static int tv_device_record_temp_unit = 2131429463;

        public static int tv_device_version = 2131429465;

        public static int tv_dialog_find_device = 2131429468;

        public static int tv_distance_item_ride_record = 2131429480;

        public static int tv_distance_unit = 2131429481;

        public static int tv_distance_unit_item_ride_record = 2131429482;

        public static int tv_divider_2 = 2131429484;

        public static int tv_divider_3 = 2131429485;

        public static int tv_divider_4 = 2131429486;

        public static int tv_divider_5 = 2131429487;

        public static int tv_download_tips = 2131429488;

        public static int tv_engineering_mac = 2131429492;

        public static int tv_entry_production_testing = 2131429493;

        public static int tv_ephemeris_sync = 2131429494;

        public static int tv_ephemeris_sync_progress = 2131429495;

        public static int tv_ephemeris_tips = 2131429496;

        public static int tv_ephemeris_title = 2131429497;

        public static int tv_exercise_title = 2131429499;

        public static int tv_exist_production_testing = 2131429500;

        public static int tv_fall_alert = 2131429501;

        public static int tv_fall_alert_add_contact = 2131429502;

        public static int tv_fall_alert_bottom_tips = 2131429503;

        public static int tv_fall_alert_contact_name = 2131429504;

        public static int tv_fall_alert_contact_phone = 2131429505;

        public static int tv_fall_alert_contact_send = 2131429506;

        public static int tv_fall_alert_msg = 2131429507;

        public static int tv_fall_alert_phone = 2131429508;

        public static int tv_fall_alert_tips = 2131429509;

        public static int tv_fall_push = 2131429510;

        public static int tv_fall_warning = 2131429511;

        public static int tv_fall_warning_value = 2131429512;

        public static int tv_find_device = 2131429515;

        public static int tv_firmware_update = 2131429516;

        public static int tv_get_air_pressure = 2131429529;

        public static int tv_get_gps_galaxy = 2131429530;

        public static int tv_get_gps_version = 2131429531;

        public static int tv_get_location_record = 2131429532;

        public static int tv_get_ride_record = 2131429533;

        public static int tv_get_sn_num = 2131429534;

        public static int tv_get_unsaved_record = 2131429535;

        public static int tv_gps_altitude = 2131429537;

        public static int tv_gps_error_info = 2131429538;

        public static int tv_gps_galaxy = 2131429539;

        public static int tv_gps_location_info = 2131429540;

        public static int tv_gps_ota_wait_device_response_label = 2131429541;

        public static int tv_gps_settings = 2131429542;

        public static int tv_gps_settings_value = 2131429543;

        public static int tv_gps_version_tips = 2131429544;

        public static int tv_gps_version_title = 2131429545;

        public static int tv_gps_version_update = 2131429546;

        public static int tv_gps_version_upgrade_tips = 2131429547;

        public static int tv_heart_rate_one = 2131429549;

        public static int tv_heart_rate_three = 2131429576;

        public static int tv_heart_rate_two = 2131429577;

        public static int tv_help_content1 = 2131429578;

        public static int tv_help_content2 = 2131429579;

        public static int tv_help_content3 = 2131429580;

        public static int tv_home_tips_allow = 2131429588;

        public static int tv_home_tips_message = 2131429589;

        public static int tv_home_tips_neglect = 2131429590;

        public static int tv_hr_title = 2131429591;

        public static int tv_hr_value = 2131429592;

        public static int tv_item_altitude_calibration_content = 2131429594;

        public static int tv_item_altitude_calibration_title = 2131429595;

        public static int tv_item_athlete_info_required = 2131429596;

        public static int tv_item_athlete_info_sub_title = 2131429597;

        public static int tv_item_athlete_info_title = 2131429598;

        public static int tv_item_athlete_info_value = 2131429599;

        public static int tv_item_auto_lap_title = 2131429600;

        public static int tv_item_auto_lap_value = 2131429601;

        public static int tv_item_auto_scan_device_name = 2131429602;

        public static int tv_item_create_sound = 2131429603;

        public static int tv_item_data_manage_time = 2131429604;

        public static int tv_item_gps_galaxy = 2131429607;

        public static int tv_item_gps_load_status = 2131429608;

        public static int tv_item_gps_load_time = 2131429609;

        public static int tv_item_gps_load_version = 2131429610;

        public static int tv_item_local_record_distance = 2131429612;

        public static int tv_item_local_record_ride_time = 2131429613;

        public static int tv_item_local_record_time = 2131429614;

        public static int tv_item_pressure_test = 2131429618;

        public static int tv_item_record_all_time = 2131429620;

        public static int tv_item_record_distance = 2131429621;

        public static int tv_item_record_ride_time = 2131429622;

        public static int tv_item_record_start_time = 2131429623;

        public static int tv_keep_screen_on = 2131429636;

        public static int tv_key_sound = 2131429643;

        public static int tv_lap_landscape_altitude = 2131429646;

        public static int tv_lap_landscape_cadence = 2131429647;

        public static int tv_lap_landscape_calories = 2131429648;

        public static int tv_lap_landscape_climb = 2131429649;

        public static int tv_lap_landscape_distance = 2131429650;

        public static int tv_lap_landscape_heart_rate = 2131429651;

        public static int tv_lap_landscape_speed = 2131429652;

        public static int tv_lap_landscape_time = 2131429653;

        public static int tv_lap_landscape_title = 2131429654;

        public static int tv_location_record_duration = 2131429661;

        public static int tv_location_record_latitude = 2131429662;

        public static int tv_location_record_longitude = 2131429663;

        public static int tv_location_record_time = 2131429664;

        public static int tv_location_record_title = 2131429665;

        public static int tv_mac = 2131429670;

        public static int tv_manual_calibration_apply = 2131429675;

        public static int tv_manual_calibration_set_tips = 2131429676;

        public static int tv_manual_calibration_set_title = 2131429677;

        public static int tv_manual_calibration_status = 2131429678;

        public static int tv_manufacturer = 2131429679;

        public static int tv_max_hr = 2131429680;

        public static int tv_max_hr_unit = 2131429681;

        public static int tv_message_notification = 2131429697;

        public static int tv_message_notification_value = 2131429698;

        public static int tv_model = 2131429700;

        public static int tv_msg_notification = 2131429709;

        public static int tv_msg_notification_tips = 2131429710;

        public static int tv_name = 2131429715;

        public static int tv_new_version = 2131429722;

        public static int tv_new_version_code = 2131429723;

        public static int tv_new_version_content = 2131429724;

        public static int tv_nickname = 2131429727;

        public static int tv_night_backlight = 2131429728;

        public static int tv_night_backlight_value = 2131429729;

        public static int tv_no_data = 2131429731;

        public static int tv_notification_title = 2131429734;

        public static int tv_o2_exercise_stress = 2131429737;

        public static int tv_o2_exercise_stress_explain = 2131429738;

        public static int tv_o2_exercise_stress_value = 2131429739;

        public static int tv_ok = 2131429740;

        public static int tv_p0_auto_data = 2131429744;

        public static int tv_p0_manual_data = 2131429745;

        public static int tv_phone_notification = 2131429754;

        public static int tv_predict_ephemeris_tips = 2131429758;

        public static int tv_predict_ephemeris_title = 2131429759;

        public static int tv_prompt_sound = 2131429760;

        public static int tv_realtime_ephemeris_tips = 2131429766;

        public static int tv_realtime_ephemeris_title = 2131429767;

        public static int tv_recent_ride = 2131429769;

        public static int tv_recovery_date_time = 2131429772;

        public static int tv_recovery_time = 2131429773;

        public static int tv_recovery_time_unit = 2131429774;

        public static int tv_recovery_time_value = 2131429775;

        public static int tv_recovery_title = 2131429776;

        public static int tv_restore_factory = 2131429785;

        public static int tv_ride_distance = 2131429788;

        public static int tv_ride_record_year = 2131429792;

        public static int tv_ride_time = 2131429793;

        public static int tv_ride_track = 2131429794;

        public static int tv_scan_sensor = 2131429811;

        public static int tv_scan_sensor_empty = 2131429812;

        public static int tv_sensor_help_confirm = 2131429822;

        public static int tv_sensor_item = 2131429823;

        public static int tv_sensor_settings = 2131429824;

        public static int tv_sensor_settings_tips = 2131429825;

        public static int tv_sensor_title1 = 2131429826;

        public static int tv_sensor_title2 = 2131429827;

        public static int tv_sensor_title3 = 2131429828;

        public static int tv_sensor_title4 = 2131429829;

        public static int tv_set_auto_lap_time = 2131429830;

        public static int tv_set_auto_lap_time_cancel = 2131429831;

        public static int tv_set_auto_lap_time_confirm = 2131429832;

        public static int tv_set_predict_ephemeris = 2131429833;

        public static int tv_set_predict_ephemeris_time_5_10_days = 2131429834;

        public static int tv_set_predict_ephemeris_time_5_days = 2131429835;

        public static int tv_set_realtime_ephemeris = 2131429836;

        public static int tv_set_sn_num = 2131429837;

        public static int tv_share = 2131429840;

        public static int tv_sms_notification = 2131429848;

        public static int tv_sn_number = 2131429849;

        public static int tv_sn_number_title = 2131429850;

        public static int tv_startup_positioning = 2131429854;

        public static int tv_startup_positioning_tips = 2131429855;

        public static int tv_status = 2131429856;

        public static int tv_strava_tips = 2131429863;

        public static int tv_sync_status = 2131429867;

        public static int tv_system_alert_sound = 2131429868;

        public static int tv_table_name = 2131429869;

        public static int tv_test_tips = 2131429873;

        public static int tv_time = 2131429876;

        public static int tv_time_item_ride_record = 2131429877;

        public static int tv_time_unit_item_ride_record = 2131429879;

        public static int tv_tips_alert_sound = 2131429886;

        public static int tv_tips_manual_calibration = 2131429890;

        public static int tv_title = 2131429892;

        public static int tv_title_altitude = 2131429893;

        public static int tv_title_cadence = 2131429895;

        public static int tv_title_item_ride_record = 2131429899;

        public static int tv_top = 2131429902;

        public static int tv_track_detail_chart_altitude_title = 2131429903;

        public static int tv_track_detail_chart_cadence_avg = 2131429904;

        public static int tv_track_detail_chart_cadence_avg_title = 2131429905;

        public static int tv_track_detail_chart_cadence_max = 2131429906;

        public static int tv_track_detail_chart_cadence_max_title = 2131429907;

        public static int tv_track_detail_chart_cadence_title = 2131429908;

        public static int tv_track_detail_chart_slope_avg = 2131429909;

        public static int tv_track_detail_chart_slope_avg_title = 2131429910;

        public static int tv_track_detail_chart_slope_max = 2131429911;

        public static int tv_track_detail_chart_slope_max_title = 2131429912;

        public static int tv_track_detail_chart_slope_title = 2131429913;

        public static int tv_track_detail_chart_speed_avg = 2131429914;

        public static int tv_track_detail_chart_speed_avg_title = 2131429915;

        public static int tv_track_detail_chart_speed_max = 2131429916;

        public static int tv_track_detail_chart_speed_max_title = 2131429917;

        public static int tv_track_detail_chart_speed_title = 2131429918;

        public static int tv_track_detail_chart_temperature_avg = 2131429919;

        public static int tv_track_detail_chart_temperature_avg_title = 2131429920;

        public static int tv_track_detail_chart_temperature_max = 2131429921;

        public static int tv_track_detail_chart_temperature_max_title = 2131429922;

        public static int tv_track_detail_chart_temperature_title = 2131429923;

        public static int tv_track_detail_lap_distance = 2131429924;

        public static int tv_track_detail_lap_speed = 2131429925;

        public static int tv_track_detail_lap_time = 2131429926;

        public static int tv_track_detail_lap_tips = 2131429927;

        public static int tv_track_detail_lap_title = 2131429928;

        public static int tv_track_detail_map_state = 2131429929;

        public static int tv_track_detail_summary_altitude = 2131429930;

        public static int tv_track_detail_summary_altitude_unit = 2131429931;

        public static int tv_track_detail_summary_avg_speed = 2131429932;

        public static int tv_track_detail_summary_avg_speed_unit = 2131429933;

        public static int tv_track_detail_summary_cadence = 2131429934;

        public static int tv_track_detail_summary_cadence_unit = 2131429935;

        public static int tv_track_detail_summary_calories = 2131429936;

        public static int tv_track_detail_summary_calories_unit = 2131429937;

        public static int tv_track_detail_summary_climb_height = 2131429938;

        public static int tv_track_detail_summary_climb_height_unit = 2131429939;

        public static int tv_track_detail_summary_distance = 2131429940;

        public static int tv_track_detail_summary_distance_unit = 2131429941;

        public static int tv_track_detail_summary_fast_speed = 2131429942;

        public static int tv_track_detail_summary_fast_speed_unit = 2131429943;

        public static int tv_track_detail_summary_heartrate = 2131429944;

        public static int tv_track_detail_summary_heartrate_time = 2131429945;

        public static int tv_track_detail_summary_hr = 2131429946;

        public static int tv_track_detail_summary_hr_unit = 2131429947;

        public static int tv_track_detail_summary_map_distance = 2131429948;

        public static int tv_track_detail_summary_ride_time = 2131429949;

        public static int tv_track_detail_summary_ride_time_unit = 2131429950;

        public static int tv_track_detail_summary_unit = 2131429951;

        public static int tv_unbind_device = 2131429954;

        public static int tv_version = 2131429964;

        public static int tv_warning_sound = 2131429965;

        public static int tv_warning_sound_value = 2131429966;

        public static int v_altitude_calibration = 2131429985;

        public static int v_auto_lap = 2131429986;

        public static int v_auto_lap_divider_bottom = 2131429987;

        public static int v_auto_lap_divider_top = 2131429988;

        public static int v_auto_page_turning_divider_bottom = 2131429989;

        public static int v_auto_page_turning_divider_middle_1 = 2131429990;

        public static int v_auto_page_turning_divider_middle_2 = 2131429991;

        public static int v_auto_page_turning_divider_middle_3 = 2131429992;

        public static int v_auto_page_turning_divider_top = 2131429993;

        public static int v_auto_pause_speed = 2131429994;

        public static int v_auto_shutdown = 2131429995;

        public static int v_auto_start_ride = 2131429996;

        public static int v_auto_sync_record = 2131429997;

        public static int v_backlight = 2131429998;

        public static int v_backlight_padding = 2131429999;

        public static int v_battery_manage_charge_time = 2131430000;

        public static int v_battery_manage_divider1 = 2131430001;

        public static int v_battery_manage_divider2 = 2131430002;

        public static int v_bottom_background = 2131430003;

        public static int v_data_handle = 2131430007;

        public static int v_device_log = 2131430008;

        public static int v_divider = 2131430010;

        public static int v_fall_warning = 2131430011;

        public static int v_find_device = 2131430012;

        public static int v_firmware_update = 2131430013;

        public static int v_gps_settings = 2131430014;

        public static int v_gps_version_update = 2131430015;

        public static int v_home_tips_banner = 2131430016;

        public static int v_hr_circle_chart_divider = 2131430017;

        public static int v_hr_line_chart = 2131430018;

        public static int v_hr_ring_chart = 2131430019;

        public static int v_keep_screen_on = 2131430020;

        public static int v_key_sound = 2131430021;

        public static int v_mac = 2131430022;

        public static int v_o2_exercise_stress = 2131430025;

        public static int v_phone_notification = 2131430026;

        public static int v_prompt_sound = 2131430027;

        public static int v_startup_positioning = 2131430028;

        public static int v_status_dot = 2131430029;

        public static int v_summary_data_bottom = 2131430030;

        public static int v_summary_hr_top = 2131430031;

        public static int v_sync_status_dot = 2131430032;

        public static int v_transparent_top = 2131430033;

        public static int v_tv_o2_exercise_stress_divider = 2131430034;

        public static int v_tv_o2_exercise_stress_divider1 = 2131430035;

        public static int v_warning_sound = 2131430036;

        public static int viewBottom = 2131430045;

        public static int view_divider_sensor1 = 2131430049;

        public static int view_top = 2131430082;

        public static int vp_auto_scan_device = 2131430097;

        public static int vp_track = 2131430098;

        public static int wv_item = 2131430134;

        public static int wv_set_auto_lap_time_hour = 2131430136;

        public static int wv_set_auto_lap_time_minute = 2131430137;

        public static int wv_set_auto_lap_time_second = 2131430138;

        public static int wwv_dialog_find_device = 2131430140;
    }

    /**
     * Auto-generated class containing layout resource IDs.
     */
    public static final class layout {
        private layout() {}

        public static int module_0077_activity_device_settings = 2131624194;

        public static int module_0077_activity_track_detail = 2131624195;

        public static int module_0077_bottom_sheet_auto_scan_device = 2131624196;

        public static int module_0077_bottom_sheet_single_choice_list = 2131624197;

        public static int module_0077_dialog_common = 2131624199;

        public static int module_0077_dialog_find_device = 2131624200;

        public static int module_0077_dialog_input_phone = 2131624201;

        public static int module_0077_dialog_select_year = 2131624202;

        public static int module_0077_dialog_set_auto_lap_time = 2131624203;

        public static int module_0077_fragment_agnss_help = 2131624204;

        public static int module_0077_fragment_alert_sound = 2131624205;

        public static int module_0077_fragment_altitude_calibration = 2131624206;

        public static int module_0077_fragment_altitude_calibration_help = 2131624207;

        public static int module_0077_fragment_auto_lap = 2131624208;

        public static int module_0077_fragment_auto_page_turning = 2131624209;

        public static int module_0077_fragment_battery_manage = 2131624210;

        public static int module_0077_fragment_binding_guide = 2131624211;

        public static int module_0077_fragment_create_sound = 2131624212;

        public static int module_0077_fragment_data_manage = 2131624213;

        public static int module_0077_fragment_device_record = 2131624214;

        public static int module_0077_fragment_engineering_mode = 2131624215;

        public static int module_0077_fragment_fall_alert = 2131624216;

        public static int module_0077_fragment_fall_alert_message = 2131624217;

        public static int module_0077_fragment_fall_alert_push = 2131624218;

        public static int module_0077_fragment_gps_version_update = 2131624219;

        public static int module_0077_fragment_lap_landscape = 2131624220;

        public static int module_0077_fragment_local_record = 2131624221;

        public static int module_0077_fragment_main_home = 2131624222;

        public static int module_0077_fragment_manual_calibration = 2131624223;

        public static int module_0077_fragment_msg_notification = 2131624224;

        public static int module_0077_fragment_pressure_test = 2131624225;

        public static int module_0077_fragment_ride_record = 2131624226;

        public static int module_0077_fragment_sensor = 2131624227;

        public static int module_0077_fragment_sensor_detail = 2131624228;

        public static int module_0077_fragment_sensor_help = 2131624229;

        public static int module_0077_fragment_sound_set = 2131624230;

        public static int module_0077_fragment_strava_tips = 2131624231;

        public static int module_0077_fragment_track_detail_chart = 2131624232;

        public static int module_0077_fragment_track_detail_chart_tooltips = 2131624233;

        public static int module_0077_fragment_track_detail_data = 2131624234;

        public static int module_0077_fragment_track_detail_lap = 2131624235;

        public static int module_0077_fragment_track_detail_summary = 2131624236;

        public static int module_0077_fragment_track_detail_summary_tooltips = 2131624237;

        public static int module_0077_fragment_usage_help = 2131624238;

        public static int module_0077_group_device_info = 2131624239;

        public static int module_0077_group_ephemeris = 2131624240;

        public static int module_0077_group_gps = 2131624241;

        public static int module_0077_group_header = 2131624242;

        public static int module_0077_group_location = 2131624243;

        public static int module_0077_group_production = 2131624244;

        public static int module_0077_group_record = 2131624245;

        public static int module_0077_group_sensor = 2131624246;

        public static int module_0077_item_alert_sound = 2131624247;

        public static int module_0077_item_altitude_calibration = 2131624248;

        public static int module_0077_item_auto_lap = 2131624249;

        public static int module_0077_item_auto_page_turning = 2131624250;

        public static int module_0077_item_auto_scan_device = 2131624251;

        public static int module_0077_item_auto_scan_device_indicator = 2131624252;

        public static int module_0077_item_bound_sensor = 2131624253;

        public static int module_0077_item_create_sound = 2131624255;

        public static int module_0077_item_create_sound_content = 2131624256;

        public static int module_0077_item_data_manage = 2131624257;

        public static int module_0077_item_device_record = 2131624258;

        public static int module_0077_item_fall_alert_message_data = 2131624259;

        public static int module_0077_item_fall_alert_message_group = 2131624260;

        public static int module_0077_item_gps_galaxy = 2131624261;

        public static int module_0077_item_gps_load = 2131624262;

        public static int module_0077_item_home_function = 2131624263;

        public static int module_0077_item_lap_landscape = 2131624264;

        public static int module_0077_item_local_record = 2131624265;

        public static int module_0077_item_location_record = 2131624266;

        public static int module_0077_item_pressure_test = 2131624267;

        public static int module_0077_item_record_month = 2131624268;

        public static int module_0077_item_record_overview = 2131624269;

        public static int module_0077_item_ride_record = 2131624270;

        public static int module_0077_item_scan_sensor = 2131624271;

        public static int module_0077_item_select_year_wheel_text = 2131624272;

        public static int module_0077_item_sensor_settings = 2131624273;

        public static int module_0077_item_set_alert_sound = 2131624274;

        public static int module_0077_item_single_choice_list = 2131624275;

        public static int module_0077_item_track_detail_lap = 2131624276;

        public static int module_0077_items_fall_alert_contacts = 2131624277;

        public static int module_0077_no_data = 2131624278;

        public static int module_0077_no_message = 2131624279;

        public static int module_0077_view_home_tips_banner = 2131624280;
    }

    /**
     * Auto-generated class containing menu resource IDs.
     */
    public static final class menu {
        private menu() {}

        public static int module_0077_menu_create_sound = 2131755014;

        public static int module_0077_menu_data_manager = 2131755015;

        public static int module_0077_menu_device_record = 2131755016;

        public static int module_0077_menu_pressure_test = 2131755017;

        public static int module_0077_menu_sensor = 2131755018;

        public static int module_0077_menu_track_detail = 2131755019;
    }

    /**
     * Auto-generated class containing mipmap resource IDs.
     */
    public static final class mipmap {
        private mipmap() {}

        public static int morego_cid_0x0077_119_code_data_manual_refresh_ic = 2131820787;

        public static int morego_cid_0x0077_119_code_help_show_pic = 2131820788;

        public static int morego_cid_0x0077_119_code_home_tips_close_ic = 2131820789;

        public static int morego_cid_0x0077_119_code_home_tips_ic = 2131820790;

        public static int morego_cid_0x0077_119_code_sensor_cadence = 2131820791;

        public static int morego_cid_0x0077_119_code_sensor_cadence_selected = 2131820792;

        public static int morego_cid_0x0077_119_code_sensor_heart_rate = 2131820793;

        public static int morego_cid_0x0077_119_code_sensor_heart_rate_selected = 2131820794;

        public static int morego_cid_0x0077_119_code_sensor_show_no_select = 2131820795;

        public static int morego_cid_0x0077_119_code_sensor_show_pic_6 = 2131820797;

        public static int morego_cid_0x0077_119_code_sensor_show_pic_7 = 2131820798;

        public static int morego_cid_0x0077_119_code_sensor_show_pic_8 = 2131820799;

        public static int morego_cid_0x0077_119_code_sensor_show_pic_9 = 2131820800;

        public static int morego_cid_0x0077_119_code_sensor_show_select = 2131820801;

        public static int morego_cid_0x0077_119_code_table_cycling_bpm_ic = 2131820802;

        public static int morego_cid_0x0077_119_code_table_cycling_bpm_ic_disconnected = 2131820803;

        public static int morego_cid_0x0077_119_code_table_cycling_footrest_ic = 2131820804;

        public static int morego_cid_0x0077_119_code_table_cycling_footrest_ic_disconnected = 2131820805;

        public static int morego_cid_0x0077_119_code_table_gps = 2131820806;

        public static int morego_cid_0x0077_119_code_table_help_01 = 2131820807;

        public static int morego_cid_0x0077_119_code_table_help_02 = 2131820808;

        public static int morego_cid_0x0077_119_code_table_help_03 = 2131820809;

        public static int morego_cid_0x0077_119_code_table_help_04 = 2131820810;

        public static int morego_cid_0x0077_119_code_table_help_05 = 2131820811;

        public static int morego_cid_0x0077_119_code_table_help_06 = 2131820812;

        public static int morego_cid_0x0077_119_code_table_help_07 = 2131820813;

        public static int morego_cid_0x0077_119_code_table_home_agnss_help_ic = 2131820814;

        public static int morego_cid_0x0077_119_code_table_home_connect_ic = 2131820815;

        public static int morego_cid_0x0077_119_code_table_home_device_ic = 2131820816;

        public static int morego_cid_0x0077_119_code_table_home_device_ic_black = 2131820817;

        public static int morego_cid_0x0077_119_code_table_home_device_ic_black_en = 2131820818;

        public static int morego_cid_0x0077_119_code_table_home_device_ic_blue = 2131820819;

        public static int morego_cid_0x0077_119_code_table_home_device_ic_blue_en = 2131820820;

        public static int morego_cid_0x0077_119_code_table_home_device_ic_en = 2131820821;

        public static int morego_cid_0x0077_119_code_table_home_device_ic_purple = 2131820822;

        public static int morego_cid_0x0077_119_code_table_home_device_ic_purple2 = 2131820823;

        public static int morego_cid_0x0077_119_code_table_home_device_ic_purple2_en = 2131820824;

        public static int morego_cid_0x0077_119_code_table_home_device_ic_purple_en = 2131820825;

        public static int morego_cid_0x0077_119_code_table_home_function_data_ic = 2131820826;

        public static int morego_cid_0x0077_119_code_table_home_function_data_no_synchronize_ic = 2131820827;

        public static int morego_cid_0x0077_119_code_table_home_function_data_synchronize_ic = 2131820828;

        public static int morego_cid_0x0077_119_code_table_home_function_firmware_ic = 2131820829;

        public static int morego_cid_0x0077_119_code_table_home_function_help_ic = 2131820830;

        public static int morego_cid_0x0077_119_code_table_home_function_line_ic = 2131820831;

        public static int morego_cid_0x0077_119_code_table_home_function_nav_ic = 2131820832;

        public static int morego_cid_0x0077_119_code_table_home_function_record_ic = 2131820833;

        public static int morego_cid_0x0077_119_code_table_home_function_sensor_ic = 2131820834;

        public static int morego_cid_0x0077_119_code_table_home_function_set = 2131820835;

        public static int morego_cid_0x0077_119_code_table_home_function_warning_ic = 2131820836;

        public static int morego_cid_0x0077_119_code_table_home_power_ic = 2131820837;

        public static int morego_cid_0x0077_119_code_table_home_power_ing_ic = 2131820838;

        public static int morego_cid_0x0077_119_code_table_home_recent_rides_ic = 2131820839;

        public static int morego_cid_0x0077_119_code_table_hoome_synchronize_data_ic = 2131820840;

        public static int morego_cid_0x0077_119_code_table_me_athlete_ic = 2131820841;

        public static int morego_cid_0x0077_119_code_table_me_helthconnect_ic = 2131820844;

        public static int morego_cid_0x0077_119_code_table_me_lab_selected_ic = 2131820845;

        public static int morego_cid_0x0077_119_code_table_me_lab_unselect_ic = 2131820846;

        public static int morego_cid_0x0077_119_code_table_me_ring_choose_ic = 2131820848;

        public static int morego_cid_0x0077_119_code_table_me_sensor_ic = 2131820849;

        public static int morego_cid_0x0077_119_code_table_me_strave_ic = 2131820850;

        public static int morego_cid_0x0077_119_code_table_me_strave_ic2 = 2131820851;

        public static int morego_cid_0x0077_119_code_table_phone_delete_icon = 2131820852;

        public static int morego_cid_0x0077_119_code_table_record_device_pic = 2131820853;

        public static int morego_cid_0x0077_119_code_table_record_download_ic = 2131820854;

        public static int morego_cid_0x0077_119_code_table_record_full_screen_ic = 2131820855;

        public static int morego_cid_0x0077_119_code_table_record_no_ic = 2131820856;

        public static int morego_cid_0x0077_119_code_table_record_share_ic = 2131820857;

        public static int morego_cid_0x0077_119_code_table_record_year_select_ic = 2131820858;

        public static int morego_cid_0x0077_119_code_table_ring_keyboard_close_ic = 2131820859;

        public static int morego_cid_0x0077_119_code_table_route_end_ic = 2131820860;

        public static int morego_cid_0x0077_119_code_table_route_strat_ic = 2131820861;

        public static int morego_cid_0x0077_119_code_table_sensor_help_ic = 2131820862;

        public static int morego_cid_0x0077_119_code_table_sensor_help_pic = 2131820863;

        public static int morego_cid_0x0077_119_code_table_sensor_signal_ic1 = 2131820864;

        public static int morego_cid_0x0077_119_code_table_sensor_signal_ic2 = 2131820865;

        public static int morego_cid_0x0077_119_code_table_sensor_signal_ic3 = 2131820866;

        public static int morego_cid_0x0077_119_code_table_sensor_signal_ic4 = 2131820867;

        public static int morego_cid_0x0077_119_code_table_sensor_signal_ic5 = 2131820868;

        public static int morego_cid_0x0077_119_code_table_starting_point_edit_ic = 2131820870;

        public static int morego_cid_0x0077_119_me_search_light_ic = 2131820871;

        public static int morego_cid_0x0077_119_record_hook_ic = 2131820872;

        public static int morego_cide_0x0077_119_no_data_ic = 2131820873;
    }

    /**
     * Auto-generated class containing string resource IDs.
     */
    public static final class string {
        private string() {}

        public static int module_0077_about_altitude_calibration_content = 2132018255;

        public static int module_0077_about_altitude_calibration_title = 2132018256;

        public static int module_0077_aerobic_endurance = 2132018257;

        public static int module_0077_aerobic_training_stress = 2132018258;

        public static int module_0077_after_sale_phone = 2132018259;

        public static int module_0077_agnss_help_content1 = 2132018260;

        public static int module_0077_agnss_help_content2 = 2132018261;

        public static int module_0077_agnss_help_content3 = 2132018262;

        public static int module_0077_agnss_help_title1 = 2132018263;

        public static int module_0077_agnss_help_title2 = 2132018264;

        public static int module_0077_agnss_help_title3 = 2132018265;

        public static int module_0077_agnss_invalid_last = 2132018266;

        public static int module_0077_agnss_invalid_pre = 2132018267;

        public static int module_0077_agnss_locate_title = 2132018268;

        public static int module_0077_agnss_synchronizing = 2132018269;

        public static int module_0077_alert_sound_tips = 2132018270;

        public static int module_0077_all_avg_speed = 2132018271;

        public static int module_0077_all_time = 2132018272;

        public static int module_0077_altitude = 2132018273;

        public static int module_0077_altitude_calibration = 2132018274;

        public static int module_0077_altitude_calibration_apply = 2132018275;

        public static int module_0077_altitude_calibration_help_content1 = 2132018276;

        public static int module_0077_altitude_calibration_help_content2 = 2132018277;

        public static int module_0077_altitude_calibration_help_content3 = 2132018278;

        public static int module_0077_altitude_calibration_help_flash_tips = 2132018279;

        public static int module_0077_altitude_calibration_hint = 2132018280;

        public static int module_0077_altitude_calibration_null = 2132018281;

        public static int module_0077_altitude_calibration_position_failure = 2132018282;

        public static int module_0077_altitude_calibration_positioned = 2132018283;

        public static int module_0077_altitude_calibration_positioning = 2132018284;

        public static int module_0077_altitude_calibration_set_tips = 2132018285;

        public static int module_0077_altitude_calibration_set_title = 2132018286;

        public static int module_0077_altitude_calibration_success = 2132018287;

        public static int module_0077_altitude_calibration_tips = 2132018288;

        public static int module_0077_altitude_range = 2132018289;

        public static int module_0077_anaerobic_endurance = 2132018290;

        public static int module_0077_anaerobic_training_pressure = 2132018291;

        public static int module_0077_athlete_info = 2132018292;

        public static int module_0077_auto = 2132018293;

        public static int module_0077_auto_altitude_calibration_title = 2132018294;

        public static int module_0077_auto_calibration_error_tips = 2132018295;

        public static int module_0077_auto_calibration_tips = 2132018296;

        public static int module_0077_auto_calibration_tips_more = 2132018297;

        public static int module_0077_auto_page_turning_close_content = 2132018298;

        public static int module_0077_auto_page_turning_close_title = 2132018299;

        public static int module_0077_auto_page_turning_home_content = 2132018300;

        public static int module_0077_auto_page_turning_home_title = 2132018301;

        public static int module_0077_auto_page_turning_normal_content = 2132018302;

        public static int module_0077_auto_page_turning_normal_title = 2132018303;

        public static int module_0077_auto_page_turning_slow_content = 2132018304;

        public static int module_0077_auto_page_turning_slow_title = 2132018305;

        public static int module_0077_auto_page_turning_title = 2132018306;

        public static int module_0077_auto_pause = 2132018307;

        public static int module_0077_auto_pause_speed_tips = 2132018308;

        public static int module_0077_auto_pause_speed_title = 2132018309;

        public static int module_0077_auto_shutdown = 2132018310;

        public static int module_0077_auto_sync_offline_record = 2132018311;

        public static int module_0077_average_speed_format = 2132018312;

        public static int module_0077_avg = 2132018313;

        public static int module_0077_avg_hr_format = 2132018314;

        public static int module_0077_avg_speed = 2132018315;

        public static int module_0077_avg_temperature = 2132018316;

        public static int module_0077_battery_time_hour_minute = 2132018317;

        public static int module_0077_binding_guide_content = 2132018318;

        public static int module_0077_binding_guide_content_title = 2132018319;

        public static int module_0077_binding_guide_fall_alert_tips = 2132018320;

        public static int module_0077_binding_guide_set_alert_tips = 2132018321;

        public static int module_0077_binding_guide_tips1 = 2132018322;

        public static int module_0077_binding_guide_tips2 = 2132018323;

        public static int module_0077_binding_guide_tips3 = 2132018324;

        public static int module_0077_binding_guide_tips4 = 2132018325;

        public static int module_0077_ble_click_reconnect = 2132018326;

        public static int module_0077_ble_connect_timeout = 2132018327;

        public static int module_0077_ble_connected = 2132018328;

        public static int module_0077_ble_connecting = 2132018329;

        public static int module_0077_ble_not_connected = 2132018330;

        public static int module_0077_cadence = 2132018331;

        public static int module_0077_cadence_avg = 2132018332;

        public static int module_0077_cadence_max = 2132018333;

        public static int module_0077_cadence_simple = 2132018334;

        public static int module_0077_cadence_total = 2132018335;

        public static int module_0077_cadence_unit = 2132018336;

        public static int module_0077_calories = 2132018337;

        public static int module_0077_calories_format = 2132018338;

        public static int module_0077_charging = 2132018339;

        public static int module_0077_choose_phone_number = 2132018340;

        public static int module_0077_climb_height_format = 2132018341;

        public static int module_0077_complete_required_info = 2132018342;

        public static int module_0077_comprehensive = 2132018343;

        public static int module_0077_connect = 2132018344;

        public static int module_0077_connect_mail = 2132018345;

        public static int module_0077_connect_timeout_tips = 2132018346;

        public static int module_0077_connected = 2132018347;

        public static int module_0077_connected_label = 2132018348;

        public static int module_0077_contact_phone_error = 2132018349;

        public static int module_0077_contacts_permission_tips = 2132018350;

        public static int module_0077_content_auto_altitude_calibration = 2132018351;

        public static int module_0077_content_delete_sound = 2132018352;

        public static int module_0077_content_manual_altitude_calibration = 2132018353;

        public static int module_0077_content_normal_altitude_calibration = 2132018354;

        public static int module_0077_create_sound = 2132018355;

        public static int module_0077_create_sound_dialog_hint = 2132018356;

        public static int module_0077_create_sound_dialog_title = 2132018357;

        public static int module_0077_create_sound_hint = 2132018358;

        public static int module_0077_create_sound_over_limit_tips = 2132018359;

        public static int module_0077_create_sound_pause = 2132018360;

        public static int module_0077_create_sound_play = 2132018361;

        public static int module_0077_create_sound_same_name_tips = 2132018362;

        public static int module_0077_create_sound_save = 2132018363;

        public static int module_0077_create_sound_stop = 2132018364;

        public static int module_0077_create_sound_title = 2132018365;

        public static int module_0077_cumulative_decline = 2132018366;

        public static int module_0077_cumulative_increase = 2132018367;

        public static int module_0077_custom_sound = 2132018368;

        public static int module_0077_data_handle = 2132018369;

        public static int module_0077_data_handle_close_tips = 2132018370;

        public static int module_0077_data_handle_open_tips = 2132018371;

        public static int module_0077_data_manage = 2132018372;

        public static int module_0077_data_source = 2132018373;

        public static int module_0077_data_sync_time = 2132018374;

        public static int module_0077_default_alert_sound = 2132018375;

        public static int module_0077_delete_data = 2132018376;

        public static int module_0077_delete_data_tips = 2132018377;

        public static int module_0077_delete_device = 2132018378;

        public static int module_0077_device = 2132018379;

        public static int module_0077_device_function = 2132018380;

        public static int module_0077_dialog_claimed_data_content = 2132018381;

        public static int module_0077_dialog_sound_close_cancel = 2132018382;

        public static int module_0077_dialog_sound_close_content = 2132018383;

        public static int module_0077_dialog_sound_close_ok = 2132018384;

        public static int module_0077_disconnect_label = 2132018385;

        public static int module_0077_distance = 2132018386;

        public static int module_0077_do_not_delete = 2132018387;

        public static int module_0077_end_time = 2132018388;

        public static int module_0077_engineering_mode = 2132018389;

        public static int module_0077_ephemeris_synchronizing = 2132018390;

        public static int module_0077_equilibrium_speed = 2132018391;

        public static int module_0077_example_hr_band = 2132018392;

        public static int module_0077_exercise_mileage = 2132018393;

        public static int module_0077_exporting = 2132018394;

        public static int module_0077_fall_alert_add_contacts = 2132018395;

        public static int module_0077_fall_alert_bottom_tips = 2132018396;

        public static int module_0077_fall_alert_close_tips = 2132018397;

        public static int module_0077_fall_alert_contacts_added = 2132018398;

        public static int module_0077_fall_alert_contacts_delete = 2132018399;

        public static int module_0077_fall_alert_contacts_max_limit = 2132018400;

        public static int module_0077_fall_alert_message_address = 2132018401;

        public static int module_0077_fall_alert_message_no_data = 2132018402;

        public static int module_0077_fall_alert_message_time = 2132018403;

        public static int module_0077_fall_alert_message_title = 2132018404;

        public static int module_0077_fall_alert_no_contact = 2132018405;

        public static int module_0077_fall_alert_phone_open_tips = 2132018406;

        public static int module_0077_fall_alert_phone_test = 2132018407;

        public static int module_0077_fall_alert_push_hint = 2132018408;

        public static int module_0077_fall_alert_share = 2132018409;

        public static int module_0077_fall_alert_sms_open_tips = 2132018410;

        public static int module_0077_fall_alert_sms_test = 2132018411;

        public static int module_0077_fall_alert_test = 2132018412;

        public static int module_0077_fall_alert_test_success = 2132018413;

        public static int module_0077_fall_alert_top_tips = 2132018414;

        public static int module_0077_fall_push = 2132018415;

        public static int module_0077_fall_warning = 2132018416;

        public static int module_0077_fat_burning = 2132018417;

        public static int module_0077_find_device = 2132018418;

        public static int module_0077_finding_device = 2132018419;

        public static int module_0077_firmwae_update = 2132018420;

        public static int module_0077_firmware_version = 2132018421;

        public static int module_0077_found_new_device = 2132018422;

        public static int module_0077_found_new_device_add = 2132018423;

        public static int module_0077_friday = 2132018424;

        public static int module_0077_gps_bd = 2132018425;

        public static int module_0077_gps_disconnected_tips = 2132018426;

        public static int module_0077_gps_gal_bd = 2132018427;

        public static int module_0077_gps_gal_glonass_qzss = 2132018428;

        public static int module_0077_gps_gal_qzss = 2132018429;

        public static int module_0077_gps_settings = 2132018430;

        public static int module_0077_gps_upgrade_fail_device = 2132018431;

        public static int module_0077_gps_upgrade_fail_file = 2132018432;

        public static int module_0077_gps_upgrade_fail_version = 2132018433;

        public static int module_0077_gps_version_error_tips = 2132018434;

        public static int module_0077_gps_version_poweroff = 2132018435;

        public static int module_0077_heart_rate = 2132018436;

        public static int module_0077_heart_rate_simple = 2132018437;

        public static int module_0077_home_progress = 2132018438;

        public static int module_0077_home_sync_data = 2132018439;

        public static int module_0077_home_tips_go_settings = 2132018440;

        public static int module_0077_home_tips_neglect_notification = 2132018441;

        public static int module_0077_hours = 2132018442;

        public static int module_0077_how_to_open_hr_broadcast = 2132018443;

        public static int module_0077_hr_broadcast_scan_tips = 2132018444;

        public static int module_0077_hr_sensor_config = 2132018445;

        public static int module_0077_hr_zones_breakline = 2132018446;

        public static int module_0077_input_name = 2132018447;

        public static int module_0077_input_phone = 2132018448;

        public static int module_0077_input_phone_number = 2132018449;

        public static int module_0077_is_syncing = 2132018450;

        public static int module_0077_keep_screen_on = 2132018451;

        public static int module_0077_key_sound = 2132018452;

        public static int module_0077_location_error = 2132018453;

        public static int module_0077_manual_calibration_error_tips = 2132018454;

        public static int module_0077_manufacturer = 2132018455;

        public static int module_0077_map_switch_cancel = 2132018456;

        public static int module_0077_map_switch_confirm_content = 2132018457;

        public static int module_0077_map_switch_continue = 2132018458;

        public static int module_0077_map_type = 2132018459;

        public static int module_0077_map_type_amap = 2132018460;

        public static int module_0077_map_type_auto = 2132018461;

        public static int module_0077_map_type_google = 2132018462;

        public static int module_0077_max = 2132018463;

        public static int module_0077_max_height = 2132018464;

        public static int module_0077_max_hr_format = 2132018465;

        public static int module_0077_max_limit = 2132018466;

        public static int module_0077_max_speed = 2132018467;

        public static int module_0077_max_temperature = 2132018468;

        public static int module_0077_message_notification = 2132018469;

        public static int module_0077_model = 2132018470;

        public static int module_0077_monday = 2132018471;

        public static int module_0077_msg_notification_tips = 2132018472;

        public static int module_0077_my_sensor = 2132018473;

        public static int module_0077_name_is_null = 2132018474;

        public static int module_0077_name_too_long = 2132018475;

        public static int module_0077_navigator = 2132018476;

        public static int module_0077_new_record_sync_tips = 2132018477;

        public static int module_0077_no_logs_to_share = 2132018478;

        public static int module_0077_no_new_record = 2132018479;

        public static int module_0077_no_sens_sync = 2132018480;

        public static int module_0077_notification_function_detailed_tips = 2132018481;

        public static int module_0077_notification_items = 2132018482;

        public static int module_0077_off = 2132018483;

        public static int module_0077_on = 2132018484;

        public static int module_0077_phone_is_error = 2132018485;

        public static int module_0077_phone_is_null = 2132018486;

        public static int module_0077_phone_notification = 2132018487;

        public static int module_0077_pls_open_notification_switch = 2132018488;

        public static int module_0077_pressure_test = 2132018489;

        public static int module_0077_prompt_sound = 2132018490;

        public static int module_0077_prompt_sound_tips = 2132018491;

        public static int module_0077_qr_download_tips = 2132018492;

        public static int module_0077_recent_ride = 2132018493;

        public static int module_0077_reconnect = 2132018494;

        public static int module_0077_record_ride = 2132018495;

        public static int module_0077_recovery_after = 2132018496;

        public static int module_0077_recovery_time = 2132018497;

        public static int module_0077_retry = 2132018498;

        public static int module_0077_ride_record = 2132018499;

        public static int module_0077_ride_time = 2132018500;

        public static int module_0077_ride_track = 2132018501;

        public static int module_0077_riding_cannot_ota = 2132018502;

        public static int module_0077_route = 2132018503;

        public static int module_0077_saturday = 2132018504;

        public static int module_0077_search_sensor = 2132018505;

        public static int module_0077_sensor = 2132018506;

        public static int module_0077_sensor_connecting = 2132018507;

        public static int module_0077_sensor_help_cadence_five = 2132018508;

        public static int module_0077_sensor_help_cadence_four = 2132018509;

        public static int module_0077_sensor_help_cadence_one = 2132018510;

        public static int module_0077_sensor_help_cadence_six = 2132018511;

        public static int module_0077_sensor_help_cadence_three = 2132018512;

        public static int module_0077_sensor_help_cadence_two = 2132018513;

        public static int module_0077_sensor_help_settings = 2132018514;

        public static int module_0077_sensor_help_step1 = 2132018515;

        public static int module_0077_sensor_help_step2 = 2132018516;

        public static int module_0077_sensor_help_step3 = 2132018517;

        public static int module_0077_sensor_help_step4 = 2132018518;

        public static int module_0077_sensor_rescan = 2132018519;

        public static int module_0077_sensor_scan_empty = 2132018520;

        public static int module_0077_set_auto_shutdown_time_tips = 2132018521;

        public static int module_0077_share_fit_failed = 2132018522;

        public static int module_0077_share_logs = 2132018523;

        public static int module_0077_share_map_load_failed = 2132018524;

        public static int module_0077_slope = 2132018525;

        public static int module_0077_smart_code_table = 2132018526;

        public static int module_0077_sms_notification = 2132018527;

        public static int module_0077_speed = 2132018528;

        public static int module_0077_sport_time = 2132018529;

        public static int module_0077_start_time = 2132018530;

        public static int module_0077_startup_positioning_tips = 2132018531;

        public static int module_0077_startup_positioning_title = 2132018532;

        public static int module_0077_stop_find_device = 2132018533;

        public static int module_0077_strava_tips_content = 2132018534;

        public static int module_0077_strava_tips_visit = 2132018535;

        public static int module_0077_sunday = 2132018536;

        public static int module_0077_sync = 2132018537;

        public static int module_0077_sync_data_await = 2132018538;

        public static int module_0077_sync_data_complete = 2132018539;

        public static int module_0077_sync_data_manage_await = 2132018540;

        public static int module_0077_sync_ephemeris_on_riding = 2132018541;

        public static int module_0077_sync_progress_format = 2132018542;

        public static int module_0077_system_sound = 2132018543;

        public static int module_0077_temperature = 2132018544;

        public static int module_0077_thursday = 2132018545;

        public static int module_0077_time = 2132018546;

        public static int module_0077_tips_altitude_content = 2132018547;

        public static int module_0077_tips_altitude_set_collapse = 2132018548;

        public static int module_0077_tips_altitude_set_content = 2132018549;

        public static int module_0077_tips_clear_calibration = 2132018550;

        public static int module_0077_tips_clear_calibration_fail = 2132018551;

        public static int module_0077_tips_clear_calibration_success = 2132018552;

        public static int module_0077_tips_location_permission_content = 2132018553;

        public static int module_0077_tips_sensor_device_settings = 2132018554;

        public static int module_0077_tips_to_navigator = 2132018555;

        public static int module_0077_title_alert_sound = 2132018556;

        public static int module_0077_title_auto_lap = 2132018557;

        public static int module_0077_title_auto_lap_distance = 2132018558;

        public static int module_0077_title_auto_lap_time = 2132018559;

        public static int module_0077_title_auto_shutdown_time = 2132018560;

        public static int module_0077_title_auto_start_ride = 2132018561;

        public static int module_0077_title_battery = 2132018562;

        public static int module_0077_title_battery_manage = 2132018563;

        public static int module_0077_title_clear_calibration = 2132018564;

        public static int module_0077_title_daytime_backlight = 2132018565;

        public static int module_0077_title_delete_sound = 2132018566;

        public static int module_0077_title_estimated_riding_time = 2132018567;

        public static int module_0077_title_gps_version_update = 2132018568;

        public static int module_0077_title_last_charge_time = 2132018569;

        public static int module_0077_title_local_record = 2132018570;

        public static int module_0077_title_manual_calibration = 2132018571;

        public static int module_0077_title_night_backlight = 2132018572;

        public static int module_0077_title_normal_altitude_calibration = 2132018573;

        public static int module_0077_title_sensor_bind_list_empty = 2132018574;

        public static int module_0077_title_sensor_bound = 2132018575;

        public static int module_0077_title_sensor_device_settings = 2132018576;

        public static int module_0077_title_sensor_scan = 2132018577;

        public static int module_0077_title_sensor_supported = 2132018578;

        public static int module_0077_title_sound_set = 2132018579;

        public static int module_0077_title_train_result = 2132018580;

        public static int module_0077_track_chart = 2132018581;

        public static int module_0077_track_data = 2132018582;

        public static int module_0077_track_detail = 2132018583;

        public static int module_0077_track_detail_download_failed = 2132018584;

        public static int module_0077_track_detail_first_download = 2132018585;

        public static int module_0077_track_detail_lap = 2132018586;

        public static int module_0077_track_detail_lap_number = 2132018587;

        public static int module_0077_track_detail_lap_tips = 2132018588;

        public static int module_0077_track_detail_loading = 2132018589;

        public static int module_0077_track_detail_offline_uncached = 2132018590;

        public static int module_0077_track_summary = 2132018591;

        public static int module_0077_train_level1 = 2132018592;

        public static int module_0077_train_level2 = 2132018593;

        public static int module_0077_train_level3 = 2132018594;

        public static int module_0077_train_level4 = 2132018595;

        public static int module_0077_train_level5 = 2132018596;

        public static int module_0077_train_suggestion1 = 2132018597;

        public static int module_0077_train_suggestion2 = 2132018598;

        public static int module_0077_train_suggestion3 = 2132018599;

        public static int module_0077_train_suggestion4 = 2132018600;

        public static int module_0077_train_suggestion5 = 2132018601;

        public static int module_0077_training_performance = 2132018602;

        public static int module_0077_tuesday = 2132018603;

        public static int module_0077_unbind_device = 2132018604;

        public static int module_0077_unbind_device_tips = 2132018605;

        public static int module_0077_unbind_success = 2132018606;

        public static int module_0077_unconnect_code_table = 2132018607;

        public static int module_0077_unknown = 2132018608;

        public static int module_0077_usage_help = 2132018609;

        public static int module_0077_version_is_empty = 2132018610;

        public static int module_0077_warm_up = 2132018611;

        public static int module_0077_warning_sound = 2132018612;

        public static int module_0077_wear_hr_broadcast_step = 2132018613;

        public static int module_0077_wednesday = 2132018614;
    }

    /**
     * Auto-generated class containing style resource IDs.
     */
    public static final class style {
        private style() {}

        public static int Module0077CreateSoundTheme = 2132083012;

        public static int Module0077CvCreateSoundItem = 2132083013;

        public static int Module0077EditText = 2132083014;

        public static int Module0077TrackDetailAltitudeTooltips = 2132083015;

        public static int Module0077TrackDetailAltitudeView = 2132083016;

        public static int Module0077TrackDetailChartItemDataText = 2132083017;

        public static int Module0077TrackDetailChartItemTitleText = 2132083018;

        public static int Module0077TrackDetailChartTitleText = 2132083019;

        public static int Module0077TrackDetailText = 2132083020;
    }
}
