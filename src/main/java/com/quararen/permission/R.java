package com.quararen.permission;

public final class R {

    public final static class layout {
        public final static int notification_action = 2130968724;

        public final static int notification_action_tombstone = 2130968725;

        public final static int notification_template_custom_big = 2130968732;

        public final static int notification_template_icon_group = 2130968733;

        public final static int notification_template_part_chronometer = 2130968737;

        public final static int notification_template_part_time = 2130968738;
    }

    public final static class drawable {
        public final static int notification_action_background = 2130837830;

        public final static int notification_bg = 2130837831;

        public final static int notification_bg_low = 2130837832;

        public final static int notification_bg_low_normal = 2130837833;

        public final static int notification_bg_low_pressed = 2130837834;

        public final static int notification_bg_normal = 2130837835;

        public final static int notification_bg_normal_pressed = 2130837836;

        public final static int notification_icon_background = 2130837837;

        public final static int notification_template_icon_bg = 2130838060;

        public final static int notification_template_icon_low_bg = 2130838061;

        public final static int notification_tile_bg = 2130837838;

        public final static int notify_panel_notification_icon_bg = 2130837839;
    }

    public final static class string {
        public final static int permissions_denied_audio = 2131296448;

        public final static int permissions_denied_camera = 2131296449;

        public final static int permissions_denied_location = 2131296450;

        public final static int permissions_denied_phone = 2131296451;

        public final static int permissions_denied_storage = 2131296452;

        public final static int permissions_denied_tips = 2131296453;

        public final static int status_bar_notification_info_overflow = 2131296274;
    }

    public final static class color {
        public final static int notification_action_color_filter = 2131623936;

        public final static int notification_icon_bg_color = 2131624093;

        public final static int ripple_material_light = 2131624114;

        public final static int secondary_text_default_material_light = 2131624116;
    }

    public final static class dimen {
        public final static int compat_button_inset_horizontal_material = 2131361893;

        public final static int compat_button_inset_vertical_material = 2131361894;

        public final static int compat_button_padding_horizontal_material = 2131361895;

        public final static int compat_button_padding_vertical_material = 2131361896;

        public final static int compat_control_corner_material = 2131361897;

        public final static int notification_action_icon_size = 2131361954;

        public final static int notification_action_text_size = 2131361955;

        public final static int notification_big_circle_margin = 2131361956;

        public final static int notification_content_margin_start = 2131361818;

        public final static int notification_large_icon_height = 2131361957;

        public final static int notification_large_icon_width = 2131361958;

        public final static int notification_main_column_padding_top = 2131361819;

        public final static int notification_media_narrow_margin = 2131361820;

        public final static int notification_right_icon_size = 2131361959;

        public final static int notification_right_side_padding_top = 2131361816;

        public final static int notification_small_icon_background_padding = 2131361960;

        public final static int notification_small_icon_size_as_large = 2131361961;

        public final static int notification_subtext_size = 2131361962;

        public final static int notification_top_pad = 2131361963;

        public final static int notification_top_pad_large_text = 2131361964;
    }

    public final static class integer {
        public final static int status_bar_notification_info_maxnum = 2131558409;
    }

    public final static class bool {
        public final static int abc_action_bar_embed_tabs = 2131492864;
    }

    public final static class style {
        public final static int TextAppearance_Compat_Notification = 2131427447;

        public final static int TextAppearance_Compat_Notification_Info = 2131427448;

        public final static int TextAppearance_Compat_Notification_Line2 = 2131427641;

        public final static int TextAppearance_Compat_Notification_Time = 2131427451;

        public final static int TextAppearance_Compat_Notification_Title = 2131427453;

        public final static int Widget_Compat_NotificationActionContainer = 2131427455;

        public final static int Widget_Compat_NotificationActionText = 2131427456;

        public final static int Widget_Support_CoordinatorLayout = 2131427787;
    }

    public final static class id {
        public final static int action_container = 2131755603;

        public final static int action_divider = 2131755610;

        public final static int action_image = 2131755604;

        public final static int action_text = 2131755605;

        public final static int actions = 2131755618;

        public final static int async = 2131755120;

        public final static int blocking = 2131755121;

        public final static int bottom = 2131755099;

        public final static int chronometer = 2131755615;

        public final static int end = 2131755105;

        public final static int forever = 2131755122;

        public final static int icon = 2131755153;

        public final static int icon_group = 2131755619;

        public final static int info = 2131755544;

        public final static int italic = 2131755123;

        public final static int left = 2131755109;

        public final static int line1 = 2131755032;

        public final static int line3 = 2131755033;

        public final static int none = 2131755068;

        public final static int normal = 2131755075;

        public final static int notification_background = 2131755616;

        public final static int notification_main_column = 2131755612;

        public final static int notification_main_column_container = 2131755611;

        public final static int right = 2131755110;

        public final static int right_icon = 2131755617;

        public final static int right_side = 2131755613;

        public final static int start = 2131755111;

        public final static int tag_transition_group = 2131755046;

        public final static int text = 2131755047;

        public final static int text2 = 2131755048;

        public final static int time = 2131755614;

        public final static int title = 2131755052;

        public final static int top = 2131755112;
    }

    public final static class attr {
        public final static int coordinatorLayoutStyle = 2130771978;

        public final static int font = 2130772357;

        public final static int fontProviderAuthority = 2130772350;

        public final static int fontProviderCerts = 2130772353;

        public final static int fontProviderFetchStrategy = 2130772354;

        public final static int fontProviderFetchTimeout = 2130772355;

        public final static int fontProviderPackage = 2130772351;

        public final static int fontProviderQuery = 2130772352;

        public final static int fontStyle = 2130772356;

        public final static int fontWeight = 2130772358;

        public final static int keylines = 2130772286;

        public final static int layout_anchor = 2130772289;

        public final static int layout_anchorGravity = 2130772291;

        public final static int layout_behavior = 2130772288;

        public final static int layout_dodgeInsetEdges = 2130772293;

        public final static int layout_insetEdge = 2130772292;

        public final static int layout_keyline = 2130772290;

        public final static int statusBarBackground = 2130772287;
    }

    public final static class styleable {
        public final static int[] CoordinatorLayout = { 2130772286, 2130772287 };

        public final static int[] CoordinatorLayout_Layout = { 16842931, 2130772288, 2130772289, 2130772290, 2130772291, 2130772292, 2130772293 };

        public final static int CoordinatorLayout_keylines = 0;

        public final static int CoordinatorLayout_statusBarBackground = 1;

        public final static int CoordinatorLayout_Layout_android_layout_gravity = 0;

        public final static int CoordinatorLayout_Layout_layout_behavior = 1;

        public final static int CoordinatorLayout_Layout_layout_anchor = 2;

        public final static int CoordinatorLayout_Layout_layout_keyline = 3;

        public final static int CoordinatorLayout_Layout_layout_anchorGravity = 4;

        public final static int CoordinatorLayout_Layout_layout_insetEdge = 5;

        public final static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;

        public final static int[] FontFamily = { 2130772350, 2130772351, 2130772352, 2130772353, 2130772354, 2130772355 };

        public final static int FontFamily_fontProviderAuthority = 0;

        public final static int FontFamily_fontProviderPackage = 1;

        public final static int FontFamily_fontProviderQuery = 2;

        public final static int FontFamily_fontProviderCerts = 3;

        public final static int FontFamily_fontProviderFetchStrategy = 4;

        public final static int FontFamily_fontProviderFetchTimeout = 5;

        public final static int[] FontFamilyFont = { 16844082, 16844083, 16844095, 2130772356, 2130772357, 2130772358 };

        public final static int FontFamilyFont_android_font = 0;

        public final static int FontFamilyFont_android_fontWeight = 1;

        public final static int FontFamilyFont_android_fontStyle = 2;

        public final static int FontFamilyFont_fontStyle = 3;

        public final static int FontFamilyFont_font = 4;

        public final static int FontFamilyFont_fontWeight = 5;
    }
}
