/*
 * Maps each drawable name to a fixed int, giving callers one shared set of constants; the class
 * has no methods, no mutable state and is never meant to hold instances of its own data. Every
 * value is distinct, and the values grow in declaration order, in runs of consecutive numbers
 * separated by gaps. Being static final ints set from literals, they are compile-time constants
 * that javac copies into each referring class, so a changed value only reaches callers that are
 * recompiled.
 */
package com.garralor.imageeditengine;

public final class DrawableIds {
   /**
    * Opens the longest run: values go up by exactly one per constant, from 2131230726 here to
    * 2131230809 at abc_vector_test, so inserting a name inside the run without shifting the rest
    * would duplicate a value.
    */
   public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;

   public static final int abc_action_bar_item_background_material = 2131230727;

   public static final int abc_btn_borderless_material = 2131230728;

   public static final int abc_btn_check_material = 2131230729;

   /**
    * The numeric suffixes _000 and _015 are part of the names only; the values beside them are
    * simply the next two in the run, 2131230730 and 2131230731.
    */
   public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;

   public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;

   public static final int abc_btn_colored_material = 2131230732;

   public static final int abc_btn_default_mtrl_shape = 2131230733;

   public static final int abc_btn_radio_material = 2131230734;

   public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;

   public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;

   /**
    * As above, the suffixes 00001 and 00012 carry no numeric link to the values, which are the
    * adjacent 2131230737 and 2131230738.
    */
   public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;

   public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;

   public static final int abc_cab_background_internal_bg = 2131230739;

   public static final int abc_cab_background_top_material = 2131230740;

   public static final int abc_cab_background_top_mtrl_alpha = 2131230741;

   public static final int abc_control_background_material = 2131230742;

   public static final int abc_dialog_material_background = 2131230743;

   public static final int abc_edit_text_material = 2131230744;

   public static final int abc_ic_ab_back_material = 2131230745;

   public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;

   public static final int abc_ic_clear_material = 2131230747;

   public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;

   public static final int abc_ic_go_search_api_material = 2131230749;

   public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;

   public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;

   public static final int abc_ic_menu_overflow_material = 2131230752;

   public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;

   public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;

   public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;

   public static final int abc_ic_search_api_material = 2131230756;

   public static final int abc_ic_star_black_16dp = 2131230757;

   public static final int abc_ic_star_black_36dp = 2131230758;

   public static final int abc_ic_star_black_48dp = 2131230759;

   public static final int abc_ic_star_half_black_16dp = 2131230760;

   public static final int abc_ic_star_half_black_36dp = 2131230761;

   public static final int abc_ic_star_half_black_48dp = 2131230762;

   public static final int abc_ic_voice_search_api_material = 2131230763;

   public static final int abc_item_background_holo_dark = 2131230764;

   public static final int abc_item_background_holo_light = 2131230765;

   public static final int abc_list_divider_material = 2131230766;

   public static final int abc_list_divider_mtrl_alpha = 2131230767;

   public static final int abc_list_focused_holo = 2131230768;

   public static final int abc_list_longpressed_holo = 2131230769;

   public static final int abc_list_pressed_holo_dark = 2131230770;

   public static final int abc_list_pressed_holo_light = 2131230771;

   /**
    * Long names do not change the numbering; the dark and light variants here still sit one apart,
    * 2131230772 then 2131230773.
    */
   public static final int abc_list_selector_background_transition_holo_dark = 2131230772;

   public static final int abc_list_selector_background_transition_holo_light = 2131230773;

   public static final int abc_list_selector_disabled_holo_dark = 2131230774;

   public static final int abc_list_selector_disabled_holo_light = 2131230775;

   public static final int abc_list_selector_holo_dark = 2131230776;

   public static final int abc_list_selector_holo_light = 2131230777;

   public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;

   public static final int abc_popup_background_mtrl_mult = 2131230779;

   public static final int abc_ratingbar_indicator_material = 2131230780;

   public static final int abc_ratingbar_material = 2131230781;

   public static final int abc_ratingbar_small_material = 2131230782;

   public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;

   /**
    * Same pattern as the button pairs: suffixes _000 and _005 name two constants whose values are
    * the consecutive 2131230784 and 2131230785.
    */
   public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;

   public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;

   public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;

   public static final int abc_scrubber_track_mtrl_alpha = 2131230787;

   public static final int abc_seekbar_thumb_material = 2131230788;

   public static final int abc_seekbar_tick_mark_material = 2131230789;

   public static final int abc_seekbar_track_material = 2131230790;

   public static final int abc_spinner_mtrl_am_alpha = 2131230791;

   public static final int abc_spinner_textfield_background_material = 2131230792;

   public static final int abc_switch_thumb_material = 2131230793;

   public static final int abc_switch_track_mtrl_alpha = 2131230794;

   public static final int abc_tab_indicator_material = 2131230795;

   public static final int abc_tab_indicator_mtrl_alpha = 2131230796;

   public static final int abc_text_cursor_material = 2131230797;

   public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;

   public static final int abc_text_select_handle_left_mtrl_light = 2131230799;

   public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;

   public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;

   public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;

   public static final int abc_text_select_handle_right_mtrl_light = 2131230803;

   public static final int abc_textfield_activated_mtrl_alpha = 2131230804;

   public static final int abc_textfield_default_mtrl_alpha = 2131230805;

   public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;

   public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;

   public static final int abc_textfield_search_material = 2131230808;

   /**
    * Last value of the first run; the next constant skips ahead by ten, from 2131230809 to
    * 2131230819.
    */
   public static final int abc_vector_test = 2131230809;

   /**
    * The hide and show pair keeps consecutive values, 2131230819 and 2131230820.
    */
   public static final int avd_hide_password = 2131230819;

   public static final int avd_show_password = 2131230820;

   /**
    * Stands alone after a gap of eleven, 2131230820 to 2131230831.
    */
   public static final int circle = 2131230831;

   /**
    * Starts a run of six consecutive values, 2131230860 through 2131230865 at
    * design_snackbar_background.
    */
   public static final int design_bottom_navigation_item_background = 2131230860;

   public static final int design_fab_background = 2131230861;

   public static final int design_ic_visibility = 2131230862;

   public static final int design_ic_visibility_off = 2131230863;

   public static final int design_password_eye = 2131230864;

   public static final int design_snackbar_background = 2131230865;

   /**
    * Jumps 1426 past the previous constant, from 2131230865 to 2131232291, the largest gap in the
    * class.
    */
   public static final int ic_arrow_up = 2131232291;

   /**
    * Six consecutive values, 2131232303 through 2131232308, cover the ic_cam names in declaration
    * order.
    */
   public static final int ic_cam_back = 2131232303;

   public static final int ic_cam_crop_rotate = 2131232304;

   public static final int ic_cam_delete = 2131232305;

   public static final int ic_cam_draw = 2131232306;

   public static final int ic_cam_sticker = 2131232307;

   public static final int ic_cam_text = 2131232308;

   /**
    * Isolated value, 32 above ic_cam_text and 38 below the chip constants that follow.
    */
   public static final int ic_done = 2131232340;

   /**
    * Three consecutive values, 2131232378 to 2131232380, one per chip name.
    */
   public static final int ic_mtrl_chip_checked_black = 2131232378;

   public static final int ic_mtrl_chip_checked_circle = 2131232379;

   public static final int ic_mtrl_chip_close_circle = 2131232380;

   /**
    * mtrl_snackbar_background and mtrl_tabs_default_indicator take 2131232434 and 2131232435, and
    * no constant here uses 2131232436.
    */
   public static final int mtrl_snackbar_background = 2131232434;

   public static final int mtrl_tabs_default_indicator = 2131232435;

   /**
    * Resumes at 2131232437 after the skipped number and begins a run that continues one apart
    * through notify_panel_notification_icon_bg at 2131232449.
    */
   public static final int navigation_empty_icon = 2131232437;

   public static final int notification_action_background = 2131232438;

   public static final int notification_bg = 2131232439;

   public static final int notification_bg_low = 2131232440;

   public static final int notification_bg_low_normal = 2131232441;

   public static final int notification_bg_low_pressed = 2131232442;

   /**
    * Ordering follows the values, not the names: notification_bg_normal at 2131232443 comes after
    * the _low variants at 2131232440 to 2131232442.
    */
   public static final int notification_bg_normal = 2131232443;

   public static final int notification_bg_normal_pressed = 2131232444;

   public static final int notification_icon_background = 2131232445;

   public static final int notification_template_icon_bg = 2131232446;

   public static final int notification_template_icon_low_bg = 2131232447;

   public static final int notification_tile_bg = 2131232448;

   public static final int notify_panel_notification_icon_bg = 2131232449;

   /**
    * Another gap, 2131232449 to 2131232496, before the final few constants.
    */
   public static final int selector_delete = 2131232496;

   /**
    * 2131232507 here and 2131232509 next leave 2131232508 unused by this class.
    */
   public static final int stroked_circle = 2131232507;

   public static final int tooltip_frame_dark = 2131232509;

   /**
    * Largest value in the class, one above tooltip_frame_dark, so any new constant added after it
    * keeps the increasing order only with a value above 2131232510.
    */
   public static final int tooltip_frame_light = 2131232510;
}
