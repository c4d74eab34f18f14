/*
 * Maps drawable names to int resource identifiers, one public static final constant per name, 656
 * in all, in Android's packed 0xPPTTEEEE form. Every value shares the high bytes 0x7f07, so fields
 * differ only in the low 16-bit entry index. That index rises by exactly one from each field to
 * the next, from 0x0006 to 0x0295, and the names rise in ASCII order alongside it. No code runs
 * here and no state is kept: callers only read the fields. Because each field is a compile-time
 * constant, javac copies its value into every class that reads it.
 */
package com.melrivel.pinyin;

/**
 * Final, with only static members and a private constructor, so the class can be neither
 * subclassed nor instantiated and acts only as a namespace for the constants. Reading one of these
 * constant variables does not trigger initialization of this class, because the value is already
 * inlined into the reading class. A changed value here therefore reaches a caller only when that
 * caller is recompiled.
 */
public final class R$drawable {
    /**
     * Worked decode of the first value: 0x7f070006 splits into package byte 0x7f, type byte 0x07
     * and entry index 0x0006, which is entry 6. Every following field is exactly one higher than
     * the field before it, so the whole class can be checked by that single step rule.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    /**
     * Entry 0x0007 directly follows 0x0006 above. The one-step spacing holds through the whole
     * class, so all 656 values are distinct. That lets any of them sit together as case labels in
     * one switch statement without a duplicate-label compile error.
     */
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    public static final int abc_btn_check_material_anim = 0x7f07000a;
    /**
     * The numeric suffixes in this name and in the radio and switch names nearby are sorted as
     * text, not as numbers. Here _000 gets entry 0x000b and _015 gets 0x000c.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
    public static final int abc_btn_colored_material = 0x7f07000d;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
    public static final int abc_btn_radio_material = 0x7f07000f;
    public static final int abc_btn_radio_material_anim = 0x7f070010;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
    /**
     * Both suffixes are zero-padded to five digits, so text order matches numeric order here:
     * _00001 is 0x0013 and _00012 is 0x0014.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
    public static final int abc_cab_background_internal_bg = 0x7f070015;
    public static final int abc_cab_background_top_material = 0x7f070016;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
    public static final int abc_control_background_material = 0x7f070018;
    public static final int abc_dialog_material_background = 0x7f070019;
    public static final int abc_edit_text_material = 0x7f07001a;
    public static final int abc_ic_ab_back_material = 0x7f07001b;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
    public static final int abc_ic_clear_material = 0x7f07001d;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
    public static final int abc_ic_go_search_api_material = 0x7f07001f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
    public static final int abc_ic_menu_overflow_material = 0x7f070022;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
    public static final int abc_ic_search_api_material = 0x7f070026;
    public static final int abc_ic_voice_search_api_material = 0x7f070027;
    public static final int abc_item_background_holo_dark = 0x7f070028;
    public static final int abc_item_background_holo_light = 0x7f070029;
    public static final int abc_list_divider_material = 0x7f07002a;
    public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;
    public static final int abc_list_focused_holo = 0x7f07002c;
    public static final int abc_list_longpressed_holo = 0x7f07002d;
    public static final int abc_list_pressed_holo_dark = 0x7f07002e;
    public static final int abc_list_pressed_holo_light = 0x7f07002f;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070033;
    public static final int abc_list_selector_holo_dark = 0x7f070034;
    public static final int abc_list_selector_holo_light = 0x7f070035;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;
    public static final int abc_popup_background_mtrl_mult = 0x7f070037;
    public static final int abc_ratingbar_indicator_material = 0x7f070038;
    public static final int abc_ratingbar_material = 0x7f070039;
    public static final int abc_ratingbar_small_material = 0x7f07003a;
    /**
     * The scrubber names sort by the text after abc_scrubber_. Here control_off takes 0x003b,
     * control_to_pressed_000 and _005 take 0x003c and 0x003d, and primary and track follow at
     * 0x003e and 0x003f, because 'c' sorts before 'p' and 't'.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;
    public static final int abc_seekbar_thumb_material = 0x7f070040;
    public static final int abc_seekbar_tick_mark_material = 0x7f070041;
    public static final int abc_seekbar_track_material = 0x7f070042;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;
    public static final int abc_spinner_textfield_background_material = 0x7f070044;
    public static final int abc_star_black_48dp = 0x7f070045;
    public static final int abc_star_half_black_48dp = 0x7f070046;
    public static final int abc_switch_thumb_material = 0x7f070047;
    public static final int abc_switch_track_mtrl_alpha = 0x7f070048;
    public static final int abc_tab_indicator_material = 0x7f070049;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004a;
    public static final int abc_text_cursor_material = 0x7f07004b;
    public static final int abc_text_select_handle_left_mtrl = 0x7f07004c;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f07004d;
    public static final int abc_text_select_handle_right_mtrl = 0x7f07004e;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f07004f;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070050;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070051;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070052;
    public static final int abc_textfield_search_material = 0x7f070053;
    /**
     * Last of the abc_ names. They run from 0x0006 through 0x0054, which is 0x54 - 0x06 + 1 = 79
     * entries, the second largest prefix group here.
     */
    public static final int abc_vector_test = 0x7f070054;
    public static final int avd_hide_password = 0x7f070055;
    public static final int avd_show_password = 0x7f070056;
    /**
     * Numbers embedded in names compare character by character. That is why battery_10 (0x57) is
     * followed by battery_100 (0x58): the shorter string is a prefix of the longer one. Only after
     * that comes battery_20 (0x59), since '1' precedes '2'. Code that picks one of these by level
     * must look up each name, not add an offset.
     */
    public static final int battery_10 = 0x7f070057;
    public static final int battery_100 = 0x7f070058;
    public static final int battery_20 = 0x7f070059;
    public static final int battery_50 = 0x7f07005a;
    public static final int battery_80 = 0x7f07005b;
    /**
     * battery_charging and battery_full come after every numbered battery_ name because letters
     * sort above digits in ASCII.
     */
    public static final int battery_charging = 0x7f07005c;
    public static final int battery_full = 0x7f07005d;
    /**
     * The bg_ names span 0x5e through 0x68, which is 11 entries. bg_change_clarity_checked
     * precedes bg_change_clarity_normal, and bg_radius_4 sits between bg_msg_num and bg_retry by
     * plain text order.
     */
    public static final int bg_block_item_white = 0x7f07005e;
    public static final int bg_change_clarity_checked = 0x7f07005f;
    public static final int bg_change_clarity_normal = 0x7f070060;
    public static final int bg_circle = 0x7f070061;
    public static final int bg_dialog = 0x7f070062;
    public static final int bg_msg_num = 0x7f070063;
    public static final int bg_radius_4 = 0x7f070064;
    public static final int bg_retry = 0x7f070065;
    public static final int bg_update_btn = 0x7f070066;
    public static final int bg_update_dialog = 0x7f070067;
    public static final int bg_version = 0x7f070068;
    /**
     * The three border_ names follow bg_version because 'g' precedes 'o'. brvah_ comes next
     * because 'o' precedes 'r'.
     */
    public static final int border_black = 0x7f070069;
    public static final int border_dash = 0x7f07006a;
    public static final int border_draw_spell = 0x7f07006b;
    public static final int brvah_sample_footer_loading = 0x7f07006c;
    public static final int brvah_sample_footer_loading_progress = 0x7f07006d;
    /**
     * The btn_ names run from 0x6e to 0x76, nine entries. btn_checkbox_checked_mtrl precedes
     * btn_checkbox_checked_to_unchecked_mtrl_animation because "checked_m" sorts before
     * "checked_t".
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f07006e;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f07006f;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f070070;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070071;
    public static final int btn_dialog_positive = 0x7f070072;
    public static final int btn_radio_off_mtrl = 0x7f070073;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070074;
    public static final int btn_radio_on_mtrl = 0x7f070075;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070076;
    public static final int compat_splash_screen = 0x7f070077;
    /**
     * The five design_ names take 0x78 through 0x7c. design_ic_visibility precedes
     * design_ic_visibility_off as its prefix.
     */
    public static final int design_fab_background = 0x7f070078;
    public static final int design_ic_visibility = 0x7f070079;
    public static final int design_ic_visibility_off = 0x7f07007a;
    public static final int design_password_eye = 0x7f07007b;
    public static final int design_snackbar_background = 0x7f07007c;
    public static final int dialog_loading = 0x7f07007d;
    /**
     * The forty emoji_kf_ names run from 0x7e to 0xa5 in text order, not numeric order.
     * emoji_kf_10 is 0x7f, right after emoji_kf_1, and emoji_kf_2 is 0x89, after emoji_kf_19 at
     * 0x88. So emoji_kf_n cannot be computed as emoji_kf_1 + n - 1: for n = 2 that gives
     * 0x7f07007f, which is emoji_kf_10.
     */
    public static final int emoji_kf_1 = 0x7f07007e;
    public static final int emoji_kf_10 = 0x7f07007f;
    public static final int emoji_kf_11 = 0x7f070080;
    public static final int emoji_kf_12 = 0x7f070081;
    public static final int emoji_kf_13 = 0x7f070082;
    public static final int emoji_kf_14 = 0x7f070083;
    public static final int emoji_kf_15 = 0x7f070084;
    public static final int emoji_kf_16 = 0x7f070085;
    public static final int emoji_kf_17 = 0x7f070086;
    public static final int emoji_kf_18 = 0x7f070087;
    public static final int emoji_kf_19 = 0x7f070088;
    public static final int emoji_kf_2 = 0x7f070089;
    public static final int emoji_kf_20 = 0x7f07008a;
    public static final int emoji_kf_21 = 0x7f07008b;
    public static final int emoji_kf_22 = 0x7f07008c;
    public static final int emoji_kf_23 = 0x7f07008d;
    public static final int emoji_kf_24 = 0x7f07008e;
    public static final int emoji_kf_25 = 0x7f07008f;
    public static final int emoji_kf_26 = 0x7f070090;
    public static final int emoji_kf_27 = 0x7f070091;
    public static final int emoji_kf_28 = 0x7f070092;
    public static final int emoji_kf_29 = 0x7f070093;
    public static final int emoji_kf_3 = 0x7f070094;
    public static final int emoji_kf_30 = 0x7f070095;
    public static final int emoji_kf_31 = 0x7f070096;
    public static final int emoji_kf_32 = 0x7f070097;
    public static final int emoji_kf_33 = 0x7f070098;
    public static final int emoji_kf_34 = 0x7f070099;
    public static final int emoji_kf_35 = 0x7f07009a;
    public static final int emoji_kf_36 = 0x7f07009b;
    public static final int emoji_kf_37 = 0x7f07009c;
    public static final int emoji_kf_38 = 0x7f07009d;
    public static final int emoji_kf_39 = 0x7f07009e;
    public static final int emoji_kf_4 = 0x7f07009f;
    public static final int emoji_kf_40 = 0x7f0700a0;
    public static final int emoji_kf_5 = 0x7f0700a1;
    public static final int emoji_kf_6 = 0x7f0700a2;
    public static final int emoji_kf_7 = 0x7f0700a3;
    public static final int emoji_kf_8 = 0x7f0700a4;
    public static final int emoji_kf_9 = 0x7f0700a5;
    /**
     * The gif_ names span 0xa6 through 0xb0, eleven entries. gif_answer_error,
     * gif_bg_pinyin_study, the two butterfly names and gif_happy come before the gif_main_ run.
     */
    public static final int gif_answer_error = 0x7f0700a6;
    public static final int gif_bg_pinyin_study = 0x7f0700a7;
    public static final int gif_butterfly_left = 0x7f0700a8;
    public static final int gif_butterfly_right = 0x7f0700a9;
    public static final int gif_happy = 0x7f0700aa;
    /**
     * Because the gif_main_ suffixes are zero-padded to two digits, text order matches numeric
     * order. gif_main_0k equals 0x7f0700aa + k, so k = 1 gives 0xab and k = 6 gives 0xb0. That
     * arithmetic holds only while the run stays contiguous.
     */
    public static final int gif_main_01 = 0x7f0700ab;
    public static final int gif_main_02 = 0x7f0700ac;
    public static final int gif_main_03 = 0x7f0700ad;
    public static final int gif_main_04 = 0x7f0700ae;
    public static final int gif_main_05 = 0x7f0700af;
    public static final int gif_main_06 = 0x7f0700b0;
    /**
     * The three gradient_ names (0xb1 to 0xb3) sort ahead of the gray_ names because 'd' precedes
     * 'y' at the fourth character.
     */
    public static final int gradient_gray_white = 0x7f0700b1;
    public static final int gradient_red_white = 0x7f0700b2;
    public static final int gradient_yellow_orange = 0x7f0700b3;
    public static final int gray_circle_bg = 0x7f0700b4;
    public static final int gray_square_circle_bg_white_stroke = 0x7f0700b5;
    /**
     * The six hwid_ names take 0xb6 through 0xbb. Plain names such as hwid_auth_button_normal come
     * before the round_ variants, and hwid_auth_button_white comes last since 'w' sorts highest.
     */
    public static final int hwid_auth_button_background = 0x7f0700b6;
    public static final int hwid_auth_button_normal = 0x7f0700b7;
    public static final int hwid_auth_button_round_black = 0x7f0700b8;
    public static final int hwid_auth_button_round_normal = 0x7f0700b9;
    public static final int hwid_auth_button_round_white = 0x7f0700ba;
    public static final int hwid_auth_button_white = 0x7f0700bb;
    /**
     * The ic_ names run from 0xbc to 0xcd, eighteen entries. icon_download_new follows at 0xce
     * because '_' (0x5f) sorts below 'o' (0x6f) at the third character.
     */
    public static final int ic_action_close = 0x7f0700bc;
    public static final int ic_clock_black_24dp = 0x7f0700bd;
    public static final int ic_keyboard_black_24dp = 0x7f0700be;
    public static final int ic_mtrl_checked_circle = 0x7f0700bf;
    public static final int ic_mtrl_chip_checked_black = 0x7f0700c0;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0700c1;
    public static final int ic_mtrl_chip_close_circle = 0x7f0700c2;
    /**
     * The ic_palyer_ names sort ahead of the ic_player_ names because 'a' precedes 'l'. The two
     * spellings are distinct identifiers and must be referenced exactly as written.
     */
    public static final int ic_palyer_brightness = 0x7f0700c3;
    public static final int ic_palyer_share = 0x7f0700c4;
    public static final int ic_palyer_volume = 0x7f0700c5;
    public static final int ic_player_back = 0x7f0700c6;
    public static final int ic_player_center_start = 0x7f0700c7;
    public static final int ic_player_enlarge = 0x7f0700c8;
    public static final int ic_player_pause = 0x7f0700c9;
    public static final int ic_player_replay = 0x7f0700ca;
    public static final int ic_player_shrink = 0x7f0700cb;
    public static final int ic_player_start = 0x7f0700cc;
    public static final int ic_update_logo = 0x7f0700cd;
    public static final int icon_download_new = 0x7f0700ce;
    public static final int img_default = 0x7f0700cf;
    /**
     * The jz_ names span 0xd0 through 0xfd, which is 0xfd - 0xd0 + 1 = 46 entries. jz_back_normal
     * and jz_back_pressed precede jz_back_tiny_ and jz_backward_icon because "back_" sorts before
     * "backw".
     */
    public static final int jz_add_volume = 0x7f0700d0;
    public static final int jz_back_normal = 0x7f0700d1;
    public static final int jz_back_pressed = 0x7f0700d2;
    public static final int jz_back_tiny_normal = 0x7f0700d3;
    public static final int jz_back_tiny_pressed = 0x7f0700d4;
    public static final int jz_backward_icon = 0x7f0700d5;
    /**
     * As with battery_, the levels sort as text: jz_battery_level_100 (0xd7) comes before
     * jz_battery_level_30 (0xd8). The level number therefore does not map to an entry by a fixed
     * step.
     */
    public static final int jz_battery_level_10 = 0x7f0700d6;
    public static final int jz_battery_level_100 = 0x7f0700d7;
    public static final int jz_battery_level_30 = 0x7f0700d8;
    public static final int jz_battery_level_50 = 0x7f0700d9;
    public static final int jz_battery_level_70 = 0x7f0700da;
    public static final int jz_battery_level_90 = 0x7f0700db;
    public static final int jz_bottom_bg = 0x7f0700dc;
    public static final int jz_bottom_progress = 0x7f0700dd;
    public static final int jz_bottom_seek_poster = 0x7f0700de;
    public static final int jz_bottom_seek_progress = 0x7f0700df;
    public static final int jz_brightness_video = 0x7f0700e0;
    public static final int jz_clarity_popwindow_bg = 0x7f0700e1;
    public static final int jz_click_back_selector = 0x7f0700e2;
    public static final int jz_click_back_tiny_selector = 0x7f0700e3;
    public static final int jz_click_pause_selector = 0x7f0700e4;
    public static final int jz_click_play_selector = 0x7f0700e5;
    public static final int jz_click_replay_selector = 0x7f0700e6;
    public static final int jz_click_share_selector = 0x7f0700e7;
    public static final int jz_close_volume = 0x7f0700e8;
    public static final int jz_dialog_progress = 0x7f0700e9;
    public static final int jz_dialog_progress_bg = 0x7f0700ea;
    public static final int jz_enlarge = 0x7f0700eb;
    public static final int jz_forward_icon = 0x7f0700ec;
    /**
     * jz_loading (0xed) precedes jz_loading_bg (0xee) because a name that is a prefix of another
     * sorts first.
     */
    public static final int jz_loading = 0x7f0700ed;
    public static final int jz_loading_bg = 0x7f0700ee;
    public static final int jz_pause_normal = 0x7f0700ef;
    public static final int jz_pause_pressed = 0x7f0700f0;
    public static final int jz_play_normal = 0x7f0700f1;
    public static final int jz_play_pressed = 0x7f0700f2;
    public static final int jz_restart_normal = 0x7f0700f3;
    public static final int jz_restart_pressed = 0x7f0700f4;
    public static final int jz_retry = 0x7f0700f5;
    public static final int jz_seek_poster_normal = 0x7f0700f6;
    public static final int jz_seek_poster_pressed = 0x7f0700f7;
    public static final int jz_share_normal = 0x7f0700f8;
    public static final int jz_share_pressed = 0x7f0700f9;
    public static final int jz_shrink = 0x7f0700fa;
    public static final int jz_title_bg = 0x7f0700fb;
    public static final int jz_volume_icon = 0x7f0700fc;
    public static final int jz_volume_progress_bg = 0x7f0700fd;
    public static final int live_loading_anim = 0x7f0700fe;
    public static final int live_loading_background = 0x7f0700ff;
    /**
     * load_failed (0x100) precedes loading (0x101) because '_' (0x5f) sorts below 'i' (0x69) at
     * the fifth character.
     */
    public static final int load_failed = 0x7f070100;
    public static final int loading = 0x7f070101;
    /**
     * loading itself sits at 0x101, just before this run as its prefix. The zero-padded frames
     * loading00 to loading29 are thirty contiguous entries, so loadingNN equals 0x7f070102 + NN.
     * For example, loading29 is 0x102 + 0x1d = 0x11f, and loading10 is 0x102 + 0x0a = 0x10c.
     */
    public static final int loading00 = 0x7f070102;
    public static final int loading01 = 0x7f070103;
    public static final int loading02 = 0x7f070104;
    public static final int loading03 = 0x7f070105;
    public static final int loading04 = 0x7f070106;
    public static final int loading05 = 0x7f070107;
    public static final int loading06 = 0x7f070108;
    public static final int loading07 = 0x7f070109;
    public static final int loading08 = 0x7f07010a;
    public static final int loading09 = 0x7f07010b;
    public static final int loading10 = 0x7f07010c;
    public static final int loading11 = 0x7f07010d;
    public static final int loading12 = 0x7f07010e;
    public static final int loading13 = 0x7f07010f;
    public static final int loading14 = 0x7f070110;
    public static final int loading15 = 0x7f070111;
    public static final int loading16 = 0x7f070112;
    public static final int loading17 = 0x7f070113;
    public static final int loading18 = 0x7f070114;
    public static final int loading19 = 0x7f070115;
    public static final int loading20 = 0x7f070116;
    public static final int loading21 = 0x7f070117;
    public static final int loading22 = 0x7f070118;
    public static final int loading23 = 0x7f070119;
    public static final int loading24 = 0x7f07011a;
    public static final int loading25 = 0x7f07011b;
    public static final int loading26 = 0x7f07011c;
    public static final int loading27 = 0x7f07011d;
    public static final int loading28 = 0x7f07011e;
    public static final int loading29 = 0x7f07011f;
    /**
     * The seven login_btn_ names take 0x120 through 0x126. The bare login_btn comes first, then
     * the suffixed variants in text order, ending with login_btn_wechat.
     */
    public static final int login_btn = 0x7f070120;
    public static final int login_btn_buy_know_cancel = 0x7f070121;
    public static final int login_btn_buy_know_sure = 0x7f070122;
    public static final int login_btn_cancellation = 0x7f070123;
    public static final int login_btn_logout = 0x7f070124;
    public static final int login_btn_other = 0x7f070125;
    public static final int login_btn_wechat = 0x7f070126;
    public static final int marker = 0x7f070127;
    /**
     * The ten material_ names take 0x128 through 0x131. They follow marker because "mar" sorts
     * before "mat".
     */
    public static final int material_cursor_drawable = 0x7f070128;
    public static final int material_ic_calendar_black_24dp = 0x7f070129;
    public static final int material_ic_clear_black_24dp = 0x7f07012a;
    public static final int material_ic_edit_black_24dp = 0x7f07012b;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f07012c;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f07012d;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f07012e;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f07012f;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f070130;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f070131;
    /**
     * The eight media_picker_ names span 0x132 to 0x139. bg_check_num, bg_check_num_oval and
     * bg_check_num_oval_black are consecutive, each a prefix of the next.
     */
    public static final int media_picker_audio = 0x7f070132;
    public static final int media_picker_bg_check_num = 0x7f070133;
    public static final int media_picker_bg_check_num_oval = 0x7f070134;
    public static final int media_picker_bg_check_num_oval_black = 0x7f070135;
    public static final int media_picker_bg_permission_description = 0x7f070136;
    public static final int media_picker_bg_preview_back = 0x7f070137;
    public static final int media_picker_pause = 0x7f070138;
    public static final int media_picker_play = 0x7f070139;
    public static final int moor_shape_indicator_bg = 0x7f07013a;
    /**
     * The ten mtrl_ names run from 0x13b to 0x144 and follow moor_ because 'o' precedes 't'.
     */
    public static final int mtrl_dialog_background = 0x7f07013b;
    public static final int mtrl_dropdown_arrow = 0x7f07013c;
    public static final int mtrl_ic_arrow_drop_down = 0x7f07013d;
    public static final int mtrl_ic_arrow_drop_up = 0x7f07013e;
    public static final int mtrl_ic_cancel = 0x7f07013f;
    public static final int mtrl_ic_error = 0x7f070140;
    public static final int mtrl_navigation_bar_item_background = 0x7f070141;
    public static final int mtrl_popupmenu_background = 0x7f070142;
    public static final int mtrl_popupmenu_background_dark = 0x7f070143;
    public static final int mtrl_tabs_default_indicator = 0x7f070144;
    public static final int navigation_empty_icon = 0x7f070145;
    /**
     * The eleven notification_ names take 0x146 through 0x150. notify_panel_notification_icon_bg
     * comes next at 0x151 because "notifi" sorts before "notify".
     */
    public static final int notification_action_background = 0x7f070146;
    public static final int notification_bg = 0x7f070147;
    public static final int notification_bg_low = 0x7f070148;
    public static final int notification_bg_low_normal = 0x7f070149;
    public static final int notification_bg_low_pressed = 0x7f07014a;
    public static final int notification_bg_normal = 0x7f07014b;
    public static final int notification_bg_normal_pressed = 0x7f07014c;
    public static final int notification_icon_background = 0x7f07014d;
    public static final int notification_template_icon_bg = 0x7f07014e;
    public static final int notification_template_icon_low_bg = 0x7f07014f;
    public static final int notification_tile_bg = 0x7f070150;
    public static final int notify_panel_notification_icon_bg = 0x7f070151;
    /**
     * pb_change (0x152) sorts ahead of player_mask_ because 'b' precedes 'l'.
     */
    public static final int pb_change = 0x7f070152;
    public static final int player_mask_bottom = 0x7f070153;
    public static final int player_mask_top = 0x7f070154;
    /**
     * The qmui_ names span 0x155 through 0x175, which is 0x175 - 0x155 + 1 = 33 entries.
     * qmui_divider comes first as the prefix of its bitmap variants.
     */
    public static final int qmui_divider = 0x7f070155;
    public static final int qmui_divider_bottom_bitmap = 0x7f070156;
    public static final int qmui_divider_top_bitmap = 0x7f070157;
    public static final int qmui_icon_checkbox_checked = 0x7f070158;
    public static final int qmui_icon_checkbox_normal = 0x7f070159;
    public static final int qmui_icon_checkmark = 0x7f07015a;
    public static final int qmui_icon_chevron = 0x7f07015b;
    public static final int qmui_icon_notify_done = 0x7f07015c;
    public static final int qmui_icon_notify_error = 0x7f07015d;
    public static final int qmui_icon_notify_info = 0x7f07015e;
    public static final int qmui_icon_popup_close = 0x7f07015f;
    public static final int qmui_icon_popup_close_with_bg = 0x7f070160;
    public static final int qmui_icon_pull_down = 0x7f070161;
    public static final int qmui_icon_quick_action_more_arrow_left = 0x7f070162;
    public static final int qmui_icon_quick_action_more_arrow_right = 0x7f070163;
    public static final int qmui_icon_scroll_bar = 0x7f070164;
    public static final int qmui_icon_switch_checked = 0x7f070165;
    public static final int qmui_icon_switch_normal = 0x7f070166;
    public static final int qmui_icon_tip_new = 0x7f070167;
    public static final int qmui_icon_topbar_back = 0x7f070168;
    public static final int qmui_popup_arrow_down = 0x7f070169;
    public static final int qmui_popup_bg = 0x7f07016a;
    /**
     * The qmui_s_ names (0x16b to 0x170) come before qmui_switch_ (0x171 to 0x174) because '_'
     * sorts below 'w' at the sixth character.
     */
    public static final int qmui_s_checkbox = 0x7f07016b;
    public static final int qmui_s_icon_switch = 0x7f07016c;
    public static final int qmui_s_list_item_bg_1 = 0x7f07016d;
    public static final int qmui_s_list_item_bg_2 = 0x7f07016e;
    public static final int qmui_s_switch_thumb = 0x7f07016f;
    public static final int qmui_s_switch_track = 0x7f070170;
    public static final int qmui_switch_thumb = 0x7f070171;
    public static final int qmui_switch_thumb_checked = 0x7f070172;
    public static final int qmui_switch_track = 0x7f070173;
    public static final int qmui_switch_track_checked = 0x7f070174;
    public static final int qmui_tips_point = 0x7f070175;
    public static final int radio_selector = 0x7f070176;
    /**
     * The five seek_ names take 0x177 through 0x17b. seek_thumb precedes seek_thumb_normal and
     * seek_thumb_pressed as their prefix.
     */
    public static final int seek_bar = 0x7f070177;
    public static final int seek_progress = 0x7f070178;
    public static final int seek_thumb = 0x7f070179;
    public static final int seek_thumb_normal = 0x7f07017a;
    public static final int seek_thumb_pressed = 0x7f07017b;
    /**
     * select_change_clarity (0x17c) precedes every selector_ name because '_' sorts below 'o'.
     */
    public static final int select_change_clarity = 0x7f07017c;
    public static final int selector_blue_white_frame2 = 0x7f07017d;
    public static final int selector_orange_gray_frame4 = 0x7f07017e;
    public static final int selector_orange_white = 0x7f07017f;
    public static final int selector_text_black_white = 0x7f070180;
    public static final int selector_text_coffee_gray = 0x7f070181;
    public static final int selector_text_red_white = 0x7f070182;
    /**
     * The four shadow_ names (0x183 to 0x186) come before shape_ because 'd' precedes 'p'.
     */
    public static final int shadow_bottom = 0x7f070183;
    public static final int shadow_left = 0x7f070184;
    public static final int shadow_right = 0x7f070185;
    public static final int shadow_top = 0x7f070186;
    /**
     * The sixteen shape_ names span 0x187 to 0x196. Numeric parts again sort as text:
     * shape_white_radius15 (0x191) precedes shape_white_radius2 (0x192) and shape_white_radius4
     * (0x193).
     */
    public static final int shape_black_lattice = 0x7f070187;
    public static final int shape_black_lattice2 = 0x7f070188;
    public static final int shape_blue_radius2 = 0x7f070189;
    public static final int shape_gray_frame_radius4 = 0x7f07018a;
    public static final int shape_green_radius24 = 0x7f07018b;
    public static final int shape_indicator_bg = 0x7f07018c;
    public static final int shape_orange_frame_radius4 = 0x7f07018d;
    public static final int shape_orange_radius4 = 0x7f07018e;
    public static final int shape_red_lattice = 0x7f07018f;
    public static final int shape_red_radius8 = 0x7f070190;
    public static final int shape_white_radius15 = 0x7f070191;
    public static final int shape_white_radius2 = 0x7f070192;
    public static final int shape_white_radius4 = 0x7f070193;
    public static final int shape_white_trans_radius48 = 0x7f070194;
    public static final int shape_yellow1_radius25 = 0x7f070195;
    public static final int shape_yellow2_radius20 = 0x7f070196;
    public static final int test_custom_background = 0x7f070197;
    public static final int tooltip_frame_dark = 0x7f070198;
    public static final int tooltip_frame_light = 0x7f070199;
    /**
     * The seven tt_appdownloader_ names (0x19a to 0x1a0) come before the eleven ttdownloader_
     * names (0x1a1 to 0x1ab) because '_' sorts below 'd' at the third character.
     */
    public static final int tt_appdownloader_action_bg = 0x7f07019a;
    public static final int tt_appdownloader_action_new_bg = 0x7f07019b;
    public static final int tt_appdownloader_ad_detail_download_progress = 0x7f07019c;
    public static final int tt_appdownloader_detail_download_success_bg = 0x7f07019d;
    public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f07019e;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f07019f;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f0701a0;
    public static final int ttdownloader_bg_appinfo_btn = 0x7f0701a1;
    public static final int ttdownloader_bg_appinfo_dialog = 0x7f0701a2;
    public static final int ttdownloader_bg_button_blue_corner = 0x7f0701a3;
    public static final int ttdownloader_bg_kllk_btn1 = 0x7f0701a4;
    public static final int ttdownloader_bg_kllk_btn2 = 0x7f0701a5;
    public static final int ttdownloader_bg_transparent = 0x7f0701a6;
    public static final int ttdownloader_bg_white_corner = 0x7f0701a7;
    public static final int ttdownloader_dash_line = 0x7f0701a8;
    public static final int ttdownloader_icon_back_arrow = 0x7f0701a9;
    public static final int ttdownloader_icon_download = 0x7f0701aa;
    public static final int ttdownloader_icon_yes = 0x7f0701ab;
    /**
     * The eighteen umcsdk_ names take 0x1ac through 0x1bd. The _normal, _press and _unable
     * variants of one base name stay adjacent because they share the full prefix.
     */
    public static final int umcsdk_check_image = 0x7f0701ac;
    public static final int umcsdk_exception_bg = 0x7f0701ad;
    public static final int umcsdk_exception_icon = 0x7f0701ae;
    public static final int umcsdk_get_smscode_btn_bg = 0x7f0701af;
    public static final int umcsdk_load_complete_w = 0x7f0701b0;
    public static final int umcsdk_load_dot_white = 0x7f0701b1;
    public static final int umcsdk_login_btn_bg = 0x7f0701b2;
    public static final int umcsdk_login_btn_normal = 0x7f0701b3;
    public static final int umcsdk_login_btn_press = 0x7f0701b4;
    public static final int umcsdk_login_btn_unable = 0x7f0701b5;
    public static final int umcsdk_mobile_logo = 0x7f0701b6;
    public static final int umcsdk_return_bg = 0x7f0701b7;
    public static final int umcsdk_shape_input = 0x7f0701b8;
    public static final int umcsdk_sms_normal = 0x7f0701b9;
    public static final int umcsdk_sms_press = 0x7f0701ba;
    public static final int umcsdk_sms_unable = 0x7f0701bb;
    public static final int umcsdk_toast_bg = 0x7f0701bc;
    public static final int umcsdk_uncheck_image = 0x7f0701bd;
    /**
     * The six vip_ names take 0x1be to 0x1c3, and the five yd_ names after them take 0x1c4 to
     * 0x1c8.
     */
    public static final int vip_buy_know = 0x7f0701be;
    public static final int vip_card = 0x7f0701bf;
    public static final int vip_card_celebrate = 0x7f0701c0;
    public static final int vip_card_privilege_details = 0x7f0701c1;
    public static final int vip_pay_way = 0x7f0701c2;
    public static final int vip_superscript = 0x7f0701c3;
    public static final int yd_checkbox_checked = 0x7f0701c4;
    public static final int yd_checkbox_unchecked = 0x7f0701c5;
    public static final int yd_left = 0x7f0701c6;
    public static final int yd_loading_bg = 0x7f0701c7;
    public static final int yd_progress_anim = 0x7f0701c8;
    /**
     * The ykfsdk_ names run from 0x1c9 to the last value, 0x295, which is 0x295 - 0x1c9 + 1 = 205
     * entries. That makes them the largest prefix group here.
     */
    public static final int ykfsdk_arrow_down = 0x7f0701c9;
    public static final int ykfsdk_arrow_up = 0x7f0701ca;
    public static final int ykfsdk_bg_bottom_sheet = 0x7f0701cb;
    public static final int ykfsdk_bg_card_button_bule = 0x7f0701cc;
    public static final int ykfsdk_bg_card_button_white = 0x7f0701cd;
    public static final int ykfsdk_bg_chage_robot_bg = 0x7f0701ce;
    public static final int ykfsdk_bg_chage_robot_dialog = 0x7f0701cf;
    public static final int ykfsdk_bg_chat_referen = 0x7f0701d0;
    public static final int ykfsdk_bg_chat_tag_label = 0x7f0701d1;
    public static final int ykfsdk_bg_circle_fe6b6b = 0x7f0701d2;
    public static final int ykfsdk_bg_common_bottom_sheet = 0x7f0701d3;
    public static final int ykfsdk_bg_common_button = 0x7f0701d4;
    public static final int ykfsdk_bg_dialog_permission = 0x7f0701d5;
    public static final int ykfsdk_bg_edittext = 0x7f0701d6;
    public static final int ykfsdk_bg_flow_item = 0x7f0701d7;
    public static final int ykfsdk_bg_item_click = 0x7f0701d8;
    public static final int ykfsdk_bg_order_bg_radis = 0x7f0701d9;
    public static final int ykfsdk_bg_order_button = 0x7f0701da;
    public static final int ykfsdk_bg_order_button_fill = 0x7f0701db;
    public static final int ykfsdk_bg_quickitem = 0x7f0701dc;
    public static final int ykfsdk_bg_search = 0x7f0701dd;
    public static final int ykfsdk_bg_voice_to_text = 0x7f0701de;
    public static final int ykfsdk_bg_white_coner = 0x7f0701df;
    public static final int ykfsdk_bt_scale = 0x7f0701e0;
    public static final int ykfsdk_chage_robot_icon = 0x7f0701e1;
    public static final int ykfsdk_chat_tips_bg = 0x7f0701e2;
    public static final int ykfsdk_chat_unreadcount = 0x7f0701e3;
    public static final int ykfsdk_chatrow_video_red = 0x7f0701e4;
    public static final int ykfsdk_common_line_draw_dash = 0x7f0701e5;
    public static final int ykfsdk_dialog_background = 0x7f0701e6;
    public static final int ykfsdk_flex_divider = 0x7f0701e7;
    public static final int ykfsdk_ic_get_app_grey600_36dp = 0x7f0701e8;
    /**
     * Within ykfsdk_, the ic_ names come first, then ykfsdk_ico_make at 0x1f3, then the icon_
     * names from 0x1f4. This follows from "ic_" < "ico_" < "icon", since '_' sorts below 'o' and
     * 'n'.
     */
    public static final int ykfsdk_ic_icon_hide = 0x7f0701e9;
    public static final int ykfsdk_ic_in_star = 0x7f0701ea;
    public static final int ykfsdk_ic_in_star_true = 0x7f0701eb;
    public static final int ykfsdk_ic_ishelp = 0x7f0701ec;
    public static final int ykfsdk_ic_ishelp_true = 0x7f0701ed;
    public static final int ykfsdk_ic_kf_tabquestion = 0x7f0701ee;
    public static final int ykfsdk_ic_rating_star_border = 0x7f0701ef;
    public static final int ykfsdk_ic_rating_star_solid = 0x7f0701f0;
    public static final int ykfsdk_ic_unhelp = 0x7f0701f1;
    public static final int ykfsdk_ic_unhelp_true = 0x7f0701f2;
    public static final int ykfsdk_ico_make = 0x7f0701f3;
    public static final int ykfsdk_icon_address_arrow_selected = 0x7f0701f4;
    public static final int ykfsdk_icon_back = 0x7f0701f5;
    public static final int ykfsdk_icon_chat_camera = 0x7f0701f6;
    public static final int ykfsdk_icon_chat_pic = 0x7f0701f7;
    public static final int ykfsdk_icon_chat_video = 0x7f0701f8;
    public static final int ykfsdk_icon_checkmore = 0x7f0701f9;
    public static final int ykfsdk_icon_common_problem_group_close = 0x7f0701fa;
    public static final int ykfsdk_icon_common_problem_group_open = 0x7f0701fb;
    public static final int ykfsdk_icon_common_problem_search_close = 0x7f0701fc;
    public static final int ykfsdk_icon_cpmmon_problem_child = 0x7f0701fd;
    public static final int ykfsdk_icon_delete_emoji = 0x7f0701fe;
    public static final int ykfsdk_icon_download_new = 0x7f0701ff;
    public static final int ykfsdk_icon_main_button = 0x7f070200;
    public static final int ykfsdk_icon_shop_close = 0x7f070201;
    public static final int ykfsdk_icon_video_big = 0x7f070202;
    public static final int ykfsdk_icon_video_small = 0x7f070203;
    public static final int ykfsdk_image_download_fail_icon = 0x7f070204;
    public static final int ykfsdk_investigate_unselect = 0x7f070205;
    /**
     * The ykfsdk_kf_ names span 0x206 through 0x26d, which is 104 entries, about half of the
     * ykfsdk_ group.
     */
    public static final int ykfsdk_kf_accept_call = 0x7f070206;
    public static final int ykfsdk_kf_ask_like_icon_liked = 0x7f070207;
    public static final int ykfsdk_kf_bg_coner_cancel = 0x7f070208;
    public static final int ykfsdk_kf_bg_coner_inves_help = 0x7f070209;
    public static final int ykfsdk_kf_bg_coner_inves_unhelp = 0x7f07020a;
    public static final int ykfsdk_kf_bg_my_label_selected = 0x7f07020b;
    public static final int ykfsdk_kf_bg_my_label_unselected = 0x7f07020c;
    public static final int ykfsdk_kf_bg_quit_queue = 0x7f07020d;
    public static final int ykfsdk_kf_bg_white_corners = 0x7f07020e;
    public static final int ykfsdk_kf_bg_xbot_tiem = 0x7f07020f;
    public static final int ykfsdk_kf_bg_xbot_tiempress = 0x7f070210;
    public static final int ykfsdk_kf_btn_recorder_normal = 0x7f070211;
    public static final int ykfsdk_kf_btn_recorder_press = 0x7f070212;
    public static final int ykfsdk_kf_calling_linear = 0x7f070213;
    public static final int ykfsdk_kf_camera_switch = 0x7f070214;
    public static final int ykfsdk_kf_cancel = 0x7f070215;
    public static final int ykfsdk_kf_chat_camera = 0x7f070216;
    public static final int ykfsdk_kf_chat_camera_f = 0x7f070217;
    public static final int ykfsdk_kf_chat_camera_t = 0x7f070218;
    public static final int ykfsdk_kf_chat_failure_msgs = 0x7f070219;
    public static final int ykfsdk_kf_chat_file_download = 0x7f07021a;
    public static final int ykfsdk_kf_chat_file_icon = 0x7f07021b;
    public static final int ykfsdk_kf_chat_file_icon_from = 0x7f07021c;
    public static final int ykfsdk_kf_chat_input_bg = 0x7f07021d;
    public static final int ykfsdk_kf_chat_press_speak_btn = 0x7f07021e;
    public static final int ykfsdk_kf_chat_send_btn_selector = 0x7f07021f;
    public static final int ykfsdk_kf_chat_unreadcount = 0x7f070220;
    public static final int ykfsdk_kf_chatfrom_voice_playing = 0x7f070221;
    /**
     * chatfrom_voice_playing (0x221) is followed by its _f1 to _f3 variants at 0x222 to 0x224. The
     * chatto_ set repeats the same pattern at 0x227 to 0x22a, so each frame is its base + k.
     */
    public static final int ykfsdk_kf_chatfrom_voice_playing_f1 = 0x7f070222;
    public static final int ykfsdk_kf_chatfrom_voice_playing_f2 = 0x7f070223;
    public static final int ykfsdk_kf_chatfrom_voice_playing_f3 = 0x7f070224;
    public static final int ykfsdk_kf_chatrow_video = 0x7f070225;
    public static final int ykfsdk_kf_chatting_setmode_keyboard_btn_normal = 0x7f070226;
    public static final int ykfsdk_kf_chatto_voice_playing = 0x7f070227;
    public static final int ykfsdk_kf_chatto_voice_playing_f1 = 0x7f070228;
    public static final int ykfsdk_kf_chatto_voice_playing_f2 = 0x7f070229;
    public static final int ykfsdk_kf_chatto_voice_playing_f3 = 0x7f07022a;
    public static final int ykfsdk_kf_checkbox_bg = 0x7f07022b;
    public static final int ykfsdk_kf_coner_bg = 0x7f07022c;
    public static final int ykfsdk_kf_d1 = 0x7f07022d;
    public static final int ykfsdk_kf_d2 = 0x7f07022e;
    public static final int ykfsdk_kf_dialog_loading_bg = 0x7f07022f;
    public static final int ykfsdk_kf_end_call = 0x7f070230;
    /**
     * ykfsdk_kf_face_del_ico_dafeult and _pressed (0x231, 0x232) precede ykfsdk_kf_face_del_icon
     * (0x233) because "ico_" sorts before "icon".
     */
    public static final int ykfsdk_kf_face_del_ico_dafeult = 0x7f070231;
    public static final int ykfsdk_kf_face_del_ico_pressed = 0x7f070232;
    public static final int ykfsdk_kf_face_del_icon = 0x7f070233;
    public static final int ykfsdk_kf_head_default_local = 0x7f070234;
    public static final int ykfsdk_kf_head_default_right = 0x7f070235;
    public static final int ykfsdk_kf_head_default_robot = 0x7f070236;
    public static final int ykfsdk_kf_ic_arrow_left = 0x7f070237;
    public static final int ykfsdk_kf_ic_check_normal = 0x7f070238;
    public static final int ykfsdk_kf_ic_check_pressed = 0x7f070239;
    public static final int ykfsdk_kf_ic_cycle = 0x7f07023a;
    public static final int ykfsdk_kf_ic_launcher = 0x7f07023b;
    public static final int ykfsdk_kf_ic_remove = 0x7f07023c;
    public static final int ykfsdk_kf_ic_upfile = 0x7f07023d;
    public static final int ykfsdk_kf_ic_voiceok = 0x7f07023e;
    public static final int ykfsdk_kf_icon_autotext = 0x7f07023f;
    public static final int ykfsdk_kf_icon_chat_emoji_checked = 0x7f070240;
    public static final int ykfsdk_kf_icon_chat_emoji_normal = 0x7f070241;
    public static final int ykfsdk_kf_icon_chat_file = 0x7f070242;
    public static final int ykfsdk_kf_icon_chat_investigate = 0x7f070243;
    public static final int ykfsdk_kf_icon_chat_photo = 0x7f070244;
    public static final int ykfsdk_kf_icon_chat_pic = 0x7f070245;
    public static final int ykfsdk_kf_icon_chat_question = 0x7f070246;
    public static final int ykfsdk_kf_icon_chat_vedio = 0x7f070247;
    public static final int ykfsdk_kf_icon_chat_voice = 0x7f070248;
    public static final int ykfsdk_kf_icon_chattype_add = 0x7f070249;
    public static final int ykfsdk_kf_icon_chattype_x = 0x7f07024a;
    public static final int ykfsdk_kf_icon_close = 0x7f07024b;
    public static final int ykfsdk_kf_icon_closeo = 0x7f07024c;
    public static final int ykfsdk_kf_icon_question_down = 0x7f07024d;
    public static final int ykfsdk_kf_icon_question_up = 0x7f07024e;
    public static final int ykfsdk_kf_icon_send = 0x7f07024f;
    public static final int ykfsdk_kf_image_download_fail_icon = 0x7f070250;
    public static final int ykfsdk_kf_investigate_cancel_btn = 0x7f070251;
    public static final int ykfsdk_kf_investigate_edittext = 0x7f070252;
    public static final int ykfsdk_kf_investigate_ok_btn = 0x7f070253;
    public static final int ykfsdk_kf_investigate_select = 0x7f070254;
    public static final int ykfsdk_kf_item_viewpager = 0x7f070255;
    public static final int ykfsdk_kf_main_background = 0x7f070256;
    public static final int ykfsdk_kf_offlinedialog_et_bg = 0x7f070257;
    public static final int ykfsdk_kf_pic_thumb_bg = 0x7f070258;
    public static final int ykfsdk_kf_progress_horizontal = 0x7f070259;
    public static final int ykfsdk_kf_radiobutton_selector = 0x7f07025a;
    public static final int ykfsdk_kf_robot_useful_grey = 0x7f07025b;
    public static final int ykfsdk_kf_robot_useless_blue = 0x7f07025c;
    public static final int ykfsdk_kf_robot_useless_grey = 0x7f07025d;
    public static final int ykfsdk_kf_selector_firstmine_text_color = 0x7f07025e;
    public static final int ykfsdk_kf_selector_select_my_labels = 0x7f07025f;
    /**
     * ykfsdk_kf_v1 to v7 take 0x260 to 0x266, so vk equals 0x7f07025f + k. The v_anim names come
     * after because '7' (0x37) sorts below '_' (0x5f).
     */
    public static final int ykfsdk_kf_v1 = 0x7f070260;
    public static final int ykfsdk_kf_v2 = 0x7f070261;
    public static final int ykfsdk_kf_v3 = 0x7f070262;
    public static final int ykfsdk_kf_v4 = 0x7f070263;
    public static final int ykfsdk_kf_v5 = 0x7f070264;
    public static final int ykfsdk_kf_v6 = 0x7f070265;
    public static final int ykfsdk_kf_v7 = 0x7f070266;
    /**
     * The anim names interleave with their _left variants. ykfsdk_kf_v_animk equals 0x7f070267 +
     * 2(k - 1), and its _left form is one more. For k = 3 that gives 0x26b and 0x26c.
     */
    public static final int ykfsdk_kf_v_anim1 = 0x7f070267;
    public static final int ykfsdk_kf_v_anim1_left = 0x7f070268;
    public static final int ykfsdk_kf_v_anim2 = 0x7f070269;
    public static final int ykfsdk_kf_v_anim2_left = 0x7f07026a;
    public static final int ykfsdk_kf_v_anim3 = 0x7f07026b;
    public static final int ykfsdk_kf_v_anim3_left = 0x7f07026c;
    /**
     * ykfsdk_kf_voice_to_short (0x26d) follows the v_ names because "v_" sorts before "vo".
     */
    public static final int ykfsdk_kf_voice_to_short = 0x7f07026d;
    public static final int ykfsdk_pic_thumb_bg = 0x7f07026e;
    public static final int ykfsdk_progressbar_back = 0x7f07026f;
    public static final int ykfsdk_progressbar_color = 0x7f070270;
    public static final int ykfsdk_progressbar_full = 0x7f070271;
    public static final int ykfsdk_progressbar_refresh = 0x7f070272;
    public static final int ykfsdk_ratingbar_bg = 0x7f070273;
    public static final int ykfsdk_recorder = 0x7f070274;
    public static final int ykfsdk_robot_useful_blue = 0x7f070275;
    public static final int ykfsdk_selector_button = 0x7f070276;
    public static final int ykfsdk_selector_emoji_focus = 0x7f070277;
    public static final int ykfsdk_selector_more_focus = 0x7f070278;
    public static final int ykfsdk_setting = 0x7f070279;
    public static final int ykfsdk_timelline_dot_bottom = 0x7f07027a;
    public static final int ykfsdk_timelline_dot_first = 0x7f07027b;
    public static final int ykfsdk_timelline_dot_normal = 0x7f07027c;
    public static final int ykfsdk_title_bar_back = 0x7f07027d;
    public static final int ykfsdk_useless_textview_select = 0x7f07027e;
    public static final int ykfsdk_useless_textview_unselect = 0x7f07027f;
    public static final int ykfsdk_white_shape_radius = 0x7f070280;
    public static final int ykfsdk_white_shape_radius2 = 0x7f070281;
    /**
     * The twenty ykfsdk_ykf_ names take 0x282 through the final 0x295. ykfsdk_ykf_bg_flow_btn
     * precedes ykfsdk_ykf_bg_flowcount because '_' sorts below 'c'.
     */
    public static final int ykfsdk_ykf_bg_flow_btn = 0x7f070282;
    public static final int ykfsdk_ykf_bg_flowcount = 0x7f070283;
    public static final int ykfsdk_ykf_bg_offline_tittle = 0x7f070284;
    public static final int ykfsdk_ykf_ic_choose_flow = 0x7f070285;
    public static final int ykfsdk_ykf_ic_hold_speak = 0x7f070286;
    public static final int ykfsdk_ykf_ic_playvideo = 0x7f070287;
    /**
     * The eight file-type icon names are contiguous from 0x288 (default) to 0x28f (xls) in text
     * order.
     */
    public static final int ykfsdk_ykf_icon_file_default = 0x7f070288;
    public static final int ykfsdk_ykf_icon_file_jpg = 0x7f070289;
    public static final int ykfsdk_ykf_icon_file_music = 0x7f07028a;
    public static final int ykfsdk_ykf_icon_file_pdf = 0x7f07028b;
    public static final int ykfsdk_ykf_icon_file_ppt = 0x7f07028c;
    public static final int ykfsdk_ykf_icon_file_video = 0x7f07028d;
    public static final int ykfsdk_ykf_icon_file_word = 0x7f07028e;
    public static final int ykfsdk_ykf_icon_file_xls = 0x7f07028f;
    public static final int ykfsdk_ykf_main_btn_bg = 0x7f070290;
    public static final int ykfsdk_ykf_push_btn_bg = 0x7f070291;
    public static final int ykfsdk_ykf_radio_select_bg = 0x7f070292;
    public static final int ykfsdk_ykf_radio_selected_bg = 0x7f070293;
    public static final int ykfsdk_ykf_receive_msg_bg = 0x7f070294;
    /**
     * Highest value in the class: 0x295 is 661, and 661 - 6 + 1 = 656 fields, one per name above.
     */
    public static final int ykfsdk_ykf_send_msg_bg = 0x7f070295;

    /**
     * This is the only constructor. Being private, it stops code outside the class from creating
     * instances, which would carry no state anyway, since every member is static.
     */
    private R$drawable() {
    }
}
