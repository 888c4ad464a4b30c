/*
 * Shows a list of Country entries in a RecyclerView, inflating each row from the given layout and
 * filling its flag, name and code views. Callers replace the whole list through submitItems and
 * receive taps through itemClickListener. Each holder sets its click handler once at creation and
 * keeps the Country it last bound, so a tap reports that row's country.
 */
package me.ibrahimsn.lib.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import me.ibrahimsn.lib.Country
import me.ibrahimsn.lib.R

internal class CountryAdapter(
    @LayoutRes
    private var layoutRes: Int,
) : RecyclerView.Adapter<CountryAdapter.ItemViewHolder>() {

    val items: MutableList<Country> = mutableListOf()
    var itemClickListener: ((Country) -> Unit)? = null

    fun submitItems(items: List<Country>) {
        this.items.clear()
        this.items.addAll(items)
        // Whole-list refresh: every visible row is rebound, with no item animations.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    internal inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Reassigned on every bind, so the single click handler from init reports the country most
         * recently bound to this holder.
         */
        lateinit var country: Country
        /**
         * The inflated layout must contain imageViewFlag, textViewName and textViewCode; the
         * lookups run once per holder rather than on every bind.
         */
        val flagView: ImageView = view.findViewById(R.id.imageViewFlag)
        val nameView: TextView = view.findViewById(R.id.textViewName)
        val codeView: TextView = view.findViewById(R.id.textViewCode)

        init {
            view.setOnClickListener {
                itemClickListener?.invoke(country)
            }
        }

        fun bind(country: Country) {
            this.country = country

            flagView.setImageResource(
                getFlagResId(country.iso2)
            )
            nameView.text = country.name
            codeView.text = country.code.toString()
        }

        // Looks up the drawable named "country_flag_<iso2>" in the app's package
        fun getFlagResId(iso2: String): Int {
            // getIdentifier returns 0 when no drawable with that name exists for the given iso2.
            return itemView.context.resources.getIdentifier(
                "country_flag_${iso2}",
                "drawable",
                itemView.context.packageName
            )
        }
    }
}
