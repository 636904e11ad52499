package com.kd19.game.caibase;

/**
 * Layout file IDs passed to setContentView. 2130903040 is 0x7F030000; entries rise by one in name
 * order up to web_title at index 33, so there are 34 layouts.
 */
public final class R$layout {
    public static int allpass = 2130903040;
    public static int allpass_title = 2130903041;
    public static int banner = 2130903042;
    public static int category = 2130903043;
    public static int category_item = 2130903044;
    public static int category_title = 2130903045;
    public static int home = 2130903046;
    public static int home_center = 2130903047;
    public static int home_getwordtip_pop = 2130903048;
    public static int home_imageshow_pop = 2130903049;
    public static int home_input = 2130903050;
    public static int home_removewordtip_pop = 2130903051;
    public static int home_select = 2130903052;
    public static int home_sharetip_pop = 2130903053;
    public static int home_title = 2130903054;
    public static int limei_wall = 2130903055;
    public static int main = 2130903056;
    public static int main_category = 2130903057;
    public static int main_center = 2130903058;
    public static int main_setting = 2130903059;
    public static int main_title = 2130903060;
    public static int pass = 2130903061;
    public static int pass_descr_pop = 2130903062;
    public static int point = 2130903063;
    public static int point_title = 2130903064;
    public static int puzzle_home = 2130903065;
    public static int puzzle_home_answers = 2130903066;
    public static int puzzle_home_button = 2130903067;
    public static int puzzle_home_context = 2130903068;
    public static int puzzle_home_subjecttitle = 2130903069;
    public static int puzzle_home_title = 2130903070;
    public static int puzzle_pass = 2130903071;
    /**
     * R$layout.web and R$id.webview are different resources; WebActivity uses the first for
     * setContentView and the second for findViewById.
     */
    public static int web = 2130903072;
    public static int web_title = 2130903073;
}
