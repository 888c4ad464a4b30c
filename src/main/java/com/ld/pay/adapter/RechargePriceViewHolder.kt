/*
 * Keeps the price text, custom corner icon and root of a tile so RechargePriceAdapter can restyle
 * them on each bind.
 */
package com.ld.pay.adapter

import androidx.recyclerview.widget.RecyclerView
import com.ld.pay.databinding.ItemRechargePriceBinding

class RechargePriceViewHolder(view: ItemRechargePriceBinding) : RecyclerView.ViewHolder(view.root) {
    val priceText = view.tvPrice
    val customIcon = view.ivCustom
    val container = view.root
}
