package com.quararen.databinding.ext;

public final class R {
  public static final class attr {
    public static final int coordinatorLayoutStyle=0x7f01000a;
    public static final int font=0x7f010185;
    public static final int fontProviderAuthority=0x7f01017e;
    public static final int fontProviderCerts=0x7f010181;
    public static final int fontProviderFetchStrategy=0x7f010182;
    public static final int fontProviderFetchTimeout=0x7f010183;
    public static final int fontProviderPackage=0x7f01017f;
    public static final int fontProviderQuery=0x7f010180;
    public static final int fontStyle=0x7f010184;
    public static final int fontWeight=0x7f010186;
    public static final int keylines=0x7f01013e;
    public static final int layout_anchor=0x7f010141;
    public static final int layout_anchorGravity=0x7f010143;
    public static final int layout_behavior=0x7f010140;
    public static final int layout_dodgeInsetEdges=0x7f010145;
    public static final int layout_insetEdge=0x7f010144;
    public static final int layout_keyline=0x7f010142;
    public static final int statusBarBackground=0x7f01013f;
  }
  public static final class bool {
    public static final int abc_action_bar_embed_tabs=0x7f0c0000;
  }
  public static final class color {
    public static final int colorAccent=0x7f0e0029;
    public static final int color_325ab2=0x7f0e0030;
    public static final int notification_action_color_filter=0x7f0e0000;
    public static final int notification_icon_bg_color=0x7f0e009d;
    public static final int ripple_material_light=0x7f0e00b2;
    public static final int secondary_text_default_material_light=0x7f0e00b4;
  }
  public static final class dimen {
    public static final int compat_button_inset_horizontal_material=0x7f0a0065;
    public static final int compat_button_inset_vertical_material=0x7f0a0066;
    public static final int compat_button_padding_horizontal_material=0x7f0a0067;
    public static final int compat_button_padding_vertical_material=0x7f0a0068;
    public static final int compat_control_corner_material=0x7f0a0069;
    public static final int notification_action_icon_size=0x7f0a00a2;
    public static final int notification_action_text_size=0x7f0a00a3;
    public static final int notification_big_circle_margin=0x7f0a00a4;
    public static final int notification_content_margin_start=0x7f0a001a;
    public static final int notification_large_icon_height=0x7f0a00a5;
    public static final int notification_large_icon_width=0x7f0a00a6;
    public static final int notification_main_column_padding_top=0x7f0a001b;
    public static final int notification_media_narrow_margin=0x7f0a001c;
    public static final int notification_right_icon_size=0x7f0a00a7;
    public static final int notification_right_side_padding_top=0x7f0a0018;
    public static final int notification_small_icon_background_padding=0x7f0a00a8;
    public static final int notification_small_icon_size_as_large=0x7f0a00a9;
    public static final int notification_subtext_size=0x7f0a00aa;
    public static final int notification_top_pad=0x7f0a00ab;
    public static final int notification_top_pad_large_text=0x7f0a00ac;
  }
  public static final class drawable {
    public static final int notification_action_background=0x7f020146;
    public static final int notification_bg=0x7f020147;
    public static final int notification_bg_low=0x7f020148;
    public static final int notification_bg_low_normal=0x7f020149;
    public static final int notification_bg_low_pressed=0x7f02014a;
    public static final int notification_bg_normal=0x7f02014b;
    public static final int notification_bg_normal_pressed=0x7f02014c;
    public static final int notification_icon_background=0x7f02014d;
    public static final int notification_template_icon_bg=0x7f02022c;
    public static final int notification_template_icon_low_bg=0x7f02022d;
    public static final int notification_tile_bg=0x7f02014e;
    public static final int notify_panel_notification_icon_bg=0x7f02014f;
  }
  public static final class id {
    public static final int action_container=0x7f100253;
    public static final int action_divider=0x7f10025a;
    public static final int action_image=0x7f100254;
    public static final int action_text=0x7f100255;
    public static final int actions=0x7f100262;
    public static final int async=0x7f100070;
    public static final int blocking=0x7f100071;
    public static final int bottom=0x7f10005b;
    public static final int chronometer=0x7f10025f;
    public static final int dataBinding=0x7f10000b;
    public static final int end=0x7f100061;
    public static final int forever=0x7f100072;
    public static final int icon=0x7f100091;
    public static final int icon_group=0x7f100263;
    public static final int info=0x7f100218;
    public static final int italic=0x7f100073;
    public static final int left=0x7f100065;
    public static final int line1=0x7f100018;
    public static final int line3=0x7f100019;
    public static final int none=0x7f10003c;
    public static final int normal=0x7f100043;
    public static final int notification_background=0x7f100260;
    public static final int notification_main_column=0x7f10025c;
    public static final int notification_main_column_container=0x7f10025b;
    public static final int onAttachStateChangeListener=0x7f10001a;
    public static final int onDateChanged=0x7f10001b;
    public static final int right=0x7f100066;
    public static final int right_icon=0x7f100261;
    public static final int right_side=0x7f10025d;
    public static final int start=0x7f100067;
    public static final int tag_transition_group=0x7f100026;
    public static final int text=0x7f100027;
    public static final int text2=0x7f100028;
    public static final int textWatcher=0x7f100029;
    public static final int time=0x7f10025e;
    public static final int title=0x7f10002c;
    public static final int top=0x7f100068;
  }
  public static final class integer {
    public static final int status_bar_notification_info_maxnum=0x7f0d0009;
  }
  public static final class layout {
    public static final int notification_action=0x7f040094;
    public static final int notification_action_tombstone=0x7f040095;
    public static final int notification_template_custom_big=0x7f04009c;
    public static final int notification_template_icon_group=0x7f04009d;
    public static final int notification_template_part_chronometer=0x7f0400a1;
    public static final int notification_template_part_time=0x7f0400a2;
  }
  public static final class mipmap {
    public static final int ic_profile_female=0x7f030007;
    public static final int ic_profile_male=0x7f030008;
  }
  public static final class string {
    public static final int app_name=0x7f090077;
    public static final int status_bar_notification_info_overflow=0x7f090012;
  }
  public static final class style {
    public static final int TextAppearance_Compat_Notification=0x7f0b0077;
    public static final int TextAppearance_Compat_Notification_Info=0x7f0b0078;
    public static final int TextAppearance_Compat_Notification_Line2=0x7f0b0139;
    public static final int TextAppearance_Compat_Notification_Time=0x7f0b007b;
    public static final int TextAppearance_Compat_Notification_Title=0x7f0b007d;
    public static final int Widget_Compat_NotificationActionContainer=0x7f0b007f;
    public static final int Widget_Compat_NotificationActionText=0x7f0b0080;
    public static final int Widget_Support_CoordinatorLayout=0x7f0b01cb;
  }
  public static final class styleable {
    public static final int CoordinatorLayout_keylines = 0;
    public static final int CoordinatorLayout_statusBarBackground = 1;
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
    public static final int CoordinatorLayout_Layout_layout_behavior = 1;
    public static final int CoordinatorLayout_Layout_layout_anchor = 2;
    public static final int CoordinatorLayout_Layout_layout_keyline = 3;
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 4;
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6;
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderPackage = 1;
    public static final int FontFamily_fontProviderQuery = 2;
    public static final int FontFamily_fontProviderCerts = 3;
    public static final int FontFamily_fontProviderFetchStrategy = 4;
    public static final int FontFamily_fontProviderFetchTimeout = 5;
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_font = 4;
    public static final int FontFamilyFont_fontStyle = 3;
    public static final int FontFamilyFont_fontWeight = 5;
    public static final int[] CoordinatorLayout = {
            0x7f01013e, 0x7f01013f
    };
    public static final int[] CoordinatorLayout_Layout = {
            0x010100b3, 0x7f010140, 0x7f010141, 0x7f010142,
            0x7f010143, 0x7f010144, 0x7f010145
    };
    public static final int[] FontFamily = {
            0x7f01017e, 0x7f01017f, 0x7f010180, 0x7f010181,
            0x7f010182, 0x7f010183
    };
    public static final int[] FontFamilyFont = {
            0x01010532, 0x01010533, 0x0101053f, 0x7f010184,
            0x7f010185, 0x7f010186
    };
  }
}
