/*
 * RecyclerView adapter that shows one row per string in googlePriceList, inflating the recharge
 * price item layout for each; the row count always equals the list size.
 */
package com.ld.pay.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ld.pay.databinding.ItemGoogleRechargePriceBinding

class GooglePriceAdapter(
    val googlePriceList: List<String>
) : RecyclerView.Adapter<GoogleViewHolder>() {


    /**
     * Inflated with attachToRoot false, since RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoogleViewHolder {
        return GoogleViewHolder(
            ItemGoogleRechargePriceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: GoogleViewHolder, position: Int) {

    }

    override fun getItemCount(): Int {
        return googlePriceList.size
    }
}
