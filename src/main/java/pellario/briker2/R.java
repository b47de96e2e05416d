package pellario.briker2;

public final class R {
    public static final class anim {
        public static final int cycle_7=0x7f040000;
        public static final int shake=0x7f040001;
        public static final int zoom_enter=0x7f040002;
        public static final int zoom_exit=0x7f040003;
    }
    public static final class array {
        public static final int controller_array=0x7f070000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int b_cred=0x7f020000;
        public static final int b_cred1=0x7f020001;
        public static final int b_how=0x7f020002;
        public static final int b_how1=0x7f020003;
        public static final int b_start=0x7f020004;
        public static final int b_start1=0x7f020005;
        public static final int background_lev1=0x7f020006;
        public static final int background_lev2=0x7f020007;
        public static final int block_0=0x7f020008;
        public static final int block_1=0x7f020009;
        public static final int block_2=0x7f02000a;
        public static final int block_3=0x7f02000b;
        public static final int block_4=0x7f02000c;
        public static final int block_5=0x7f02000d;
        public static final int block_6=0x7f02000e;
        public static final int block_7=0x7f02000f;
        public static final int block_8=0x7f020010;
        public static final int bridge_plate=0x7f020011;
        public static final int bridge_switch_plate=0x7f020012;
        public static final int button=0x7f020013;
        public static final int button_cred=0x7f020014;
        public static final int button_face=0x7f020015;
        public static final int button_focus=0x7f020016;
        public static final int button_h_block=0x7f020017;
        public static final int button_h_p_b=0x7f020018;
        public static final int button_h_p_f=0x7f020019;
        public static final int button_h_p_g=0x7f02001a;
        public static final int button_h_p_n=0x7f02001b;
        public static final int button_h_p_s=0x7f02001c;
        public static final int button_h_p_t=0x7f02001d;
        public static final int button_h_p_w=0x7f02001e;
        public static final int button_how=0x7f02001f;
        public static final int button_intro=0x7f020020;
        public static final int button_normal=0x7f020021;
        public static final int button_pressed=0x7f020022;
        public static final int button_selected=0x7f020023;
        public static final int button_settings=0x7f020024;
        public static final int button_start=0x7f020025;
        public static final int button_tweet=0x7f020026;
        public static final int buttons=0x7f020027;
        public static final int facebook=0x7f020028;
        public static final int final_briker_logo=0x7f020029;
        public static final int finish_screen=0x7f02002a;
        public static final int fragile_plate=0x7f02002b;
        public static final int gb=0x7f02002c;
        public static final int gs=0x7f02002d;
        public static final int h_p_b=0x7f02002e;
        public static final int h_p_b1=0x7f02002f;
        public static final int h_p_f=0x7f020030;
        public static final int h_p_f1=0x7f020031;
        public static final int h_p_g=0x7f020032;
        public static final int h_p_g1=0x7f020033;
        public static final int h_p_n=0x7f020034;
        public static final int h_p_n1=0x7f020035;
        public static final int h_p_s=0x7f020036;
        public static final int h_p_s1=0x7f020037;
        public static final int h_p_t=0x7f020038;
        public static final int h_p_t1=0x7f020039;
        public static final int h_p_w=0x7f02003a;
        public static final int h_p_w1=0x7f02003b;
        public static final int how_back=0x7f02003c;
        public static final int how_block=0x7f02003d;
        public static final int how_block1=0x7f02003e;
        public static final int ic_launcher=0x7f02003f;
        public static final int level_blocked=0x7f020040;
        public static final int level_lock=0x7f020041;
        public static final int level_see=0x7f020042;
        public static final int level_unlock=0x7f020043;
        public static final int off=0x7f020044;
        public static final int on=0x7f020045;
        public static final int plates_1_frame=0x7f020046;
        public static final int prel=0x7f020047;
        public static final int settings_b=0x7f020048;
        public static final int settings_b1=0x7f020049;
        public static final int settings_border=0x7f02004a;
        public static final int settings_t=0x7f02004b;
        public static final int spark=0x7f02004c;
        public static final int spring_plate=0x7f02004d;
        public static final int switchbox=0x7f02004e;
        public static final int teleport_plate=0x7f02004f;
        public static final int tut_move_swipe=0x7f020050;
        public static final int tut_pic=0x7f020051;
        public static final int tweet=0x7f020052;
        public static final int windows=0x7f020053;
        public static final int wood_plate=0x7f020054;
    }
    public static final class id {
        public static final int CustomFontText=0x7f080003;
        public static final int button1=0x7f080009;
        public static final int button2=0x7f080004;
        public static final int button3=0x7f080005;
        public static final int button4=0x7f080002;
        public static final int button5=0x7f080001;
        public static final int button6=0x7f080008;
        public static final int button7=0x7f080006;
        public static final int button8=0x7f080007;
        public static final int buttons_layout=0x7f08000b;
        public static final int buttons_switch=0x7f080011;
        public static final int finish_btn=0x7f080000;
        public static final int level_select=0x7f08000a;
        public static final int music_switch=0x7f080015;
        public static final int music_text=0x7f080014;
        public static final int preloader=0x7f08000c;
        public static final int settings_gb=0x7f080010;
        public static final int settings_gs=0x7f08000e;
        public static final int settings_title=0x7f08000d;
        public static final int sfx_switch=0x7f080017;
        public static final int sfx_text=0x7f080016;
        public static final int swing_switch=0x7f08000f;
        public static final int vibrate_switch=0x7f080013;
        public static final int vibrate_text=0x7f080012;
    }
    public static final class layout {
        public static final int end_layout=0x7f030000;
        public static final int howto=0x7f030001;
        public static final int level_select=0x7f030002;
        public static final int menu_layout=0x7f030003;
        public static final int settings=0x7f030004;
    }
    public static final class raw {
        public static final int bridge=0x7f050000;
        public static final int chop1=0x7f050001;
        public static final int chop2=0x7f050002;
        public static final int chop3=0x7f050003;
        public static final int click_s=0x7f050004;
        public static final int die_sure=0x7f050005;
        public static final int first_s=0x7f050006;
        public static final int four_s=0x7f050007;
        public static final int fragile=0x7f050008;
        public static final int goalplate=0x7f050009;
        public static final int second_s=0x7f05000a;
        public static final int spring=0x7f05000b;
        public static final int tel1=0x7f05000c;
        public static final int tel2=0x7f05000d;
        public static final int third_s=0x7f05000e;
        public static final int wood=0x7f05000f;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int buttons=0x7f06000e;
        public static final int buttons_help=0x7f060012;
        public static final int controller_prompt=0x7f060013;
        public static final int hello=0x7f060000;
        public static final int high_score=0x7f060008;
        public static final int level_select=0x7f06000f;
        public static final int loading=0x7f060002;
        public static final int music=0x7f06000b;
        public static final int quit=0x7f060003;
        public static final int quit_no=0x7f060006;
        public static final int quit_really=0x7f060004;
        public static final int quit_yes=0x7f060005;
        public static final int sfx=0x7f06000c;
        public static final int sound_on=0x7f060009;
        public static final int start_game=0x7f060007;
        public static final int swipe=0x7f06000d;
        public static final int swipe_help=0x7f060011;
        public static final int tap_for_help=0x7f060010;
        public static final int vibrate=0x7f06000a;
    }
}
