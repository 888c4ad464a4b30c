package app.update

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ActionDispatcher
import app.country.Country
import com.brireria.cloudphonenet.databinding.ItemCountryBinding

/**
 * Country rows (name and "+code") of the country bottom sheet; a tap hands the row's country to
 * [onItemClick].
 */
class CountryAdapter : RecyclerView.Adapter<CountryAdapter.ItemViewHolder>() {

    val items: MutableList<Country> = mutableListOf()
    var onItemClick: ActionDispatcher? = null

    /** Replaces the whole list and redraws every row. */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<Country>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ItemViewHolder(private val binding: ItemCountryBinding) : RecyclerView.ViewHolder(binding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(country: Country) {
            binding.textViewName.text = country.name
            binding.textViewCode.text = "+" + country.countryCode
            binding.root.setOnClickListener { onItemClick?.invoke(country) }
        }
    }
}
