package com.quararen.ushare;

public final class R {

    public static final class drawable {

        public static final int com_facebook_close = 2130837643;
        public static final int umeng_socialize_back_icon = 2130837989;
        public static final int umeng_socialize_btn_bg = 2130837990;
        public static final int umeng_socialize_copy = 2130837991;
        public static final int umeng_socialize_copyurl = 2130837992;
        public static final int umeng_socialize_delete = 2130837993;
        public static final int umeng_socialize_edit_bg = 2130837994;
        public static final int umeng_socialize_facebook = 2130837995;
        public static final int umeng_socialize_fav = 2130837996;
        public static final int umeng_socialize_fbmessage = 2130837997;
        public static final int umeng_socialize_menu_default = 2130837998;
        public static final int umeng_socialize_more = 2130837999;
        public static final int umeng_socialize_qq = 2130838000;
        public static final int umeng_socialize_qzone = 2130838001;
        public static final int umeng_socialize_share_music = 2130838002;
        public static final int umeng_socialize_share_video = 2130838003;
        public static final int umeng_socialize_share_web = 2130838004;
        public static final int umeng_socialize_sina = 2130838005;
        public static final int umeng_socialize_twitter = 2130838006;
        public static final int umeng_socialize_wechat = 2130838007;
        public static final int umeng_socialize_wxcircle = 2130838008;
    }

    public static final class id {

        public static final int com_facebook_fragment_container = 2131755349;

        public static final int com_facebook_login_activity_progress_bar = 2131755350;

        public static final int progress_bar_parent = 2131755645;

        public static final int root = 2131755646;

        public static final int socialize_image_view = 2131755632;

        public static final int socialize_text_view = 2131755633;


        public static final int umeng_back = 2131755640;

        public static final int umeng_del = 2131755654;

        public static final int umeng_image_edge = 2131755651;

        public static final int umeng_share_btn = 2131755641;

        public static final int umeng_share_icon = 2131755652;

        public static final int umeng_socialize_follow = 2131755642;

        public static final int umeng_socialize_follow_check = 2131755643;

        public static final int umeng_socialize_share_bottom_area = 2131755650;

        public static final int umeng_socialize_share_edittext = 2131755648;

        public static final int umeng_socialize_share_titlebar = 2131755647;

        public static final int umeng_socialize_share_word_num = 2131755649;

        public static final int umeng_socialize_titlebar = 2131755638;

        public static final int umeng_title = 2131755639;

        public static final int umeng_web_title = 2131755653;

        public static final int webView = 2131755644;
    }

    public static final class layout {

        public static final int com_facebook_activity_layout = 2130968641;

        public static final int com_facebook_login_fragment = 2130968642;

        public static final int socialize_share_menu_item = 2130968748;

        public static final int umeng_socialize_oauth_dialog = 2130968752;

        public static final int umeng_socialize_share = 2130968753;
    }

    public static final class string  {

        public static final int app_name = 2131296375;

        public static final int com_facebook_dialogloginactivity_ok_button = 2131296279;

        public static final int com_facebook_image_download_unknown_error = 2131296280;

        public static final int com_facebook_internet_permission_error_message = 2131296281;

        public static final int com_facebook_internet_permission_error_title = 2131296282;

        public static final int com_facebook_like_button_liked = 2131296283;

        public static final int com_facebook_like_button_not_liked = 2131296284;

        public static final int com_facebook_loading = 2131296285;

        public static final int com_facebook_loginview_cancel_action = 2131296286;

        public static final int com_facebook_loginview_log_in_button = 2131296287;

        public static final int com_facebook_loginview_log_in_button_long = 2131296288;

        public static final int com_facebook_loginview_log_out_action = 2131296289;

        public static final int com_facebook_loginview_log_out_button = 2131296290;

        public static final int com_facebook_loginview_logged_in_as = 2131296291;

        public static final int com_facebook_loginview_logged_in_using_facebook = 2131296292;

        public static final int com_facebook_requesterror_password_changed = 2131296293;

        public static final int com_facebook_requesterror_permissions = 2131296294;

        public static final int com_facebook_requesterror_reconnect = 2131296295;

        public static final int com_facebook_send_button_text = 2131296296;

        public static final int com_facebook_share_button_text = 2131296297;

        public static final int com_facebook_tooltip_default = 2131296298;

        public static final int messenger_send_button_text = 2131296299;

        public static final int ushare_auth_cancel = 2131296325;

        public static final int ushare_network_unavailable = 2131296326;

        public static final int ushare_platform_not_install = 2131296327;

        public static final int ushare_platform_unsupport = 2131296328;

        public static final int ushare_share_fail = 2131296329;

        public static final int umeng_socialize_sharetodouban = 2131296474;

        public static final int umeng_socialize_sharetolinkin = 2131296475;

        public static final int umeng_socialize_sharetorenren = 2131296476;

        public static final int umeng_socialize_sharetosina = 2131296477;

        public static final int umeng_socialize_sharetotencent = 2131296478;

        public static final int umeng_socialize_sharetotwitter = 2131296479;

        public static final int ushare_platform_weixin = 2131296483;
    }

    public static final class style {

        public static final int Theme_UMDefault = 2131427686;

        public static final int umeng_socialize_popup_dialog = 2131427796;
    }
}
