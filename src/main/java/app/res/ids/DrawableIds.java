/*
 * Holds named int ids as public static final fields with no methods, read directly by name
 * elsewhere. Some fields are initialized in place and are compile-time constants. The others are
 * blank finals given their values by the static block at the end, which runs once on first
 * initialization of the class. Values rise strictly down the listing, from 2131230748 to
 * 2131230964, so every id here is distinct and the two kinds of field interleave within one
 * sequence.
 */
package app.res.ids;

/**
 * A final class with only static int members; nothing is instantiated or mutated, and values are
 * fixed once initialization finishes.
 */
public final class DrawableIds {

    /**
     * The first field is a blank final: its value 2131230748 sits one below the constant
     * 2131230749 on the next line and is set only in the static block.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    public static final int abc_action_bar_item_background_material=2131230749;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * A pair of constants at 2131230753 and 2131230754, directly after the blank finals ending at
     * 2131230752. A reader of these two gets the literal compiled into its own class and must be
     * recompiled if they change.
     */
    public static final int abc_btn_check_to_on_mtrl_000=2131230753;
    public static final int abc_btn_check_to_on_mtrl_015=2131230754;
    /**
     * Four blank finals in a row, 2131230755 to 2131230758, each set in the static block; since
     * none is a constant expression, none can appear as a switch case label.
     */
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000=2131230759;
    public static final int abc_btn_radio_to_on_mtrl_015=2131230760;
    public static final int abc_btn_switch_to_on_mtrl_00001=2131230761;
    public static final int abc_btn_switch_to_on_mtrl_00012=2131230762;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material=2131230766;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    /**
     * From here, 2131230769 to 2131230771 are constants, followed by the blank final at 2131230772
     * on the fourth line down.
     */
    public static final int abc_ic_ab_back_material=2131230769;
    public static final int abc_ic_arrow_drop_right_black_24dp=2131230770;
    public static final int abc_ic_clear_material=2131230771;
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material=2131230773;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material=2131230776;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material=2131230780;
    public static final int abc_ic_star_black_16dp=2131230781;
    public static final int abc_ic_star_black_36dp=2131230782;
    public static final int abc_ic_star_black_48dp=2131230783;
    public static final int abc_ic_star_half_black_16dp=2131230784;
    public static final int abc_ic_star_half_black_36dp=2131230785;
    public static final int abc_ic_star_half_black_48dp=2131230786;
    public static final int abc_ic_voice_search_api_material=2131230787;
    public static final int abc_item_background_holo_dark=2131230788;
    public static final int abc_item_background_holo_light=2131230789;
    public static final int abc_list_divider_material=2131230790;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo=2131230792;
    public static final int abc_list_longpressed_holo=2131230793;
    public static final int abc_list_pressed_holo_dark=2131230794;
    public static final int abc_list_pressed_holo_light=2131230795;
    public static final int abc_list_selector_background_transition_holo_dark=2131230796;
    public static final int abc_list_selector_background_transition_holo_light=2131230797;
    public static final int abc_list_selector_disabled_holo_dark=2131230798;
    public static final int abc_list_selector_disabled_holo_light=2131230799;
    public static final int abc_list_selector_holo_dark=2131230800;
    public static final int abc_list_selector_holo_light=2131230801;
    /**
     * Five blank finals run from 2131230802 to 2131230806. A read of any of them triggers
     * initialization of DrawableIds if it has not happened yet, whereas reading a constant like
     * the one two lines above does not.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha=2131230807;
    public static final int abc_scrubber_control_to_pressed_mtrl_000=2131230808;
    public static final int abc_scrubber_control_to_pressed_mtrl_005=2131230809;
    public static final int abc_scrubber_primary_mtrl_alpha=2131230810;
    public static final int abc_scrubber_track_mtrl_alpha=2131230811;
    /**
     * The longest run of blank finals goes from 2131230812 here to 2131230819; after the constant
     * at 2131230820 it resumes from 2131230821 to 2131230832.
     */
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha=2131230820;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl_dark;
    public static final int abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_dark;
    public static final int abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    public static final int abc_vector_test=2131230833;
    /**
     * From here to the end every field is a constant. Values jump from 2131230833 to 2131230838,
     * so neighbours across a jump do not differ by one, and no id can be derived from another by
     * an offset.
     */
    public static final int btn_checkbox_checked_mtrl=2131230838;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=2131230839;
    public static final int btn_checkbox_unchecked_mtrl=2131230840;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=2131230841;
    public static final int btn_radio_off_mtrl=2131230842;
    public static final int btn_radio_off_to_on_mtrl_animation=2131230843;
    public static final int btn_radio_on_mtrl=2131230844;
    public static final int btn_radio_on_to_off_mtrl_animation=2131230845;
    /**
     * Another jump, from 2131230845 to 2131230946, comes before the notification group, whose
     * twelve constants run up to 2131230957.
     */
    public static final int notification_action_background=2131230946;
    public static final int notification_bg=2131230947;
    public static final int notification_bg_low=2131230948;
    public static final int notification_bg_low_normal=2131230949;
    public static final int notification_bg_low_pressed=2131230950;
    public static final int notification_bg_normal=2131230951;
    public static final int notification_bg_normal_pressed=2131230952;
    public static final int notification_icon_background=2131230953;
    public static final int notification_template_icon_bg=2131230954;
    public static final int notification_template_icon_low_bg=2131230955;
    public static final int notification_tile_bg=2131230956;
    public static final int notify_panel_notification_icon_bg=2131230957;
    public static final int tooltip_frame_dark=2131230963;
    public static final int tooltip_frame_light=2131230964;

    // Assigned here, so these ids are not compile-time constants.
    static {
        // Each assignment matches one blank final above, in declaration order. Java's definite
        // assignment rules reject the class if any blank final is left unset or set twice here, so
        // adding a blank final means adding its line to this block.
        abc_ab_share_pack_mtrl_alpha=2131230748;
        abc_btn_borderless_material=2131230750;
        abc_btn_check_material=2131230751;
        abc_btn_check_material_anim=2131230752;
        abc_btn_colored_material=2131230755;
        abc_btn_default_mtrl_shape=2131230756;
        abc_btn_radio_material=2131230757;
        abc_btn_radio_material_anim=2131230758;
        abc_cab_background_internal_bg=2131230763;
        abc_cab_background_top_material=2131230764;
        abc_cab_background_top_mtrl_alpha=2131230765;
        abc_dialog_material_background=2131230767;
        abc_edit_text_material=2131230768;
        abc_ic_commit_search_api_mtrl_alpha=2131230772;
        abc_ic_menu_copy_mtrl_am_alpha=2131230774;
        abc_ic_menu_cut_mtrl_alpha=2131230775;
        abc_ic_menu_paste_mtrl_am_alpha=2131230777;
        abc_ic_menu_selectall_mtrl_alpha=2131230778;
        abc_ic_menu_share_mtrl_alpha=2131230779;
        abc_list_divider_mtrl_alpha=2131230791;
        abc_menu_hardkey_panel_mtrl_mult=2131230802;
        abc_popup_background_mtrl_mult=2131230803;
        abc_ratingbar_indicator_material=2131230804;
        abc_ratingbar_material=2131230805;
        abc_ratingbar_small_material=2131230806;
        abc_seekbar_thumb_material=2131230812;
        abc_seekbar_tick_mark_material=2131230813;
        abc_seekbar_track_material=2131230814;
        abc_spinner_mtrl_am_alpha=2131230815;
        abc_spinner_textfield_background_material=2131230816;
        abc_switch_thumb_material=2131230817;
        abc_switch_track_mtrl_alpha=2131230818;
        abc_tab_indicator_material=2131230819;
        // The assignments only store literals and read no other field, so reordering lines in this
        // block would not change any value.
        abc_text_cursor_material=2131230821;
        abc_text_select_handle_left_mtrl_dark=2131230822;
        abc_text_select_handle_left_mtrl_light=2131230823;
        abc_text_select_handle_middle_mtrl_dark=2131230824;
        abc_text_select_handle_middle_mtrl_light=2131230825;
        abc_text_select_handle_right_mtrl_dark=2131230826;
        abc_text_select_handle_right_mtrl_light=2131230827;
        abc_textfield_activated_mtrl_alpha=2131230828;
        abc_textfield_default_mtrl_alpha=2131230829;
        abc_textfield_search_activated_mtrl_alpha=2131230830;
        abc_textfield_search_default_mtrl_alpha=2131230831;
        // The block's last assignment gives the highest blank-final value, 2131230832; once the
        // block completes, every field of the class holds its final value.
        abc_textfield_search_material=2131230832;
    }
}
