package com.ld.obdeza.activity

import android.view.LayoutInflater
import com.ld.obdeza.databinding.ActTransferHistoryBinding

/**
 * Inflates the transfer-history binding for the base activity.
 */
object TransferHistoryBindingFactory : (LayoutInflater) -> ActTransferHistoryBinding {
    override fun invoke(inflater: LayoutInflater): ActTransferHistoryBinding {
        return ActTransferHistoryBinding.inflate(inflater)
    }

}
