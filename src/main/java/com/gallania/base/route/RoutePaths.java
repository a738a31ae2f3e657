/*
 * Route path strings grouped by feature into nested classes, each joining its own ROOT prefix to a
 * suffix. A nested ROOT hides the outer one, so only MAIN, SPLASH and DEBUG start with "/vchat",
 * and every other path begins at its group's root. Constants ending in _KEY are plain strings not
 * built from any ROOT.
 */
package com.gallania.base.route;

import com.quararen.ut.id.IdGenerator;

public class RoutePaths {


    private static final String ROOT = "/vchat";
    public static final String MAIN = ROOT + "/main";
    public static final String SPLASH = ROOT + "/splash";
    public static final String DEBUG = ROOT + "/debug";

    public static class Search {
        private static final String ROOT = "/search";
        /**
         * Resolves to "/search/search", not "/vchat/search/search".
         */
        public static final String SEARCH = ROOT + "/search";
    }

    public static class Login {
        private static final String ROOT = "/login";
        public static final String LOGIN = ROOT + "/login";
        public static final String LOGIN_BY_PHONE = ROOT + "/loginByPhone";
        public static final String LOGIN_PROFILE = ROOT + "/loginProfile";
    }

    public static class Web {
        private static final String ROOT = "/web";
        public static final String WEB = ROOT + "/web";
        public static final String URL_KEY = "url";
    }

    public static class Anchor {
        private static final String ROOT = "/anchor";
        public static final String INFORMATION = ROOT + "/anchorInformation";
        public static final String INTIMACY_RANKING = ROOT + "/IntimacyRanking";
        public static final String INFORMATION_BIG_V = ROOT + "/anchorInformation_bigV";
        public static final String INFORMATION_BIG_V_ID = ROOT + "/anchorInformation_bigV_ID";
    }

    public static class VideoChat {
        private static final String ROOT = "/videoChat";
        public static final String VIDEO = ROOT + "/video";
        public static final String RESERVE_DIALOG = ROOT + "/dialog/reserve";
        /**
         * These keys share a literal "videoChat:" prefix rather than one built from ROOT.
         */
        public static final String UID_KEY = "videoChat:uid";
        public static final String PORTRAIT_KEY = "videoChat:portrait";
        public static final String CALL_INFO_KEY = "videoChat:callinfo";
        /**
         * Set by a method call when VideoChat is initialized, so it is not a compile-time
         * constant: it cannot be a switch case label, and it is read at run time rather than
         * inlined.
         */
        public static final int VIDEO_CHAT_FLAG = IdGenerator.generate();
    }

    public static class VideoPlay {
        private static final String ROOT = "/videoPlay";
        public static final String DETAIL = ROOT + "/detail";
    }

    /**
     * 私信
     */
    public static class Im {
        private static final String ROOT = "/im";
        public static final String ACCOUNT_KEY = "account";
        public static final String SESSION_TYPE_KEY = "session_type";
        /**
         * Paths such as "/im/detail" sit beside ACCOUNT_KEY and SESSION_TYPE_KEY, which are bare
         * strings.
         */
        public static final String DETAIL = ROOT + "/detail";
        public static final String CALL_LIST = ROOT + "/calllist";
        public static final String COIN_LIST = ROOT + "/coinlisst";
        public static final String REVERSE_LIST = ROOT + "/reverselisst";
    }

    public static class Gift2 {
        /**
         * The class is named Gift2 but its paths start with "/gift"; e.g. PICK_DIALOG is
         * "/gift/dialog/pick".
         */
        private static final String ROOT = "/gift";
        public static final String PICK_DIALOG = ROOT + "/dialog/pick";
    }

    public static class Wallet {
        /**
         * Wallet paths live under "/rich", giving "/rich/wallet" and "/rich/recharge".
         */
        private static final String ROOT = "/rich";
        public static final String WALLET = ROOT + "/wallet";
        public static final String RECHARGE = ROOT + "/recharge";
    }

    public static class Beauty {
        private static final String ROOT = "/beauty";
        public static final String SETTING = ROOT + "/setting";
    }

}
