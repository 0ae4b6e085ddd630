package com.zalnevan.uc;

public final class R {

    public static final class anim {
        public static int jbuser_anim_alpha_fade_in = 2130772042;
        public static int jbuser_anim_alpha_fade_out = 2130772043;
        public static int jbuser_anim_translate_in = 2130772044;
        public static int jbuser_anim_translate_out = 2130772045;

        private anim() {
        }
    }

    public static final class color {
        public static int jbuser_common_bg_color = 2131099768;
        public static int jbuser_common_black_color = 2131099769;
        public static int jbuser_common_blue_color = 2131099770;
        public static int jbuser_common_divider_color = 2131099771;
        public static int jbuser_common_white_color = 2131099772;
        public static int jbuser_primary_text_color = 2131099773;
        public static int jbuser_secondary_text_color = 2131099774;
        public static int jbuser_thirdly_text_color = 2131099775;

        private color() {
        }
    }

    public static final class dimen {
        public static int jbuser_nav_title_bar_height = 2131165343;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int jbuser_checkbox_bg_selector = 2131230933;
        public static int jbuser_oval_point_drawable = 2131230934;
        public static int jbuser_smscode_button_bg_blue = 2131230935;
        public static int jbuser_smscode_button_bg_grey = 2131230936;

        private drawable() {
        }
    }

    public static final class id {
        public static int jbuser_bind_phone_confirm_button = 2131296714;
        public static int jbuser_bind_phone_has_bind_container = 2131296715;
        public static int jbuser_bind_phone_no_bind_container = 2131296716;
        public static int jbuser_bind_phone_phone_edit_text = 2131296717;
        public static int jbuser_bind_phone_phone_text_view = 2131296718;
        public static int jbuser_bind_phone_smscode_edit_text = 2131296719;
        public static int jbuser_bind_phone_status_view_holder = 2131296720;
        public static int jbuser_bind_phone_title_back_view = 2131296721;
        public static int jbuser_bind_phone_title_title_view = 2131296722;
        public static int jbuser_change_phone_phone_edit_text = 2131296723;
        public static int jbuser_change_phone_smscode_edit_text = 2131296724;
        public static int jbuser_change_phone_status_view_holder = 2131296725;
        public static int jbuser_change_phone_title_back_view = 2131296726;
        public static int jbuser_change_phone_title_title_view = 2131296727;
        public static int jbuser_common_dialog_cancel_view = 2131296728;
        public static int jbuser_common_dialog_confirm_view = 2131296729;
        public static int jbuser_common_dialog_content_view = 2131296730;
        public static int jbuser_common_dialog_title_view = 2131296731;
        public static int jbuser_common_top_image_view = 2131296732;
        public static int jbuser_dialog_common_holder_view = 2131296733;
        public static int jbuser_login_login_button = 2131296734;
        public static int jbuser_login_other_login_container = 2131296735;
        public static int jbuser_login_phone_edit_line = 2131296736;
        public static int jbuser_login_phone_edit_text = 2131296737;
        public static int jbuser_login_protocol_checkbox = 2131296738;
        public static int jbuser_login_protocol_container = 2131296739;
        public static int jbuser_login_protocol_view = 2131296740;
        public static int jbuser_login_smscode_button_view = 2131296741;
        public static int jbuser_login_smscode_edit_line = 2131296742;
        public static int jbuser_login_smscode_edit_text = 2131296743;
        public static int jbuser_login_status_view_holder = 2131296744;
        public static int jbuser_login_title_back_view = 2131296745;
        public static int jbuser_login_title_title_view = 2131296746;
        public static int jbuser_login_type_onekey_view = 2131296747;
        public static int jbuser_login_type_other_container = 2131296748;
        public static int jbuser_login_type_wechat_view = 2131296749;
        public static int jbuser_login_welcome_desc = 2131296750;
        public static int jbuser_login_welcome_login = 2131296751;
        public static int jbuser_onekey_close_view = 2131296752;
        public static int jbuser_onekey_other_container = 2131296753;
        public static int jbuser_onekey_other_title = 2131296754;
        public static int jbuser_onekey_type_phone_view = 2131296755;
        public static int jbuser_onekey_type_wechat_view = 2131296756;
        public static int jbuser_outsea_back_view = 2131296757;
        public static int jbuser_outsea_image_view = 2131296758;
        public static int jbuser_outsea_login_button = 2131296759;
        public static int jbuser_outsea_protocol_checkbox = 2131296760;
        public static int jbuser_outsea_protocol_container = 2131296761;
        public static int jbuser_outsea_protocol_view = 2131296762;
        public static int jbuser_outsea_status_view_holder = 2131296763;
        public static int jbuser_outsea_title_view = 2131296764;
        public static int jbuser_phone_change_confirm_button = 2131296765;
        public static int jbuser_phone_change_smscode_get_view = 2131296766;
        public static int jbuser_profile_avatar_container = 2131296767;
        public static int jbuser_profile_avatar_image = 2131296768;
        public static int jbuser_profile_avatar_text = 2131296769;
        public static int jbuser_profile_logout_container = 2131296770;
        public static int jbuser_profile_modify_cancel_view = 2131296771;
        public static int jbuser_profile_modify_confirm_view = 2131296772;
        public static int jbuser_profile_modify_edit_container = 2131296773;
        public static int jbuser_profile_modify_edit_view = 2131296774;
        public static int jbuser_profile_modify_title_view = 2131296775;
        public static int jbuser_profile_pick_picture = 2131296776;
        public static int jbuser_profile_revoke_container = 2131296777;
        public static int jbuser_profile_status_view_holder = 2131296778;
        public static int jbuser_profile_take_picture = 2131296779;
        public static int jbuser_profile_title_back_view = 2131296780;
        public static int jbuser_profile_title_title_view = 2131296781;
        public static int jbuser_profile_userid_container = 2131296782;
        public static int jbuser_profile_userid_text_view = 2131296783;
        public static int jbuser_profile_username_container = 2131296784;
        public static int jbuser_profile_username_text_view = 2131296785;
        public static int jbuser_revoke_confirm_button = 2131296786;
        public static int jbuser_revoke_confirm_cancel_view = 2131296787;
        public static int jbuser_revoke_confirm_confirm_view = 2131296788;
        public static int jbuser_revoke_confirm_desc_view = 2131296789;
        public static int jbuser_revoke_confirm_smscode_button = 2131296790;
        public static int jbuser_revoke_confirm_smscode_container = 2131296791;
        public static int jbuser_revoke_confirm_smscode_edittext = 2131296792;
        public static int jbuser_revoke_confirm_title_view = 2131296793;
        public static int jbuser_revoke_item_checkbox = 2131296794;
        public static int jbuser_revoke_item_reason = 2131296795;
        public static int jbuser_revoke_reason_recycler_view = 2131296796;
        public static int jbuser_revoke_status_view_holder = 2131296797;
        public static int jbuser_revoke_tips_view1 = 2131296798;
        public static int jbuser_revoke_tips_view2 = 2131296799;
        public static int jbuser_revoke_title_back_view = 2131296800;
        public static int jbuser_revoke_title_title_view = 2131296801;
        public static int jbuser_revoke_tv_risk_tip = 2131296802;
        public static int jbuser_verify_webview = 2131296803;
        public static int jbuser_wechat_close_view = 2131296804;
        public static int jbuser_wechat_image_view = 2131296805;
        public static int jbuser_wechat_login_view = 2131296806;
        public static int jbuser_wechat_protocol_checkbox = 2131296807;
        public static int jbuser_wechat_protocol_container = 2131296808;
        public static int jbuser_wechat_protocol_view = 2131296809;
        public static int jbuser_wechat_title_view = 2131296810;

        private id() {
        }
    }

    public static final class layout {
        public static int jbuser_activity_bind_phone = 2131492988;
        public static int jbuser_activity_change_phone = 2131492989;
        public static int jbuser_activity_login = 2131492990;
        public static int jbuser_activity_outsea = 2131492991;
        public static int jbuser_activity_profile = 2131492992;
        public static int jbuser_activity_revoke = 2131492993;
        public static int jbuser_activity_verify = 2131492994;
        public static int jbuser_dialog_common = 2131492995;
        public static int jbuser_dialog_modify_avatar = 2131492996;
        public static int jbuser_dialog_modify_name = 2131492997;
        public static int jbuser_dialog_revoke_confirm = 2131492998;
        public static int jbuser_dialog_wechat_login = 2131492999;
        public static int jbuser_item_view_revoke_reason = 2131493000;
        public static int jbuser_onekey_custom_view = 2131493001;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int jbuser_icon_arrow_right = 2131623984;
        public static int jbuser_icon_avatar_default = 2131623985;
        public static int jbuser_icon_camera = 2131623986;
        public static int jbuser_icon_check_normal = 2131623987;
        public static int jbuser_icon_check_select = 2131623988;
        public static int jbuser_icon_clear = 2131623989;
        public static int jbuser_icon_close = 2131623990;
        public static int jbuser_icon_google = 2131623991;
        public static int jbuser_icon_onekey = 2131623992;
        public static int jbuser_icon_phone = 2131623993;
        public static int jbuser_icon_storage = 2131623994;
        public static int jbuser_icon_warning = 2131623995;
        public static int jbuser_icon_wechat = 2131623996;
        public static int jbuser_nav_ic_back = 2131623997;
        public static int jbuser_wechat_login = 2131623998;

        private mipmap() {
        }
    }

    public static final class string {
        public static int jbuser_bind_phone_already_bind = 2131820677;
        public static int jbuser_bind_phone_confirm_string = 2131820678;
        public static int jbuser_bind_phone_phone_hint = 2131820679;
        public static int jbuser_bind_phone_smscode_get = 2131820680;
        public static int jbuser_bind_phone_smscode_hint = 2131820681;
        public static int jbuser_bind_phone_title_string = 2131820682;
        public static int jbuser_change_phone_phone_hint = 2131820683;
        public static int jbuser_change_phone_smscode_get = 2131820684;
        public static int jbuser_change_phone_smscode_hint = 2131820685;
        public static int jbuser_change_phone_title_string = 2131820686;
        public static int jbuser_common_agree_string = 2131820687;
        public static int jbuser_common_cancel_string = 2131820688;
        public static int jbuser_common_confirm_string = 2131820689;
        public static int jbuser_common_dialog_title_string = 2131820690;
        public static int jbuser_login_agree_protocol_tips = 2131820691;
        public static int jbuser_login_bind_phone_failure_tips = 2131820692;
        public static int jbuser_login_bind_phone_success_tips = 2131820693;
        public static int jbuser_login_button_known = 2131820694;
        public static int jbuser_login_copy_to_clipboard_tips = 2131820695;
        public static int jbuser_login_get_smscode_string = 2131820696;
        public static int jbuser_login_input_limit_10_tips = 2131820697;
        public static int jbuser_login_input_phone_hint = 2131820698;
        public static int jbuser_login_input_right_pnumber_tips = 2131820699;
        public static int jbuser_login_input_right_smscode_tips = 2131820700;
        public static int jbuser_login_input_smscode_hint = 2131820701;
        public static int jbuser_login_login_failure_tips = 2131820702;
        public static int jbuser_login_login_string = 2131820703;
        public static int jbuser_login_login_success_tips = 2131820704;
        public static int jbuser_login_mod_phone_failure_tips = 2131820705;
        public static int jbuser_login_mod_phone_success_tips = 2131820706;
        public static int jbuser_login_modify_failure_tips = 2131820707;
        public static int jbuser_login_modify_success_tips = 2131820708;
        public static int jbuser_login_nick_name_not_mod_tips = 2131820709;
        public static int jbuser_login_nick_name_not_null_tips = 2131820710;
        public static int jbuser_login_onekey_error_tips = 2131820711;
        public static int jbuser_login_other_login_string = 2131820712;
        public static int jbuser_login_permission_camera = 2131820713;
        public static int jbuser_login_permission_camera_desc = 2131820714;
        public static int jbuser_login_permission_storage = 2131820715;
        public static int jbuser_login_permission_storage_desc = 2131820716;
        public static int jbuser_login_privacy_name = 2131820717;
        public static int jbuser_login_protocol_add = 2131820718;
        public static int jbuser_login_protocol_and = 2131820719;
        public static int jbuser_login_protocol_name = 2131820720;
        public static int jbuser_login_protocol_prefix = 2131820721;
        public static int jbuser_login_protocol_read_agree = 2131820722;
        public static int jbuser_login_revoke_disable = 2131820723;
        public static int jbuser_login_revoke_disable_reason = 2131820724;
        public static int jbuser_login_revoke_faillure = 2131820725;
        public static int jbuser_login_revoke_failure_reason = 2131820726;
        public static int jbuser_login_smscode_error_tips = 2131820727;
        public static int jbuser_login_smscode_send_tips = 2131820728;
        public static int jbuser_login_type_google_string = 2131820729;
        public static int jbuser_login_type_onekey_string = 2131820730;
        public static int jbuser_login_type_phone_string = 2131820731;
        public static int jbuser_login_type_wechat_string = 2131820732;
        public static int jbuser_login_user_avatar_mod_fail_tips = 2131820733;
        public static int jbuser_login_user_avatar_not_mod_tips = 2131820734;
        public static int jbuser_login_welcome_string = 2131820735;
        public static int jbuser_login_welcome_tips = 2131820736;
        public static int jbuser_offline_dialog_confirm_string = 2131820737;
        public static int jbuser_offline_dialog_content_string = 2131820738;
        public static int jbuser_offline_dialog_title_string = 2131820739;
        public static int jbuser_phone_change_confirm_string = 2131820740;
        public static int jbuser_profile_change_avatar = 2131820741;
        public static int jbuser_profile_logout_confirm = 2131820742;
        public static int jbuser_profile_logout_content = 2131820743;
        public static int jbuser_profile_logout_string = 2131820744;
        public static int jbuser_profile_modify_name_hint = 2131820745;
        public static int jbuser_profile_modify_name_title = 2131820746;
        public static int jbuser_profile_pick_picture_string = 2131820747;
        public static int jbuser_profile_revoke_string = 2131820748;
        public static int jbuser_profile_take_picture_string = 2131820749;
        public static int jbuser_profile_title_string = 2131820750;
        public static int jbuser_profile_userid_name = 2131820751;
        public static int jbuser_profile_username_name = 2131820752;
        public static int jbuser_revoke_account_collect_prev = 2131820753;
        public static int jbuser_revoke_account_collect_tail = 2131820754;
        public static int jbuser_revoke_account_reason_1 = 2131820755;
        public static int jbuser_revoke_account_reason_2 = 2131820756;
        public static int jbuser_revoke_account_reason_3 = 2131820757;
        public static int jbuser_revoke_account_reason_4 = 2131820758;
        public static int jbuser_revoke_confirm_button_string = 2131820759;
        public static int jbuser_revoke_confirm_confirm_string = 2131820760;
        public static int jbuser_revoke_confirm_smscode_get = 2131820761;
        public static int jbuser_revoke_confirm_smscode_hint = 2131820762;
        public static int jbuser_revoke_confirm_title_string = 2131820763;
        public static int jbuser_revoke_revert_string = 2131820764;
        public static int jbuser_revoke_risk_string = 2131820765;
        public static int jbuser_revoke_select_reason_title = 2131820766;
        public static int jbuser_revoke_should_known_tips = 2131820767;
        public static int jbuser_revoke_super_vip_prev = 2131820768;
        public static int jbuser_revoke_super_vip_tail = 2131820769;
        public static int jbuser_revoke_title_string = 2131820770;

        private string() {
        }
    }

    public static final class style {
        public static int jbuser_JBPickerAnim = 2131887249;
        public static int jbuser_JBUserCenterTheme = 2131887250;
        public static int jbuser_JBVerifyAnim = 2131887251;
        public static int jbuser_JBVerifyTheme = 2131887252;

        private style() {
        }
    }

    public static final class xml {
        public static int jbuser_center_file_provider = 2132017155;

        private xml() {
        }
    }
}
