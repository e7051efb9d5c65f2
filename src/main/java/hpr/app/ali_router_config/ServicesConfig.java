/*
 * Route path strings grouped by service: each nested class keeps a private prefix and builds
 * public constants by appending a page segment, so User.LOGIN becomes "/service_user/login".
 */
package hpr.app.ali_router_config;

public class ServicesConfig {

    public static class Main {
        private static final String SERVICE = "/service_main";

        //主页面
        public static final String HOME = SERVICE + "/home";
    }

    public static class Template {
        /**
         * Changing a prefix changes every path in its class, since each constant concatenates it
         * at compile time.
         */
        private static final String SERVICE = "/service_template";

        public static final String HOME_LIST = SERVICE + "/home_list";
    }

    public static class User {
        private static final String SERVICE = "/service_user";

        public static final String LOGIN = SERVICE + "/login";
        public static final String REGISTER = SERVICE + "/register";
        public static final String MINE = SERVICE + "/mine";
    }

    public static class Scan {
        private static final String SERVICE = "/service_scan";

        public static final String SCAN_PAGE = SERVICE + "/scan_page";
        /**
         * Both detail routes share the scan prefix, giving "/service_scan/scan_detail_wifi" here.
         */
        public static final String SCAN_DETAIL_WIFI = SERVICE + "/scan_detail_wifi";
        public static final String SCAN_DETAIL_CARD = SERVICE + "/scan_detail_card";
    }
}
