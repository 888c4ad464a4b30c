/*
 * Builds the select-authorize-device view binding from a LayoutInflater. The activity hands this
 * object to its base class as the function that inflates its layout.
 */
package com.ld.obdeza.activity

import android.view.LayoutInflater
import com.ld.obdeza.databinding.ActSelectAuthorizeDeviceBinding

object SelectAuthorizeDeviceBindingFactory :
    (LayoutInflater) -> ActSelectAuthorizeDeviceBinding {
    override fun invoke(inflater: LayoutInflater): ActSelectAuthorizeDeviceBinding {
        return ActSelectAuthorizeDeviceBinding.inflate(inflater)
    }
}
