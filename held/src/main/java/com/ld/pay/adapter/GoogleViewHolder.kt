/*
 * Keeps the row binding's price text view so a bound row can set it directly.
 */
package com.ld.pay.adapter

import androidx.recyclerview.widget.RecyclerView
import com.ld.pay.databinding.ItemGoogleRechargePriceBinding

class GoogleViewHolder(binding: ItemGoogleRechargePriceBinding) : RecyclerView.ViewHolder(binding.root) {
    val priceText = binding.tvPrice
}
