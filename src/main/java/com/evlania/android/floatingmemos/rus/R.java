package com.evlania.android.floatingmemos.rus;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int animation_intro_alpha=0x7f040000;
        public static final int animation_submenu_left=0x7f040001;
        public static final int animation_submenu_right=0x7f040002;
    }
    public static final class attr {
    }
    public static final class dimen {
        public static final int ALERT_HEIGHT_SIZE=0x7f050001;
        public static final int ALERT_TEXT_SIZE=0x7f050002;
        public static final int ALERT_WIDTH_SIZE=0x7f050003;
        public static final int ALL_ICON_HEIGHT_SIZE=0x7f050004;
        public static final int ALL_ICON_LAYOUT_HEIGHT_SIZE=0x7f050005;
        public static final int ALL_ICON_LAYOUT_WIDTH_SIZE=0x7f050006;
        public static final int ALL_ICON_WIDTH_SIZE=0x7f050007;
        public static final int ALPHA_MAX=0x7f050008;
        public static final int ALPHA_OUTSIDE_MIN=0x7f050009;
        public static final int BACKGROUND_CORNER_RADIUS=0x7f05000a;
        public static final int BUTTON_HEIGHT_SIZE=0x7f05000b;
        public static final int BUTTON_WIDTH_SIZE=0x7f05000c;
        public static final int EMPTY_SIZE=0x7f05000d;
        public static final int FONT_MAX=0x7f05000e;
        public static final int FONT_SIZE=0x7f05000f;
        public static final int ICON_HEIGHT_SIZE=0x7f050010;
        public static final int ICON_LAYOUT_HEIGHT_SIZE=0x7f050011;
        public static final int ICON_LAYOUT_WIDTH_SIZE=0x7f050012;
        public static final int ICON_WIDTH_SIZE=0x7f050013;
        public static final int LAYOUT_HEIGHT_MIN_SIZE=0x7f050014;
        public static final int LAYOUT_HEIGHT_SIZE=0x7f050015;
        public static final int LAYOUT_WIDTH_MIN_SIZE=0x7f050016;
        public static final int LAYOUT_WIDTH_SIZE=0x7f050017;
        public static final int LISTVIEW_ITEM_HEIGHT_SIZE=0x7f050018;
        public static final int LISTVIEW_WIDTH_SIZE=0x7f050019;
        public static final int SEEKBAR_WIDTH_SIZE=0x7f05001a;
        public static final int TEXT_MAX=0x7f05001b;
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f05001c;
    }
    public static final class drawable {
        public static final int add_btn=0x7f020000;
        public static final int alertn_btn=0x7f020001;
        public static final int alerty_btn=0x7f020002;
        public static final int alpha_btn=0x7f020003;
        public static final int b_icon=0x7f020004;
        public static final int clear_btn=0x7f020005;
        public static final int clear_btn_1=0x7f020006;
        public static final int close_btn=0x7f020007;
        public static final int copy_btn=0x7f020008;
        public static final int empty_30=0x7f020009;
        public static final int fix_btn=0x7f02000a;
        public static final int fix_up=0x7f02000b;
        public static final int font_btn=0x7f02000c;
        public static final int ic_launcher=0x7f02000d;
        public static final int noti_btn=0x7f02000e;
        public static final int noti_btn_f=0x7f02000f;
        public static final int notification_close_btn=0x7f020010;
        public static final int paste_btn=0x7f020011;
        public static final int resize_btn=0x7f020012;
        public static final int s_icon=0x7f020013;
        public static final int share_btn=0x7f020014;
        public static final int small_btn=0x7f020015;
        public static final int submenu_btn=0x7f020016;
    }
    public static final class id {
        public static final int action_settings=0x7f090002;
        public static final int item_icon=0x7f090000;
        public static final int noti_button=0x7f090001;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int service_edittext=0x7f030001;
        public static final int service_edittext_cursor=0x7f030002;
        public static final int service_menuitem=0x7f030003;
        public static final int service_notification=0x7f030004;
    }
    public static final class menu {
        public static final int main=0x7f080000;
    }
    public static final class string {
        public static final int ALERT_CLOSE_TEXT=0x7f070000;
        public static final int ALERT_ERASER_TEXT=0x7f070001;
        public static final int BACKGROUND_ALERT_LAYOUT_COLOR=0x7f070002;
        public static final int BACKGROUND_EDITTEXT_LAYOUT_COLOR=0x7f070003;
        public static final int BACKGROUND_INTRO_LAYOUT_COLOR=0x7f070004;
        public static final int BACKGROUND_LAYOUT_COLOR=0x7f070005;
        public static final int BACKGROUND_LISTVIEW_LAYOUT_COLOR=0x7f070006;
        public static final int BACKGROUND_SEEKBAR_LAYOUT_COLOR=0x7f070007;
        public static final int FONT_COLOR=0x7f070008;
        public static final int NOTI_IMAGE_DESCRIPTION=0x7f070009;
        public static final int NOTI_TEXT=0x7f07000a;
        public static final int NOTI_TITLE=0x7f07000b;
        public static final int SUBMENU_ITEM_CLEAR=0x7f07000c;
        public static final int SUBMENU_ITEM_COPY=0x7f07000d;
        public static final int SUBMENU_ITEM_PASTE=0x7f07000e;
        public static final int SUBMENU_ITEM_SHARE=0x7f07000f;
        public static final int action_settings=0x7f070010;
        public static final int app_name=0x7f070011;
        public static final int app_text=0x7f070012;
        public static final int edittext_hint=0x7f070013;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int Theme=0x7f060002;
        public static final int Theme_TransparentTest=0x7f060003;
    }
}
