package com.ld.obdeza.activity

import android.view.LayoutInflater
import com.ld.obdeza.databinding.ActObdeZaNewPayBinding

/**
 * Passed where a function from LayoutInflater to the binding is expected, so the screen gets
 * ActObdeZaNewPayBinding without naming the inflate method.
 */
private class ObdeZaPayNewActivityInflater : Function1<LayoutInflater, ActObdeZaNewPayBinding> {
    override fun invoke(p1: LayoutInflater): ActObdeZaNewPayBinding = ActObdeZaNewPayBinding.inflate(p1)
}
