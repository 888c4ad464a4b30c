/*
 * Fragment route paths read by FragmentArouterHelper, one nested class per tab, each a private
 * module prefix plus one page segment such as "/module_home/home"; the Welfare and Mine prefixes
 * are the same strings RouterActivityPath uses.
 */
package com.ld.common.arouter;

public class RouterFragmentPath {

    public static class Home {
        private static final String HOME = "/module_home";
        public static final String PAGER_HOME = HOME + "/home";
    }

    public static class Help {
        private static final String HELP = "/module_help";
        public static final String PAGER_HELP = HELP + "/help";
    }

    public static class Welfare {
        private static final String WELFARE = "/module_welfare";
        public static final String PAGER_WELFARE = WELFARE + "/welfare";
    }

    public static class Mine {
        private static final String MINE = "/module_mine";
        public static final String PAGER_MINE = MINE + "/mine";
    }

}
