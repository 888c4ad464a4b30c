/*
 * Holds a source and key code captured at construction, and on each invoke builds a SourceEvent
 * from two Long arguments plus those values. An argument that is not a Long fails with
 * ClassCastException.
 */
package com.ld.obdeza.delegate;

import kotlin.jvm.functions.Function2;

public final class EventFactory implements Function2 {
    public final ObdeZaInputDispatcher.InputSource $source;
    public final int $keyCode;

    public EventFactory(ObdeZaInputDispatcher.InputSource inputSource, int i) {
        this.$source = inputSource;
        this.$keyCode = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return new ObdeZaInputDispatcher.Event.SourceEvent((Long) obj, (Long) obj2, this.$source, this.$keyCode);
    }
}
