/*
 * Holds integer resource identifiers for four drawables; the private constructor keeps the class
 * from being instantiated.
 */
package com.ld.share;

public final class R$drawable {
        public static final int share_ic_copylink_ico = 2131232501;
        public static final int share_ic_poster_cn = 2131232502;
        public static final int share_ic_poster_en = 2131232503;
        public static final int share_ic_poster_tw = 2131232504;
        private R$drawable() {}
    }
