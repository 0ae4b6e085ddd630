/*
 * Maps names to int values, one nested holder class per kind: mipmap, drawable, color, string,
 * xml, anim, id, dimen, layout, style, styleable and attr. The file holds no logic, so callers
 * read a field such as ElvoLiaResources.id.webview_webview and pass the number on, and the value
 * itself is the whole contract. Each holder keeps its numbers in its own band, from anim (lowest
 * 2130771980) up to xml (highest 2132017158), and no two bands overlap, so a shown value points to
 * exactly one holder. The styleable arrays repeat attr values as literal numbers, and styleable's
 * index fields give positions within those arrays.
 */
package com.zalnevan.elvolia;

/**
 * Acts only as a namespace: it declares no fields of its own, and every member is a nested static
 * class reached through the outer name. For example, ElvoLiaResources.color.white yields
 * 2131100555. Because the class is final, nothing can extend it.
 */
public final class ElvoLiaResources {
    /**
     * Holds the mipmap entries, from 2131623936 (elvolia_common_image_normal) to 2131624083
     * (webview_scrollbar), declared in strictly ascending value order. Every mipmap number lies
     * above layout's highest value (2131493002) and below string's lowest (2131820571), which
     * keeps this band apart from the others.
     */
    public static final class mipmap {
        /**
         * Like every field in this file, this one is static but not final. Its value is read from
         * the field at run time, so it cannot serve as a switch case label or an annotation value,
         * and any code may assign it, which changes the value every reader sees. The elvolia_* run
         * here has fourteen entries with no gap, from 2131623936 to 2131623949.
         */
        public static int elvolia_common_image_normal = 2131623936;
        public static int elvolia_common_image_select = 2131623937;
        public static int elvolia_dialog_trail_bg = 2131623938;
        public static int elvolia_dialog_trail_close = 2131623939;
        public static int elvolia_file_df_pptx_image = 2131623940;
        public static int elvolia_gwd_add_image = 2131623941;
        public static int elvolia_gwd_file_image = 2131623942;
        public static int elvolia_ic_launcher = 2131623943;
        public static int elvolia_image_dataempty = 2131623944;
        public static int elvolia_image_fileempty = 2131623945;
        public static int elvolia_image_nonnetwork = 2131623946;
        public static int elvolia_model_selected_image = 2131623947;
        public static int elvolia_template_default_image = 2131623948;
        public static int elvolia_user_login_avatar = 2131623949;
        /**
         * The values jump from 2131623949 to 2131623961, leaving eleven numbers unused between
         * elvolia_user_login_avatar and home_fragment_topbg_image.
         */
        public static int home_fragment_topbg_image = 2131623961;
        public static int home_main_create_button_image = 2131623962;
        public static int home_main_create_setting_topbg = 2131623963;
        public static int home_main_filetoppt_image = 2131623964;
        public static int home_main_guide_image = 2131623965;
        public static int home_main_ltexttoppt_image = 2131623966;
        public static int home_main_modeltoppt_image = 2131623967;
        public static int home_main_outlinetoppt_image = 2131623968;
        public static int home_main_setting_image = 2131623969;
        public static int home_main_title_image = 2131623970;
        /**
         * Four normal/select pairs follow, in the order file, home, mine, model, and the two
         * members of each pair are adjacent: file 2131623971/2131623972 through model
         * 2131623977/2131623978. The drawable holder has its own home_tab_icon_*_image entries
         * with unrelated values (drawable.home_tab_icon_file_image is 2131230906), so each tab has
         * three distinct numbers under three names.
         */
        public static int home_tab_icon_file_normal = 2131623971;
        public static int home_tab_icon_file_select = 2131623972;
        public static int home_tab_icon_home_normal = 2131623973;
        public static int home_tab_icon_home_select = 2131623974;
        public static int home_tab_icon_mine_normal = 2131623975;
        public static int home_tab_icon_mine_select = 2131623976;
        public static int home_tab_icon_model_normal = 2131623977;
        public static int home_tab_icon_model_select = 2131623978;
        public static int home_top_vip_image = 2131623979;
        public static int image_loading_image = 2131623980;
        public static int image_tools_delete = 2131623981;
        public static int image_tools_export = 2131623982;
        public static int image_tools_rename = 2131623983;
        /**
         * Another gap: image_tools_rename ends at 2131623983 and this entry starts at 2131624001.
         * That leaves 2131623984 through 2131624000, seventeen numbers, with no field in this
         * holder.
         */
        public static int main_image_privilege = 2131624001;
        public static int mine_icon_about = 2131624002;
        public static int mine_icon_cloud = 2131624003;
        public static int mine_icon_contact = 2131624004;
        public static int mine_icon_feedback = 2131624005;
        public static int mine_icon_forever_arrow = 2131624006;
        public static int mine_icon_order = 2131624007;
        public static int mine_icon_phone = 2131624008;
        public static int mine_icon_problem = 2131624009;
        public static int mine_icon_protocol = 2131624010;
        public static int mine_icon_red_packet = 2131624011;
        public static int mine_icon_secret = 2131624012;
        public static int mine_icon_upgrade = 2131624013;
        public static int mine_icon_vip_outdate = 2131624014;
        public static int mine_icon_vip_tag = 2131624015;
        public static int mine_icon_wechat = 2131624016;
        public static int mine_image_privilege = 2131624017;
        public static int nav_checkbox_checked = 2131624018;
        public static int nav_checkbox_normal = 2131624019;
        public static int nav_ic_arrow_down = 2131624020;
        public static int nav_ic_back_black = 2131624021;
        public static int nav_ic_back_cover = 2131624022;
        public static int nav_ic_back_white = 2131624023;
        public static int nav_ic_close_black = 2131624024;
        public static int nav_ic_close_extra = 2131624025;
        public static int nav_ic_close_round = 2131624026;
        public static int nav_ic_close_white = 2131624027;
        public static int nav_ic_dialog_close_black = 2131624028;
        public static int nav_ic_dialog_close_grey = 2131624029;
        public static int nav_ic_dialog_close_white = 2131624030;
        public static int nav_ic_item_arrow = 2131624031;
        public static int nav_ic_more = 2131624032;
        public static int nav_ic_refresh_black = 2131624033;
        public static int nav_ic_right_arrow = 2131624034;
        /**
         * These three outline_edit_* names also appear in the id holder with different values.
         * mipmap.outline_edit_add_same_level is 2131624035, while id.outline_edit_add_same_level
         * is 2131297073. Static on-demand imports of both holders would make the bare names
         * ambiguous and fail to compile where used, so refer to them through their holder class.
         */
        public static int outline_edit_add_same_level = 2131624035;
        public static int outline_edit_add_sub_level = 2131624036;
        public static int outline_edit_delete_this_level = 2131624037;
        /**
         * 2131624038 is skipped: outline_edit_delete_this_level is 2131624037 and this entry is
         * 2131624039, the only one-number gap in this holder.
         */
        public static int ppt_generating_top_image = 2131624039;
        public static int red_packet_common_image = 2131624040;
        public static int red_packet_yellow_background = 2131624041;
        public static int splash_window_description = 2131624042;
        public static int splash_window_top_background = 2131624043;
        public static int upgrade_dialog_title_top_image = 2131624044;
        /**
         * The four numbered banner entries are consecutive, 2131624045 to 2131624048. They are
         * separate fields, not an array, so code that goes over all of them has to list all four
         * names.
         */
        public static int vip_charge_banner_image_1 = 2131624045;
        public static int vip_charge_banner_image_2 = 2131624046;
        public static int vip_charge_banner_image_3 = 2131624047;
        public static int vip_charge_banner_image_4 = 2131624048;
        public static int vip_charge_button_background = 2131624049;
        public static int vip_charge_compare_image = 2131624050;
        public static int vip_charge_exit_close_button = 2131624051;
        public static int vip_charge_exit_tips_button = 2131624052;
        public static int vip_charge_guide_background_image = 2131624053;
        public static int vip_charge_icon_alipay = 2131624054;
        public static int vip_charge_icon_weipay = 2131624055;
        public static int vip_charge_normal = 2131624056;
        public static int vip_charge_praise_image = 2131624057;
        public static int vip_charge_privilege_image = 2131624058;
        public static int vip_charge_product_hot_tag = 2131624059;
        public static int vip_charge_product_normal_bg = 2131624060;
        public static int vip_charge_product_select_bg = 2131624061;
        public static int vip_charge_red_packet = 2131624062;
        public static int vip_charge_selected = 2131624063;
        public static int vip_checkbox_normal = 2131624064;
        public static int vip_checkbox_select = 2131624065;
        public static int vip_red_packet_get_button = 2131624066;
        public static int vip_red_packet_get_image = 2131624067;
        public static int vip_red_packet_use_button = 2131624068;
        public static int vip_red_packet_use_image = 2131624069;
        /**
         * vip_start_banner_image (2131624070) is a fifth, unnumbered entry next to the numbered _1
         * to _4 (2131624071 to 2131624074). It has its own value and is not another name for _1.
         */
        public static int vip_start_banner_image = 2131624070;
        public static int vip_start_banner_image_1 = 2131624071;
        public static int vip_start_banner_image_2 = 2131624072;
        public static int vip_start_banner_image_3 = 2131624073;
        public static int vip_start_banner_image_4 = 2131624074;
        public static int vip_start_button_image = 2131624075;
        public static int vip_start_close = 2131624076;
        public static int vip_start_intro_image = 2131624077;
        public static int vip_start_product_forever_normal = 2131624078;
        public static int vip_start_product_forever_select = 2131624079;
        public static int vip_start_product_other_normal = 2131624080;
        public static int vip_start_product_other_select = 2131624081;
        public static int vip_start_recommend_tag = 2131624082;
        /**
         * This is the highest mipmap value. The span 2131623936 to 2131624083 covers 148 numbers.
         * Minus the gaps of 11, 17 and 1, that leaves 119, which equals the number of entries
         * declared in this holder.
         */
        public static int webview_scrollbar = 2131624083;

        /**
         * The private constructor, together with final on the class, means no instance or subclass
         * of this holder can exist; access goes only through the static fields. Every nested
         * holder below repeats this pattern.
         */
        private mipmap() {
            // Empty
        }
    }

    /**
     * Values here are in a separate numeric range from mipmap. Several names resemble mipmap names
     * but are different fields with different values. For example, elvolia_common_image_checked here
     * is 2131230841, while mipmap.elvolia_common_image_select is 2131623937.
     */
    public static final class drawable {
        /**
         * The first five drawable entries, 2131230839 to 2131230843, are contiguous. After them
         * the values jump to 2131230894, so drawable numbers are much sparser than mipmap's. They
         * are still declared in ascending order.
         */
        public static int elvolia_application_window_bg =
                2131230839;
        public static int elvolia_checkbox_selector =
                2131230840;
        public static int elvolia_common_image_checked = 2131230841;
        public static int elvolia_model_tab_background = 2131230842;
        public static int elvolia_recycler_view_divider = 2131230843;
        /**
         * The cancel and confirm backgrounds are 2131230894 and 2131230897. The two numbers
         * between them have no field here, so the pair is not adjacent even though the entries are
         * declared one after the other.
         */
        public static int feedback_cancel_button_bg = 2131230894;
        public static int feedback_confirm_button_bg = 2131230897;
        /**
         * Four consecutive values, 2131230906 to 2131230909, one per tab. They follow the same
         * file, home, mine, model order as the mipmap normal/select pairs.
         */
        public static int home_tab_icon_file_image = 2131230906;
        public static int home_tab_icon_home_image = 2131230907;
        public static int home_tab_icon_mine_image = 2131230908;
        public static int home_tab_icon_model_image = 2131230909;
        /**
         * The vip_* drawables start at 2131231171. The last one, vip_start_product_other_bg at
         * 2131231175, is the highest drawable value and still lies far below id's lowest,
         * 2131296270.
         */
        public static int vip_charge_checkbox_image = 2131231171;
        public static int vip_charge_product_item_bg = 2131231172;
        public static int vip_charge_protocol_checkbox = 2131231173;
        /**
         * The forever/other pair here (2131231174, 2131231175) has names that match the mipmap
         * vip_start_product_forever_* and vip_start_product_other_* entries, but it shares none of
         * their values.
         */
        public static int vip_start_product_forever_bg =
                2131231174;
        public static int vip_start_product_other_bg = 2131231175;

        private drawable() {
            // Empty
        }
    }

    /**
     * Holds the color entries, from 2131099675 to 2131100555, in ascending order. black
     * (2131099684), white (2131100555) and transparent (2131100475) carry no prefix, so in code
     * only the qualifier color. identifies them.
     */
    public static final class color {
        public static int elvolia_outline_tab_color =
                2131099675;
        public static int elvolia_switch_button_background =
                2131099676;
        public static int black = 2131099684;
        public static int home_tab_title_text_color =
                2131099767;
        /**
         * The eleven project_* colors are contiguous, 2131100449 to 2131100459, and follow the
         * alphabetical order of their names.
         */
        public static int project_border_color = 2131100449;
        public static int project_color = 2131100450;
        public static int project_color_alpha = 2131100451;
        public static int project_content_area_color = 2131100452;
        public static int project_divider_color = 2131100453;
        public static int project_gradient_end_color = 2131100454;
        public static int project_gradient_start_color = 2131100455;
        public static int project_primary_text_color = 2131100456;
        public static int project_secondary_text_color = 2131100457;
        public static int project_thirdly_text_color = 2131100458;
        public static int project_title_bar_color = 2131100459;
        public static int transparent = 2131100475;
        /**
         * The six vip_* colors and white form one unbroken run, 2131100549 to 2131100555, which
         * makes white the highest color value.
         */
        public static int vip_product_item_daily_color =
                2131100549;
        public static int vip_product_item_origin_color =
                2131100550;
        public static int vip_product_item_price_color =
                2131100551;
        public static int vip_product_item_title_color =
                2131100552;
        public static int vip_start_product_desc_color =
                2131100553;
        public static int vip_start_product_origin_color =
                2131100554;
        public static int white = 2131100555;

        private color() {
            // Empty
        }
    }

    /**
     * Holds the string entries, from 2131820571 to 2131821083, declared in ascending order. Each
     * field holds only a number that names a string, so changing a value changes which entry a
     * caller looks up, not any text.
     */
    public static final class string {
        public static int aboutus_secret_privacy_string =
                2131820571;
        public static int aboutus_title_string =
                2131820572;
        public static int aboutus_user_protocol_string =
                2131820573;
        /**
         * The elvolia_* strings run without a gap from 2131820574 to 2131820588, fifteen entries.
         * They come directly after the three aboutus_* entries at 2131820571 to 2131820573.
         */
        public static int elvolia_common_button_cancel =
                2131820574;
        public static int elvolia_common_button_complete =
                2131820575;
        public static int elvolia_common_button_confirm =
                2131820576;
        public static int elvolia_common_button_reset = 2131820577;
        public static int elvolia_common_button_search = 2131820578;
        public static int elvolia_common_title_string = 2131820579;
        public static int elvolia_load_more_data_tips = 2131820580;
        public static int elvolia_more_data_string = 2131820581;
        public static int elvolia_network_data_empty = 2131820582;
        public static int elvolia_network_failure = 2131820583;
        public static int elvolia_network_loading = 2131820584;
        public static int elvolia_network_offline = 2131820585;
        public static int elvolia_network_refresh = 2131820586;
        public static int elvolia_network_start_download =
                2131820587;
        public static int elvolia_no_more_data_tips = 2131820588;
        /**
         * app_name is 2131820592. 2131820589 to 2131820591 have no field, so app_name does not
         * directly follow elvolia_no_more_data_tips.
         */
        public static int app_name = 2131820592;
        /**
         * The thirteen app_upgrade_* strings are contiguous, 2131820593 to 2131820605. Three of
         * them have _format_ in their names, but each is still a plain int like the others.
         */
        public static int app_upgrade_checking_update_tips =
                2131820593;
        public static int app_upgrade_checking_update_wait =
                2131820594;
        public static int app_upgrade_confirm_string =
                2131820595;
        public static int app_upgrade_current_is_latest_version =
                2131820596;
        public static int app_upgrade_dialog_title_string =
                2131820597;
        public static int app_upgrade_exit_app =
                2131820598;
        public static int app_upgrade_failed_tips =
                2131820599;
        public static int app_upgrade_format_find_new_version =
                2131820600;
        public static int app_upgrade_format_new_version_string =
                2131820601;
        public static int app_upgrade_format_version_update =
                2131820602;
        public static int app_upgrade_install_string =
                2131820603;
        public static int app_upgrade_mobile_data_warning =
                2131820604;
        public static int app_upgrade_upgrade_later =
                2131820605;
        /**
         * After app_upgrade_upgrade_later (2131820605) the values jump to 2131820811. The nine
         * mine_* strings then run 2131820811 to 2131820819 with no gap.
         */
        public static int mine_aboutus_string = 2131820811;
        public static int mine_bind_phone_string =
                2131820812;
        public static int mine_bind_wechat_string =
                2131820813;
        public static int mine_check_update_string =
                2131820814;
        public static int mine_feed_back_string =
                2131820815;
        public static int mine_order_string = 2131820816;
        public static int mine_problem_string = 2131820817;
        public static int mine_red_packet_string =
                2131820818;
        public static int mine_wechat_number_string =
                2131820819;
        public static int my_order_title_string = 2131820882;
        public static int problems_title_string = 2131820902;
        /**
         * The ten protocol_* strings are contiguous, 2131820903 to 2131820912, and come right
         * after problems_title_string at 2131820902.
         */
        public static int protocol_agree_string = 2131820903;
        public static int protocol_cancel_string = 2131820904;
        public static int protocol_confirm_string = 2131820905;
        public static int protocol_content_for_stay = 2131820906;
        public static int protocol_content_string = 2131820907;
        public static int protocol_disagree_string = 2131820908;
        public static int protocol_disclaimer_title = 2131820909;
        public static int protocol_members_agreement = 2131820910;
        public static int protocol_privacy_agreement = 2131820911;
        public static int protocol_service_agreement = 2131820912;
        /**
         * The five vip_charge_* strings, 2131821079 to 2131821083, close the string holder.
         * 2131821083 is its highest value.
         */
        public static int vip_charge_pay_alipay_string = 2131821079;
        public static int vip_charge_pay_wechat_string = 2131821080;
        public static int vip_charge_privilege_detail_title = 2131821081;
        public static int vip_charge_title_string = 2131821082;
        public static int vip_charge_user_praise_title = 2131821083;

        private string() {
            // Empty
        }
    }

    /**
     * Holds four xml entries: three whose names end in _file_provider_path, plus
     * network_security_config. Their values are 2132017152, then 2132017156 to 2132017158, leaving
     * 2132017153 to 2132017155 with no field. These are the highest numbers in the file.
     */
    public static final class xml {
        public static int elvolia_file_provider_path =
                2132017152;
        public static int network_security_config =
                2132017156;
        public static int pangle_file_provider_path =
                2132017157;
        public static int umeng_file_provider_path =
                2132017158;

        private xml() {
            // Empty
        }
    }

    /**
     * Holds fourteen contiguous animation values, 2130771980 to 2130771993, the lowest band in the
     * file. The enter/exit pairs sit next to each other; for example, anim_activity_close_enter is
     * 2130771980 and anim_activity_close_exit is 2130771981.
     */
    public static final class anim {
        public static int anim_activity_close_enter = 2130771980;
        public static int anim_activity_close_exit = 2130771981;
        public static int anim_activity_open_enter = 2130771982;
        public static int anim_activity_open_exit = 2130771983;
        public static int anim_dialog_picker_enter = 2130771984;
        public static int anim_dialog_picker_exit = 2130771985;
        /**
         * The slide entries are ordered in_left, in_right, out_left, out_right (2130771986 to
         * 2130771989), so value order groups them by in/out rather than by side.
         */
        public static int anim_slide_in_left = 2130771986;
        public static int anim_slide_in_right = 2130771987;
        public static int anim_slide_out_left = 2130771988;
        public static int anim_slide_out_right = 2130771989;
        public static int anim_transition_fade_in = 2130771990;
        public static int anim_transition_fade_out = 2130771991;
        /**
         * anim_transition_no_anim is an ordinary nonzero value, 2130771992, like its neighbours;
         * no field in this holder uses 0.
         */
        public static int anim_transition_no_anim = 2130771992;
        public static int anim_vip_charge_button = 2130771993;

        private anim() {
            // Empty
        }
    }

    /**
     * Holds the view id entries, from 2131296270 to 2131297441. Ids with a shared name prefix
     * usually take consecutive values. All are declared in ascending value order except
     * lv_dislike_custom. All are plain int, so passing an id where a mipmap or layout value is
     * expected compiles without complaint.
     */
    public static final class id {
        public static int aboutus_icp_record = 2131296270;
        public static int aboutus_protocol_container = 2131296271;
        public static int aboutus_secret_container = 2131296272;
        public static int aboutus_status_bar = 2131296273;
        public static int aboutus_title_back = 2131296274;
        public static int aboutus_title_view = 2131296275;
        public static int aspire_splash_adver_container = 2131296348;
        public static int aspire_splash_adver_toplevel = 2131296349;
        /**
         * The sixteen backdoor_* ids are contiguous, 2131296375 to 2131296390. Each _container id
         * comes right after the view id with the same stem, for example backdoor_android_id
         * 2131296375 and backdoor_android_id_container 2131296376.
         */
        public static int backdoor_android_id = 2131296375;
        public static int backdoor_android_id_container = 2131296376;
        public static int backdoor_channel_value = 2131296377;
        public static int backdoor_debug_switch = 2131296378;
        public static int backdoor_debug_toast_switch = 2131296379;
        public static int backdoor_device_id = 2131296380;
        public static int backdoor_device_id_container = 2131296381;
        public static int backdoor_export_logger = 2131296382;
        public static int backdoor_logger_detail = 2131296383;
        public static int backdoor_oaid_code = 2131296384;
        public static int backdoor_oaid_code_container = 2131296385;
        public static int backdoor_status_bar = 2131296386;
        public static int backdoor_title_back = 2131296387;
        public static int backdoor_title_view = 2131296388;
        public static int backdoor_version_code = 2131296389;
        public static int backdoor_version_name = 2131296390;
        /**
         * center (2131296410), left (2131296816) and right (2131297176) have no prefix and sit
         * among the prefixed ids by value. They are ordinary entries of this holder.
         */
        public static int center = 2131296410;
        /**
         * The seventeen charge_guide_* ids run from 2131296418 to 2131296434 without a gap.
         * Several of them end in _guide_line, and the two numbered _1/_2 price views each have
         * their own id.
         */
        public static int charge_guide_alipay_view = 2131296418;
        public static int charge_guide_bottom_charge_text = 2131296419;
        public static int charge_guide_bottom_charge_view = 2131296420;
        public static int charge_guide_bottom_guide_line = 2131296421;
        public static int charge_guide_close_view = 2131296422;
        public static int charge_guide_count_price_view = 2131296423;
        public static int charge_guide_every_day_price_view_1 = 2131296424;
        public static int charge_guide_every_day_price_view_2 = 2131296425;
        public static int charge_guide_image_view = 2131296426;
        public static int charge_guide_limit_guide_line = 2131296427;
        public static int charge_guide_method_container = 2131296428;
        public static int charge_guide_middle_guide_line = 2131296429;
        public static int charge_guide_price_guide_line = 2131296430;
        public static int charge_guide_price_left_guide_line = 2131296431;
        public static int charge_guide_price_right_guide_line = 2131296432;
        public static int charge_guide_real_price_view = 2131296433;
        public static int charge_guide_weipay_view = 2131296434;
        public static int coll_detail_collapsing_bar = 2131296445;
        public static int create_setting_cancel_view = 2131296463;
        public static int create_setting_confirm_view = 2131296464;
        public static int create_setting_control_container = 2131296465;
        public static int create_setting_language_container = 2131296466;
        public static int create_setting_language_spinner = 2131296467;
        public static int create_setting_reporter_container = 2131296468;
        public static int create_setting_reporter_edit = 2131296469;
        public static int create_setting_title_view = 2131296470;
        public static int detail_show_change_view = 2131296490;
        public static int detail_show_content_tbs_view = 2131296491;
        public static int detail_show_content_web_view = 2131296492;
        public static int detail_show_export_view = 2131296493;
        public static int detail_show_myppt_view = 2131296494;
        public static int detail_show_status_bar = 2131296495;
        public static int detail_show_title_back = 2131296496;
        public static int detail_show_title_view = 2131296497;
        public static int dialog_common_cancel_view = 2131296499;
        public static int dialog_common_confirm_view = 2131296500;
        public static int dialog_common_content_view = 2131296501;
        public static int dialog_common_control_container = 2131296502;
        public static int dialog_common_holder_view = 2131296503;
        public static int dialog_common_no_more_tips = 2131296504;
        public static int dialog_common_title_view = 2131296505;
        public static int dialog_common_top_image_view = 2131296506;
        public static int dialog_loading_desc_view = 2131296507;
        public static int dialog_loading_progress_view = 2131296508;
        public static int document_rename_cancel_view = 2131296516;
        public static int document_rename_confirm_view = 2131296517;
        public static int document_rename_edit_view = 2131296518;
        public static int document_rename_title_view = 2131296519;
        public static int empty_data_image_view = 2131296538;
        public static int empty_data_retry_button = 2131296539;
        public static int empty_data_text_view = 2131296540;
        public static int file_empty_view = 2131296592;
        public static int file_item_image_view = 2131296593;
        public static int file_item_more_view = 2131296594;
        public static int file_item_size_view = 2131296595;
        public static int file_item_time_view = 2131296596;
        public static int file_item_title_view = 2131296597;
        public static int file_loading_view = 2131296598;
        public static int file_recycler_view = 2131296599;
        public static int file_status_view_holder = 2131296600;
        public static int file_top_title_view = 2131296601;
        /**
         * The gwd_, gwo_ and gwt_ ids form one run, 2131296633 to 2131296658, in that prefix order
         * with 11, 10 and 5 entries. All three prefixes have _close_view and
         * _generate_button_view, so each of those roles maps to three different numbers.
         */
        public static int gwd_close_view = 2131296633;
        public static int gwd_file_cancel_view = 2131296634;
        public static int gwd_file_container = 2131296635;
        public static int gwd_file_name_view = 2131296636;
        public static int gwd_file_reselect_view = 2131296637;
        public static int gwd_generate_button_view = 2131296638;
        public static int gwd_language_chinese = 2131296639;
        public static int gwd_language_english = 2131296640;
        public static int gwd_language_group = 2131296641;
        public static int gwd_ready_container = 2131296642;
        public static int gwd_title_view = 2131296643;
        public static int gwo_clear_view = 2131296644;
        public static int gwo_close_view = 2131296645;
        public static int gwo_edit_view = 2131296646;
        public static int gwo_example_view = 2131296647;
        public static int gwo_generate_button_view = 2131296648;
        public static int gwo_paste_view = 2131296649;
        public static int gwo_title_outline_markd_ind = 2131296650;
        public static int gwo_title_outline_markd_tab = 2131296651;
        public static int gwo_title_outline_text_ind = 2131296652;
        public static int gwo_title_outline_text_tab = 2131296653;
        public static int gwt_close_view = 2131296654;
        public static int gwt_edit_view = 2131296655;
        public static int gwt_generate_button_view = 2131296656;
        public static int gwt_size_view = 2131296657;
        public static int gwt_title_view = 2131296658;
        public static int home_main_create_view = 2131296665;
        public static int home_main_edit_view = 2131296666;
        public static int home_main_other_title_view = 2131296667;
        /**
         * home_main_other_type1_view to type4_view are four consecutive ids, 2131296668 to
         * 2131296671. They are separate fields rather than an indexed array.
         */
        public static int home_main_other_type1_view = 2131296668;
        public static int home_main_other_type2_view = 2131296669;
        public static int home_main_other_type3_view = 2131296670;
        public static int home_main_other_type4_view = 2131296671;
        public static int home_main_scroller_view = 2131296672;
        public static int home_main_setting_view = 2131296673;
        public static int home_main_subject_view = 2131296674;
        public static int home_main_top_title_view = 2131296675;
        public static int home_main_top_vip_button = 2131296676;
        /**
         * home_tab_file_view to home_tab_model_view, 2131296677 to 2131296680, follow the file,
         * home, mine, model order of the tab icons. home_tab_tab_container comes right after them
         * at 2131296681.
         */
        public static int home_tab_file_view = 2131296677;
        public static int home_tab_home_view = 2131296678;
        public static int home_tab_mine_view = 2131296679;
        public static int home_tab_model_view = 2131296680;
        public static int home_tab_tab_container = 2131296681;
        public static int input_subject_cancel_view = 2131296696;
        public static int input_subject_confirm_view = 2131296697;
        public static int input_subject_edit_view = 2131296698;
        public static int input_subject_title_view = 2131296699;
        public static int kii_section_picker_input = 2131296813;
        public static int left = 2131296816;
        /**
         * This is the one out-of-order id: lv_dislike_custom is 2131296839, yet it is declared
         * before loading_data_progress_bar (2131296828). By value it falls between
         * login_tips_user_name (2131296837) and main_status_view_holder (2131296841), so this
         * holder cannot be treated as sorted either.
         */
        public static int lv_dislike_custom = 2131296839;
        public static int loading_data_progress_bar = 2131296828;
        public static int loading_data_text_view = 2131296829;
        public static int loading_footer_loading_view = 2131296830;
        public static int loading_footer_text_view = 2131296831;
        public static int login_tips_content_view = 2131296832;
        public static int login_tips_control_container = 2131296833;
        public static int login_tips_info_container = 2131296834;
        public static int login_tips_title_view = 2131296835;
        public static int login_tips_user_icon = 2131296836;
        public static int login_tips_user_name = 2131296837;
        public static int main_status_view_holder = 2131296841;
        public static int main_vip_charge_container = 2131296842;
        public static int main_vip_charge_h_guide = 2131296843;
        public static int main_vip_charge_v_guide = 2131296844;
        public static int main_vip_charge_view = 2131296845;
        public static int main_vip_discount_price_view = 2131296846;
        public static int make_invoice_button_view = 2131296847;
        public static int make_invoice_status_bar = 2131296848;
        public static int make_invoice_title_back = 2131296849;
        public static int make_invoice_title_view = 2131296850;
        public static int member_serv_button_view = 2131296876;
        public static int member_serv_close_view = 2131296877;
        public static int member_serv_title_view = 2131296878;
        public static int member_serv_web_view = 2131296879;
        /**
         * The mi_* ids run from 2131296882 to 2131296892. The company and personal selectors
         * (2131296885, 2131296887) sit on either side of mi_select_type_container (2131296886).
         */
        public static int mi_email_edit_view = 2131296882;
        public static int mi_email_title_view = 2131296883;
        public static int mi_make_invoice_container = 2131296884;
        public static int mi_select_type_company = 2131296885;
        public static int mi_select_type_container = 2131296886;
        public static int mi_select_type_personal = 2131296887;
        public static int mi_suihao_edit_view = 2131296888;
        public static int mi_suihao_input_view = 2131296889;
        public static int mi_suihao_title_view = 2131296890;
        public static int mi_taitou_edit_view = 2131296891;
        public static int mi_taitou_title_view = 2131296892;
        /**
         * The mine_* ids fill 2131296894 to 2131296934 with no gap, 41 values. The bwechat, order,
         * phone and red_packet rows each use the suffixes _arrow, _container, _extra, _image and
         * _text in that order, so each row takes five consecutive numbers; order, for example,
         * takes 2131296902 to 2131296906.
         */
        public static int mine_aboutus_container = 2131296894;
        public static int mine_backdoor_view = 2131296895;
        public static int mine_bwechat_arrow = 2131296896;
        public static int mine_bwechat_container = 2131296897;
        public static int mine_bwechat_extra = 2131296898;
        public static int mine_bwechat_image = 2131296899;
        public static int mine_bwechat_text = 2131296900;
        public static int mine_feedback_container = 2131296901;
        public static int mine_order_arrow = 2131296902;
        public static int mine_order_container = 2131296903;
        public static int mine_order_extra = 2131296904;
        public static int mine_order_image = 2131296905;
        public static int mine_order_text = 2131296906;
        public static int mine_phone_arrow = 2131296907;
        public static int mine_phone_container = 2131296908;
        public static int mine_phone_extra = 2131296909;
        public static int mine_phone_image = 2131296910;
        public static int mine_phone_text = 2131296911;
        public static int mine_problem_container = 2131296912;
        public static int mine_red_packet_arrow = 2131296913;
        public static int mine_red_packet_container = 2131296914;
        public static int mine_red_packet_extra = 2131296915;
        public static int mine_red_packet_image = 2131296916;
        public static int mine_red_packet_text = 2131296917;
        public static int mine_status_view_holder = 2131296918;
        public static int mine_upgrade_container = 2131296919;
        public static int mine_user_avatar_view = 2131296920;
        public static int mine_user_container_view = 2131296921;
        public static int mine_user_forever_vip_view = 2131296922;
        public static int mine_user_id_view = 2131296923;
        public static int mine_user_name_view = 2131296924;
        public static int mine_user_vip_end_date_view = 2131296925;
        public static int mine_user_vip_tag = 2131296926;
        public static int mine_version_view = 2131296927;
        public static int mine_vip_charge_container = 2131296928;
        public static int mine_vip_charge_h_guide = 2131296929;
        public static int mine_vip_charge_price_view = 2131296930;
        public static int mine_vip_charge_v_guide = 2131296931;
        public static int mine_vip_charge_view = 2131296932;
        public static int mine_wechat_container = 2131296933;
        public static int mine_wechat_desc = 2131296934;
        /**
         * model_ and model_select_ each have their own content, empty and loading container ids.
         * For example, model_empty_view_container is 2131296943 and
         * model_select_empty_view_container is 2131296952. model_list_detail_ has empty and
         * loading views but a recycler view instead of a content container.
         */
        public static int model_content_view_container = 2131296936;
        public static int model_detail_create_button = 2131296937;
        public static int model_detail_image_view = 2131296938;
        public static int model_detail_recycler_view = 2131296939;
        public static int model_detail_status_bar = 2131296940;
        public static int model_detail_title_back = 2131296941;
        public static int model_detail_title_view = 2131296942;
        public static int model_empty_view_container = 2131296943;
        public static int model_list_detail_empty_view = 2131296944;
        public static int model_list_detail_image_view = 2131296945;
        public static int model_list_detail_loading_view = 2131296946;
        public static int model_list_detail_recycler_view = 2131296947;
        public static int model_list_detail_select_view = 2131296948;
        public static int model_loading_view_container = 2131296949;
        public static int model_scroll_tab_view = 2131296950;
        public static int model_select_content_view_container = 2131296951;
        public static int model_select_empty_view_container = 2131296952;
        public static int model_select_loading_view_container = 2131296953;
        public static int model_select_nextstep_view = 2131296954;
        public static int model_select_scroll_tab_view = 2131296955;
        public static int model_select_status_view_holder = 2131296956;
        public static int model_select_title_back = 2131296957;
        public static int model_select_title_view = 2131296958;
        public static int model_select_view_pager = 2131296959;
        public static int model_status_view_holder = 2131296960;
        public static int model_top_title_view = 2131296961;
        public static int model_view_pager = 2131296962;
        public static int more_operator_image_view = 2131296969;
        public static int more_operator_recycler_view = 2131296970;
        public static int more_operator_text_view = 2131296971;
        /**
         * The twelve my_order_item_* ids are contiguous, 2131296999 to 2131297010. They include
         * _title/_value pairs for method and paytime, and each is a distinct number.
         */
        public static int my_order_content_view = 2131296997;
        public static int my_order_empty_view = 2131296998;
        public static int my_order_item_copy = 2131296999;
        public static int my_order_item_make_invoice = 2131297000;
        public static int my_order_item_method_title = 2131297001;
        public static int my_order_item_method_value = 2131297002;
        public static int my_order_item_order_number = 2131297003;
        public static int my_order_item_order_title = 2131297004;
        public static int my_order_item_paytime_title = 2131297005;
        public static int my_order_item_paytime_value = 2131297006;
        public static int my_order_item_price_unit = 2131297007;
        public static int my_order_item_price_view = 2131297008;
        public static int my_order_item_state = 2131297009;
        public static int my_order_item_vip_title = 2131297010;
        public static int my_order_loading_view = 2131297011;
        public static int my_order_status_bar = 2131297012;
        public static int my_order_title_back = 2131297013;
        public static int my_order_title_view = 2131297014;
        public static int novice_guide_bg_view = 2131297033;
        public static int novice_guide_button_view = 2131297034;
        public static int novice_guide_desc_view = 2131297035;
        public static int novice_guide_image_view = 2131297036;
        public static int novice_guide_page_indicator = 2131297037;
        public static int novice_guide_title_view = 2131297038;
        public static int novice_guide_view_pager = 2131297039;
        /**
         * oc1_ has four ids (2131297041 to 2131297044) and oc2_ has three (2131297045 to
         * 2131297047); only oc1_ has a recycler view id.
         */
        public static int oc1_content_view = 2131297041;
        public static int oc1_more_view = 2131297042;
        public static int oc1_order_view = 2131297043;
        public static int oc1_recycler_view = 2131297044;
        public static int oc2_content_view = 2131297045;
        public static int oc2_more_view = 2131297046;
        public static int oc2_order_view = 2131297047;
        public static int outline_create_content_view = 2131297066;
        public static int outline_create_failure_view = 2131297067;
        public static int outline_create_ing_view = 2131297068;
        public static int outline_create_status_bar = 2131297069;
        public static int outline_create_text_view = 2131297070;
        public static int outline_create_title_back = 2131297071;
        public static int outline_create_title_view = 2131297072;
        /**
         * These three ids share their names with three mipmap entries but not their values:
         * id.outline_edit_delete_this_level is 2131297076, while
         * mipmap.outline_edit_delete_this_level is 2131624037. Both are int, so the compiler
         * cannot catch one used in place of the other.
         */
        public static int outline_edit_add_same_level = 2131297073;
        public static int outline_edit_add_sub_level = 2131297074;
        public static int outline_edit_close_view = 2131297075;
        public static int outline_edit_delete_this_level = 2131297076;
        public static int outline_edit_title_view = 2131297077;
        public static int outline_relate_content_container = 2131297078;
        public static int outline_swedit_nextstep_view = 2131297079;
        public static int outline_swedit_ppt_title_view = 2131297080;
        public static int outline_swedit_recreate_view = 2131297081;
        public static int outline_swedit_recycler_view = 2131297082;
        public static int outline_swedit_status_bar = 2131297083;
        public static int outline_swedit_title_back = 2131297084;
        public static int outline_swedit_title_view = 2131297085;
        public static int ppt_generating_desc_view = 2131297113;
        public static int ppt_generating_progress_view = 2131297114;
        public static int ppt_generating_retry_button = 2131297115;
        public static int ppt_generating_status_view_holder = 2131297116;
        public static int ppt_generating_title_back = 2131297117;
        public static int ppt_generating_title_view = 2131297118;
        public static int problems_content_text = 2131297121;
        public static int problems_content_view = 2131297122;
        public static int problems_empty_view = 2131297123;
        public static int problems_export_logger = 2131297124;
        public static int problems_loading_view = 2131297125;
        public static int problems_status_bar = 2131297126;
        public static int problems_title_back = 2131297127;
        public static int problems_title_view = 2131297128;
        public static int protocol_dialog_cancel_view = 2131297132;
        public static int protocol_dialog_confirm_view = 2131297133;
        public static int protocol_dialog_content_view = 2131297134;
        public static int protocol_dialog_title_view = 2131297135;
        public static int red_packet_container = 2131297140;
        public static int red_packet_desc_view = 2131297141;
        public static int red_packet_empty_view = 2131297142;
        /**
         * red_packet_get_* and red_packet_use_* are parallel sets of ten with the same suffixes in
         * the same order: 2131297143 to 2131297152 and 2131297162 to 2131297171. Each get id and
         * its use counterpart differ by exactly 19; for example, red_packet_get_price_view is
         * 2131297151 and red_packet_use_price_view is 2131297170.
         */
        public static int red_packet_get_bottom_guide_line = 2131297143;
        public static int red_packet_get_button_view = 2131297144;
        public static int red_packet_get_close_view = 2131297145;
        public static int red_packet_get_desc_view = 2131297146;
        public static int red_packet_get_image_view = 2131297147;
        public static int red_packet_get_middle_guide_line = 2131297148;
        public static int red_packet_get_name_view = 2131297149;
        public static int red_packet_get_price_unit_view = 2131297150;
        public static int red_packet_get_price_view = 2131297151;
        public static int red_packet_get_top_guide_line = 2131297152;
        public static int red_packet_guide_line = 2131297153;
        public static int red_packet_icon_view = 2131297154;
        public static int red_packet_name_view = 2131297155;
        public static int red_packet_number_view = 2131297156;
        public static int red_packet_recycler_view = 2131297157;
        public static int red_packet_status_bar = 2131297158;
        public static int red_packet_title_back = 2131297159;
        public static int red_packet_title_view = 2131297160;
        public static int red_packet_unit_view = 2131297161;
        public static int red_packet_use_bottom_guide_line = 2131297162;
        public static int red_packet_use_button_view = 2131297163;
        public static int red_packet_use_close_view = 2131297164;
        public static int red_packet_use_desc_view = 2131297165;
        public static int red_packet_use_image_view = 2131297166;
        public static int red_packet_use_middle_guide_line = 2131297167;
        public static int red_packet_use_name_view = 2131297168;
        public static int red_packet_use_price_unit_view = 2131297169;
        public static int red_packet_use_price_view = 2131297170;
        public static int red_packet_use_top_guide_line = 2131297171;
        public static int right = 2131297176;
        public static int splash_fragment_container = 2131297230;
        public static int suggest_item_text_view = 2131297251;
        public static int tab_page_content_container = 2131297254;
        public static int tab_page_tab_container = 2131297255;
        public static int trail_tips_bottom_container = 2131297297;
        public static int trail_tips_cancel_view = 2131297298;
        public static int trail_tips_close_view = 2131297299;
        public static int trail_tips_confirm_view = 2131297300;
        public static int trail_tips_content_view = 2131297301;
        public static int trail_tips_image_view = 2131297302;
        public static int trail_tips_top_container = 2131297303;
        public static int tv_personalize_prompt = 2131297344;
        /**
         * The update_dialog_* ids (2131297349, 2131297350) and the upgrade_dialog_* ids
         * (2131297351 to 2131297357) are separate groups. Each has its own progress id,
         * update_dialog_progress_bar and upgrade_dialog_progress_view, with different numbers.
         */
        public static int update_dialog_content_message_content = 2131297349;
        public static int update_dialog_progress_bar = 2131297350;
        public static int upgrade_dialog_cancel_view = 2131297351;
        public static int upgrade_dialog_confirm_view = 2131297352;
        public static int upgrade_dialog_content_view = 2131297353;
        public static int upgrade_dialog_control_layout = 2131297354;
        public static int upgrade_dialog_desc_view = 2131297355;
        public static int upgrade_dialog_progress_layout = 2131297356;
        public static int upgrade_dialog_progress_view = 2131297357;
        public static int vip_charge_banner_image_view = 2131297368;
        public static int vip_charge_banner_view = 2131297369;
        public static int vip_charge_bottom_button = 2131297370;
        public static int vip_charge_bottom_price = 2131297371;
        public static int vip_charge_compare_view = 2131297372;
        public static int vip_charge_content_bottom_view = 2131297373;
        public static int vip_charge_content_top_view = 2131297374;
        public static int vip_charge_content_view = 2131297375;
        public static int vip_charge_empty_view = 2131297376;
        public static int vip_charge_loading_view = 2131297377;
        /**
         * vip_charge_pay_method_* and vip_start_pay_method_* use the same three suffixes in the
         * same order. They occupy three consecutive ids each: 2131297378 to 2131297380 and
         * 2131297412 to 2131297414.
         */
        public static int vip_charge_pay_method_alipay = 2131297378;
        public static int vip_charge_pay_method_space = 2131297379;
        public static int vip_charge_pay_method_wechat = 2131297380;
        public static int vip_charge_praise_view = 2131297381;
        public static int vip_charge_privilege_view = 2131297382;
        public static int vip_charge_product_container = 2131297383;
        public static int vip_charge_recycler_view = 2131297384;
        public static int vip_charge_rule_container = 2131297385;
        public static int vip_charge_rule_view = 2131297386;
        public static int vip_charge_status_view = 2131297387;
        public static int vip_charge_title_back = 2131297388;
        public static int vip_charge_title_bar = 2131297389;
        public static int vip_charge_title_view = 2131297390;
        public static int vip_charge_toolbar_view = 2131297391;
        public static int vip_charge_vip_days_desc = 2131297392;
        public static int vip_daily_top_guide_view = 2131297393;
        public static int vip_product_content_view = 2131297394;
        public static int vip_product_item_daily_price_view = 2131297395;
        public static int vip_product_item_origin_price_view = 2131297396;
        public static int vip_product_item_price_view = 2131297397;
        public static int vip_product_item_suffix_view = 2131297398;
        public static int vip_product_item_title_view = 2131297399;
        public static int vip_product_item_unit_view = 2131297400;
        public static int vip_product_recommend_view = 2131297401;
        public static int vip_scroll_container_view = 2131297402;
        public static int vip_start_banner_image_view = 2131297403;
        public static int vip_start_banner_view = 2131297404;
        public static int vip_start_bottom_button = 2131297405;
        public static int vip_start_bottom_desc = 2131297406;
        public static int vip_start_bottom_price = 2131297407;
        public static int vip_start_content_view = 2131297408;
        public static int vip_start_empty_view = 2131297409;
        public static int vip_start_intro_view = 2131297410;
        public static int vip_start_loading_view = 2131297411;
        public static int vip_start_pay_method_alipay = 2131297412;
        public static int vip_start_pay_method_space = 2131297413;
        public static int vip_start_pay_method_wechat = 2131297414;
        public static int vip_start_product_forever_container = 2131297415;
        public static int vip_start_product_other_container = 2131297416;
        public static int vip_start_status_view = 2131297417;
        public static int vip_start_title_bar = 2131297418;
        public static int vip_start_title_close = 2131297419;
        public static int vip_start_title_view = 2131297420;
        /**
         * vsp_forever_* has five ids, including vsp_forever_desc_view, while vsp_other_* has four
         * and no desc id. Forever runs from 2131297423 to 2131297427 and other from 2131297428 to
         * 2131297431, so the two sets do not line up by offset.
         */
        public static int vsp_forever_desc_view = 2131297423;
        public static int vsp_forever_origin_view = 2131297424;
        public static int vsp_forever_price_view = 2131297425;
        public static int vsp_forever_title_view = 2131297426;
        public static int vsp_forever_unit_view = 2131297427;
        public static int vsp_other_origin_view = 2131297428;
        public static int vsp_other_price_view = 2131297429;
        public static int vsp_other_title_view = 2131297430;
        public static int vsp_other_unit_view = 2131297431;
        public static int webview_close_container = 2131297432;
        public static int webview_close_view = 2131297433;
        public static int webview_data_empty = 2131297434;
        public static int webview_data_loading = 2131297435;
        public static int webview_progress_bar = 2131297436;
        public static int webview_status_bar = 2131297437;
        public static int webview_title_back = 2131297438;
        public static int webview_title_refresh = 2131297439;
        public static int webview_title_view = 2131297440;
        /**
         * This is the highest id value, 2131297441, and it closes the webview_* run that starts at
         * 2131297432.
         */
        public static int webview_webview = 2131297441;

        private id() {
            // Empty
        }
    }

    /**
     * Holds three dimension entries, contiguous from 2131165991 to 2131165993. The fields are only
     * numbers; no size is stored here.
     */
    public static final class dimen {
        public static int project_navigator_height =
                2131165991;
        public static int project_splash_logo_bottom =
                2131165992;
        public static int project_title_bar_height =
                2131165993;

        private dimen() {
            // Empty
        }
    }

    /**
     * Declaration order here does not follow value order. elvolia_activity_splash (2131492902) and
     * elvolia_activity_tabpage (2131492903) come before elvolia_activity_about_us (2131492893).
     * Nothing may rely on the order of fields in this class.
     */
    public static final class layout {
        public static int elvolia_activity_splash =
                2131492902;
        public static int elvolia_activity_tabpage =
                2131492903;
        /**
         * Despite the declaration order, the values are dense: the elvolia_* layouts cover every
         * number from 2131492893 to 2131492955, 63 entries with no gap. A new layout value
         * therefore has to fall outside that span.
         */
        public static int elvolia_activity_about_us =
                2131492893;
        public static int elvolia_activity_backdoor_view =
                2131492894;
        public static int elvolia_activity_detail_show =
                2131492895;
        public static int elvolia_activity_make_invoice = 2131492896;
        public static int elvolia_activity_model_detail = 2131492897;
        public static int elvolia_activity_my_order = 2131492898;
        public static int elvolia_activity_outline_relate = 2131492899;
        public static int elvolia_activity_problems = 2131492900;
        public static int elvolia_activity_red_packet = 2131492901;
        public static int elvolia_activity_vip_charge = 2131492904;
        public static int elvolia_activity_vip_start = 2131492905;
        public static int elvolia_activity_webview = 2131492906;
        /**
         * The dialog entries are also out of value order: elvolia_dialog_common_usual (2131492910)
         * is declared before elvolia_dialog_common_tips (2131492909).
         */
        public static int elvolia_dialog_common_loading =
                2131492908;
        public static int elvolia_dialog_common_usual =
                2131492910;
        public static int elvolia_dialog_common_tips =
                2131492909;
        public static int elvolia_dialog_create_setting =
                2131492911;
        public static int elvolia_dialog_input_subject =
                2131492918;
        public static int elvolia_dialog_login_tips =
                2131492919;
        public static int elvolia_dialog_member_serv =
                2131492920;
        public static int elvolia_dialog_dislike_custom =
                2131492912;
        public static int elvolia_dialog_once_trail_view =
                2131492921;
        public static int elvolia_dialog_document_rename =
                2131492914;
        public static int elvolia_dialog_doc_more_op = 2131492913;
        public static int elvolia_dialog_gen_with_doc =
                2131492915;
        public static int elvolia_dialog_gen_with_outl =
                2131492916;
        public static int elvolia_dialog_gen_with_txt =
                2131492917;
        public static int elvolia_dialog_protocol_kindly =
                2131492923;
        public static int elvolia_dialog_protocol_stay =
                2131492924;
        public static int elvolia_dialog_upgrade_check_tips =
                2131492927;
        public static int elvolia_dialog_outline_edit =
                2131492922;
        public static int elvolia_dialog_red_packet_get =
                2131492925;
        public static int elvolia_dialog_red_packet_use =
                2131492926;
        /**
         * Declared last among the dialogs but lowest in value at 2131492907, directly after
         * elvolia_activity_webview at 2131492906.
         */
        public static int elvolia_dialog_charge_exit_tips =
                2131492907;
        /**
         * The fragment entries are declared in the order main, file, model, mine. By value they
         * run file 2131492928, main 2131492929, mine 2131492930, model 2131492931.
         */
        public static int elvolia_fragment_home_main =
                2131492929;
        public static int elvolia_fragment_home_file =
                2131492928;
        public static int elvolia_fragment_home_model =
                2131492931;
        public static int elvolia_fragment_home_mine =
                2131492930;
        public static int elvolia_fragment_model_selected = 2131492933;
        public static int elvolia_fragment_model_list_detail = 2131492932;
        public static int elvolia_fragment_outline_create = 2131492934;
        public static int elvolia_fragment_outline_swedit = 2131492935;
        public static int elvolia_fragment_ppt_generating = 2131492936;
        public static int elvolia_item_doc_more_op =
                2131492937;
        /**
         * The two outline chapter items, 2131492943 and 2131492944, are declared before
         * elvolia_item_home_file even though their values are higher than its 2131492938.
         */
        public static int elvolia_item_outline_chapter1 = 2131492943;
        public static int elvolia_item_outline_chapter2 = 2131492944;
        public static int elvolia_item_home_file =
                2131492938;
        public static int elvolia_item_model_detail =
                2131492940;
        public static int elvolia_item_model_list_detail = 2131492941;
        public static int elvolia_item_my_order = 2131492942;
        public static int elvolia_item_topic_suggest =
                2131492946;
        public static int elvolia_item_language_select =
                2131492939;
        public static int elvolia_item_vip_charge_banner = 2131492947;
        public static int elvolia_item_vip_start_banner = 2131492949;
        public static int elvolia_item_vip_product_view = 2131492948;
        public static int elvolia_item_red_packet_view =
                2131492945;
        /**
         * By value, the view entries run data_empty 2131492952, data_loading 2131492953,
         * home_tablet_view 2131492954, usual_footer 2131492955, so the last two are declared in
         * swapped order.
         */
        public static int elvolia_view_data_empty =
                2131492952;
        public static int elvolia_view_data_loading =
                2131492953;
        public static int elvolia_view_usual_footer =
                2131492955;
        public static int elvolia_view_home_tablet_view =
                2131492954;
        public static int elvolia_novice_guide_fragment = 2131492950;
        public static int elvolia_novice_guide_item_view = 2131492951;
        /**
         * This entry is outside the elvolia_* run: 2131493002 follows 2131492951 with a wide gap.
         */
        public static int kii_item_section_picker = 2131493002;

        private layout() {
            // Empty
        }
    }

    /**
     * Holds eight style entries in three clusters: Base_Theme_JBAIPpt at 2131886170, four JB*
     * styles at 2131886385 to 2131886388, and three Theme_* styles at 2131886661 to 2131886663.
     * Theme_JBAIPpt and Base_Theme_JBAIPpt are different values.
     */
    public static final class style {
        public static int Base_Theme_JBAIPpt = 2131886170;
        public static int JBAnimationStyle = 2131886385;
        public static int JBBottomDialogAnimation = 2131886386;
        public static int JBFeedbackTheme = 2131886387;
        public static int JBTabTextStyle = 2131886388;
        public static int Theme_JBAIPpt = 2131886661;
        public static int Theme_JBBottomDialog = 2131886662;
        public static int Theme_JBSplash = 2131886663;

        private style() {
            // Empty
        }
    }

    /**
     * Pairs each int[] of attr values with int fields that give each attribute's position in that
     * array. Every element equals some attr field, the elements are in ascending order, and each
     * index field names a position. For example, KiiSectionPicker_selectionDivider is 4, and
     * KiiSectionPicker[4] is 2130969666, the same value as attr.selectionDivider.
     */
    public static final class styleable {
        /**
         * Ten values in two runs, 2130969180 to 2130969183 and 2130969666 to 2130969672, with
         * 2130969669 left out. The indexes are therefore not offsets from the first value: index
         * 7, selectionTextAlign, holds 2130969670, not 2130969180 + 7. The array is a public,
         * non-final, shared reference whose elements any caller can write.
         */
        public static int[] KiiSectionPicker = {2130969180, 2130969181, 2130969182, 2130969183, 2130969666,
                2130969667, 2130969668, 2130969670, 2130969671, 2130969672};
        /**
         * Indexes 0 to 3 cover the four internal* attributes, whose values form the first run,
         * 2130969180 to 2130969183. Inserting an element ahead of any entry would shift every
         * later position, so all of the following index fields would have to move with it.
         */
        public static int KiiSectionPicker_internalMaxHeight =
                0;
        public static int KiiSectionPicker_internalMaxWidth =
                1;
        public static int KiiSectionPicker_internalMinHeight =
                2;
        public static int KiiSectionPicker_internalMinWidth =
                3;
        /**
         * Index 4 starts the selection* attributes. Positions 4 to 9 hold 2130969666 to 2130969668
         * and then 2130969670 to 2130969672.
         */
        public static int KiiSectionPicker_selectionDivider =
                4;
        public static int KiiSectionPicker_selectionDividerHeight =
                5;
        public static int KiiSectionPicker_selectionDividersDistance =
                6;
        public static int KiiSectionPicker_selectionTextAlign =
                7;
        public static int KiiSectionPicker_selectionTextAlignPadding =
                8;
        public static int KiiSectionPicker_selectionWrapWheel =
                9;
        /**
         * A two-element array holding the values of attr.sue_center_enable and
         * attr.sue_margin_top, whose index fields are 0 and 1 in the same order.
         */
        public static int[] PdfCvtUsualEmptyView = {2130969761, 2130969762};
        public static int PdfCvtUsualEmptyView_sue_center_enable =
                0;
        public static int PdfCvtUsualEmptyView_sue_margin_top =
                1;
        /**
         * Same shape as PdfCvtUsualEmptyView but with the sul_* values, 2130969767 and 2130969768.
         * Its indexes 0 and 1 match the empty-view ones, so only the array chosen decides which
         * attribute a position refers to.
         */
        public static int[] PdfCvtUsualLoadingView = {2130969767, 2130969768};
        public static int PdfCvtUsualLoadingView_sul_center_enable =
                0;
        public static int PdfCvtUsualLoadingView_sul_margin_top =
                1;

        private styleable() {
            // Empty
        }
    }

    /**
     * Holds the attribute values, from 2130969180 to 2130969768; each one appears exactly once in
     * one styleable array. The arrays repeat these numbers as literals rather than referring to
     * these fields, so changing a value here without the matching array element would leave the
     * two out of step.
     */
    public static final class attr {
        public static int internalMaxHeight = 2130969180;
        public static int internalMaxWidth = 2130969181;
        public static int internalMinHeight = 2130969182;
        public static int internalMinWidth = 2130969183;
        public static int selectionDivider = 2130969666;
        public static int selectionDividerHeight =
                2130969667;
        public static int selectionDividersDistance =
                2130969668;
        /**
         * 2130969669, between selectionDividersDistance and selectionTextAlign, has no field here
         * and is not in KiiSectionPicker.
         */
        public static int selectionTextAlign = 2130969670;
        public static int selectionTextAlignPadding =
                2130969671;
        public static int selectionWrapWheel = 2130969672;
        /**
         * The sue_* values are 2130969761 and 2130969762 and the sul_* values are 2130969767 and
         * 2130969768. The four numbers between them have no field in this holder.
         */
        public static int sue_center_enable = 2130969761;
        public static int sue_margin_top = 2130969762;
        public static int sul_center_enable = 2130969767;
        public static int sul_margin_top = 2130969768;

        private attr() {
            // Empty
        }
    }
}
