/*
 * Holds integer resource ids for the feedback screens, grouped into one nested class per resource
 * kind: attributes, colors, a dimension, drawables, view ids, layouts, mipmaps, strings and a
 * style. Each group is a final class with a private constructor, so it serves only as a namespace
 * for its static fields. The fields are public static but not final, so they are not compile-time
 * constants: readers get whatever the field holds at the moment of reading, and any code can
 * reassign them. FeedbackSettings copies style.FeedbackBaseTheme into its own theme field when it
 * loads.
 */
package com.zalnevan.feedback;

/**
 * Has no members besides the nested groups, so it is used only as a qualifier, as in
 * FeedbackResources.style.FeedbackBaseTheme; since the ids are not constant expressions, they
 * cannot serve as case labels in a switch statement.
 */
public final class FeedbackResources {

    /**
     * Attribute ids; in this group and every other one here, the values rise strictly in the same
     * order as the field names sort alphabetically, so a new entry keeps that pattern only if its
     * value fits its sorted place.
     */
    public static final class attr {
        public static int feedback_confirm_button_background = 2130969056;
        public static int feedback_primary_color = 2130969057;
        public static int feedback_progress_indeterminate_tint = 2130969058;
        public static int feedback_retry_button_background = 2130969059;
        public static int feedback_title_bar_background = 2130969060;

        /**
         * Private constructor keeps the group from being instantiated; only its static fields are
         * meant to be used.
         */
        private attr() {
        }
    }

    /**
     * Color ids, including start and end gradient colors, each paired with a separate alpha entry.
     */
    public static final class color {
        public static int feedback_common_background_color = 2131099756;
        public static int feedback_common_text_color = 2131099757;
        public static int feedback_edit_text_hint_color = 2131099758;
        public static int feedback_gradient_end_color = 2131099759;
        public static int feedback_gradient_end_color_alpha = 2131099760;
        public static int feedback_gradient_start_color = 2131099761;
        public static int feedback_gradient_start_color_alpha = 2131099762;

        private color() {
        }
    }

    /**
     * Holds a single id, the title bar height.
     */
    public static final class dimen {
        public static int feedback_title_bar_height = 2131165331;

        private dimen() {
        }
    }

    /**
     * Drawable ids; the mipmap group holds further image ids under different names, so an image
     * may be looked up in either group depending on its field.
     */
    public static final class drawable {
        public static int feedback_common_button_background = 2131230895;
        public static int feedback_common_card_background = 2131230896;
        public static int feedback_contact_copy_bg = 2131230898;
        public static int feedback_content_list_item_bg = 2131230899;
        public static int feedback_retry_button_bg = 2131230900;
        public static int feedback_title_bar_background = 2131230901;

        private drawable() {
        }
    }

    /**
     * View ids for the edit form, list items, empty and no-network states, title bars and upload
     * items; the picture and list-item image-view ids come in numbered sets of four, and a fifth
     * slot would need new fields in both sets.
     */
    public static final class id {
        public static int feedback_edit_view_commit_view = 2131296550;
        public static int feedback_edit_view_contact_container = 2131296551;
        public static int feedback_edit_view_contact_copy = 2131296552;
        public static int feedback_edit_view_contact_number = 2131296553;
        public static int feedback_edit_view_contact_title = 2131296554;
        public static int feedback_edit_view_edit_text = 2131296555;
        public static int feedback_edit_view_images_container = 2131296556;
        public static int feedback_edit_view_images_title = 2131296557;
        public static int feedback_edit_view_picture_1 = 2131296558;
        public static int feedback_edit_view_picture_2 = 2131296559;
        public static int feedback_edit_view_picture_3 = 2131296560;
        public static int feedback_edit_view_picture_4 = 2131296561;
        public static int feedback_empty_data_image_view = 2131296562;
        public static int feedback_empty_data_retry_button = 2131296563;
        public static int feedback_empty_data_text_view = 2131296564;
        public static int feedback_list_item_comment_content = 2131296565;
        public static int feedback_list_item_comment_time = 2131296566;
        public static int feedback_list_item_image_container = 2131296567;
        public static int feedback_list_item_image_view1 = 2131296568;
        public static int feedback_list_item_image_view2 = 2131296569;
        public static int feedback_list_item_image_view3 = 2131296570;
        public static int feedback_list_item_image_view4 = 2131296571;
        public static int feedback_list_item_reply_container = 2131296572;
        public static int feedback_list_item_reply_content = 2131296573;
        public static int feedback_list_item_reply_name = 2131296574;
        public static int feedback_list_item_reply_time = 2131296575;
        public static int feedback_load_more_text_view = 2131296576;
        public static int feedback_main_mine_view = 2131296577;
        public static int feedback_main_recycler_view = 2131296578;
        public static int feedback_main_status_holder = 2131296579;
        public static int feedback_main_title_back = 2131296580;
        public static int feedback_main_title_view = 2131296581;
        public static int feedback_mine_data_empty = 2131296582;
        public static int feedback_mine_no_network = 2131296583;
        public static int feedback_mine_recycler_view = 2131296584;
        public static int feedback_mine_status_holder = 2131296585;
        public static int feedback_mine_title_back = 2131296586;
        public static int feedback_mine_title_view = 2131296587;
        public static int feedback_mine_view_loading = 2131296588;
        public static int feedback_upload_image_close = 2131296589;
        public static int feedback_upload_image_image = 2131296590;
        public static int feedback_upload_image_progress = 2131296591;

        private id() {
        }
    }

    /**
     * Layout ids; their name prefixes match those of related view ids in the id group.
     */
    public static final class layout {
        public static int feedback_content_list_item = 2131492976;
        public static int feedback_edit_view_layout = 2131492977;
        public static int feedback_load_more_view_layout = 2131492978;
        public static int feedback_main_activity = 2131492979;
        public static int feedback_mine_activity = 2131492980;
        public static int feedback_upload_image_item = 2131492981;
        public static int feedback_view_data_empty = 2131492982;
        public static int feedback_view_loading = 2131492983;
        public static int feedback_view_no_network = 2131492984;

        private layout() {
        }
    }

    /**
     * Mipmap ids for placeholder, loading, empty, error, delete and navigation images.
     */
    public static final class mipmap {
        public static int feedback_default_image = 2131623951;
        public static int feedback_image_delete = 2131623952;
        public static int feedback_image_loading = 2131623953;
        public static int feedback_image_no_data = 2131623954;
        public static int feedback_image_nonetwork = 2131623955;
        public static int feedback_list_reply_bg = 2131623956;
        public static int feedback_nav_icon_back = 2131623957;
        public static int feedback_picture_add = 2131623958;
        public static int feedback_picture_delete = 2131623959;
        public static int feedback_picture_error = 2131623960;

        private mipmap() {
        }
    }

    /**
     * String ids for titles, button texts, hints and network error messages.
     */
    public static final class string {
        public static int feedback_click_refresh = 2131820650;
        public static int feedback_commit_button_text = 2131820651;
        public static int feedback_contact_copy_string = 2131820652;
        public static int feedback_contact_title_text = 2131820653;
        public static int feedback_edit_hint_q_and_a_text = 2131820654;
        public static int feedback_load_more_string = 2131820655;
        public static int feedback_main_title = 2131820656;
        public static int feedback_mine_title = 2131820657;
        public static int feedback_network_failed = 2131820658;
        public static int feedback_network_retry = 2131820659;
        public static int feedback_no_content = 2131820660;
        public static int feedback_pictures_title_text = 2131820661;

        private string() {
        }
    }

    /**
     * Holds the one style id, which FeedbackSettings uses as the default theme.
     */
    public static final class style {
        /**
         * FeedbackSettings.theme takes this value when FeedbackSettings is initialized;
         * reassigning it afterwards does not change the copy already made there.
         */
        public static int FeedbackBaseTheme = 2131886384;

        private style() {
        }
    }
}
