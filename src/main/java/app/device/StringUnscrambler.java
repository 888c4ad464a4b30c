/*
 * Rebuilds a fixed 617-char text at run time and returns it. It first finds the lowest and highest
 * chars used. It then writes the text back to front, replacing each char with its mirror within
 * that range.
 */
package app.device;

public final class StringUnscrambler {
    public static String unscramble() {
        StringBuilder sb = new StringBuilder("04116855454568576062333411931390889699159076048001047804515934116503617207872995405384675981697105638414319212191214618770208462552024593951544211485724909952235807371730175379053858885112460911920825086727772338190130616526368653406709947638105754184794994656159981959094995025386135061748140950112670950644203828717440137280223617089190444319221176984699128131010582208544298149338210183381023991056645531291424005540294604471829116054750966300756093158874805515093446356886155868393507381791980921920115489968717569655046680352893666021773633451531418092441696078711521055349410593606829495520361886750658487687887");
        // Starting at the extremes lets the first char counted set both bounds.
        int minChar = 65535;
        int index = 0;
        int maxChar = 0;
        // Find the smallest and largest chars, skipping surrogate pairs
        while (index <= 616) {
            char cCharAt = sb.charAt(index);
            int next;
            // A high surrogate followed by a low one is stepped over as a pair and left out of the
            // range.
            if (Character.isHighSurrogate(cCharAt) && (next = index + 1) < 617 && Character.isLowSurrogate(sb.charAt(next))) {
                index = next;
            } else {
                maxChar = Math.max(maxChar, cCharAt);
                minChar = Math.min(minChar, cCharAt);
            }
            index++;
        }
        // Reverse the text and mirror each char within the found range
        char[] cArr = new char[617];
        int outIndex = 0;
        for (int srcIndex = 616; srcIndex >= 0; srcIndex--) {
            char cCharAt2 = sb.charAt(srcIndex);
            if (outIndex >= 617) {
                break;
            }
            int nextOut = outIndex + 1;
            int prevSrc = srcIndex - 1;
            if (!Character.isLowSurrogate(cCharAt2) || prevSrc < 0 || !Character.isHighSurrogate(sb.charAt(0))) {
                // Mirroring maps a char c to max + min − c. With min 10 and max 20, 13 becomes 17,
                // and the two range ends swap places.
                cArr[outIndex] = (char) ((maxChar + minChar) - cCharAt2);
                outIndex = nextOut;
            } else {
                cArr[outIndex] = sb.charAt(0);
                cArr[nextOut] = cCharAt2;
                srcIndex--;
                outIndex += 2;
            }
        }
        return new String(cArr);
    }
}
