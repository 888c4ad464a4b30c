/*
 * Builds the transfer-result view binding from a LayoutInflater, for use as the inflating function
 * passed to the activity's base class.
 */
package com.ld.obdeza.activity

import android.view.LayoutInflater
import com.ld.obdeza.databinding.ActTransferResultBinding

object TransferResultBindingFactory : (LayoutInflater) -> ActTransferResultBinding {
    override fun invoke(inflater: LayoutInflater): ActTransferResultBinding {
        return ActTransferResultBinding.inflate(inflater)
    }
}
