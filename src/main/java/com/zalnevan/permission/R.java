package com.zalnevan.permission;

public final class R {

    public static final class anim {
        public static int permission_tips_enter = 2130772061;
        public static int permission_tips_exit = 2130772062;

        private anim() {
        }
    }

    public static final class id {
        public static int jb_permission_cancel_view = 2131296708;
        public static int jb_permission_confirm_view = 2131296709;
        public static int jb_permission_content_view = 2131296710;
        public static int jb_permission_holder_view = 2131296711;
        public static int jb_permission_title_view = 2131296712;
        public static int jb_permission_top_image_view = 2131296713;
        public static int permission_dialog_recycler_view = 2131297100;
        public static int permission_item_desc_view = 2131297101;
        public static int permission_item_title_view = 2131297102;

        private id() {
        }
    }

    public static final class layout {
        public static int permission_dialog_commonshow = 2131493061;
        public static int permission_dialog_permission = 2131493062;
        public static int permission_item_permtip_view = 2131493063;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int permission_icon_permission = 2131624038;

        private mipmap() {
        }
    }

    public static final class string {
        public static int permission_common_cancel = 2131820888;
        public static int permission_common_confirm = 2131820889;
        public static int permission_common_title = 2131820890;
        public static int permission_dialog_cancel_string = 2131820891;
        public static int permission_dialog_confirm_string = 2131820892;
        public static int permission_dialog_setting_string = 2131820893;
        public static int permission_dialog_tips_prefix = 2131820894;
        public static int permission_dialog_title_string = 2131820895;
        public static int permission_not_request_all_perm = 2131820896;
        public static int permission_not_request_all_perm_and_go = 2131820897;
        public static int permission_not_request_string = 2131820898;
        public static int permission_permission_open = 2131820899;
        public static int permission_permission_setting = 2131820900;
        public static int permission_system_setting = 2131820901;

        private string() {
        }
    }

    public static final class style {
        public static int PermissionTipsAnim = 2131886410;
        public static int PermissionTipsShow = 2131886411;

        private style() {
        }
    }
}
