package com.mcxtzhang.swipemenulib;

public final class R {
    public static final class attr {
        public static final int font = 0x7f0300c3;
        public static final int fontProviderAuthority = 0x7f0300c5;
        public static final int fontProviderCerts = 0x7f0300c6;
        public static final int fontProviderFetchStrategy = 0x7f0300c7;
        public static final int fontProviderFetchTimeout = 0x7f0300c8;
        public static final int fontProviderPackage = 0x7f0300c9;
        public static final int fontProviderQuery = 0x7f0300ca;
        public static final int fontStyle = 0x7f0300cb;
        public static final int fontWeight = 0x7f0300cc;
        public static final int ios = 0x7f0300e0;
        public static final int leftSwipe = 0x7f030136;
        public static final int swipeEnable = 0x7f0302a3;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f040000;
    }
    public static final class color {
        public static final int notification_action_color_filter = 0x7f0500a3;
        public static final int notification_icon_bg_color = 0x7f0500a4;
        public static final int ripple_material_light = 0x7f0500f1;
        public static final int secondary_text_default_material_light = 0x7f0500f3;
    }
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 0x7f060051;
        public static final int compat_button_inset_vertical_material = 0x7f060052;
        public static final int compat_button_padding_horizontal_material = 0x7f060053;
        public static final int compat_button_padding_vertical_material = 0x7f060054;
        public static final int compat_control_corner_material = 0x7f060055;
        public static final int notification_action_icon_size = 0x7f0600a3;
        public static final int notification_action_text_size = 0x7f0600a4;
        public static final int notification_big_circle_margin = 0x7f0600a5;
        public static final int notification_content_margin_start = 0x7f0600a6;
        public static final int notification_large_icon_height = 0x7f0600a7;
        public static final int notification_large_icon_width = 0x7f0600a8;
        public static final int notification_main_column_padding_top = 0x7f0600a9;
        public static final int notification_media_narrow_margin = 0x7f0600aa;
        public static final int notification_right_icon_size = 0x7f0600ab;
        public static final int notification_right_side_padding_top = 0x7f0600ac;
        public static final int notification_small_icon_background_padding = 0x7f0600ad;
        public static final int notification_small_icon_size_as_large = 0x7f0600ae;
        public static final int notification_subtext_size = 0x7f0600af;
        public static final int notification_top_pad = 0x7f0600b0;
        public static final int notification_top_pad_large_text = 0x7f0600b1;
    }
    public static final class drawable {
        public static final int notification_action_background = 0x7f0702ef;
        public static final int notification_bg = 0x7f0702f0;
        public static final int notification_bg_low = 0x7f0702f1;
        public static final int notification_bg_low_normal = 0x7f0702f2;
        public static final int notification_bg_low_pressed = 0x7f0702f3;
        public static final int notification_bg_normal = 0x7f0702f4;
        public static final int notification_bg_normal_pressed = 0x7f0702f5;
        public static final int notification_icon_background = 0x7f0702f6;
        public static final int notification_template_icon_bg = 0x7f0702f7;
        public static final int notification_template_icon_low_bg = 0x7f0702f8;
        public static final int notification_tile_bg = 0x7f0702f9;
        public static final int notify_panel_notification_icon_bg = 0x7f0702fa;
    }
    public static final class id {
        public static final int action_container = 0x7f080020;
        public static final int action_divider = 0x7f080023;
        public static final int action_image = 0x7f080024;
        public static final int action_text = 0x7f08002e;
        public static final int actions = 0x7f080030;
        public static final int async = 0x7f080046;
        public static final int blocking = 0x7f080057;
        public static final int chronometer = 0x7f0800d2;
        public static final int forever = 0x7f08019a;
        public static final int icon = 0x7f0801f2;
        public static final int icon_group = 0x7f0801f3;
        public static final int info = 0x7f080203;
        public static final int italic = 0x7f080208;
        public static final int line1 = 0x7f08026a;
        public static final int line3 = 0x7f08026b;
        public static final int normal = 0x7f0802b7;
        public static final int notification_background = 0x7f0802b9;
        public static final int notification_main_column = 0x7f0802ba;
        public static final int notification_main_column_container = 0x7f0802bb;
        public static final int right_icon = 0x7f08030c;
        public static final int right_side = 0x7f08030f;
        public static final int text = 0x7f0803af;
        public static final int text2 = 0x7f0803b0;
        public static final int time = 0x7f0803bc;
        public static final int title = 0x7f0803bf;
    }
    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 0x7f09000b;
    }
    public static final class layout {
        public static final int notification_action = 0x7f0a013a;
        public static final int notification_action_tombstone = 0x7f0a013b;
        public static final int notification_template_custom_big = 0x7f0a0142;
        public static final int notification_template_icon_group = 0x7f0a0143;
        public static final int notification_template_part_chronometer = 0x7f0a0147;
        public static final int notification_template_part_time = 0x7f0a0148;
    }
    public static final class string {
        public static final int status_bar_notification_info_overflow = 0x7f0e014f;
    }
    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f0f0164;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0f0165;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0f0167;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0f016a;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0f016c;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0f01e6;
        public static final int Widget_Compat_NotificationActionText = 0x7f0f01e7;
    }
    public static final class styleable {
        public static final int[] FontFamily = { 0x7f0300c5, 0x7f0300c6, 0x7f0300c7, 0x7f0300c8, 0x7f0300c9, 0x7f0300ca };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x7f0300c3, 0x7f0300cb, 0x7f0300cc };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int[] SwipeMenuLayout = { 0x7f0300e0, 0x7f030136, 0x7f0302a3 };
        public static final int SwipeMenuLayout_ios = 0;
        public static final int SwipeMenuLayout_leftSwipe = 1;
        public static final int SwipeMenuLayout_swipeEnable = 2;
    }
}
