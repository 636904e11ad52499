package com.kd19.game.caibase;

/**
 * View IDs used with findViewById. Unlike the other tables, the values here do not follow the
 * order of the names, so neighbouring lines are not neighbouring IDs.
 */
public final class R$id {
    /**
     * 2131230720 is 0x7F080000, the first ID of type 0x08; allpass_text holds it, while
     * ad_container, listed first, holds index 6.
     */
    public static int ad_container = 2131230726;
    public static int allPassTitle = 2131230725;
    public static int allpass_backBtn = 2131230724;
    public static int allpass_paiming = 2131230723;
    public static int allpass_replaygame = 2131230721;
    public static int allpass_shareAllpass = 2131230722;
    public static int allpass_text = 2131230720;
    public static int backBtn = 2131230730;
    public static int buttoncta = 2131230761;
    public static int buttonfriends = 2131230760;
    public static int buttonstartsingle = 2131230759;
    public static int category_item_layout = 2131230729;
    public static int category_item_scrollView = 2131230728;
    public static int category_title = 2131230731;
    public static int categorylayout = 2131230727;
    public static int home_baijin = 2131230739;
    public static int home_buy1 = 2131230736;
    public static int home_buy2 = 2131230735;
    public static int home_game_play = 2131230734;
    /**
     * home_music_open and home_sound_open are separate IDs; R$drawable.home_sound_open is a
     * different resource with a different value even though the name matches.
     */
    public static int home_music_open = 2131230762;
    public static int home_paiming = 2131230733;
    public static int home_qiucai = 2131230740;
    public static int home_share = 2131230741;
    public static int home_sound_open = 2131230763;
    public static int home_tip_arrow = 2131230745;
    public static int home_tip_remove = 2131230746;
    public static int homelayout = 2131230732;
    public static int imageShow = 2131230738;
    public static int imageShowPop = 2131230743;
    public static int layout = 2131230754;
    public static int linearLayout_homeinput = 2131230744;
    public static int linearLayout_homeselect = 2131230747;
    public static int linearLayout_homeselect_row1 = 2131230748;
    public static int linearLayout_homeselect_row2 = 2131230749;
    public static int linearLayout_homeselect_row3 = 2131230750;
    public static int linearLayout_puzzleHomeAnswers = 2131230779;
    public static int main_category_layout = 2131230757;
    public static int main_category_scrollView = 2131230756;
    public static int main_center_layout = 2131230758;
    public static int main_title = 2131230765;
    public static int main_version = 2131230764;
    public static int mainlayout = 2131230755;
    public static int pass_descr = 2131230771;
    public static int pass_descr_ScrollView = 2131230770;
    public static int pass_goback = 2131230790;
    public static int pass_headtitle = 2131230789;
    public static int pass_level = 2131230768;
    public static int pass_medal = 2131230767;
    public static int pass_medal_coin = 2131230772;
    public static int pass_next = 2131230774;
    public static int pass_rightResult = 2131230769;
    public static int pass_share = 2131230773;
    public static int passlayout = 2131230766;
    public static int pointTitle = 2131230776;
    public static int point_backBtn = 2131230775;
    public static int point_playButtion = 2131230777;
    public static int poptip_getword = 2131230742;
    public static int poptip_share = 2131230751;
    public static int puzzle_home_context_layout = 2131230784;
    public static int puzzle_home_scrollView = 2131230783;
    public static int puzzlehome_analyze = 2131230780;
    public static int puzzlehome_next = 2131230782;
    public static int puzzlehome_previous = 2131230781;
    public static int puzzlehomelayout = 2131230778;
    public static int subjectAnalysi = 2131230787;
    public static int subjectAnalysiTip = 2131230786;
    public static int subjectLevel = 2131230788;
    public static int subjectText = 2131230785;
    public static int subjectTypeName = 2131230737;
    public static int userGamePointText = 2131230752;
    public static int userScoreBut = 2131230753;
    public static int webTitle = 2131230793;
    public static int web_backBtn = 2131230792;
    /**
     * The highest value, webTitle at 2131230793 (0x7F080049, index 73), gives 74 IDs in all with
     * no gaps.
     */
    public static int webview = 2131230791;
}
