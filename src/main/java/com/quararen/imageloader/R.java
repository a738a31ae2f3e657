package com.quararen.imageloader;

public final class R {
    public static final class attr {
        public static final int coordinatorLayoutStyle = 2130771978;
        public static final int font = 2130772357;
        public static final int fontProviderAuthority = 2130772350;
        public static final int fontProviderCerts = 2130772353;
        public static final int fontProviderFetchStrategy = 2130772354;
        public static final int fontProviderFetchTimeout = 2130772355;
        public static final int fontProviderPackage = 2130772351;
        public static final int fontProviderQuery = 2130772352;
        public static final int fontStyle = 2130772356;
        public static final int fontWeight = 2130772358;
        public static final int keylines = 2130772286;
        public static final int layout_anchor = 2130772289;
        public static final int layout_anchorGravity = 2130772291;
        public static final int layout_behavior = 2130772288;
        public static final int layout_dodgeInsetEdges = 2130772293;
        public static final int layout_insetEdge = 2130772292;
        public static final int layout_keyline = 2130772290;
        public static final int statusBarBackground = 2130772287;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131492864;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131623936;
        public static final int notification_icon_bg_color = 2131624093;
        public static final int ripple_material_light = 2131624114;
        public static final int secondary_text_default_material_light = 2131624116;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131361893;
        public static final int compat_button_inset_vertical_material = 2131361894;
        public static final int compat_button_padding_horizontal_material = 2131361895;
        public static final int compat_button_padding_vertical_material = 2131361896;
        public static final int compat_control_corner_material = 2131361897;
        public static final int notification_action_icon_size = 2131361954;
        public static final int notification_action_text_size = 2131361955;
        public static final int notification_big_circle_margin = 2131361956;
        public static final int notification_content_margin_start = 2131361818;
        public static final int notification_large_icon_height = 2131361957;
        public static final int notification_large_icon_width = 2131361958;
        public static final int notification_main_column_padding_top = 2131361819;
        public static final int notification_media_narrow_margin = 2131361820;
        public static final int notification_right_icon_size = 2131361959;
        public static final int notification_right_side_padding_top = 2131361816;
        public static final int notification_small_icon_background_padding = 2131361960;
        public static final int notification_small_icon_size_as_large = 2131361961;
        public static final int notification_subtext_size = 2131361962;
        public static final int notification_top_pad = 2131361963;
        public static final int notification_top_pad_large_text = 2131361964;
    }

    public static final class drawable {
        public static final int notification_action_background = 2130837830;
        public static final int notification_bg = 2130837831;
        public static final int notification_bg_low = 2130837832;
        public static final int notification_bg_low_normal = 2130837833;
        public static final int notification_bg_low_pressed = 2130837834;
        public static final int notification_bg_normal = 2130837835;
        public static final int notification_bg_normal_pressed = 2130837836;
        public static final int notification_icon_background = 2130837837;
        public static final int notification_template_icon_bg = 2130838060;
        public static final int notification_template_icon_low_bg = 2130838061;
        public static final int notification_tile_bg = 2130837838;
        public static final int notify_panel_notification_icon_bg = 2130837839;
    }

    public static final class id {
        public static final int action_container = 2131755603;
        public static final int action_divider = 2131755610;
        public static final int action_image = 2131755604;
        public static final int action_text = 2131755605;
        public static final int actions = 2131755618;
        public static final int async = 2131755120;
        public static final int blocking = 2131755121;
        public static final int bottom = 2131755099;
        public static final int chronometer = 2131755615;
        public static final int end = 2131755105;
        public static final int forever = 2131755122;
        public static final int icon = 2131755153;
        public static final int icon_group = 2131755619;
        public static final int info = 2131755544;
        public static final int italic = 2131755123;
        public static final int left = 2131755109;
        public static final int line1 = 2131755032;
        public static final int line3 = 2131755033;
        public static final int none = 2131755068;
        public static final int normal = 2131755075;
        public static final int notification_background = 2131755616;
        public static final int notification_main_column = 2131755612;
        public static final int notification_main_column_container = 2131755611;
        public static final int right = 2131755110;
        public static final int right_icon = 2131755617;
        public static final int right_side = 2131755613;
        public static final int start = 2131755111;
        public static final int tag_transition_group = 2131755046;
        public static final int text = 2131755047;
        public static final int text2 = 2131755048;
        public static final int time = 2131755614;
        public static final int title = 2131755052;
        public static final int top = 2131755112;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131558409;
    }

    public static final class layout {
        public static final int notification_action = 2130968724;
        public static final int notification_action_tombstone = 2130968725;
        public static final int notification_template_custom_big = 2130968732;
        public static final int notification_template_icon_group = 2130968733;
        public static final int notification_template_part_chronometer = 2130968737;
        public static final int notification_template_part_time = 2130968738;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131296274;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131427447;
        public static final int TextAppearance_Compat_Notification_Info = 2131427448;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131427641;
        public static final int TextAppearance_Compat_Notification_Time = 2131427451;
        public static final int TextAppearance_Compat_Notification_Title = 2131427453;
        public static final int Widget_Compat_NotificationActionContainer = 2131427455;
        public static final int Widget_Compat_NotificationActionText = 2131427456;
        public static final int Widget_Support_CoordinatorLayout = 2131427787;
    }

    public static final class styleable {
        public static final int[] CoordinatorLayout = {2130772286, 2130772287};
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] CoordinatorLayout_Layout = {16842931, 2130772288, 2130772289, 2130772290, 2130772291, 2130772292, 2130772293};
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 2;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4;
        public static final int CoordinatorLayout_Layout_layout_behavior = 1;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 3;
        public static final int[] FontFamily = {2130772350, 2130772351, 2130772352, 2130772353, 2130772354, 2130772355};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 2130772356, 2130772357, 2130772358};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 4;
        public static final int FontFamilyFont_fontStyle = 3;
        public static final int FontFamilyFont_fontWeight = 5;
    }
}
