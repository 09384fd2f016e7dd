/*
 * Maps drawable names to fixed int identifiers, so other code can refer to an image, shape,
 * selector or animation frame through a named constant instead of a raw number. Every field is a
 * public static final int set to a literal, which makes it a compile-time constant. Java copies
 * such a value into each class that reads it, so a changed value reaches callers only when they
 * are recompiled as well. The values rise strictly from the first field to the last, so no two
 * fields share one. They are not contiguous, and no code should derive one identifier from another
 * by adding an offset. The class keeps no state and has no methods, so there is no order of calls
 * to respect.
 */
package ran3.ceicgg5.gfluhsoq;

/**
 * Final, and its only constructor is private, so it cannot be subclassed or instantiated from
 * other classes; it serves purely as a namespace for its static constants, read as
 * R$drawable.name.
 */
public final class R$drawable {
    /**
     * The abc_ fields are 84 constants spread over the 86 numbers from 2131165562 to 2131165647.
     * Two of those numbers, 2131165566 and 2131165572, belong to no field in this class, so
     * neighbouring names can differ by 2 rather than 1.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165562;
    /**
     * Each field is a constant expression, so any of them can serve as a case label in a switch
     * over an int identifier. Two equal labels would stop such a switch from compiling, and the
     * strictly rising values here rule that out.
     */
    public static final int abc_action_bar_item_background_material = 2131165563;
    public static final int abc_btn_borderless_material = 2131165564;
    public static final int abc_btn_check_material = 2131165565;
    /**
     * The step from abc_btn_check_material (2131165565) to here is 2, because 2131165566 is
     * skipped. Code that walks to a neighbouring identifier by adding 1 would land on a number
     * this class does not name.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165567;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165568;
    public static final int abc_btn_colored_material = 2131165569;
    public static final int abc_btn_default_mtrl_shape = 2131165570;
    public static final int abc_btn_radio_material = 2131165571;
    /**
     * Another step of 2: abc_btn_radio_material is 2131165571 and this field is 2131165573.
     */
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165573;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165574;
    /**
     * The suffixes _00001 and _00012 on the next line differ by 11, yet the values, 2131165575 and
     * 2131165576, differ by only 1. Numbers inside a name therefore say nothing about the distance
     * between identifiers.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165575;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165576;
    public static final int abc_cab_background_internal_bg = 2131165577;
    public static final int abc_cab_background_top_material = 2131165578;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165579;
    public static final int abc_control_background_material = 2131165580;
    public static final int abc_dialog_material_background = 2131165581;
    public static final int abc_edit_text_material = 2131165582;
    public static final int abc_ic_ab_back_material = 2131165583;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165584;
    public static final int abc_ic_clear_material = 2131165585;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165586;
    public static final int abc_ic_go_search_api_material = 2131165587;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165588;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165589;
    public static final int abc_ic_menu_overflow_material = 2131165590;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165591;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165592;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165593;
    public static final int abc_ic_search_api_material = 2131165594;
    public static final int abc_ic_star_black_16dp = 2131165595;
    public static final int abc_ic_star_black_36dp = 2131165596;
    public static final int abc_ic_star_black_48dp = 2131165597;
    public static final int abc_ic_star_half_black_16dp = 2131165598;
    public static final int abc_ic_star_half_black_36dp = 2131165599;
    public static final int abc_ic_star_half_black_48dp = 2131165600;
    public static final int abc_ic_voice_search_api_material = 2131165601;
    public static final int abc_item_background_holo_dark = 2131165602;
    public static final int abc_item_background_holo_light = 2131165603;
    public static final int abc_list_divider_material = 2131165604;
    public static final int abc_list_divider_mtrl_alpha = 2131165605;
    public static final int abc_list_focused_holo = 2131165606;
    public static final int abc_list_longpressed_holo = 2131165607;
    public static final int abc_list_pressed_holo_dark = 2131165608;
    public static final int abc_list_pressed_holo_light = 2131165609;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165610;
    public static final int abc_list_selector_background_transition_holo_light = 2131165611;
    public static final int abc_list_selector_disabled_holo_dark = 2131165612;
    public static final int abc_list_selector_disabled_holo_light = 2131165613;
    public static final int abc_list_selector_holo_dark = 2131165614;
    public static final int abc_list_selector_holo_light = 2131165615;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165616;
    public static final int abc_popup_background_mtrl_mult = 2131165617;
    public static final int abc_ratingbar_indicator_material = 2131165618;
    public static final int abc_ratingbar_material = 2131165619;
    public static final int abc_ratingbar_small_material = 2131165620;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165621;
    /**
     * As with the _00001/_00012 pair above, the suffixes _000 and _005 map to the adjacent values
     * 2131165622 and 2131165623.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165622;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165623;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165624;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165625;
    public static final int abc_seekbar_thumb_material = 2131165626;
    public static final int abc_seekbar_tick_mark_material = 2131165627;
    public static final int abc_seekbar_track_material = 2131165628;
    public static final int abc_spinner_mtrl_am_alpha = 2131165629;
    public static final int abc_spinner_textfield_background_material = 2131165630;
    public static final int abc_switch_thumb_material = 2131165631;
    public static final int abc_switch_track_mtrl_alpha = 2131165632;
    public static final int abc_tab_indicator_material = 2131165633;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165634;
    public static final int abc_text_cursor_material = 2131165635;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165636;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165637;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165638;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165639;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165640;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165641;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165642;
    public static final int abc_textfield_default_mtrl_alpha = 2131165643;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165644;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165645;
    public static final int abc_textfield_search_material = 2131165646;
    public static final int abc_vector_test = 2131165647;
    /**
     * The anythink_ fields start at 2131165650, three above abc_vector_test (2131165647). From
     * here the values run without a break through bd_progress_bar_horizontal_blue at 2131165771,
     * giving 122 fields for 122 consecutive numbers.
     */
    public static final int anythink_browser_close_icon = 2131165650;
    public static final int anythink_browser_left_icon = 2131165651;
    public static final int anythink_browser_refresh_icon = 2131165652;
    public static final int anythink_browser_right_icon = 2131165653;
    public static final int anythink_browser_unleft_icon = 2131165654;
    public static final int anythink_browser_unright_icon = 2131165655;
    public static final int anythink_cm_backward_disabled = 2131165656;
    public static final int anythink_cm_backward_nor = 2131165657;
    public static final int anythink_cm_backward_selected = 2131165658;
    public static final int anythink_cm_end_animation = 2131165659;
    public static final int anythink_cm_exits_nor = 2131165660;
    public static final int anythink_cm_exits_selected = 2131165661;
    public static final int anythink_cm_forward_disabled = 2131165662;
    public static final int anythink_cm_forward_nor = 2131165663;
    public static final int anythink_cm_forward_selected = 2131165664;
    public static final int anythink_cm_head = 2131165665;
    public static final int anythink_cm_highlight = 2131165666;
    public static final int anythink_cm_progress = 2131165667;
    public static final int anythink_cm_refresh_nor = 2131165668;
    public static final int anythink_cm_refresh_selected = 2131165669;
    public static final int anythink_cm_tail = 2131165670;
    public static final int anythink_confirm_dialog_btn_cta = 2131165671;
    public static final int anythink_core_icon_close = 2131165672;
    public static final int anythink_core_loading = 2131165673;
    public static final int anythink_expressad_alertview_bg = 2131165674;
    public static final int anythink_expressad_alertview_cancel_bg = 2131165675;
    public static final int anythink_expressad_alertview_cancel_bg_nor = 2131165676;
    public static final int anythink_expressad_alertview_cancel_bg_pressed = 2131165677;
    public static final int anythink_expressad_alertview_confirm_bg = 2131165678;
    public static final int anythink_expressad_alertview_confirm_bg_nor = 2131165679;
    public static final int anythink_expressad_alertview_confirm_bg_pressed = 2131165680;
    public static final int anythink_expressad_backward = 2131165681;
    public static final int anythink_expressad_exits = 2131165682;
    public static final int anythink_expressad_forward = 2131165683;
    public static final int anythink_expressad_progress_drawable = 2131165684;
    public static final int anythink_expressad_refresh = 2131165685;
    public static final int anythink_myoffer_banner_close = 2131165686;
    public static final int anythink_myoffer_bg_banner = 2131165687;
    public static final int anythink_myoffer_bg_banner_ad_choice = 2131165688;
    public static final int anythink_myoffer_bg_bottom_banner = 2131165689;
    public static final int anythink_myoffer_bg_btn_cta = 2131165690;
    public static final int anythink_myoffer_bg_btn_cta_banner = 2131165691;
    public static final int anythink_myoffer_bg_feedback_button = 2131165692;
    public static final int anythink_myoffer_bg_feedback_button_normal = 2131165693;
    public static final int anythink_myoffer_bg_feedback_button_normal_half_screen = 2131165694;
    public static final int anythink_myoffer_bg_feedback_button_pressed = 2131165695;
    public static final int anythink_myoffer_bg_feedback_dialog = 2131165696;
    public static final int anythink_myoffer_bg_feedback_submit = 2131165697;
    public static final int anythink_myoffer_bg_feedback_submit_normal = 2131165698;
    public static final int anythink_myoffer_bg_feedback_submit_pressed = 2131165699;
    public static final int anythink_myoffer_bg_feedback_textview = 2131165700;
    public static final int anythink_myoffer_bg_feedback_textview_color = 2131165701;
    public static final int anythink_myoffer_bg_feedback_textview_normal = 2131165702;
    public static final int anythink_myoffer_bg_feedback_textview_pressed = 2131165703;
    public static final int anythink_myoffer_bg_native = 2131165704;
    public static final int anythink_myoffer_btn_close = 2131165705;
    public static final int anythink_myoffer_btn_close_pressed = 2131165706;
    public static final int anythink_myoffer_feedback_dialog_close = 2131165707;
    public static final int anythink_myoffer_full_screen_btn_video_mute = 2131165708;
    public static final int anythink_myoffer_half_screen_bg_feedback_button = 2131165709;
    public static final int anythink_myoffer_half_screen_bg_feedback_button_normal = 2131165710;
    public static final int anythink_myoffer_half_screen_bg_feedback_button_pressed = 2131165711;
    public static final int anythink_myoffer_half_screen_bg_feedback_normal = 2131165712;
    public static final int anythink_myoffer_half_screen_bg_feedback_pressed = 2131165713;
    public static final int anythink_myoffer_half_screen_btn_video_mute = 2131165714;
    public static final int anythink_myoffer_half_screen_close = 2131165715;
    public static final int anythink_myoffer_half_screen_close_normal = 2131165716;
    public static final int anythink_myoffer_half_screen_close_pressed = 2131165717;
    public static final int anythink_myoffer_half_screen_video_mute = 2131165718;
    public static final int anythink_myoffer_half_screen_video_no_mute = 2131165719;
    public static final int anythink_myoffer_loading = 2131165720;
    public static final int anythink_myoffer_panel_textview_1 = 2131165721;
    public static final int anythink_myoffer_panel_textview_2 = 2131165722;
    public static final int anythink_myoffer_panel_textview_banner = 2131165723;
    public static final int anythink_myoffer_splash_ad_bg = 2131165724;
    public static final int anythink_myoffer_splash_ad_bg_single = 2131165725;
    public static final int anythink_myoffer_splash_bg_btn_cta_asseblem = 2131165726;
    public static final int anythink_myoffer_splash_bg_btn_cta_single = 2131165727;
    public static final int anythink_myoffer_splash_bg_skip_single = 2131165728;
    public static final int anythink_myoffer_splash_btn = 2131165729;
    public static final int anythink_myoffer_splash_land_bottom_bg = 2131165730;
    public static final int anythink_myoffer_splash_skip_bg = 2131165731;
    public static final int anythink_myoffer_splash_star = 2131165732;
    public static final int anythink_myoffer_splash_star_gray = 2131165733;
    public static final int anythink_myoffer_video_close = 2131165734;
    public static final int anythink_myoffer_video_mute = 2131165735;
    public static final int anythink_myoffer_video_no_mute = 2131165736;
    public static final int anythink_plugin_banner_ad_bg = 2131165737;
    public static final int anythink_plugin_banner_cta_bg = 2131165738;
    public static final int anythink_plugin_banner_icon_close = 2131165739;
    public static final int anythink_plugin_splash_ad_bg = 2131165740;
    public static final int anythink_plugin_splash_ad_logo = 2131165741;
    public static final int anythink_plugin_splash_btn = 2131165742;
    public static final int anythink_plugin_splash_btn_bg = 2131165743;
    public static final int anythink_plugin_splash_default_bg = 2131165744;
    public static final int anythink_plugin_splash_skip_bg = 2131165745;
    public static final int anythink_plugin_splash_star = 2131165746;
    public static final int anythink_plugin_splash_star_gray = 2131165747;
    public static final int anythink_reward_activity_ad_end_land_des_rl_hot = 2131165748;
    public static final int anythink_reward_close = 2131165749;
    public static final int anythink_reward_close_ec = 2131165750;
    public static final int anythink_reward_end_close_shape_oval = 2131165751;
    public static final int anythink_reward_end_land_shape = 2131165752;
    public static final int anythink_reward_end_pager_logo = 2131165753;
    public static final int anythink_reward_end_shape_oval = 2131165754;
    public static final int anythink_reward_flag_cn = 2131165755;
    public static final int anythink_reward_flag_en = 2131165756;
    public static final int anythink_reward_notice = 2131165757;
    public static final int anythink_reward_shape_end_pager = 2131165758;
    public static final int anythink_reward_shape_progress = 2131165759;
    public static final int anythink_reward_sound_close = 2131165760;
    public static final int anythink_reward_sound_open = 2131165761;
    public static final int anythink_reward_user = 2131165762;
    public static final int anythink_reward_vast_end_close = 2131165763;
    public static final int anythink_reward_vast_end_ok = 2131165764;
    public static final int anythink_video_common_full_star = 2131165765;
    public static final int anythink_video_common_full_while_star = 2131165766;
    public static final int anythink_video_common_half_star = 2131165767;
    /**
     * The two avd_ constants, 2131165768 and 2131165769, continue directly from the last anythink_
     * value, 2131165767.
     */
    public static final int avd_hide_password = 2131165768;
    public static final int avd_show_password = 2131165769;
    public static final int bd_bg_square_round_corner_blue = 2131165770;
    public static final int bd_progress_bar_horizontal_blue = 2131165771;
    /**
     * The values jump here from 2131165771 to 2131165805, a step of 34. The six design_ fields
     * then run consecutively up to 2131165810.
     */
    public static final int design_bottom_navigation_item_background = 2131165805;
    public static final int design_fab_background = 2131165806;
    public static final int design_ic_visibility = 2131165807;
    public static final int design_ic_visibility_off = 2131165808;
    public static final int design_password_eye = 2131165809;
    public static final int design_snackbar_background = 2131165810;
    /**
     * The gdt_ fields start three above design_snackbar_background (2131165810). All 28 of them
     * hold consecutive values, from 2131165813 to 2131165840.
     */
    public static final int gdt_ic_back = 2131165813;
    public static final int gdt_ic_browse = 2131165814;
    public static final int gdt_ic_download = 2131165815;
    public static final int gdt_ic_enter_fullscreen = 2131165816;
    public static final int gdt_ic_exit_fullscreen = 2131165817;
    public static final int gdt_ic_express_back_to_port = 2131165818;
    public static final int gdt_ic_express_close = 2131165819;
    public static final int gdt_ic_express_enter_fullscreen = 2131165820;
    public static final int gdt_ic_express_pause = 2131165821;
    public static final int gdt_ic_express_play = 2131165822;
    public static final int gdt_ic_express_volume_off = 2131165823;
    public static final int gdt_ic_express_volume_on = 2131165824;
    public static final int gdt_ic_gesture_arrow_down = 2131165825;
    public static final int gdt_ic_gesture_arrow_right = 2131165826;
    public static final int gdt_ic_gesture_hand = 2131165827;
    public static final int gdt_ic_native_back = 2131165828;
    public static final int gdt_ic_native_download = 2131165829;
    public static final int gdt_ic_native_volume_off = 2131165830;
    public static final int gdt_ic_native_volume_on = 2131165831;
    public static final int gdt_ic_pause = 2131165832;
    public static final int gdt_ic_play = 2131165833;
    public static final int gdt_ic_progress_thumb_normal = 2131165834;
    public static final int gdt_ic_replay = 2131165835;
    public static final int gdt_ic_seekbar_background = 2131165836;
    public static final int gdt_ic_seekbar_progress = 2131165837;
    public static final int gdt_ic_video_detail_close = 2131165838;
    public static final int gdt_ic_volume_off = 2131165839;
    public static final int gdt_ic_volume_on = 2131165840;
    /**
     * The four ic_ fields hold 2131165845 to 2131165848, five above the last gdt_ value.
     */
    public static final int ic_mtrl_chip_checked_black = 2131165845;
    public static final int ic_mtrl_chip_checked_circle = 2131165846;
    public static final int ic_mtrl_chip_close_circle = 2131165847;
    public static final int ic_stat_bd_notif_download = 2131165848;
    /**
     * The ksad_ fields are the largest group: 325 fields holding 325 consecutive values, from
     * 2131166225 to 2131166549. The run starts 377 above ic_stat_bd_notif_download (2131165848).
     */
    public static final int ksad_ad_dislike_bottom = 2131166225;
    public static final int ksad_ad_dislike_gray = 2131166226;
    public static final int ksad_ad_dislike_white = 2131166227;
    public static final int ksad_app_score_gray = 2131166228;
    public static final int ksad_app_score_half = 2131166229;
    public static final int ksad_app_score_yellow = 2131166230;
    public static final int ksad_arrow_left = 2131166231;
    public static final int ksad_author_icon_bg = 2131166232;
    public static final int ksad_compliance_view_bg = 2131166233;
    public static final int ksad_content_logo_bg = 2131166234;
    public static final int ksad_coupon_dialog_action_btn_bg = 2131166235;
    public static final int ksad_coupon_dialog_bg = 2131166236;
    public static final int ksad_default_app_icon = 2131166237;
    public static final int ksad_download_progress_mask_bg = 2131166238;
    public static final int ksad_draw_bottom_bg = 2131166239;
    public static final int ksad_draw_card_close = 2131166240;
    public static final int ksad_draw_card_white_bg = 2131166241;
    public static final int ksad_draw_concert_light_bg = 2131166242;
    public static final int ksad_draw_convert_light_press = 2131166243;
    public static final int ksad_draw_convert_light_unpress = 2131166244;
    public static final int ksad_draw_convert_normal_bg = 2131166245;
    public static final int ksad_draw_download_progress = 2131166246;
    public static final int ksad_draw_float_white_bg = 2131166247;
    public static final int ksad_draw_force_look_bg = 2131166248;
    public static final int ksad_ec_new_good_left_icon = 2131166249;
    public static final int ksad_ec_new_good_right_icon = 2131166250;
    public static final int ksad_entry_video_countdown_bg = 2131166251;
    public static final int ksad_feed_app_download_before_bg = 2131166252;
    public static final int ksad_feed_download_progress = 2131166253;
    public static final int ksad_feed_immerse_image_bg = 2131166254;
    public static final int ksad_ic_arrow_right = 2131166255;
    public static final int ksad_ic_fire = 2131166256;
    public static final int ksad_ic_reflux_recommend = 2131166257;
    public static final int ksad_ic_shake_hand = 2131166258;
    public static final int ksad_ic_shake_phone = 2131166259;
    public static final int ksad_icon_auto_close = 2131166260;
    public static final int ksad_install_tips_bg = 2131166261;
    public static final int ksad_install_tips_btn_install_bg = 2131166262;
    public static final int ksad_install_tips_ic_close = 2131166263;
    public static final int ksad_interstitial_actionbar_app_progress = 2131166264;
    public static final int ksad_interstitial_btn_bg = 2131166265;
    public static final int ksad_interstitial_btn_voice = 2131166266;
    public static final int ksad_interstitial_close = 2131166267;
    public static final int ksad_interstitial_mute = 2131166268;
    public static final int ksad_interstitial_playable_timer_bg = 2131166269;
    public static final int ksad_interstitial_toast_bg = 2131166270;
    public static final int ksad_interstitial_toast_logo = 2131166271;
    public static final int ksad_interstitial_unmute = 2131166272;
    public static final int ksad_interstitial_video_play = 2131166273;
    public static final int ksad_ksad_reward_follow_btn_follow_bg = 2131166274;
    public static final int ksad_ksad_reward_follow_btn_follow_unchecked_bg = 2131166275;
    public static final int ksad_kwai_loading_view_gradient = 2131166276;
    public static final int ksad_kwai_loading_view_gray = 2131166277;
    public static final int ksad_kwai_loading_view_live = 2131166278;
    public static final int ksad_kwai_loading_view_white = 2131166279;
    public static final int ksad_live_current_introduce_goods_left_icon = 2131166280;
    public static final int ksad_live_goods_cover_bg = 2131166281;
    public static final int ksad_live_kwai_logo = 2131166282;
    public static final int ksad_live_new_goods_discount_bg = 2131166283;
    public static final int ksad_live_shop_yellow_car = 2131166284;
    public static final int ksad_live_top_back = 2131166285;
    public static final int ksad_loading_entry = 2131166286;
    public static final int ksad_logo_gray = 2131166287;
    public static final int ksad_logo_white = 2131166288;
    public static final int ksad_message_toast_2_bg = 2131166289;
    public static final int ksad_message_toast_bg = 2131166290;
    public static final int ksad_native_video_duration_bg = 2131166291;
    public static final int ksad_navi_back_selector = 2131166292;
    public static final int ksad_navi_close_selector = 2131166293;
    public static final int ksad_navigation_back = 2131166294;
    public static final int ksad_navigation_back_pressed = 2131166295;
    public static final int ksad_navigation_close = 2131166296;
    public static final int ksad_navigation_close_pressed = 2131166297;
    public static final int ksad_new_goods_up_buy__icon = 2131166298;
    public static final int ksad_notification_control_btn_bg_checked = 2131166299;
    public static final int ksad_notification_control_btn_bg_unchecked = 2131166300;
    public static final int ksad_notification_default_icon = 2131166301;
    public static final int ksad_notification_install_bg = 2131166302;
    public static final int ksad_notification_progress = 2131166303;
    public static final int ksad_notification_small_icon = 2131166304;
    public static final int ksad_page_close = 2131166305;
    public static final int ksad_photo_default_author_icon = 2131166306;
    public static final int ksad_realted_video_cover_bg = 2131166307;
    public static final int ksad_reflux_actionbar_bg = 2131166308;
    public static final int ksad_reflux_card_cover = 2131166309;
    public static final int ksad_reflux_card_divider = 2131166310;
    public static final int ksad_reflux_left_app_download_before_bg = 2131166311;
    public static final int ksad_reflux_left_download_progress = 2131166312;
    public static final int ksad_reflux_title_bg = 2131166313;
    public static final int ksad_reflux_top_app_download_before_bg = 2131166314;
    public static final int ksad_reflux_top_download_progress = 2131166315;
    /**
     * ksad_refresh_gradient_ has 40 fields with suffixes 000 to 039, holding 2131166316 to
     * 2131166355. Within this run each value equals 2131166316 plus the suffix; for example, _005
     * is 2131166321. The grey_, live_ and white_ runs below follow on directly, giving 160
     * consecutive values up to 2131166475. This holds only for the numbers written here, and
     * nothing in the class enforces it.
     */
    public static final int ksad_refresh_gradient_000 = 2131166316;
    public static final int ksad_refresh_gradient_001 = 2131166317;
    public static final int ksad_refresh_gradient_002 = 2131166318;
    public static final int ksad_refresh_gradient_003 = 2131166319;
    public static final int ksad_refresh_gradient_004 = 2131166320;
    public static final int ksad_refresh_gradient_005 = 2131166321;
    public static final int ksad_refresh_gradient_006 = 2131166322;
    public static final int ksad_refresh_gradient_007 = 2131166323;
    public static final int ksad_refresh_gradient_008 = 2131166324;
    public static final int ksad_refresh_gradient_009 = 2131166325;
    public static final int ksad_refresh_gradient_010 = 2131166326;
    public static final int ksad_refresh_gradient_011 = 2131166327;
    public static final int ksad_refresh_gradient_012 = 2131166328;
    public static final int ksad_refresh_gradient_013 = 2131166329;
    public static final int ksad_refresh_gradient_014 = 2131166330;
    public static final int ksad_refresh_gradient_015 = 2131166331;
    public static final int ksad_refresh_gradient_016 = 2131166332;
    public static final int ksad_refresh_gradient_017 = 2131166333;
    public static final int ksad_refresh_gradient_018 = 2131166334;
    public static final int ksad_refresh_gradient_019 = 2131166335;
    public static final int ksad_refresh_gradient_020 = 2131166336;
    public static final int ksad_refresh_gradient_021 = 2131166337;
    public static final int ksad_refresh_gradient_022 = 2131166338;
    public static final int ksad_refresh_gradient_023 = 2131166339;
    public static final int ksad_refresh_gradient_024 = 2131166340;
    public static final int ksad_refresh_gradient_025 = 2131166341;
    public static final int ksad_refresh_gradient_026 = 2131166342;
    public static final int ksad_refresh_gradient_027 = 2131166343;
    public static final int ksad_refresh_gradient_028 = 2131166344;
    public static final int ksad_refresh_gradient_029 = 2131166345;
    public static final int ksad_refresh_gradient_030 = 2131166346;
    public static final int ksad_refresh_gradient_031 = 2131166347;
    public static final int ksad_refresh_gradient_032 = 2131166348;
    public static final int ksad_refresh_gradient_033 = 2131166349;
    public static final int ksad_refresh_gradient_034 = 2131166350;
    public static final int ksad_refresh_gradient_035 = 2131166351;
    public static final int ksad_refresh_gradient_036 = 2131166352;
    public static final int ksad_refresh_gradient_037 = 2131166353;
    public static final int ksad_refresh_gradient_038 = 2131166354;
    public static final int ksad_refresh_gradient_039 = 2131166355;
    /**
     * The grey_ run starts one above gradient_039, at 2131166356. It also has 40 fields, so _039
     * is 2131166356 + 39 = 2131166395.
     */
    public static final int ksad_refresh_grey_000 = 2131166356;
    public static final int ksad_refresh_grey_001 = 2131166357;
    public static final int ksad_refresh_grey_002 = 2131166358;
    public static final int ksad_refresh_grey_003 = 2131166359;
    public static final int ksad_refresh_grey_004 = 2131166360;
    public static final int ksad_refresh_grey_005 = 2131166361;
    public static final int ksad_refresh_grey_006 = 2131166362;
    public static final int ksad_refresh_grey_007 = 2131166363;
    public static final int ksad_refresh_grey_008 = 2131166364;
    public static final int ksad_refresh_grey_009 = 2131166365;
    public static final int ksad_refresh_grey_010 = 2131166366;
    public static final int ksad_refresh_grey_011 = 2131166367;
    public static final int ksad_refresh_grey_012 = 2131166368;
    public static final int ksad_refresh_grey_013 = 2131166369;
    public static final int ksad_refresh_grey_014 = 2131166370;
    public static final int ksad_refresh_grey_015 = 2131166371;
    public static final int ksad_refresh_grey_016 = 2131166372;
    public static final int ksad_refresh_grey_017 = 2131166373;
    public static final int ksad_refresh_grey_018 = 2131166374;
    public static final int ksad_refresh_grey_019 = 2131166375;
    public static final int ksad_refresh_grey_020 = 2131166376;
    public static final int ksad_refresh_grey_021 = 2131166377;
    public static final int ksad_refresh_grey_022 = 2131166378;
    public static final int ksad_refresh_grey_023 = 2131166379;
    public static final int ksad_refresh_grey_024 = 2131166380;
    public static final int ksad_refresh_grey_025 = 2131166381;
    public static final int ksad_refresh_grey_026 = 2131166382;
    public static final int ksad_refresh_grey_027 = 2131166383;
    public static final int ksad_refresh_grey_028 = 2131166384;
    public static final int ksad_refresh_grey_029 = 2131166385;
    public static final int ksad_refresh_grey_030 = 2131166386;
    public static final int ksad_refresh_grey_031 = 2131166387;
    public static final int ksad_refresh_grey_032 = 2131166388;
    public static final int ksad_refresh_grey_033 = 2131166389;
    public static final int ksad_refresh_grey_034 = 2131166390;
    public static final int ksad_refresh_grey_035 = 2131166391;
    public static final int ksad_refresh_grey_036 = 2131166392;
    public static final int ksad_refresh_grey_037 = 2131166393;
    public static final int ksad_refresh_grey_038 = 2131166394;
    public static final int ksad_refresh_grey_039 = 2131166395;
    /**
     * The live_ run covers 2131166396 to 2131166435; for example, _020 is 2131166396 + 20 =
     * 2131166416.
     */
    public static final int ksad_refresh_live_000 = 2131166396;
    public static final int ksad_refresh_live_001 = 2131166397;
    public static final int ksad_refresh_live_002 = 2131166398;
    public static final int ksad_refresh_live_003 = 2131166399;
    public static final int ksad_refresh_live_004 = 2131166400;
    public static final int ksad_refresh_live_005 = 2131166401;
    public static final int ksad_refresh_live_006 = 2131166402;
    public static final int ksad_refresh_live_007 = 2131166403;
    public static final int ksad_refresh_live_008 = 2131166404;
    public static final int ksad_refresh_live_009 = 2131166405;
    public static final int ksad_refresh_live_010 = 2131166406;
    public static final int ksad_refresh_live_011 = 2131166407;
    public static final int ksad_refresh_live_012 = 2131166408;
    public static final int ksad_refresh_live_013 = 2131166409;
    public static final int ksad_refresh_live_014 = 2131166410;
    public static final int ksad_refresh_live_015 = 2131166411;
    public static final int ksad_refresh_live_016 = 2131166412;
    public static final int ksad_refresh_live_017 = 2131166413;
    public static final int ksad_refresh_live_018 = 2131166414;
    public static final int ksad_refresh_live_019 = 2131166415;
    public static final int ksad_refresh_live_020 = 2131166416;
    public static final int ksad_refresh_live_021 = 2131166417;
    public static final int ksad_refresh_live_022 = 2131166418;
    public static final int ksad_refresh_live_023 = 2131166419;
    public static final int ksad_refresh_live_024 = 2131166420;
    public static final int ksad_refresh_live_025 = 2131166421;
    public static final int ksad_refresh_live_026 = 2131166422;
    public static final int ksad_refresh_live_027 = 2131166423;
    public static final int ksad_refresh_live_028 = 2131166424;
    public static final int ksad_refresh_live_029 = 2131166425;
    public static final int ksad_refresh_live_030 = 2131166426;
    public static final int ksad_refresh_live_031 = 2131166427;
    public static final int ksad_refresh_live_032 = 2131166428;
    public static final int ksad_refresh_live_033 = 2131166429;
    public static final int ksad_refresh_live_034 = 2131166430;
    public static final int ksad_refresh_live_035 = 2131166431;
    public static final int ksad_refresh_live_036 = 2131166432;
    public static final int ksad_refresh_live_037 = 2131166433;
    public static final int ksad_refresh_live_038 = 2131166434;
    public static final int ksad_refresh_live_039 = 2131166435;
    /**
     * The white_ run covers 2131166436 to 2131166475. Its _039 value, 2131166436 + 39, closes the
     * 160-value chain that began at ksad_refresh_gradient_000.
     */
    public static final int ksad_refresh_white_000 = 2131166436;
    public static final int ksad_refresh_white_001 = 2131166437;
    public static final int ksad_refresh_white_002 = 2131166438;
    public static final int ksad_refresh_white_003 = 2131166439;
    public static final int ksad_refresh_white_004 = 2131166440;
    public static final int ksad_refresh_white_005 = 2131166441;
    public static final int ksad_refresh_white_006 = 2131166442;
    public static final int ksad_refresh_white_007 = 2131166443;
    public static final int ksad_refresh_white_008 = 2131166444;
    public static final int ksad_refresh_white_009 = 2131166445;
    public static final int ksad_refresh_white_010 = 2131166446;
    public static final int ksad_refresh_white_011 = 2131166447;
    public static final int ksad_refresh_white_012 = 2131166448;
    public static final int ksad_refresh_white_013 = 2131166449;
    public static final int ksad_refresh_white_014 = 2131166450;
    public static final int ksad_refresh_white_015 = 2131166451;
    public static final int ksad_refresh_white_016 = 2131166452;
    public static final int ksad_refresh_white_017 = 2131166453;
    public static final int ksad_refresh_white_018 = 2131166454;
    public static final int ksad_refresh_white_019 = 2131166455;
    public static final int ksad_refresh_white_020 = 2131166456;
    public static final int ksad_refresh_white_021 = 2131166457;
    public static final int ksad_refresh_white_022 = 2131166458;
    public static final int ksad_refresh_white_023 = 2131166459;
    public static final int ksad_refresh_white_024 = 2131166460;
    public static final int ksad_refresh_white_025 = 2131166461;
    public static final int ksad_refresh_white_026 = 2131166462;
    public static final int ksad_refresh_white_027 = 2131166463;
    public static final int ksad_refresh_white_028 = 2131166464;
    public static final int ksad_refresh_white_029 = 2131166465;
    public static final int ksad_refresh_white_030 = 2131166466;
    public static final int ksad_refresh_white_031 = 2131166467;
    public static final int ksad_refresh_white_032 = 2131166468;
    public static final int ksad_refresh_white_033 = 2131166469;
    public static final int ksad_refresh_white_034 = 2131166470;
    public static final int ksad_refresh_white_035 = 2131166471;
    public static final int ksad_refresh_white_036 = 2131166472;
    public static final int ksad_refresh_white_037 = 2131166473;
    public static final int ksad_refresh_white_038 = 2131166474;
    public static final int ksad_refresh_white_039 = 2131166475;
    /**
     * ksad_reward_apk_rating_bar follows white_039 directly at 2131166476, so the refresh runs
     * join the rest of the ksad_ fields without a break.
     */
    public static final int ksad_reward_apk_rating_bar = 2131166476;
    public static final int ksad_reward_apk_stars_divider = 2131166477;
    public static final int ksad_reward_apk_tags_divider = 2131166478;
    public static final int ksad_reward_call_bg = 2131166479;
    public static final int ksad_reward_card_bg = 2131166480;
    public static final int ksad_reward_card_close = 2131166481;
    public static final int ksad_reward_card_tag_bg = 2131166482;
    public static final int ksad_reward_end_replay = 2131166483;
    public static final int ksad_reward_follow_add = 2131166484;
    public static final int ksad_reward_follow_arrow_down = 2131166485;
    public static final int ksad_reward_follow_arrow_down_orange = 2131166486;
    public static final int ksad_reward_icon_detail = 2131166487;
    public static final int ksad_reward_icon_end = 2131166488;
    public static final int ksad_reward_install_btn_bg = 2131166489;
    public static final int ksad_reward_open_land_page_time_bg = 2131166490;
    public static final int ksad_reward_order_card_coupon_divider = 2131166491;
    public static final int ksad_reward_reflux_recommand = 2131166492;
    public static final int ksad_reward_reflux_title_close = 2131166493;
    public static final int ksad_reward_step_big_icon_forground = 2131166494;
    public static final int ksad_reward_step_icon_bg_unchecked = 2131166495;
    public static final int ksad_reward_step_icon_checked = 2131166496;
    public static final int ksad_reward_task_dialog_bg = 2131166497;
    public static final int ksad_sdk_logo = 2131166498;
    public static final int ksad_seekbar_btn_slider = 2131166499;
    public static final int ksad_seekbar_btn_slider_gray = 2131166500;
    public static final int ksad_shake_bg = 2131166501;
    public static final int ksad_shake_layout_bg = 2131166502;
    public static final int ksad_skip_view_bg = 2131166503;
    public static final int ksad_splash_actionbar_bg = 2131166504;
    public static final int ksad_splash_logo = 2131166505;
    public static final int ksad_splash_logo_bg = 2131166506;
    public static final int ksad_splash_mute = 2131166507;
    public static final int ksad_splash_mute_pressed = 2131166508;
    public static final int ksad_splash_preload = 2131166509;
    public static final int ksad_splash_sound_selector = 2131166510;
    public static final int ksad_splash_unmute = 2131166511;
    public static final int ksad_splash_unmute_pressed = 2131166512;
    public static final int ksad_splash_vplus_close = 2131166513;
    public static final int ksad_star_checked = 2131166514;
    public static final int ksad_star_unchecked = 2131166515;
    public static final int ksad_toast_text = 2131166516;
    public static final int ksad_trend_panel_item_cover_bg = 2131166517;
    public static final int ksad_tube_episode_cover_bg = 2131166518;
    public static final int ksad_video_actionbar_app_progress = 2131166519;
    public static final int ksad_video_actionbar_cover_bg = 2131166520;
    public static final int ksad_video_actionbar_cover_normal = 2131166521;
    public static final int ksad_video_actionbar_cover_pressed = 2131166522;
    public static final int ksad_video_actionbar_h5_bg = 2131166523;
    public static final int ksad_video_app_12_bg = 2131166524;
    public static final int ksad_video_app_16_bg = 2131166525;
    public static final int ksad_video_app_20_bg = 2131166526;
    public static final int ksad_video_btn_bg = 2131166527;
    public static final int ksad_video_closedialog_bg = 2131166528;
    public static final int ksad_video_install_bg = 2131166529;
    public static final int ksad_video_play = 2131166530;
    public static final int ksad_video_player_back_btn = 2131166531;
    public static final int ksad_video_player_exit_fullscreen_btn = 2131166532;
    public static final int ksad_video_player_fullscreen_btn = 2131166533;
    public static final int ksad_video_player_pause_btn = 2131166534;
    public static final int ksad_video_player_pause_center = 2131166535;
    public static final int ksad_video_player_play_btn = 2131166536;
    public static final int ksad_video_player_play_center = 2131166537;
    public static final int ksad_video_progress = 2131166538;
    public static final int ksad_video_progress_normal = 2131166539;
    public static final int ksad_video_reward_icon = 2131166540;
    public static final int ksad_video_skip_icon = 2131166541;
    public static final int ksad_video_sound_close = 2131166542;
    public static final int ksad_video_sound_open = 2131166543;
    public static final int ksad_video_sound_selector = 2131166544;
    public static final int ksad_wallpaper_icon = 2131166545;
    public static final int ksad_web_exit_intercept_dialog_bg = 2131166546;
    public static final int ksad_web_exit_intercept_negative_btn_bg = 2131166547;
    public static final int ksad_web_exit_intercept_positive_btn_bg = 2131166548;
    public static final int ksad_web_tip_bar_close_button = 2131166549;
    /**
     * The values jump from 2131166549, the last ksad_ field, to 2131166565. The next field is
     * 2131166566, and 2131166567 is then skipped before the notification_ fields.
     */
    public static final int mtrl_tabs_default_indicator = 2131166565;
    public static final int navigation_empty_icon = 2131166566;
    /**
     * notification_action_background through notify_panel_notification_icon_bg are 12 fields
     * holding 12 consecutive values, from 2131166568 to 2131166579.
     */
    public static final int notification_action_background = 2131166568;
    public static final int notification_bg = 2131166569;
    public static final int notification_bg_low = 2131166570;
    public static final int notification_bg_low_normal = 2131166571;
    public static final int notification_bg_low_pressed = 2131166572;
    public static final int notification_bg_normal = 2131166573;
    public static final int notification_bg_normal_pressed = 2131166574;
    public static final int notification_icon_background = 2131166575;
    public static final int notification_template_icon_bg = 2131166576;
    public static final int notification_template_icon_low_bg = 2131166577;
    public static final int notification_tile_bg = 2131166578;
    public static final int notify_panel_notification_icon_bg = 2131166579;
    /**
     * The qfq_ fields have several breaks: 2131166582 and 2131166583, then 2131166587 and
     * 2131166588, then 2131166590. Any step through this group has to go by name, not by
     * arithmetic on the values.
     */
    public static final int qfq_ad_arrow = 2131166582;
    public static final int qfq_ad_arrow_wh = 2131166583;
    public static final int qfq_dl_reward_btn_shape = 2131166587;
    public static final int qfq_dw_reward_btn_shape = 2131166588;
    /**
     * From qfq_loading (2131166590) through qfq_red_take_tip_bg (2131166629), 40 fields hold 40
     * consecutive values.
     */
    public static final int qfq_loading = 2131166590;
    public static final int qfq_normal_battery = 2131166591;
    public static final int qfq_normal_bg = 2131166592;
    public static final int qfq_normal_exit = 2131166593;
    public static final int qfq_normal_menu_bg = 2131166594;
    public static final int qfq_normal_open = 2131166595;
    public static final int qfq_normal_phone = 2131166596;
    public static final int qfq_normal_pic = 2131166597;
    public static final int qfq_normal_set = 2131166598;
    public static final int qfq_normal_set_bg = 2131166599;
    public static final int qfq_normal_setting = 2131166600;
    public static final int qfq_normal_stop = 2131166601;
    public static final int qfq_noti_white = 2131166602;
    public static final int qfq_pack_video_icon = 2131166603;
    public static final int qfq_pack_video_white_icon = 2131166604;
    /**
     * qfq_page_ad_get_01 to _12 hold 2131166605 to 2131166616. Within these 12 fields, suffix n
     * maps to 2131166604 + n; for example, _07 is 2131166611. Unlike the ksad_ runs, this
     * numbering starts at 01, not 000.
     */
    public static final int qfq_page_ad_get_01 = 2131166605;
    public static final int qfq_page_ad_get_02 = 2131166606;
    public static final int qfq_page_ad_get_03 = 2131166607;
    public static final int qfq_page_ad_get_04 = 2131166608;
    public static final int qfq_page_ad_get_05 = 2131166609;
    public static final int qfq_page_ad_get_06 = 2131166610;
    public static final int qfq_page_ad_get_07 = 2131166611;
    public static final int qfq_page_ad_get_08 = 2131166612;
    public static final int qfq_page_ad_get_09 = 2131166613;
    public static final int qfq_page_ad_get_10 = 2131166614;
    public static final int qfq_page_ad_get_11 = 2131166615;
    public static final int qfq_page_ad_get_12 = 2131166616;
    /**
     * qfq_page_ad_get_anim takes 2131166617, directly after qfq_page_ad_get_12.
     */
    public static final int qfq_page_ad_get_anim = 2131166617;
    public static final int qfq_popwindow_btn_v2 = 2131166618;
    public static final int qfq_popwindow_reward_btn_shape = 2131166619;
    public static final int qfq_popwindow_timer_btn_shape = 2131166620;
    public static final int qfq_popwindow_topbg_btn_shape = 2131166621;
    public static final int qfq_red_pack_bg = 2131166622;
    public static final int qfq_red_pack_bg_2 = 2131166623;
    public static final int qfq_red_pack_click_bg = 2131166624;
    public static final int qfq_red_pack_close = 2131166625;
    public static final int qfq_red_pack_open = 2131166626;
    public static final int qfq_red_pack_unclick_bg = 2131166627;
    public static final int qfq_red_take_bg = 2131166628;
    public static final int qfq_red_take_tip_bg = 2131166629;
    /**
     * This value, 2131166631, skips 2131166630, and the next field skips 2131166632 and 2131166633
     * to reach 2131166634.
     */
    public static final int qfq_ripple_bg = 2131166631;
    public static final int qfq_web_404 = 2131166634;
    public static final int qfq_web_error = 2131166635;
    public static final int qfq_web_one_back = 2131166636;
    public static final int qfq_web_one_close = 2131166637;
    public static final int qfq_web_one_refresh = 2131166638;
    public static final int qfq_web_refresh_btn_bg = 2131166639;
    public static final int qfq_web_three_back = 2131166640;
    public static final int qfq_web_three_close = 2131166641;
    public static final int qfq_web_three_refresh = 2131166642;
    /**
     * The tooltip_, tt_ and ttdownloader_ fields form the final run: 20 fields holding the
     * consecutive values 2131166683 to 2131166702. The run starts 41 above qfq_web_three_refresh
     * (2131166642).
     */
    public static final int tooltip_frame_dark = 2131166683;
    public static final int tooltip_frame_light = 2131166684;
    /**
     * tt_appdownloader_ names come before ttdownloader_ names, matching their lower values,
     * because the character _ (0x5F) sorts before d (0x64).
     */
    public static final int tt_appdownloader_action_bg = 2131166685;
    public static final int tt_appdownloader_action_new_bg = 2131166686;
    public static final int tt_appdownloader_ad_detail_download_progress = 2131166687;
    public static final int tt_appdownloader_detail_download_success_bg = 2131166688;
    public static final int tt_appdownloader_download_progress_bar_horizontal = 2131166689;
    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 2131166690;
    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 2131166691;
    public static final int ttdownloader_bg_appinfo_btn = 2131166692;
    public static final int ttdownloader_bg_appinfo_dialog = 2131166693;
    public static final int ttdownloader_bg_button_blue_corner = 2131166694;
    public static final int ttdownloader_bg_kllk_btn1 = 2131166695;
    public static final int ttdownloader_bg_kllk_btn2 = 2131166696;
    public static final int ttdownloader_bg_transparent = 2131166697;
    public static final int ttdownloader_bg_white_corner = 2131166698;
    public static final int ttdownloader_dash_line = 2131166699;
    public static final int ttdownloader_icon_back_arrow = 2131166700;
    public static final int ttdownloader_icon_download = 2131166701;
    /**
     * This is the highest value, 2131166702, which is 16316945 below Integer.MAX_VALUE
     * (2147483647), so every constant here is a positive int. The widest difference between two
     * fields is 2131166702 − 2131165562 = 1140, so subtracting or comparing any two of them cannot
     * overflow.
     */
    public static final int ttdownloader_icon_yes = 2131166702;

    /**
     * Because this constructor is declared, the compiler adds no public default one. No other
     * class can create an instance.
     */
    private R$drawable() {
    }
}
