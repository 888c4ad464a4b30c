/*
 * Shows OooO0o_2 items in a RecyclerView with a caller-supplied row layout. replaceItems swaps the
 * whole list and redraws it. Each holder keeps the item it last bound, and a row tap passes that
 * item to listener.
 */
package com.brireria.cloudphonenet.ui.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.ld.cph.gl.R
import me.ibrahimsn.lib.OooO0o_2

@SuppressLint("NotifyDataSetChanged")
class CountryPickerAdapter(@param:LayoutRes private var itemLayout: Int) :
    RecyclerView.Adapter<CountryPickerAdapter.ItemViewHolder>() {

    private val items = mutableListOf<OooO0o_2>()
    var listener: ((OooO0o_2?) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                itemLayout, parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size


    /**
     * Copies the elements into the internal list, so later changes to the passed list are not
     * seen, then rebinds every row.
     */
    fun replaceItems(items: List<OooO0o_2>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var country: OooO0o_2? = null
        /**
         * The row layout must contain textViewName and textViewCode; if one is missing, the !!
         * throws when the holder is created.
         */
        private val nameView: TextView = itemView.findViewById(R.id.textViewName)!!
        private val codeView: TextView = itemView.findViewById(R.id.textViewCode)!!

        init {
            itemView.setOnClickListener {
                // country stays null until bind runs, so the listener can receive null.
                listener?.invoke(country)
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(country: OooO0o_2) {
            this.country = country
            nameView.text = country.OooO0oo()
            codeView.text = "+" + country.OooO0o()
        }
    }

}
