/*
 * Caches the icon, name, amount, fee description and root of a payment channel row, which
 * PayTypeAdapter restyles on every bind.
 */
package com.ld.pay.adapter

import androidx.recyclerview.widget.RecyclerView
import com.ld.pay.databinding.ItemPayWayBinding

class ThirdPayViewHolder(binding: ItemPayWayBinding) : RecyclerView.ViewHolder(binding.root) {
    val payIcon= binding.ivPayType
    val payTypeText= binding.tvPayType
    val amountText= binding.tvAmount
    val descText= binding.tvDesc
    val container=binding.root
}
