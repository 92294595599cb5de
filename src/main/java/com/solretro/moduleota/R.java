package com.solretro.moduleota;

public final class R {

    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int ota_anim_dialog_bottom_in = 0x7f010030;
        public static int ota_anim_dialog_bottom_out = 0x7f010031;
    }

    public static final class attr {
        private attr() {
        }

        public static int colorNormal = 0x7f040222;
        public static int colorProgressEnd = 0x7f040243;
        public static int colorProgressStart = 0x7f040244;
        public static int progressTextColor = 0x7f0405df;
        public static int progressTextSize = 0x7f0405e0;
        public static int scaleHeight = 0x7f040608;
        public static int scaleWidth = 0x7f040609;
    }

    public static final class color {
        private color() {
        }

        public static int otaBlackTextColor = 0x7f060594;
        public static int otaDividerBg = 0x7f060595;
        public static int otaGrayTextColor = 0x7f060596;
        public static int otaNoSelectedColor = 0x7f060597;
        public static int otaRed = 0x7f060598;
        public static int otaScaleColor = 0x7f060599;
        public static int otaThemeColor = 0x7f06059a;
        public static int otaUnableColor = 0x7f06059b;
        public static int otaWhite = 0x7f06059c;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ota_back = 0x7f0803d5;
        public static int ota_button_theme_bg = 0x7f0803d6;
        public static int ota_cancel_button_bg = 0x7f0803d7;
        public static int ota_dialog_white_bg = 0x7f0803d8;
        public static int ota_failed_ic = 0x7f0803d9;
        public static int ota_launcher = 0x7f0803da;
        public static int ota_ok_ic = 0x7f0803db;
        public static int version_update_ic = 0x7f08046b;
    }

    public static final class id {
        private id() {
        }

        public static int btn_dialog_firmware_update_cancel = 0x7f0b00e2;
        public static int btn_dialog_firmware_update_ok = 0x7f0b00e3;
        public static int btn_update = 0x7f0b00f3;
        public static int img_back = 0x7f0b02c7;
        public static int img_ota_logo = 0x7f0b02e8;
        public static int img_result = 0x7f0b02f3;
        public static int iv_dialog_firmware_update = 0x7f0b0344;
        public static int layout_log_panel = 0x7f0b03c1;
        public static int layout_new_version = 0x7f0b03c7;
        public static int rv_ota_log = 0x7f0b0629;
        public static int tv_cancel = 0x7f0b07fc;
        public static int tv_confirm = 0x7f0b0804;
        public static int tv_content = 0x7f0b0809;
        public static int tv_current_version = 0x7f0b0813;
        public static int tv_current_version_code = 0x7f0b0814;
        public static int tv_dialog_firmware_update_content = 0x7f0b085d;
        public static int tv_dialog_firmware_update_title = 0x7f0b085e;
        public static int tv_log_close = 0x7f0b0922;
        public static int tv_new_version = 0x7f0b095a;
        public static int tv_new_version_code = 0x7f0b095b;
        public static int tv_new_version_content = 0x7f0b095c;
        public static int tv_reason = 0x7f0b0988;
        public static int tv_result = 0x7f0b099a;
        public static int tv_tips = 0x7f0b09fc;
        public static int tv_title = 0x7f0b0a04;
        public static int tv_upgrade_tips = 0x7f0b0a47;
        public static int viewBottom = 0x7f0b0a9d;
        public static int view_progress = 0x7f0b0abc;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_ota_firmware_upgrade = 0x7f0e0031;
        public static int dialog_firmware_update = 0x7f0e0077;
        public static int dialog_ota_fail_tips = 0x7f0e0082;
        public static int dialog_ota_success_tips = 0x7f0e0083;
        public static int dialog_ota_tips = 0x7f0e0084;
    }

    public static final class string {
        private string() {
        }

        public static int ota_cancel = 0x7f14064d;
        public static int ota_check_update = 0x7f14064e;
        public static int ota_checking_upgrade = 0x7f14064f;
        public static int ota_confirm = 0x7f140650;
        public static int ota_cur_version = 0x7f140651;
        public static int ota_device_disconnect = 0x7f140652;
        public static int ota_download_file_fail = 0x7f140653;
        public static int ota_error_msg = 0x7f140654;
        public static int ota_error_type = 0x7f140655;
        public static int ota_firmware_upgrade = 0x7f140656;
        public static int ota_found_new_version = 0x7f140657;
        public static int ota_got_it = 0x7f140658;
        public static int ota_is_latest_version = 0x7f140659;
        public static int ota_log_close = 0x7f14065a;
        public static int ota_low_batter_tips = 0x7f14065b;
        public static int ota_net_error_tips = 0x7f14065c;
        public static int ota_new_version = 0x7f14065d;
        public static int ota_prepare_upgrade = 0x7f14065e;
        public static int ota_retry = 0x7f14065f;
        public static int ota_time_out_tips = 0x7f140660;
        public static int ota_tips = 0x7f140661;
        public static int ota_unconnected_tips = 0x7f140662;
        public static int ota_update_now = 0x7f140663;
        public static int ota_update_now_tips = 0x7f140664;
        public static int ota_update_title = 0x7f140665;
        public static int ota_upgrade_fail = 0x7f140666;
        public static int ota_upgrade_success = 0x7f140667;
        public static int ota_upgrading = 0x7f140668;
        public static int ota_upgrading_tips = 0x7f140669;
    }

    public static final class style {
        private style() {
        }

        public static int OtaDialog = 0x7f150162;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] OtaCircleScaleProgressView = {
            0x7f040222, 0x7f040243, 0x7f040244, 0x7f0405df,
            0x7f0405e0, 0x7f040608, 0x7f040609
        };
        public static int OtaCircleScaleProgressView_colorNormal = 0;
        public static int OtaCircleScaleProgressView_colorProgressEnd = 1;
        public static int OtaCircleScaleProgressView_colorProgressStart = 2;
        public static int OtaCircleScaleProgressView_progressTextColor = 3;
        public static int OtaCircleScaleProgressView_progressTextSize = 4;
        public static int OtaCircleScaleProgressView_scaleHeight = 5;
        public static int OtaCircleScaleProgressView_scaleWidth = 6;
    }
}
