/*
 * Lets FragObdeZaPayBinding.inflate be passed as a three-argument function.
 */
package com.ld.obdeza.activity2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ld.obdeza.databinding.FragObdeZaPayBinding

private class ObdeZaPayFragmentInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragObdeZaPayBinding> {
    /**
     * Arguments pass through in order: inflater, optional parent, attach flag.
     */
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragObdeZaPayBinding =
        FragObdeZaPayBinding.inflate(p1, p2, p3)
}
