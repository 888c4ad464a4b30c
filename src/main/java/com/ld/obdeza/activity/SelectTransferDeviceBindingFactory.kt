/*
 * Builds the select-transfer-device view binding from a LayoutInflater, for use as the inflating
 * function passed to the activity's base class.
 */
package com.ld.obdeza.activity

import android.view.LayoutInflater
import com.ld.obdeza.databinding.ActSelectTransferDeviceBinding

object SelectTransferDeviceBindingFactory :
    (LayoutInflater) -> ActSelectTransferDeviceBinding {
    override fun invoke(inflater: LayoutInflater): ActSelectTransferDeviceBinding {
        return ActSelectTransferDeviceBinding.inflate(inflater)
    }
}
