/*
 * Holds the app's Android resource identifiers as static int fields, grouped by resource type into
 * fifteen nested holder classes, so code can name a resource as AppResources.color.white and
 * similar. Only the anim group reads its values from R when it is first initialized; every other
 * field is a literal number. The styleable group repeats several attr values as literal array
 * entries rather than referring to the attr fields, so the two must be kept in agreement by hand.
 * Callers pass these ints to Android lookups such as findViewById, getString or
 * obtainStyledAttributes; nothing here performs a lookup or holds any other state.
 */
package com.zenlelor.android.slagalicalib;

/**
 * Static copy of the application's resource identifiers.
 */

public final class AppResources {
    /**
     * The outer class only groups the nested holders. Being final with a private constructor, it
     * can't be instantiated or subclassed from outside. Every field below is public static but not
     * final, so none is a constant expression: they can't appear as switch case labels (use
     * if/else chains instead), and any code may reassign them, with later reads seeing the new
     * value.
     */
    private AppResources() {
    }

    /**
     * Unlike every other group, these values are read from R.anim, not written as literals. The
     * assignments run when the JVM initializes this nested class, on the first access to any of
     * its fields, not when AppResources itself loads. R is named without a qualifier or import, so
     * it has to be the R class of this same package; without it this file does not compile.
     */
    public static final class anim {
        /**
         * The private constructor keeps this holder from being instantiated. Every nested group
         * below repeats the same pattern, so none of them is meant to have instances.
         */
        private anim() {
        }
        /**
         * The anim ids are R.anim's: the build's aapt keeps type 0x01 for attr, so anim cannot
         * sit at 0x7F01 (see README).
         */
        public static int fade_in = R.anim.fade_in;
        /**
         * Each name read here must exist as a field of R.anim. Adding an animation means adding
         * the resource and a matching line in this group that reads the R.anim field of the same
         * name, or the new animation can't be reached through AppResources.
         */
        public static int fade_out = R.anim.fade_out;
        public static int shine_move = R.anim.shine_move;
    }
    /**
     * The array group has a single entry. The id doesn't say what the array's elements are, so a
     * caller must pick the Resources getter (string array, int array or typed array) that matches
     * how the resource is declared; a mismatched getter does not return the declared contents.
     */
    public static final class array {
        private array() {
        }
        public static int arr_result_type = 2130903040;
    }
    /**
     * These are attribute ids, not values: an attr id only gives a value once it is resolved
     * against a theme or through a styled-attributes lookup. Several of them reappear as literal
     * entries in the styleable arrays at the end of this class, so changing a number here without
     * changing the matching array entry leaves the two out of step.
     */
    public static final class attr {
        private attr() {
        }
        /**
         * The value 2130968643 is also CustomText[0], matched by CustomText_auto_height = 0.
         * maxTextSize (2130969222) and scaleText (2130969363) fill CustomText[1] and CustomText[2]
         * in the same order.
         */
        public static int auto_height = 2130968643;
        /**
         * The value 2130969024 is MyNumberPanel[0]. numColumns (2130969279) and numRows
         * (2130969280) are consecutive and fill indexes 1 and 2; verticalSpacing closes the array
         * at index 3.
         */
        public static int horizontalSpacing = 2130969024;
        /**
         * indicatorColorVal (2130969050) and indicatorColors (2130969051) are the first two
         * StepProgress entries. radiusMax, radiusMin, selectedTextColor, textBg, textColor and
         * textSize then fill indexes 2 to 7, in the same order as they are listed in this group.
         */
        public static int indicatorColorVal = 2130969050;
        public static int indicatorColors = 2130969051;
        public static int maxTextSize = 2130969222;
        public static int numColumns = 2130969279;
        public static int numRows = 2130969280;
        /**
         * outlineColor (2130969290) and outlineSize (2130969291) are entries 4 and 5 of
         * TextViewOutline. They come after four smaller framework attribute ids, which is why
         * their index fields start at 4 and not 0.
         */
        public static int outlineColor = 2130969290;
        public static int outlineSize = 2130969291;
        public static int radiusMax = 2130969341;
        public static int radiusMin = 2130969342;
        public static int scaleText = 2130969363;
        public static int selectedTextColor = 2130969374;
        public static int textBg = 2130969504;
        public static int textColor = 2130969505;
        public static int textSize = 2130969517;
        /**
         * The theme_ attributes form an unbroken run from 2130969525 to 2130969566, forty-two
         * consecutive values. None of them appears in any styleable array below. An attr such as
         * theme_color_blue1 (2130969527) is a different id from color.blue1 (2131099687), so
         * passing one where the other is expected looks up a different resource.
         */
        public static int theme_appBackgroundDrawable = 2130969525;
        public static int theme_color_BoosterTitleText = 2130969526;
        public static int theme_color_blue1 = 2130969527;
        public static int theme_color_blue2 = 2130969528;
        public static int theme_color_blue3 = 2130969529;
        public static int theme_color_blue_border = 2130969530;
        public static int theme_color_blue_l1 = 2130969531;
        public static int theme_color_blue_l3 = 2130969532;
        public static int theme_color_cardBlueBtn = 2130969533;
        public static int theme_color_cardBlueBtnPress = 2130969534;
        public static int theme_color_cardBlueV1 = 2130969535;
        public static int theme_color_cardBlueV2 = 2130969536;
        public static int theme_color_cardGreen1 = 2130969537;
        public static int theme_color_cardGreen2 = 2130969538;
        public static int theme_color_cardGreenNeon1 = 2130969539;
        public static int theme_color_cardGreenNeon2 = 2130969540;
        public static int theme_color_cardGreenNeonDisable1 = 2130969541;
        public static int theme_color_cardGreenNeonDisable2 = 2130969542;
        public static int theme_color_cardRed1 = 2130969543;
        public static int theme_color_cardRed2 = 2130969544;
        public static int theme_color_cardVioletD1 = 2130969545;
        public static int theme_color_cardVioletD2 = 2130969546;
        public static int theme_color_n_blue = 2130969547;
        public static int theme_color_n_blue_99 = 2130969548;
        public static int theme_color_n_bluel = 2130969549;
        public static int theme_color_n_gray = 2130969550;
        public static int theme_color_n_redf = 2130969551;
        public static int theme_color_n_yellow = 2130969552;
        public static int theme_color_popupBg = 2130969553;
        public static int theme_color_popupBgDark = 2130969554;
        public static int theme_color_popupBgLight = 2130969555;
        public static int theme_color_popupBorder = 2130969556;
        public static int theme_color_popupListItem = 2130969557;
        public static int theme_default_profile_img = 2130969558;
        public static int theme_introStarDrawable = 2130969559;
        public static int theme_mainBackImage = 2130969560;
        public static int theme_main_btn_end_color = 2130969561;
        public static int theme_main_btn_sel_end_color = 2130969562;
        public static int theme_main_btn_sel_start_color = 2130969563;
        public static int theme_main_btn_shadow = 2130969564;
        public static int theme_main_btn_start_color = 2130969565;
        public static int theme_sko_b1 = 2130969566;
        /**
         * At 2130969632 this is the largest attr value here. It is the last MyNumberPanel entry,
         * at index 3, matching MyNumberPanel_verticalSpacing.
         */
        public static int verticalSpacing = 2130969632;
    }
    /**
     * These are color resource ids to pass to a color lookup such as Resources.getColor or
     * ContextCompat.getColor. Used directly as an ARGB int, an id draws a meaningless color. Many
     * names come as a base and a _pink variant; picking between them is left to callers, as
     * nothing in this class selects one.
     */
    public static final class color {
        private color() {
        }
        /**
         * BoosterTitleText is 2131099648 and its _pink variant is 2131099649, but black, next in
         * the list, jumps to 2131099685. Values skip numbers, so no code should step from one
         * color id to another by adding an offset.
         */
        public static int BoosterTitleText = 2131099648;
        public static int BoosterTitleText_pink = 2131099649;
        public static int black = 2131099685;
        public static int blue0 = 2131099686;
        public static int blue1 = 2131099687;
        public static int blue1_pink = 2131099688;
        public static int blue2 = 2131099689;
        public static int blue2_pink = 2131099690;
        public static int blue3 = 2131099691;
        public static int blue3_pink = 2131099692;
        public static int blue_border = 2131099693;
        public static int blue_border_pink = 2131099694;
        public static int blue_dark = 2131099695;
        public static int blue_l1 = 2131099696;
        public static int blue_l1_pink = 2131099697;
        public static int blue_l2 = 2131099698;
        public static int blue_l3 = 2131099699;
        public static int blue_l3_pink = 2131099700;
        public static int blue_text = 2131099701;
        public static int boxRed1 = 2131099702;
        public static int boxRed2 = 2131099703;
        public static int button_blue = 2131099714;
        public static int button_blue_light = 2131099715;
        public static int button_green = 2131099716;
        public static int button_green_light = 2131099717;
        public static int cardBlue1 = 2131099720;
        public static int cardBlue2 = 2131099721;
        /**
         * A base and its _pink variant are not always adjacent. cardBlueBtn is 2131099722 and
         * cardBlueBtn_pink is 2131099725, three apart, because cardBlueBtnPress (2131099723) and
         * cardBlueBtnPress_pink (2131099724) sit between them. Look up each variant by its own
         * field.
         */
        public static int cardBlueBtn = 2131099722;
        public static int cardBlueBtnPress = 2131099723;
        public static int cardBlueBtnPress_pink = 2131099724;
        public static int cardBlueBtn_pink = 2131099725;
        public static int cardBlueDark1 = 2131099726;
        public static int cardBlueDark2 = 2131099727;
        public static int cardBlueNeon1 = 2131099728;
        public static int cardBlueNeon2 = 2131099729;
        public static int cardBlueV1 = 2131099730;
        public static int cardBlueV1_pink = 2131099731;
        public static int cardBlueV2 = 2131099732;
        public static int cardBlueV2_pink = 2131099733;
        public static int cardGreen1 = 2131099734;
        public static int cardGreen1_pink = 2131099735;
        public static int cardGreen2 = 2131099736;
        public static int cardGreen2_pink = 2131099737;
        public static int cardGreenL1 = 2131099738;
        public static int cardGreenL2 = 2131099739;
        public static int cardGreenNeon1 = 2131099740;
        public static int cardGreenNeon1_pink = 2131099741;
        public static int cardGreenNeon2 = 2131099742;
        public static int cardGreenNeon2_pink = 2131099743;
        public static int cardGreenNeonD1 = 2131099744;
        public static int cardGreenNeonD2 = 2131099745;
        public static int cardGreenNeonDisable1 = 2131099746;
        public static int cardGreenNeonDisable1_pink = 2131099747;
        public static int cardGreenNeonDisable2 = 2131099748;
        public static int cardGreenNeonDisable2_pink = 2131099749;
        public static int cardRed1 = 2131099750;
        public static int cardRed1_pink = 2131099751;
        public static int cardRed2 = 2131099752;
        public static int cardRed2_pink = 2131099753;
        public static int cardViolet1 = 2131099754;
        public static int cardViolet2 = 2131099755;
        public static int cardVioletD1 = 2131099756;
        public static int cardVioletD1_pink = 2131099757;
        public static int cardVioletD2 = 2131099758;
        public static int cardVioletD2_pink = 2131099759;
        public static int cardYellow1 = 2131099760;
        public static int cardYellow2 = 2131099761;
        public static int colorAccent = 2131099767;
        public static int dialog_bg = 2131099830;
        public static int dialog_border_blue = 2131099831;
        public static int focused = 2131099838;
        public static int gray_d1 = 2131099841;
        public static int gray_l1 = 2131099842;
        public static int gray_light = 2131099843;
        public static int gray_shadow = 2131099844;
        public static int green_1 = 2131099845;
        public static int green_2 = 2131099846;
        public static int main_btn_disable = 2131099849;
        public static int main_btn_normal = 2131099850;
        public static int main_btn_shadow = 2131099851;
        public static int main_btn_shadow_pink = 2131099852;
        /**
         * The same gap shows in this block: n_blue is 2131099938 while n_blue_pink is 2131099941,
         * with n_blue_99 and n_blue_99_pink in between.
         */
        public static int n_blue = 2131099938;
        public static int n_blue_99 = 2131099939;
        public static int n_blue_99_pink = 2131099940;
        public static int n_blue_pink = 2131099941;
        public static int n_bluef = 2131099942;
        public static int n_bluel = 2131099943;
        public static int n_bluel_pink = 2131099944;
        public static int n_gray = 2131099945;
        public static int n_gray_pink = 2131099946;
        public static int n_redf = 2131099947;
        public static int n_redf_pink = 2131099948;
        public static int n_redl = 2131099949;
        public static int n_sl_btn_disable = 2131099950;
        public static int n_sl_btn_normal = 2131099951;
        public static int n_yellow = 2131099952;
        public static int n_yellow_pink = 2131099953;
        public static int orange = 2131099959;
        public static int popupBg = 2131099960;
        public static int popupBgDark = 2131099961;
        public static int popupBgDark_pink = 2131099962;
        public static int popupBgLight = 2131099963;
        public static int popupBgLight_pink = 2131099964;
        public static int popupBg_pink = 2131099965;
        public static int popupBorder = 2131099966;
        public static int popupBorder_pink = 2131099967;
        public static int popupListItem = 2131099968;
        public static int popupListItem_pink = 2131099969;
        public static int popupTextGreenNeon = 2131099970;
        public static int popupTextYellow = 2131099971;
        public static int popupTextYellow2 = 2131099972;
        public static int red_1 = 2131099982;
        public static int red_2 = 2131099983;
        public static int red_3 = 2131099984;
        public static int red_4 = 2131099985;
        public static int transparent = 2131100010;
        public static int white = 2131100011;
        public static int yellow2 = 2131100012;
        public static int yellow_l3 = 2131100013;
        public static int yellow_text = 2131100014;
    }
    /**
     * These are dimension resource ids, not sizes. Read them through Resources.getDimension,
     * getDimensionPixelSize or getDimensionPixelOffset. The size returned is chosen at lookup time
     * from the device configuration, so the same id can give different pixel values on different
     * screens.
     */
    public static final class dimen {
        private dimen() {
        }
        public static int about_copy_text_size = 2131165265;
        public static int about_info_text_size = 2131165266;
        public static int about_social_image_margin = 2131165267;
        public static int about_social_image_size = 2131165268;
        public static int about_title_text_size = 2131165269;
        public static int activity_horizontal_margin = 2131165271;
        public static int activity_vertical_margin = 2131165272;
        public static int bt_new_game_img_size = 2131165281;
        /**
         * The fold_margin_ entries run unbroken from 2131165365 (fold_margin_end) to 2131165378
         * (fold_margin_start_percent), fourteen consecutive ids. The run holds for the values as
         * written; nothing in this class guarantees it, so address each entry by name.
         */
        public static int fold_margin_end = 2131165365;
        public static int fold_margin_end_percent = 2131165366;
        public static int fold_margin_kzz_guideH1 = 2131165367;
        public static int fold_margin_kzz_guideH2 = 2131165368;
        public static int fold_margin_kzz_guideV1 = 2131165369;
        public static int fold_margin_kzz_guideV2 = 2131165370;
        public static int fold_margin_mb_guideH0 = 2131165371;
        public static int fold_margin_mb_guideH1 = 2131165372;
        public static int fold_margin_mb_guideH2 = 2131165373;
        public static int fold_margin_sl_guideH0 = 2131165374;
        public static int fold_margin_sl_guideH1 = 2131165375;
        public static int fold_margin_sl_guideH2 = 2131165376;
        public static int fold_margin_start = 2131165377;
        public static int fold_margin_start_percent = 2131165378;
        public static int games_profile_name_size = 2131165382;
        public static int games_timer_text_size = 2131165383;
        public static int intro_logo_image_size = 2131165392;
        public static int main_btn_marginBottom = 2131165396;
        public static int main_btn_marginTop = 2131165397;
        public static int prg_bar_check_word_size = 2131165645;
        public static int root_padding_hor = 2131165652;
        public static int root_padding_ver = 2131165653;
        /**
         * sp_default_radius_max, sp_default_radius_min and sp_default_text_size are plain
         * dimension ids with consecutive values 2131165654 to 2131165656. Nothing in this class
         * connects them to the StepProgress radius or text size attributes; any such pairing is
         * made by the code that reads them.
         */
        public static int sp_default_radius_max = 2131165654;
        public static int sp_default_radius_min = 2131165655;
        public static int sp_default_text_size = 2131165656;
    }
    /**
     * These are drawable ids for ContextCompat.getDrawable, ImageView.setImageResource,
     * View.setBackgroundResource and similar calls. Several images come in base, _blue or _pink
     * forms under separate ids; this class holds no mapping between them, so the caller picks the
     * variant.
     */
    public static final class drawable {
        private drawable() {
        }
        public static int accept = 2131230806;
        public static int alert = 2131230810;
        public static int back = 2131230825;
        public static int back_blue = 2131230826;
        public static int back_cherry = 2131230827;
        public static int back_pink = 2131230828;
        public static int bg_boosters = 2131230829;
        public static int bg_boosters_default = 2131230830;
        public static int bg_boosters_pressed = 2131230831;
        public static int bg_shine = 2131230832;
        public static int bluetooth_icon = 2131230833;
        public static int booster_magic = 2131230834;
        public static int booster_noads = 2131230835;
        public static int booster_time = 2131230836;
        public static int boosters = 2131230837;
        public static int box_red1 = 2131230838;
        public static int box_red2 = 2131230839;
        public static int box_red_selector = 2131230840;
        /**
         * card_bluev, card_bluev_blue and card_bluev_pink are consecutive, 2131230849 to
         * 2131230851, so each variant has its own id next to the base one.
         */
        public static int card_bluev = 2131230849;
        public static int card_bluev_blue = 2131230850;
        public static int card_bluev_pink = 2131230851;
        public static int card_green = 2131230852;
        public static int card_green_neon = 2131230853;
        public static int card_green_neon_disable = 2131230854;
        public static int card_green_neon_selector = 2131230855;
        public static int card_red = 2131230856;
        public static int card_violetd = 2131230857;
        public static int card_yellow = 2131230858;
        public static int checked = 2131230859;
        public static int custom_checkbox = 2131230900;
        public static int default_profile = 2131230901;
        public static int default_profile_icon = 2131230902;
        public static int default_profile_icon_pink = 2131230903;
        public static int default_profile_pink = 2131230904;
        public static int dialog_bg_bottom = 2131230910;
        public static int dialog_bg_top = 2131230911;
        public static int dialog_border_blue = 2131230912;
        public static int dlg_close = 2131230913;
        public static int dlg_gend_circle = 2131230914;
        public static int edittext_cursor = 2131230915;
        public static int g_play = 2131230918;
        public static int gend_bg = 2131230919;
        public static int gend_bg_sucess = 2131230920;
        public static int gend_button_sucess = 2131230921;
        public static int glass_mask = 2131230922;
        public static int ic_launcher = 2131230927;
        public static int mastermind_b1 = 2131230935;
        public static int mastermind_b1_pink = 2131230936;
        public static int mastermind_none = 2131230937;
        public static int mastermind_right = 2131230938;
        public static int mastermind_ssymbol_normal = 2131230939;
        public static int mastermind_symbol_normal = 2131230940;
        public static int mastermind_symbol_selected = 2131230941;
        /**
         * mastermind_t2_s1 to mastermind_t2_s6 are consecutive, 2131230942 to 2131230947, so at
         * these values s1 plus 5 gives s6. That holds only for the numbers as written here;
         * looking each one up by name does not depend on it.
         */
        public static int mastermind_t2_s1 = 2131230942;
        public static int mastermind_t2_s2 = 2131230943;
        public static int mastermind_t2_s3 = 2131230944;
        public static int mastermind_t2_s4 = 2131230945;
        public static int mastermind_t2_s5 = 2131230946;
        public static int mastermind_t2_s6 = 2131230947;
        public static int mastermind_wrong = 2131230948;
        public static int move_next = 2131230968;
        public static int mp_hud_pad = 2131230972;
        public static int nbg_rs_light = 2131230994;
        public static int nbg_rs_normal = 2131230995;
        public static int nbg_rs_red = 2131230996;
        public static int nbg_rs_yellow = 2131230997;
        public static int pehar = 2131231012;
        public static int popup_bg = 2131231013;
        public static int popup_bg_light = 2131231014;
        public static int popup_list_item = 2131231015;
        public static int rounded = 2131231016;
        public static int rounded_bg = 2131231017;
        public static int rounded_blue = 2131231018;
        public static int rounded_blue_focus = 2131231019;
        /**
         * The rounded_ drawables mostly come in threes, a base, a _focus and an _fselector id, in
         * consecutive order. For example, rounded_blue is 2131231018, rounded_blue_focus
         * 2131231019 and rounded_blue_fselector 2131231020.
         */
        public static int rounded_blue_fselector = 2131231020;
        public static int rounded_blue_light = 2131231021;
        public static int rounded_blue_light12 = 2131231022;
        public static int rounded_blue_light12_focus = 2131231023;
        public static int rounded_blue_light12_fselector = 2131231024;
        public static int rounded_blue_light_focus = 2131231025;
        public static int rounded_blue_light_fselector = 2131231026;
        public static int rounded_button = 2131231027;
        public static int rounded_button2 = 2131231028;
        public static int rounded_dis = 2131231029;
        public static int rounded_focus = 2131231030;
        public static int rounded_green = 2131231031;
        public static int rounded_green_focus = 2131231032;
        public static int rounded_green_fselector = 2131231033;
        public static int rounded_img_symbol = 2131231034;
        public static int rounded_light = 2131231035;
        public static int rounded_light_focus = 2131231036;
        public static int rounded_light_fselector = 2131231037;
        public static int rounded_red = 2131231038;
        public static int rounded_red_focus = 2131231039;
        public static int rounded_red_fselector = 2131231040;
        public static int rounded_sel = 2131231041;
        public static int rounded_sel_focus = 2131231042;
        public static int rounded_tb_normal = 2131231043;
        public static int rounded_transparent_wf = 2131231044;
        public static int rounded_yellow_light = 2131231045;
        public static int settings = 2131231050;
        public static int slagalica_first = 2131231051;
        public static int slagalica_first_560 = 2131231052;
        public static int social_face = 2131231053;
        public static int social_face_60 = 2131231054;
        public static int social_mail = 2131231055;
        public static int social_mail_60 = 2131231056;
        public static int social_share = 2131231057;
        public static int social_share_60 = 2131231058;
        public static int social_twit = 2131231059;
        public static int social_twit_60 = 2131231060;
        /**
         * theme_blue (2131231063) and theme_pink (2131231064) are drawable ids, unrelated to the
         * style ids Theme_Slagalica_Blue and Theme_Slagalica_Cherry. Passing a drawable id to
         * setTheme does not apply a theme.
         */
        public static int theme_blue = 2131231063;
        public static int theme_pink = 2131231064;
        public static int timer_circle = 2131231065;
        public static int top_bar_bg = 2131231073;
        public static int x_white = 2131231077;
        public static int zrak = 2131231078;
        public static int zvezdica = 2131231079;
        public static int zvezdica_pink = 2131231080;
    }
    /**
     * These are font resource ids, eleven consecutive values from 2131296256 to 2131296266. They
     * are not Typeface objects: a font loader such as Resources.getFont must turn them into a
     * Typeface before a TextView can use them.
     */
    public static final class font {
        private font() {
        }
        public static int agbalumo_r = 2131296256;
        public static int liberationsans_bi = 2131296257;
        public static int liberationsans_bold = 2131296258;
        public static int liberationsans_i = 2131296259;
        public static int liberationsans_r = 2131296260;
        public static int passionone_b = 2131296261;
        public static int passionone_bl = 2131296262;
        public static int passionone_r = 2131296263;
        public static int rubik_i = 2131296264;
        public static int rubik_r = 2131296265;
        public static int sriracha_r = 2131296266;
    }
    /**
     * These are view ids for findViewById and layout rules. One id can be used in several layouts,
     * so the view that comes back depends on which layout was inflated and on where the search
     * starts. findViewById returns null when the id isn't in that tree.
     */
    public static final class id {
        private id() {
        }
        public static int adContainer = 2131361863;
        public static int advertisement = 2131361867;
        public static int appCompatImageView = 2131361877;
        public static int app_author = 2131361878;
        public static int app_donate = 2131361879;
        public static int app_name = 2131361880;
        /**
         * The numbered b ids are not in numeric order: b0 is 2131361889, b1 2131361890, b10
         * 2131361891, b100 2131361892, b15 2131361893 and b2 2131361894. So b0 plus 2 gives
         * 2131361891, which is b10, not b2. Code that walks these ids must list the fields by
         * name.
         */
        public static int b0 = 2131361889;
        public static int b1 = 2131361890;
        public static int b10 = 2131361891;
        public static int b100 = 2131361892;
        public static int b15 = 2131361893;
        public static int b2 = 2131361894;
        public static int b20 = 2131361895;
        public static int b25 = 2131361896;
        public static int b3 = 2131361897;
        public static int b4 = 2131361898;
        public static int b5 = 2131361899;
        public static int b50 = 2131361900;
        public static int b6 = 2131361901;
        public static int b7 = 2131361902;
        public static int b75 = 2131361903;
        public static int b8 = 2131361904;
        public static int b9 = 2131361905;
        public static int boosterSmallSolution = 2131361915;
        public static int boosterSmallTime = 2131361916;
        public static int boosterSolution = 2131361917;
        public static int boosterTime = 2131361918;
        /**
         * btnASO, btnASOr and btnASOr2 are consecutive, 2131361932 to 2131361934. The same
         * three-part naming repeats for btnKZZ, btnMB, btnSKO, btnSL and btnSPOJ, each with its
         * own separate ids.
         */
        public static int btnASO = 2131361932;
        public static int btnASOr = 2131361933;
        public static int btnASOr2 = 2131361934;
        public static int btnAdInspector = 2131361935;
        public static int btnBluetoothGame = 2131361936;
        public static int btnBoosterTime = 2131361937;
        public static int btnBoosterValidate = 2131361938;
        public static int btnBoosters = 2131361939;
        public static int btnCancel = 2131361940;
        public static int btnClose = 2131361941;
        public static int btnCollect = 2131361942;
        public static int btnCrash = 2131361944;
        public static int btnDBG = 2131361945;
        public static int btnDel = 2131361946;
        public static int btnFillGames = 2131361947;
        public static int btnGamesDBG = 2131361948;
        public static int btnInitProfile = 2131361949;
        public static int btnKZZ = 2131361950;
        public static int btnKZZr = 2131361951;
        public static int btnKZZr2 = 2131361952;
        public static int btnMB = 2131361953;
        public static int btnMBr = 2131361954;
        public static int btnMBr2 = 2131361955;
        public static int btnMenu = 2131361956;
        public static int btnNeutral = 2131361957;
        public static int btnNewGame = 2131361958;
        public static int btnNewTrainingGame = 2131361959;
        public static int btnNext = 2131361960;
        public static int btnNoAds = 2131361961;
        public static int btnOk = 2131361962;
        public static int btnPotvrdi = 2131361964;
        public static int btnPrijavi = 2131361965;
        public static int btnPrivacy = 2131361966;
        public static int btnR1 = 2131361967;
        public static int btnR2 = 2131361968;
        public static int btnResults = 2131361969;
        public static int btnSKO = 2131361970;
        public static int btnSKOr = 2131361971;
        public static int btnSKOr2 = 2131361972;
        public static int btnSL = 2131361973;
        public static int btnSLr = 2131361974;
        public static int btnSLr2 = 2131361975;
        public static int btnSPOJ = 2131361976;
        public static int btnSPOJr = 2131361977;
        public static int btnSPOJr2 = 2131361978;
        public static int btnSettings = 2131361979;
        public static int btnWord = 2131361985;
        public static int btnWordWrong = 2131361986;
        public static int btn_Dodavanje = 2131361987;
        /**
         * btn_asocijacije, btn_asocijacije_result and btn_asocijacije_result2 follow a base,
         * _result, _result2 pattern with consecutive values. The same pattern recurs for several
         * other btn_ names below, but each id must still be read from its own field.
         */
        public static int btn_asocijacije = 2131361988;
        public static int btn_asocijacije_result = 2131361989;
        public static int btn_asocijacije_result2 = 2131361990;
        public static int btn_back1 = 2131361991;
        public static int btn_back2 = 2131361992;
        public static int btn_back3 = 2131361993;
        public static int btn_back4 = 2131361994;
        public static int btn_bluetoothGame = 2131361995;
        public static int btn_continue = 2131361996;
        public static int btn_discover = 2131361997;
        public static int btn_dodavanje_result = 2131361998;
        public static int btn_dodavanje_result2 = 2131361999;
        public static int btn_facebook = 2131362000;
        public static int btn_facebook2 = 2131362001;
        public static int btn_join_game = 2131362002;
        public static int btn_ko_zna_zna = 2131362003;
        public static int btn_ko_zna_zna_result = 2131362004;
        public static int btn_ko_zna_zna_result2 = 2131362005;
        public static int btn_mastermind = 2131362006;
        public static int btn_mastermind_result = 2131362007;
        public static int btn_mastermind_result2 = 2131362008;
        public static int btn_menu = 2131362009;
        public static int btn_new_game = 2131362010;
        public static int btn_new_game2 = 2131362011;
        public static int btn_nickname_change = 2131362012;
        public static int btn_numbermind = 2131362013;
        public static int btn_numbermind_result = 2131362014;
        public static int btn_numbermind_result2 = 2131362015;
        public static int btn_result = 2131362016;
        public static int btn_result2 = 2131362017;
        public static int btn_results = 2131362018;
        public static int btn_settings = 2131362019;
        public static int btn_slagalica = 2131362020;
        public static int btn_slagalica_result = 2131362021;
        public static int btn_slagalica_result2 = 2131362022;
        public static int btn_spojnice = 2131362023;
        public static int btn_spojnice_result = 2131362024;
        public static int btn_spojnice_result2 = 2131362025;
        public static int button = 2131362026;
        public static int buttonAction = 2131362027;
        public static int button_scan = 2131362029;
        public static int card1 = 2131362034;
        public static int card2 = 2131362035;
        public static int chkAsocijacijeShowLast = 2131362051;
        public static int chkKoZnaZnaFourOptions = 2131362052;
        public static int chkSlagalicaOneRow = 2131362053;
        public static int chk_auto_back = 2131362054;
        public static int chk_one_by_one = 2131362055;
        public static int chk_sound = 2131362056;
        public static int cl_input = 2131362059;
        public static int close = 2131362064;
        public static int content = 2131362077;
        public static int dialog_root = 2131362102;
        public static int fb_invite = 2131362135;
        public static int fb_logout = 2131362136;
        public static int fb_post_to_wall = 2131362137;
        public static int flipper = 2131362145;
        public static int frame5 = 2131362149;
        public static int game = 2131362151;
        public static int gameTimer = 2131362152;
        public static int gb1Left = 2131362153;
        public static int gb1Right = 2131362154;
        public static int gb1Top = 2131362155;
        public static int gb2Left = 2131362156;
        public static int gb2Right = 2131362157;
        public static int gpEND = 2131362161;
        public static int gpSTART = 2131362162;
        /**
         * The guide ids show the same ordering trap as the b ids. guideH0 is 2131362168, guideH1
         * 2131362169, guideH10 2131362170 and guideH2 2131362171, so guideH1 plus 1 gives
         * guideH10, not guideH2.
         */
        public static int guideH0 = 2131362168;
        public static int guideH1 = 2131362169;
        public static int guideH10 = 2131362170;
        public static int guideH2 = 2131362171;
        public static int guideH3 = 2131362172;
        public static int guideH4 = 2131362173;
        public static int guideH5 = 2131362174;
        public static int guideH6 = 2131362175;
        public static int guideH7 = 2131362176;
        public static int guideH8 = 2131362177;
        public static int guideH9 = 2131362178;
        /**
         * In the guideV ids, the o, m and two-digit forms fall between the plain ones. guideV1 is
         * 2131362179 and guideV1o is 2131362180; guideV21 to guideV24 (2131362182 to 2131362185)
         * sit between guideV2 and guideV2o.
         */
        public static int guideV1 = 2131362179;
        public static int guideV1o = 2131362180;
        public static int guideV2 = 2131362181;
        public static int guideV21 = 2131362182;
        public static int guideV22 = 2131362183;
        public static int guideV23 = 2131362184;
        public static int guideV24 = 2131362185;
        public static int guideV2o = 2131362186;
        public static int guideV3 = 2131362187;
        public static int guideV3o = 2131362188;
        public static int guideV4 = 2131362189;
        public static int guideV4o = 2131362190;
        public static int guideV5 = 2131362191;
        public static int guideV5m = 2131362192;
        public static int guideV5o = 2131362193;
        public static int guideV6o = 2131362194;
        public static int guideline = 2131362195;
        public static int imageIcon = 2131362209;
        public static int img1 = 2131362210;
        public static int img2 = 2131362211;
        public static int img3 = 2131362212;
        public static int imgBT = 2131362213;
        public static int imgBooster = 2131362214;
        public static int imgBuster = 2131362215;
        public static int imgCheckStatus = 2131362216;
        public static int imgCloseBottom = 2131362217;
        public static int imgCloseTop = 2131362218;
        public static int imgIcon = 2131362219;
        public static int imgInfo = 2131362220;
        public static int imgLogo = 2131362221;
        public static int imgMask = 2131362222;
        public static int imgPehar = 2131362223;
        public static int imgProfile = 2131362224;
        public static int imgProfileP1 = 2131362225;
        public static int imgProfileP2 = 2131362226;
        public static int imgZrak1 = 2131362227;
        public static int imgZrak2 = 2131362228;
        public static int img_facebook = 2131362229;
        public static int img_mail = 2131362230;
        public static int img_share = 2131362231;
        public static int img_twit = 2131362232;
        public static int input1 = 2131362237;
        public static int input2 = 2131362238;
        public static int input3 = 2131362239;
        /**
         * kasa11 to kasa53 run unbroken from 2131362247 to 2131362261 in row-then-column order,
         * three per row. At these values kasaRC equals kasa11 + (R-1)*3 + (C-1); for example,
         * kasa42 is 2131362247 + 9 + 1 = 2131362257. The plain kasa id, 2131362246, comes just
         * before the run.
         */
        public static int kasa = 2131362246;
        public static int kasa11 = 2131362247;
        public static int kasa12 = 2131362248;
        public static int kasa13 = 2131362249;
        public static int kasa21 = 2131362250;
        public static int kasa22 = 2131362251;
        public static int kasa23 = 2131362252;
        public static int kasa31 = 2131362253;
        public static int kasa32 = 2131362254;
        public static int kasa33 = 2131362255;
        public static int kasa41 = 2131362256;
        public static int kasa42 = 2131362257;
        public static int kasa43 = 2131362258;
        public static int kasa51 = 2131362259;
        public static int kasa52 = 2131362260;
        public static int kasa53 = 2131362261;
        /**
         * korpa11 to korpa25 run unbroken from 2131362262 to 2131362271, five per row. At these
         * values korpaRC equals korpa11 + (R-1)*5 + (C-1); for example, korpa23 is 2131362262 + 5
         * + 2 = 2131362269. The formula holds only for the numbers as written here.
         */
        public static int korpa11 = 2131362262;
        public static int korpa12 = 2131362263;
        public static int korpa13 = 2131362264;
        public static int korpa14 = 2131362265;
        public static int korpa15 = 2131362266;
        public static int korpa21 = 2131362267;
        public static int korpa22 = 2131362268;
        public static int korpa23 = 2131362269;
        public static int korpa24 = 2131362270;
        public static int korpa25 = 2131362271;
        public static int label = 2131362272;
        public static int layContainer = 2131362279;
        public static int layContent = 2131362280;
        public static int layTop = 2131362284;
        public static int layValidate = 2131362290;
        public static int layoutDialog = 2131362292;
        public static int layoutDialogContainer = 2131362293;
        public static int layout_root = 2131362294;
        public static int lblBoosterTime = 2131362297;
        public static int lblBoosterValidate = 2131362298;
        public static int lblError = 2131362305;
        public static int lblInfo = 2131362306;
        public static int lblNasaRec = 2131362309;
        public static int lblPoints = 2131362311;
        public static int lblPrijavi = 2131362312;
        public static int lblResult = 2131362317;
        public static int lblText = 2131362318;
        public static int lblTitle = 2131362320;
        public static int linearLayout = 2131362341;
        public static int list = 2131362342;
        public static int lstResults = 2131362345;
        public static int mnm_about = 2131362373;
        public static int mnm_more_app = 2131362374;
        public static int mnm_rate = 2131362375;
        public static int mnm_scoring = 2131362376;
        public static int mnm_share = 2131362377;
        public static int mnm_share_googlep = 2131362378;
        public static int mnm_share_more = 2131362379;
        public static int mnm_share_tweteer = 2131362380;
        public static int new_devices = 2131362422;
        /**
         * o1 to o6 are consecutive, 2131362431 to 2131362436, so at these values o1 + (n-1) gives
         * on. Lookups by name do not depend on that.
         */
        public static int o1 = 2131362431;
        public static int o2 = 2131362432;
        public static int o3 = 2131362433;
        public static int o4 = 2131362434;
        public static int o5 = 2131362435;
        public static int o6 = 2131362436;
        public static int paired_devices = 2131362449;
        public static int playerVS = 2131362461;
        public static int pnlBottom = 2131362462;
        public static int pnlBottom_bt = 2131362463;
        public static int pnlBrojevi = 2131362464;
        public static int pnlKasa = 2131362465;
        public static int pnlLetter = 2131362466;
        public static int pnlMain = 2131362467;
        public static int pnlOperacije = 2131362468;
        public static int pnlResources = 2131362469;
        public static int pnlResources1 = 2131362470;
        public static int pnlResources2 = 2131362471;
        public static int pnlRight = 2131362472;
        public static int pnlSocial = 2131362473;
        public static int pnlSubMain = 2131362474;
        public static int pnlTop = 2131362475;
        public static int pnlTrazeni = 2131362476;
        public static int pnlZbir = 2131362477;
        public static int prgBar = 2131362480;
        public static int prgProgress = 2131362481;
        public static int profileHolder = 2131362484;
        public static int profileHolderP1 = 2131362485;
        public static int profileHolderP2 = 2131362486;
        public static int qIndicator = 2131362489;
        public static int rBoosterTime = 2131362490;
        public static int rBoosterValidate = 2131362491;
        public static int rdbSlagalicaCir = 2131362494;
        public static int rdbSlagalicaLat = 2131362495;
        public static int rdbThemeBlue = 2131362496;
        public static int rdbThemePink = 2131362497;
        public static int rounded = 2131362507;
        /**
         * row1 to row8 are consecutive, 2131362508 to 2131362515. rowSolution (2131362516) and
         * rowSymbols (2131362517) follow directly, so row8 plus 1 is rowSolution, not a ninth row.
         */
        public static int row1 = 2131362508;
        public static int row2 = 2131362509;
        public static int row3 = 2131362510;
        public static int row4 = 2131362511;
        public static int row5 = 2131362512;
        public static int row6 = 2131362513;
        public static int row7 = 2131362514;
        public static int row8 = 2131362515;
        public static int rowSolution = 2131362516;
        public static int rowSymbols = 2131362517;
        public static int spnListType = 2131362562;
        public static int stars = 2131362571;
        /**
         * Each symbolN is followed at once by its two-digit ids: symbol1 is 2131362584, symbol11
         * to symbol14 are 2131362585 to 2131362588, and symbol2 is 2131362589. So symbol1 plus 1
         * is symbol11, and symbol1 plus 5 is symbol2. symbol4a (2131362604) sits between symbol44
         * and symbol5.
         */
        public static int symbol1 = 2131362584;
        public static int symbol11 = 2131362585;
        public static int symbol12 = 2131362586;
        public static int symbol13 = 2131362587;
        public static int symbol14 = 2131362588;
        public static int symbol2 = 2131362589;
        public static int symbol21 = 2131362590;
        public static int symbol22 = 2131362591;
        public static int symbol23 = 2131362592;
        public static int symbol24 = 2131362593;
        public static int symbol3 = 2131362594;
        public static int symbol31 = 2131362595;
        public static int symbol32 = 2131362596;
        public static int symbol33 = 2131362597;
        public static int symbol34 = 2131362598;
        public static int symbol4 = 2131362599;
        public static int symbol41 = 2131362600;
        public static int symbol42 = 2131362601;
        public static int symbol43 = 2131362602;
        public static int symbol44 = 2131362603;
        public static int symbol4a = 2131362604;
        public static int symbol5 = 2131362605;
        public static int symbol51 = 2131362606;
        public static int symbol52 = 2131362607;
        public static int symbol53 = 2131362608;
        public static int symbol54 = 2131362609;
        public static int symbol6 = 2131362610;
        /**
         * The t ids are in the same order as the b ids: t1 is 2131362611, t10 to t12 are
         * 2131362612 to 2131362614, and t2 is 2131362615. So t1 plus 1 is t10, and t9 is the last
         * value at 2131362622.
         */
        public static int t1 = 2131362611;
        public static int t10 = 2131362612;
        public static int t11 = 2131362613;
        public static int t12 = 2131362614;
        public static int t2 = 2131362615;
        public static int t3 = 2131362616;
        public static int t4 = 2131362617;
        public static int t5 = 2131362618;
        public static int t6 = 2131362619;
        public static int t7 = 2131362620;
        public static int t8 = 2131362621;
        public static int t9 = 2131362622;
        public static int tableLayout1 = 2131362624;
        public static int text = 2131362642;
        public static int textMessage = 2131362645;
        public static int textTitle = 2131362649;
        public static int timer = 2131362661;
        public static int timer2 = 2131362662;
        public static int title = 2131362663;
        public static int title2 = 2131362664;
        public static int title_new_devices = 2131362666;
        public static int title_paired_devices = 2131362667;
        public static int txt = 2131362701;
        public static int txtCost = 2131362702;
        public static int txtInput = 2131362703;
        public static int txtResult = 2131362705;
        public static int txtSolution = 2131362706;
        public static int txtText = 2131362707;
        public static int txtTrazeni = 2131362708;
        public static int txtZbir = 2131362709;
        public static int txt_nickname = 2131362710;
        public static int value = 2131362718;
        public static int viewBg = 2131362720;
        public static int viewBottom = 2131362721;
        public static int viewShine = 2131362722;
        public static int viewTop = 2131362723;

    }
    /**
     * These are layout ids for setContentView or LayoutInflater.inflate. main and main_land are
     * separate ids (2131558513 and 2131558515), so a caller wanting main_land must name it.
     * Configuration qualifiers pick among files that share a single id, not between different ids.
     */
    public static final class layout {
        private layout() {
        }
        public static int act_about = 2131558428;
        public static int act_korak = 2131558429;
        public static int activity_api_test = 2131558431;
        public static int activity_fb_login = 2131558433;
        public static int activity_intro = 2131558434;
        public static int activity_main = 2131558435;
        /**
         * asocijacije and its panel, panel_row, panel_tv and tv layouts are consecutive,
         * 2131558437 to 2131558441. Each one is inflated by its own id.
         */
        public static int asocijacije = 2131558437;
        public static int asocijacije_panel = 2131558438;
        public static int asocijacije_panel_row = 2131558439;
        public static int asocijacije_panel_tv = 2131558440;
        public static int asocijacije_tv = 2131558441;
        public static int dlg_base = 2131558469;
        public static int dlg_base2 = 2131558470;
        public static int dlg_base3 = 2131558471;
        public static int dlg_custom = 2131558472;
        public static int dlg_fb = 2131558473;
        public static int dlg_gend = 2131558474;
        public static int dlg_gend_success = 2131558475;
        public static int dlg_text_input = 2131558476;
        public static int dlg_text_input2 = 2131558477;
        public static int dodavanje = 2131558478;
        /**
         * The six game_booster_button layouts are consecutive, 2131558479 to 2131558484, and hold
         * the base, _sko, _time, _time_small, _validate and _validate_small forms.
         */
        public static int game_booster_button = 2131558479;
        public static int game_booster_button_sko = 2131558480;
        public static int game_booster_button_time = 2131558481;
        public static int game_booster_button_time_small = 2131558482;
        public static int game_booster_button_validate = 2131558483;
        public static int game_booster_button_validate_small = 2131558484;
        public static int game_panel = 2131558485;
        public static int gview_aso = 2131558486;
        public static int gview_aso_bk = 2131558487;
        public static int gview_kpk = 2131558488;
        public static int gview_kzz = 2131558489;
        public static int gview_mb = 2131558490;
        public static int gview_sko = 2131558491;
        public static int gview_sl = 2131558492;
        public static int gview_spoj = 2131558493;
        public static int gview_top_boosters = 2131558494;
        public static int ko_na_zna_panel = 2131558495;
        public static int ko_zna_zna = 2131558496;
        public static int lay_bluetooth = 2131558497;
        public static int lay_games = 2131558498;
        public static int lay_results = 2131558499;
        public static int layout_booster_button = 2131558500;
        public static int layout_boosters = 2131558501;
        public static int layout_boosters2 = 2131558502;
        public static int layout_buster = 2131558503;
        public static int layout_daily_boosters = 2131558504;
        public static int layout_daily_boosters2 = 2131558505;
        public static int layout_dlg_bt_confirm = 2131558506;
        public static int layout_dlg_confirm = 2131558507;
        public static int layout_game_timer = 2131558508;
        public static int layout_result_mp = 2131558509;
        public static int layout_scoring = 2131558510;
        public static int layout_settings = 2131558511;
        public static int layout_settings2 = 2131558512;
        public static int main = 2131558513;
        public static int main_contact = 2131558514;
        public static int main_land = 2131558515;
        public static int mastermind = 2131558516;
        public static int mastermind_panel = 2131558517;
        public static int mastermind_panel_row = 2131558518;
        public static int mastermind_panel_row2 = 2131558519;
        public static int mastermind_panel_row_s = 2131558520;
        public static int mastermind_result_dlg = 2131558521;
        /**
         * The layout ids jump from mastermind_result_dlg (2131558521) to numbermind (2131558589).
         * This is another gap that rules out stepping between layout ids by arithmetic.
         */
        public static int numbermind = 2131558589;
        public static int numbermind_combination = 2131558590;
        public static int numbermind_list = 2131558591;
        public static int numbermind_list_item = 2131558592;
        public static int remote_device_list = 2131558594;
        public static int remote_device_list_dlg = 2131558595;
        public static int remote_device_list_dlg2 = 2131558596;
        public static int remote_device_name = 2131558597;
        public static int result_list_item = 2131558598;
        public static int result_list_item2 = 2131558599;
        public static int rpanel = 2131558601;
        public static int rpanel_ = 2131558602;
        public static int scoring_panel = 2131558603;
        public static int settings = 2131558607;
        public static int settings_panel = 2131558609;
        public static int sko_row_s_view = 2131558610;
        public static int sko_row_view = 2131558611;
        public static int slagalica = 2131558612;
        public static int slagalica_letters12 = 2131558613;
        public static int slagalica_letters6 = 2131558614;
        public static int slagalica_panel = 2131558615;
        public static int spojnice = 2131558616;
        public static int spojnice_panel = 2131558617;
        public static int spojnice_panel_row = 2131558618;
        public static int spojnice_panel_row2 = 2131558619;
        public static int text_dlg = 2131558631;
        public static int view_games = 2131558640;
        public static int view_validation = 2131558641;
    }
    /**
     * These are menu resource ids, to inflate into a Menu with MenuInflater.inflate. The two
     * entries are consecutive, 2131623936 and 2131623937.
     */
    public static final class menu {
        private menu() {
        }
        public static int slagalica_menu = 2131623936;
        public static int slagalica_menu2 = 2131623937;
    }
    /**
     * The single raw resource is opened as a byte stream with Resources.openRawResource. How its
     * bytes are parsed is left to the caller; this class records nothing about the format.
     */
    public static final class raw {
        private raw() {
        }
        public static int theme = 2131820546;
    }
    /**
     * These are string resource ids for getString or getText. The text comes back in the device's
     * current locale, so a caller should not compare it with a fixed literal. Where a string holds
     * format placeholders, the matching getString overload fills them.
     */
    public static final class string {
        private string() {
        }
        public static int ads_application_id = 2131886109;
        public static int app_admob = 2131886111;
        public static int app_admob_banner = 2131886113;
        public static int app_admob_int = 2131886114;
        public static int app_admob_reward_10min = 2131886115;
        public static int app_admob_reward_booster_mf = 2131886116;
        public static int app_copy = 2131886117;
        public static int app_facebook = 2131886118;
        public static int app_icon_url = 2131886119;
        public static int app_name = 2131886120;
        public static int app_owner = 2131886121;
        public static int app_web_page = 2131886122;
        public static int contact_email = 2131886308;
        public static int copyright = 2131886310;
        public static int dialog_close = 2131886313;
        public static int dialog_confirm = 2131886314;
        public static int dialog_confirmation = 2131886315;
        public static int dialog_mb_text_1 = 2131886316;
        public static int dialog_no = 2131886317;
        public static int dialog_yes = 2131886318;
        public static int facebook_link = 2131886323;
        public static int facebook_page = 2131886324;
        public static int fb_app_action = 2131886328;
        public static int fb_app_desc = 2131886329;
        public static int fb_app_name = 2131886330;
        public static int fold_ratio_kzz_neznam = 2131886332;
        public static int game_name_asocijacije = 2131886333;
        public static int game_name_dodavanje = 2131886334;
        public static int game_name_ko_zna_zna = 2131886335;
        public static int game_name_mastermind = 2131886336;
        public static int game_name_numbermind = 2131886337;
        public static int game_name_slagalica = 2131886338;
        public static int game_name_spojnice = 2131886339;
        public static int keyops_lab_cookie_policy = 2131886363;
        public static int keyops_lab_privacy_policy = 2131886364;
        public static int keyops_lab_terms_of_use = 2131886365;
        public static int keyops_org_email = 2131886366;
        public static int keyops_org_link = 2131886367;
        public static int main_l1_weightSum = 2131886369;
        public static int market_details = 2131886370;
        public static int market_developer = 2131886371;
        public static int market_short_url = 2131886372;
        public static int market_url = 2131886373;
        public static int market_url_web = 2131886374;
        public static int mb_required_combination = 2131886395;
        public static int menu_about = 2131886396;
        public static int menu_language = 2131886397;
        public static int menu_mb_custom_combination = 2131886398;
        public static int menu_mb_solutions = 2131886399;
        public static int menu_more = 2131886400;
        public static int menu_more_аpp = 2131886401;
        public static int menu_new_game = 2131886402;
        public static int menu_rate = 2131886403;
        public static int menu_rules = 2131886404;
        public static int menu_settings = 2131886405;
        public static int menu_share = 2131886406;
        public static int menu_switch_theme = 2131886407;
        public static int permission_required_message = 2131886464;
        public static int short_app_link = 2131886621;
        public static int str_asocijacije_konacno_label = 2131886624;
        public static int str_asocijacije_konacno_resenje = 2131886625;
        public static int str_asocijacije_ne_prihvatamo = 2131886626;
        public static int str_asocijacije_resenje_kolone = 2131886627;
        public static int str_asocijacije_show_last = 2131886628;
        public static int str_asocijacije_show_last_desc = 2131886629;
        public static int str_auto_back = 2131886630;
        public static int str_auto_back_desc = 2131886631;
        public static int str_be_discoverable = 2131886632;
        public static int str_bt_button_scan = 2131886633;
        public static int str_bt_decline_game = 2131886634;
        public static int str_bt_info_discover = 2131886635;
        public static int str_bt_info_how_game_starts = 2131886636;
        public static int str_bt_info_waiting_for = 2131886637;
        public static int str_bt_new_game = 2131886638;
        public static int str_bt_none_found = 2131886639;
        public static int str_bt_none_paired1 = 2131886640;
        public static int str_bt_not_available = 2131886641;
        public static int str_bt_not_connected = 2131886642;
        public static int str_bt_not_enabled = 2131886643;
        public static int str_bt_scanning = 2131886644;
        public static int str_bt_select_device = 2131886645;
        public static int str_bt_title_connected_to1 = 2131886646;
        public static int str_bt_title_other_devices = 2131886647;
        public static int str_bt_title_paired_devices = 2131886648;
        public static int str_change = 2131886649;
        public static int str_cirilica = 2131886650;
        public static int str_close_app = 2131886651;
        public static int str_combinations = 2131886652;
        public static int str_combinations_short = 2131886653;
        public static int str_conbination_congratulation = 2131886654;
        public static int str_confirm = 2131886655;
        public static int str_confirm_cir = 2131886656;
        public static int str_congratulation2 = 2131886657;
        public static int str_congratulation3 = 2131886658;
        public static int str_continue_game = 2131886659;
        public static int str_delete = 2131886660;
        public static int str_do_not_know = 2131886661;
        public static int str_end_game = 2131886662;
        public static int str_end_game_numbemind = 2131886663;
        public static int str_end_game_slagalica = 2131886664;
        public static int str_enter_nickname = 2131886665;
        public static int str_join_game = 2131886666;
        public static int str_koznazna_four_options = 2131886667;
        public static int str_koznazna_four_options_desc = 2131886668;
        public static int str_latinica = 2131886669;
        public static int str_menu = 2131886670;
        public static int str_new_game = 2131886671;
        public static int str_new_game2 = 2131886672;
        public static int str_new_game_two_players = 2131886673;
        public static int str_nickname = 2131886674;
        public static int str_nickname_desc = 2131886675;
        public static int str_num_temp = 2131886676;
        public static int str_number = 2131886677;
        public static int str_one_by_one = 2131886678;
        public static int str_one_by_one_desc = 2131886679;
        /**
         * The six str_op_ entries are consecutive, 2131886680 to 2131886685. Each is its own
         * string resource, so code that builds an expression display should fetch each one by its
         * field.
         */
        public static int str_op_cb = 2131886680;
        public static int str_op_div = 2131886681;
        public static int str_op_minus = 2131886682;
        public static int str_op_mult = 2131886683;
        public static int str_op_ob = 2131886684;
        public static int str_op_plus = 2131886685;
        public static int str_posalji = 2131886686;
        public static int str_proveri = 2131886687;
        public static int str_recommendation = 2131886688;
        public static int str_recommendation_long = 2131886689;
        public static int str_results = 2131886690;
        /**
         * str_scoring and its six game-specific forms run unbroken from 2131886711 to 2131886717.
         * A gap of twenty values lies between str_results (2131886690) and str_scoring.
         */
        public static int str_scoring = 2131886711;
        public static int str_scoring_asocijacije = 2131886712;
        public static int str_scoring_ko_zna_zna = 2131886713;
        public static int str_scoring_mastermind = 2131886714;
        public static int str_scoring_moj_broj = 2131886715;
        public static int str_scoring_slagalica = 2131886716;
        public static int str_scoring_spojnice = 2131886717;
        public static int str_send_results = 2131886718;
        public static int str_slagalica_letters = 2131886719;
        public static int str_slagalica_one_row = 2131886720;
        public static int str_sorry = 2131886721;
        public static int str_sound = 2131886722;
        public static int str_stop = 2131886723;
        public static int str_stop_cir = 2131886724;
        public static int str_take = 2131886725;
        public static int str_theme_update = 2131886726;
        public static int str_with = 2131886727;
        public static int tweeter_link = 2131886729;
        public static int tweeter_page = 2131886730;
        public static int twitter_account = 2131886731;
        public static int web_site = 2131886806;
    }
    /**
     * These are style ids for Context.setTheme, dialog theme arguments or a view's default style.
     * setTheme only affects views inflated after it runs, so an activity that switches theme must
     * call it before setContentView.
     */
    public static final class style {
        private style() {
        }
        public static int AsoDialogTheme = 2131951626;
        public static int AsoDialogTheme_Material = 2131951627;
        public static int GendDialogTheme = 2131951853;
        public static int HelpH2 = 2131951854;
        public static int HelpText = 2131951855;
        public static int NegativeButtonStyle = 2131951880;
        public static int PositiveButtonStyle = 2131951895;
        /**
         * The Theme_Slagalica family runs from 2131952113 to 2131952120, with Base, Blue, Cherry,
         * Fullscreen and NoTitleBar forms. Each is a separate style, and nothing in this class
         * picks one.
         */
        public static int Theme_Slagalica = 2131952113;
        public static int Theme_Slagalica_Base = 2131952114;
        public static int Theme_Slagalica_Blue = 2131952115;
        public static int Theme_Slagalica_Blue_Base = 2131952116;
        public static int Theme_Slagalica_Cherry = 2131952117;
        public static int Theme_Slagalica_Cherry_Base = 2131952118;
        public static int Theme_Slagalica_Fullscreen = 2131952119;
        public static int Theme_Slagalica_NoTitleBar = 2131952120;
        /**
         * The lower-case entries from aso_box onward are styles for single views, not themes. They
         * are applied through a layout's style attribute or a view constructor's default style,
         * not through setTheme.
         */
        public static int aso_box = 2131952376;
        public static int blue_box = 2131952377;
        public static int blue_box_small = 2131952378;
        public static int blue_light_box = 2131952379;
        public static int blue_light_box_a = 2131952380;
        public static int blue_light_box_kz = 2131952381;
        public static int blue_light_box_s = 2131952382;
        public static int blue_light_box_s12 = 2131952383;
        public static int blue_light_box_sp = 2131952384;
        public static int control_text = 2131952391;
        public static int fb_button = 2131952392;
        public static int in_game_button = 2131952394;
        public static int in_game_info_text = 2131952395;
        public static int kpk_text = 2131952396;
        public static int kzz_answ = 2131952397;
        public static int kzz_box = 2131952398;
        public static int kzz_qansw = 2131952399;
        public static int label = 2131952400;
        public static int lbl_score = 2131952401;
        public static int main_button = 2131952402;
        public static int mastermind_ssymbol = 2131952403;
        public static int sl_letter_box = 2131952406;
        public static int spoj_box = 2131952407;
        public static int timer_text = 2131952408;
    }
    /**
     * Each int[] lists attribute ids for one custom view. The index fields give positions in that
     * array: obtainStyledAttributes(set, array) returns a TypedArray whose index i matches
     * array[i]. Every array here is in ascending numeric order and its index fields follow that
     * order, so a new entry must keep the order and the following indexes must be renumbered. The
     * arrays are public and mutable, so a write to one element changes it for every reader.
     */
    public static final class styleable {
        private styleable() {
        }
        /**
         * For example, reading a TypedArray built from this array at CustomText_maxTextSize = 1
         * reads entry 2130969222, which is attr.maxTextSize. The literals repeat the attr values
         * rather than referring to them, so both places must change together.
         */
        public static int[] CustomText = { 2130968643, 2130969222, 2130969363 };
        public static int CustomText_auto_height = 0;
        public static int CustomText_maxTextSize = 1;
        public static int CustomText_scaleText = 2;

        /**
         * The four entries are the attr values of horizontalSpacing, numColumns, numRows and
         * verticalSpacing, matching index fields 0 to 3.
         */
        public static int[] MyNumberPanel = { 2130969024, 2130969279, 2130969280, 2130969632 };
        public static int MyNumberPanel_horizontalSpacing = 0;
        public static int MyNumberPanel_numColumns = 1;
        public static int MyNumberPanel_numRows = 2;
        public static int MyNumberPanel_verticalSpacing = 3;

        /**
         * StepProgress has eight entries. For example, StepProgress_textBg = 5 reads entry
         * 2130969504, which equals attr.textBg, and StepProgress_textSize = 7 reads 2130969517,
         * which equals attr.textSize.
         */
        public static int[] StepProgress = { 2130969050, 2130969051, 2130969341, 2130969342,
                2130969374, 2130969504, 2130969505, 2130969517 };
        public static int StepProgress_indicatorColorVal = 0;
        public static int StepProgress_indicatorColors = 1;
        public static int StepProgress_radiusMax = 2;
        public static int StepProgress_radiusMin = 3;
        public static int StepProgress_selectedTextColor = 4;
        public static int StepProgress_textBg = 5;
        public static int StepProgress_textColor = 6;
        public static int StepProgress_textSize = 7;

        /**
         * The first four entries are framework attribute ids, not fields of this class's attr
         * group, as the android_ index names show. They are numerically smaller than the app's own
         * ids, so they come first and the app's outline attributes start at index 4.
         */
        public static int[] TextViewOutline = { 16843105, 16843106, 16843107, 16843108,
                2130969290, 2130969291 };
        /**
         * Indexes 0 to 3 let a TypedArray from this array read the standard shadow color, offsets
         * and radius next to the custom outline values. For example, index 3 reads entry 16843108,
         * the android shadowRadius attribute.
         */
        public static int TextViewOutline_android_shadowColor = 0;
        public static int TextViewOutline_android_shadowDx = 1;
        public static int TextViewOutline_android_shadowDy = 2;
        public static int TextViewOutline_android_shadowRadius = 3;
        public static int TextViewOutline_outlineColor = 4;
        public static int TextViewOutline_outlineSize = 5;

    }
    /**
     * These are xml resource ids. Resources.getXml turns one into an XmlResourceParser for walking
     * the compiled document. The two values, 2132082689 and 2132082695, are not adjacent, so
     * neither can be derived from the other.
     */
    public static final class xml {
        private xml() {
        }
        public static int network_security_config = 2132082689;
        public static int unchecked = 2132082695;
    }
}
