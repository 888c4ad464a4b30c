/*
 * Sorts cards so that those whose type equals "FULL" come first. Other cards keep no particular
 * order among themselves.
 */
package me;

import com.ld.comm.api.bean.global.CardRsp;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class EggCardComparator implements Comparator<CardRsp> {
    public EggCardComparator() {
    }

    // FULL 类型的卡片排在前面
    @Override
    public final int compare(CardRsp o1, CardRsp o2) {
        // Arguments are swapped because false sorts before true. With o1 FULL and o2 not,
        // compareValues(false, true) is negative, so o1 comes first.
        return ComparisonsKt.compareValues(o2.type.equals("FULL"),  o1.type.equals("FULL"));
    }
}
