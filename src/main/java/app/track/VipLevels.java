/*
 * Maps a numeric level code to a label. Codes 1, 14, 19, 32, 34, 53, 73 and 101 give KVIP, and 4
 * gives MVIP. Codes 11, 20, 35, 52 and 72 give XVIP, while 2, 3, 8, 9, 12, 16, 17, 31, 54, 55, 58
 * and 74 give VIP. Codes -200 and 93 give custom, and every other code gives unknown.
 */
package app.track;

import org.jetbrains.annotations.NotNull;

public final class VipLevels {

    @NotNull
    public static final String toVipLabel(int level) {
        if (level == -200) {
            return "custom";
        }
        if (level == 14) {
            return "KVIP";
        }
        // 58 skips this whole block and reaches the final VIP return. So do 2 and 3 at the next
        // test, and 8 and 9 at the test after that.
        if (level != 58) {
            if (level == 93) {
                return "custom";
            }
            if (level == 101 || level == 1) {
                return "KVIP";
            }
            if (level != 2 && level != 3) {
                if (level == 4) {
                    return "MVIP";
                }
                if (!(level == 8 || level == 9)) {
                    if (level != 11) {
                        if (level == 12 || level == 16 || level == 17) {
                            return "VIP";
                        }
                        if (level == 19) {
                            return "KVIP";
                        }
                        if (level != 20) {
                            if (level == 31) {
                                return "VIP";
                            }
                            if (level == 32 || level == 34) {
                                return "KVIP";
                            }
                            if (level != 35) {
                                // 52 and 72 break out of their switches instead of returning. Like
                                // 11, 20 and 35, which fail the enclosing tests, they fall through
                                // to the XVIP return.
                                switch (level) {
                                    case 52:
                                        break;
                                    case 53:
                                        return "KVIP";
                                    case 54:
                                    case 55:
                                        return "VIP";
                                    default:
                                        switch (level) {
                                            case 72:
                                                break;
                                            case 73:
                                                return "KVIP";
                                            case 74:
                                                return "VIP";
                                            default:
                                                return "unknown";
                                        }
                                        break;
                                }
                            }
                        }
                    }
                    return "XVIP";
                }
            }
        }
        return "VIP";
    }
}
