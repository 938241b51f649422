package com.fentezo.hagotv.settings_sdk;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int font = 2130968833;
        public static final int fontProviderAuthority = 2130968835;
        public static final int fontProviderCerts = 2130968836;
        public static final int fontProviderFetchStrategy = 2130968837;
        public static final int fontProviderFetchTimeout = 2130968838;
        public static final int fontProviderPackage = 2130968839;
        public static final int fontProviderQuery = 2130968840;
        public static final int fontStyle = 2130968841;
        public static final int fontWeight = 2130968842;
    }

    public static final class bool {
        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        private color() {
        }

        public static final int notification_action_color_filter = 2131099914;
        public static final int notification_icon_bg_color = 2131099915;
        public static final int ripple_material_light = 2131099949;
        public static final int secondary_text_default_material_light = 2131099953;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131165301;
        public static final int compat_button_inset_vertical_material = 2131165302;
        public static final int compat_button_padding_horizontal_material = 2131165303;
        public static final int compat_button_padding_vertical_material = 2131165304;
        public static final int compat_control_corner_material = 2131165305;
        public static final int notification_action_icon_size = 2131165478;
        public static final int notification_action_text_size = 2131165479;
        public static final int notification_big_circle_margin = 2131165480;
        public static final int notification_content_margin_start = 2131165481;
        public static final int notification_large_icon_height = 2131165482;
        public static final int notification_large_icon_width = 2131165483;
        public static final int notification_main_column_padding_top = 2131165484;
        public static final int notification_media_narrow_margin = 2131165485;
        public static final int notification_right_icon_size = 2131165486;
        public static final int notification_right_side_padding_top = 2131165487;
        public static final int notification_small_icon_background_padding = 2131165488;
        public static final int notification_small_icon_size_as_large = 2131165489;
        public static final int notification_subtext_size = 2131165490;
        public static final int notification_top_pad = 2131165491;
        public static final int notification_top_pad_large_text = 2131165492;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int notification_action_background = 2131231750;
        public static final int notification_bg = 2131231751;
        public static final int notification_bg_low = 2131231752;
        public static final int notification_bg_low_normal = 2131231753;
        public static final int notification_bg_low_pressed = 2131231754;
        public static final int notification_bg_normal = 2131231755;
        public static final int notification_bg_normal_pressed = 2131231756;
        public static final int notification_icon_background = 2131231757;
        public static final int notification_template_icon_bg = 2131231758;
        public static final int notification_template_icon_low_bg = 2131231759;
        public static final int notification_tile_bg = 2131231760;
        public static final int notify_panel_notification_icon_bg = 2131231761;
    }

    public static final class id {
        private id() {
        }

        public static final int action_container = 2131296303;
        public static final int action_divider = 2131296305;
        public static final int action_image = 2131296306;
        public static final int action_text = 2131296312;
        public static final int actions = 2131296313;
        public static final int async = 2131296339;
        public static final int blocking = 2131296386;
        public static final int chronometer = 2131296489;
        public static final int forever = 2131296717;
        public static final int icon = 2131296851;
        public static final int icon_group = 2131296852;
        public static final int info = 2131296882;
        public static final int italic = 2131296889;
        public static final int line1 = 2131297014;
        public static final int line3 = 2131297015;
        public static final int normal = 2131297186;
        public static final int notification_background = 2131297187;
        public static final int notification_main_column = 2131297246;
        public static final int notification_main_column_container = 2131297247;
        public static final int right_icon = 2131297451;
        public static final int right_side = 2131297453;
        public static final int text = 2131297672;
        public static final int text2 = 2131297675;
        public static final int time = 2131297722;
        public static final int title = 2131297729;
    }

    public static final class integer {
        private integer() {
        }

        public static final int status_bar_notification_info_maxnum = 2131361805;
    }

    public static final class layout {
        private layout() {
        }

        public static final int notification_action = 2131427797;
        public static final int notification_action_tombstone = 2131427798;
        public static final int notification_template_custom_big = 2131427860;
        public static final int notification_template_icon_group = 2131427861;
        public static final int notification_template_part_chronometer = 2131427865;
        public static final int notification_template_part_time = 2131427866;
    }

    public static final class string {
        private string() {
        }

        public static final int status_bar_notification_info_overflow = 2131690566;
    }

    public static final class style {
        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131755340;
        public static final int TextAppearance_Compat_Notification_Info = 2131755341;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755343;
        public static final int TextAppearance_Compat_Notification_Time = 2131755346;
        public static final int TextAppearance_Compat_Notification_Title = 2131755348;
        public static final int Widget_Compat_NotificationActionContainer = 2131755488;
        public static final int Widget_Compat_NotificationActionText = 2131755489;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] FontFamily = {2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130968833, 2130968841, 2130968842};
    }
}
