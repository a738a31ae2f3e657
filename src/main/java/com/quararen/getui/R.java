package com.quararen.getui;

public final class R {
    public static final class color {
        public static final int colorAccent = 2131623977;
        public static final int color_325ab2 = 2131623984;
    }
    public static final class id {
        public static final int getui_big_bigtext_defaultView = 2131755467;
        public static final int getui_big_bigview_defaultView = 2131755466;
        public static final int getui_big_defaultView = 2131755458;
        public static final int getui_big_default_Content = 2131755457;
        public static final int getui_big_imageView_headsup = 2131755455;
        public static final int getui_big_imageView_headsup2 = 2131755450;
        public static final int getui_big_notification = 2131755462;
        public static final int getui_big_notification_content = 2131755465;
        public static final int getui_big_notification_date = 2131755460;
        public static final int getui_big_notification_icon = 2131755459;
        public static final int getui_big_notification_icon2 = 2131755461;
        public static final int getui_big_notification_title = 2131755463;
        public static final int getui_big_notification_title_center = 2131755464;
        public static final int getui_big_text_headsup = 2131755456;
        public static final int getui_bigview_banner = 2131755447;
        public static final int getui_bigview_expanded = 2131755446;
        public static final int getui_headsup_banner = 2131755449;
        public static final int getui_icon_headsup = 2131755451;
        public static final int getui_message_headsup = 2131755454;
        public static final int getui_notification_L = 2131755476;
        public static final int getui_notification_L_context = 2131755481;
        public static final int getui_notification_L_icon = 2131755469;
        public static final int getui_notification_L_line1 = 2131755473;
        public static final int getui_notification_L_line2 = 2131755477;
        public static final int getui_notification_L_line3 = 2131755480;
        public static final int getui_notification_L_right_icon = 2131755482;
        public static final int getui_notification_L_time = 2131755479;
        public static final int getui_notification__style2_title = 2131755440;
        public static final int getui_notification_bg = 2131755432;
        public static final int getui_notification_date = 2131755434;
        public static final int getui_notification_download_L = 2131755470;
        public static final int getui_notification_download_content = 2131755444;
        public static final int getui_notification_download_content_L = 2131755474;
        public static final int getui_notification_download_info_L = 2131755475;
        public static final int getui_notification_download_progressBar_L = 2131755472;
        public static final int getui_notification_download_progressbar = 2131755445;
        public static final int getui_notification_download_title_L = 2131755471;
        public static final int getui_notification_headsup = 2131755448;
        public static final int getui_notification_icon = 2131755433;
        public static final int getui_notification_icon2 = 2131755435;
        public static final int getui_notification_l_layout = 2131755468;
        public static final int getui_notification_style1 = 2131755436;
        public static final int getui_notification_style1_content = 2131755438;
        public static final int getui_notification_style1_title = 2131755437;
        public static final int getui_notification_style2 = 2131755439;
        public static final int getui_notification_style3 = 2131755441;
        public static final int getui_notification_style3_content = 2131755442;
        public static final int getui_notification_style4 = 2131755443;
        public static final int getui_notification_title_L = 2131755478;
        public static final int getui_root_view = 2131755431;
        public static final int getui_time_headsup = 2131755453;
        public static final int getui_title_headsup = 2131755452;
    }
    public static final class layout {
        public static final int getui_notification = 2130968674;
    }

    public static final class mipmap {
        public static final int ic_profile_female = 2130903047;
        public static final int ic_profile_male = 2130903048;
    }

    public static final class raw {
        public static final int keep = 2131230728;
    }
}
