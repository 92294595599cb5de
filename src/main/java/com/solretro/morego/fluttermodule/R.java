package com.solretro.morego.fluttermodule;

public final class R {

    public static final class string {
        public static int lib_mapprovider_google_map_load_failed_short = 2132018177;
        public static int lib_mapprovider_google_map_load_failed_timeout = 2132018178;

        private string() {
        }
    }

    public static final class style {
        public static int Ucrop_CropTheme = 2132083640;

        private style() {
        }
    }

    private R() {
    }
}
