package com.fentezo.hagotv.hiido_sdk;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int font = 0x7f040101;
        public static final int fontProviderAuthority = 0x7f040103;
        public static final int fontProviderCerts = 0x7f040104;
        public static final int fontProviderFetchStrategy = 0x7f040105;
        public static final int fontProviderFetchTimeout = 0x7f040106;
        public static final int fontProviderPackage = 0x7f040107;
        public static final int fontProviderQuery = 0x7f040108;
        public static final int fontStyle = 0x7f040109;
        public static final int fontWeight = 0x7f04010a;
    }

    public static final class bool {
        private bool() {}

        public static final int abc_action_bar_embed_tabs = 0x7f050000;
    }

    public static final class color {
        private color() {}

        public static final int notification_action_color_filter = 0x7f06010a;
        public static final int notification_icon_bg_color = 0x7f06010b;
        public static final int ripple_material_light = 0x7f06012d;
        public static final int secondary_text_default_material_light = 0x7f060131;
    }

    public static final class dimen {
        private dimen() {}

        public static final int compat_button_inset_horizontal_material = 0x7f070075;
        public static final int compat_button_inset_vertical_material = 0x7f070076;
        public static final int compat_button_padding_horizontal_material = 0x7f070077;
        public static final int compat_button_padding_vertical_material = 0x7f070078;
        public static final int compat_control_corner_material = 0x7f070079;
        public static final int notification_action_icon_size = 0x7f070126;
        public static final int notification_action_text_size = 0x7f070127;
        public static final int notification_big_circle_margin = 0x7f070128;
        public static final int notification_content_margin_start = 0x7f070129;
        public static final int notification_large_icon_height = 0x7f07012a;
        public static final int notification_large_icon_width = 0x7f07012b;
        public static final int notification_main_column_padding_top = 0x7f07012c;
        public static final int notification_media_narrow_margin = 0x7f07012d;
        public static final int notification_right_icon_size = 0x7f07012e;
        public static final int notification_right_side_padding_top = 0x7f07012f;
        public static final int notification_small_icon_background_padding = 0x7f070130;
        public static final int notification_small_icon_size_as_large = 0x7f070131;
        public static final int notification_subtext_size = 0x7f070132;
        public static final int notification_top_pad = 0x7f070133;
        public static final int notification_top_pad_large_text = 0x7f070134;
    }

    public static final class drawable {
        private drawable() {}

        public static final int notification_action_background = 0x7f080406;
        public static final int notification_bg = 0x7f080407;
        public static final int notification_bg_low = 0x7f080408;
        public static final int notification_bg_low_normal = 0x7f080409;
        public static final int notification_bg_low_pressed = 0x7f08040a;
        public static final int notification_bg_normal = 0x7f08040b;
        public static final int notification_bg_normal_pressed = 0x7f08040c;
        public static final int notification_icon_background = 0x7f08040d;
        public static final int notification_template_icon_bg = 0x7f08040e;
        public static final int notification_template_icon_low_bg = 0x7f08040f;
        public static final int notification_tile_bg = 0x7f080410;
        public static final int notify_panel_notification_icon_bg = 0x7f080411;
    }

    public static final class id {
        private id() {}

        public static final int action_container = 0x7f09002f;
        public static final int action_divider = 0x7f090031;
        public static final int action_image = 0x7f090032;
        public static final int action_text = 0x7f090038;
        public static final int actions = 0x7f090039;
        public static final int async = 0x7f090053;
        public static final int blocking = 0x7f090082;
        public static final int chronometer = 0x7f0900e9;
        public static final int forever = 0x7f0901cd;
        public static final int icon = 0x7f090253;
        public static final int icon_group = 0x7f090254;
        public static final int info = 0x7f090272;
        public static final int italic = 0x7f090279;
        public static final int line1 = 0x7f0902f6;
        public static final int line3 = 0x7f0902f7;
        public static final int normal = 0x7f0903a2;
        public static final int notification_background = 0x7f0903a3;
        public static final int notification_main_column = 0x7f0903de;
        public static final int notification_main_column_container = 0x7f0903df;
        public static final int right_icon = 0x7f0904ab;
        public static final int right_side = 0x7f0904ad;
        public static final int text = 0x7f090588;
        public static final int text2 = 0x7f09058b;
        public static final int time = 0x7f0905ba;
        public static final int title = 0x7f0905c1;
    }

    public static final class integer {
        private integer() {}

        public static final int status_bar_notification_info_maxnum = 0x7f0a000d;
    }

    public static final class layout {
        private layout() {}

        public static final int notification_action = 0x7f0b01d5;
        public static final int notification_action_tombstone = 0x7f0b01d6;
        public static final int notification_template_custom_big = 0x7f0b0214;
        public static final int notification_template_icon_group = 0x7f0b0215;
        public static final int notification_template_part_chronometer = 0x7f0b0219;
        public static final int notification_template_part_time = 0x7f0b021a;
    }

    public static final class string {
        private string() {}

        public static final int status_bar_notification_info_overflow = 0x7f0f0446;
    }

    public static final class style {
        private style() {}

        public static final int TextAppearance_Compat_Notification = 0x7f10014c;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f10014d;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f10014f;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f100152;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f100154;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f1001e0;
        public static final int Widget_Compat_NotificationActionText = 0x7f1001e1;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] FontFamily = { 0x7f040103, 0x7f040104, 0x7f040105, 0x7f040106, 0x7f040107, 0x7f040108 };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x7f040101, 0x7f040109, 0x7f04010a };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
    }
}
