/*
 * Supplies the view-binding inflate step for the buy-device layout as a reusable function object.
 */
package com.ld.pay.ui

import android.view.LayoutInflater
import com.ld.pay.databinding.ActBuyDeviceLayoutBinding

object BuyDeviceLayoutInflater : (LayoutInflater) -> ActBuyDeviceLayoutBinding {
  override fun invoke(inflater: LayoutInflater): ActBuyDeviceLayoutBinding =
      ActBuyDeviceLayoutBinding.inflate(inflater)
}
