/*
 * Deferred Kotlin Function0 that, when invoked, returns whatever ObdeZaInputEditText.getLength
 * yields for the edit text and length captured at construction.
 */
package com.ld.obdeza.view;

import kotlin.jvm.functions.Function0;

/**
 * Function0 callback that forwards to ObdeZaInputEditText.
 */
public final class ObdeZaLengthGetter implements Function0 {
    public final ObdeZaInputEditText editText;
    public final int length;

    public ObdeZaLengthGetter(ObdeZaInputEditText editText, int length) {
        this.editText = editText;
        this.length = length;
    }

    @Override
    public final Object invoke() {
        return ObdeZaInputEditText.getLength(editText, length);
    }
}
