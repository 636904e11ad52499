package com.kd19.game.caibase;

/**
 * Resource IDs for every image under drawable, one int per file name. The fields are static but
 * not final, so Java never inlines them as compile-time constants; each use reads the field at run
 * time. The values must match the packaged resource table exactly, so they are regenerated with
 * the resources rather than edited here.
 */
public final class R$drawable {
    /**
     * Each ID packs three parts: 2130837504 is 0x7F020000, where 0x7F is the package, 0x02 the
     * drawable type and the low 16 bits the entry index, here 0. Entries count up by one in name
     * order.
     */
    public static int allpass_text = 2130837504;
    public static int auth_follow_cb_chd = 2130837505;
    public static int auth_follow_cb_unc = 2130837506;
    public static int auth_title_back = 2130837507;
    /**
     * Pairs such as backbutton and backbutton_sel sit at neighbouring IDs because the suffixed
     * name sorts straight after its base name. Adding an image anywhere in the alphabet shifts
     * every ID after it.
     */
    public static int backbutton = 2130837508;
    public static int backbutton_sel = 2130837509;
    public static int background = 2130837510;
    public static int baijin = 2130837511;
    public static int baijin_sel = 2130837512;
    public static int barbutton = 2130837513;
    public static int barbutton_sel = 2130837514;
    public static int bg_alert = 2130837515;
    public static int bg_border = 2130837516;
    public static int bg_btn_blue = 2130837517;
    public static int bg_btn_yellow = 2130837518;
    public static int btn_back_nor = 2130837519;
    /**
     * The btn_*_style names are drawables with IDs of their own; they share no value with the
     * images whose names they contain.
     */
    public static int btn_backbutton_style = 2130837520;
    public static int btn_barbutton_style = 2130837521;
    public static int btn_buttonfriends_style = 2130837522;
    public static int btn_buttonstartsingle_style = 2130837523;
    public static int btn_buy_cancel_style = 2130837524;
    public static int btn_buy_item_style = 2130837525;
    public static int btn_cancel_back = 2130837526;
    public static int btn_cat_style = 2130837527;
    public static int btn_center_musicplay_style = 2130837528;
    public static int btn_home_qiucai_style = 2130837529;
    public static int btn_home_share_style = 2130837530;
    public static int btn_item_cell2_style = 2130837531;
    public static int btn_item_cell_style = 2130837532;
    public static int btn_musicplay_style = 2130837533;
    public static int btn_normal_style = 2130837534;
    public static int btn_pass_next_style = 2130837535;
    public static int btn_pass_share_style = 2130837536;
    public static int btn_puzzlehome_analyze_style = 2130837537;
    public static int btn_puzzlehome_goback_style = 2130837538;
    public static int btn_puzzlehome_help_style = 2130837539;
    public static int btn_puzzlehome_next_style = 2130837540;
    public static int btn_puzzlehome_passnext_style = 2130837541;
    public static int btn_puzzlehome_previous_style = 2130837542;
    public static int btn_puzzlehome_share_style = 2130837543;
    public static int buttoncta = 2130837544;
    public static int buttoncta_sel = 2130837545;
    public static int buttonfriends = 2130837546;
    public static int buttonfriends_sel = 2130837547;
    public static int buttonnormal = 2130837548;
    public static int buttonnormal_sel = 2130837549;
    public static int buttonstartsingle = 2130837550;
    public static int buttonstartsingle_sel = 2130837551;
    public static int buy_bg = 2130837552;
    public static int buy_cancel = 2130837553;
    public static int buy_cancel_sel = 2130837554;
    public static int buy_item = 2130837555;
    public static int buy_item_sel = 2130837556;
    public static int buy_layer = 2130837557;
    public static int category_lock = 2130837558;
    public static int center_game_play = 2130837559;
    public static int center_game_play_sel = 2130837560;
    /**
     * coin_small and coin_small2 are distinct entries; the trailing digit is part of the name.
     */
    public static int coin_small = 2130837561;
    public static int coin_small2 = 2130837562;
    public static int edittext_back = 2130837563;
    public static int game_play = 2130837564;
    public static int game_play_sel = 2130837565;
    public static int go_back = 2130837566;
    public static int go_back_sel = 2130837567;
    public static int gray_point = 2130837568;
    public static int header_bar_bg = 2130837569;
    public static int header_bg = 2130837570;
    public static int home_buy1 = 2130837571;
    public static int home_buy2 = 2130837572;
    public static int home_coin = 2130837573;
    public static int home_coin_icon = 2130837574;
    public static int home_coin_sel = 2130837575;
    public static int home_imagetip = 2130837576;
    public static int home_level = 2130837577;
    public static int home_level_title = 2130837578;
    public static int home_line = 2130837579;
    public static int home_play_bg = 2130837580;
    public static int home_play_center = 2130837581;
    public static int home_play_center_bg = 2130837582;
    public static int home_play_center_prepare = 2130837583;
    public static int home_play_center_prepare_sel = 2130837584;
    public static int home_play_disc = 2130837585;
    public static int home_play_disc_light = 2130837586;
    public static int home_play_pin = 2130837587;
    public static int home_share = 2130837588;
    public static int home_share_sel = 2130837589;
    public static int home_sound_close = 2130837590;
    public static int home_sound_open = 2130837591;
    public static int home_tip_arrow = 2130837592;
    public static int home_tip_remove = 2130837593;
    public static int home_title = 2130837594;
    public static int home_word_gray = 2130837595;
    public static int home_word_input = 2130837596;
    public static int home_word_select = 2130837597;
    public static int home_word_select_click = 2130837598;
    public static int ic_action_picture = 2130837599;
    public static int ic_launcher = 2130837600;
    public static int icon = 2130837601;
    public static int iconplay = 2130837602;
    public static int iconsetting = 2130837603;
    public static int img_cancel = 2130837604;
    public static int item_cell_hover = 2130837605;
    public static int item_cell_hover2 = 2130837606;
    public static int item_cell_normal = 2130837607;
    public static int item_cell_normal2 = 2130837608;
    public static int loading = 2130837609;
    /**
     * The logo_ entries follow alphabetical order like the rest, so logo_douban at index 106
     * (0x6A) and logo_youdao at 137 (0x89) bracket a block of 32 logos.
     */
    public static int logo_douban = 2130837610;
    public static int logo_dropbox = 2130837611;
    public static int logo_email = 2130837612;
    public static int logo_evernote = 2130837613;
    public static int logo_facebook = 2130837614;
    public static int logo_flickr = 2130837615;
    public static int logo_foursquare = 2130837616;
    public static int logo_googleplus = 2130837617;
    public static int logo_instagram = 2130837618;
    public static int logo_kaixin = 2130837619;
    public static int logo_line = 2130837620;
    public static int logo_linkedin = 2130837621;
    public static int logo_mingdao = 2130837622;
    public static int logo_neteasemicroblog = 2130837623;
    public static int logo_pinterest = 2130837624;
    public static int logo_qq = 2130837625;
    public static int logo_qzone = 2130837626;
    public static int logo_renren = 2130837627;
    public static int logo_shortmessage = 2130837628;
    public static int logo_sinaweibo = 2130837629;
    public static int logo_sohumicroblog = 2130837630;
    public static int logo_sohusuishenkan = 2130837631;
    public static int logo_tencentweibo = 2130837632;
    public static int logo_tumblr = 2130837633;
    public static int logo_twitter = 2130837634;
    public static int logo_vkontakte = 2130837635;
    public static int logo_wechat = 2130837636;
    public static int logo_wechatfavorite = 2130837637;
    public static int logo_wechatmoments = 2130837638;
    public static int logo_yixin = 2130837639;
    public static int logo_yixinmoments = 2130837640;
    public static int logo_youdao = 2130837641;
    public static int map_hole = 2130837642;
    public static int map_mole = 2130837643;
    public static int map_road = 2130837644;
    public static int map_road_h = 2130837645;
    public static int music_close = 2130837646;
    public static int music_open = 2130837647;
    public static int network_error = 2130837648;
    public static int network_not = 2130837649;
    public static int overview_map_road = 2130837650;
    public static int overview_map_road_h = 2130837651;
    public static int overviewsolvedlevel = 2130837652;
    public static int paihangbang = 2130837653;
    public static int paihangbang_sel = 2130837654;
    public static int paiming = 2130837655;
    public static int pass_medal = 2130837656;
    public static int pass_next = 2130837657;
    public static int pass_next_sel = 2130837658;
    public static int pass_share = 2130837659;
    public static int pass_share_sel = 2130837660;
    public static int pin = 2130837661;
    public static int poptip = 2130837662;
    public static int poptip_getword = 2130837663;
    public static int puzzlehome_analyze = 2130837664;
    public static int puzzlehome_analyze_sel = 2130837665;
    public static int puzzlehome_goback = 2130837666;
    public static int puzzlehome_goback_sel = 2130837667;
    public static int puzzlehome_help = 2130837668;
    public static int puzzlehome_help_sel = 2130837669;
    public static int puzzlehome_next = 2130837670;
    public static int puzzlehome_next_sel = 2130837671;
    public static int puzzlehome_passnext = 2130837672;
    public static int puzzlehome_passnext_sel = 2130837673;
    public static int puzzlehome_previous = 2130837674;
    public static int puzzlehome_previous_sel = 2130837675;
    public static int puzzlehome_share = 2130837676;
    public static int puzzlehome_share_sel = 2130837677;
    public static int qiucai = 2130837678;
    public static int qiucai_sel = 2130837679;
    public static int right_icon = 2130837680;
    public static int share_vp_back = 2130837681;
    /**
     * ssdk_ names sort after share_vp_back and before title_back, which is why they sit in the
     * middle of the list.
     */
    public static int ssdk_auth_title_back = 2130837682;
    public static int ssdk_back_arr = 2130837683;
    public static int ssdk_logo = 2130837684;
    public static int ssdk_oks_ptr_ptr = 2130837685;
    public static int ssdk_oks_shake_to_share_back = 2130837686;
    public static int ssdk_oks_yaoyiyao = 2130837687;
    public static int ssdk_title_div = 2130837688;
    public static int title_back = 2130837689;
    public static int title_shadow = 2130837690;
    public static int white_point = 2130837691;
    public static int xuanyao = 2130837692;
    /**
     * Last entry: 2130837693 is 0x7F0200BD, index 189, so the table holds 190 drawables numbered 0
     * to 189 without gaps.
     */
    public static int xuanyao_sel = 2130837693;
}
