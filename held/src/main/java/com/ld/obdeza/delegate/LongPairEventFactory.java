/*
 * Captures a key code, flags and text, and on each invoke builds a PairTextEvent, placing its two
 * Long arguments between the key code and the flags in constructor order.
 */
package com.ld.obdeza.delegate;

import kotlin.jvm.functions.Function2;

public final class LongPairEventFactory implements Function2 {
    public final int $keyCode;
    public final int $flags;
    public final String $text;

    public LongPairEventFactory(int i, int i2, String str) {
        this.$keyCode = i;
        this.$flags = i2;
        this.$text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return new ObdeZaInputDispatcher.Event.PairTextEvent(this.$keyCode, (Long) obj, (Long) obj2, this.$flags, this.$text);
    }
}
