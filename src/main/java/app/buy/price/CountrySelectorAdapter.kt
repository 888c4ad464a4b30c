package app.buy.price

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ld.comm.api.bean.ipproxy.OptionItem
import com.ld.obdeza.R
import databinding.ItemIpProxyCountryBinding

/**
 * Country chips of the IP proxy country selector; one option at a time is selected. A tap moves
 * the selection and reports the option through [onSelect], which does not close the popup.
 */
class CountrySelectorAdapter(
    private val options: List<OptionItem>,
    private var selected: OptionItem?,
    private val onSelect: (OptionItem) -> Unit
) : RecyclerView.Adapter<CountrySelectorAdapter.ChipHolder>() {

    class ChipHolder(val binding: ItemIpProxyCountryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ip_proxy_country, parent, false)
        return ChipHolder(ItemIpProxyCountryBinding.bind(view))
    }

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val item = options[position]
        // Matched by OptionItem equality, so a preselected option built elsewhere still matches.
        val isSelected = item == selected
        val binding = holder.binding
        val ctx = binding.root.context
        binding.tvCountryName.text = item.text.orEmpty()
        binding.root.helper.setBackgroundColorNormal(
            ContextCompat.getColor(
                ctx,
                if (isSelected) com.ld.common.R.color.ip_proxy_bg_chip_selected else com.ld.common.R.color.ip_proxy_bg_chip
            )
        )
        binding.tvCountryName.setTextColor(
            ContextCompat.getColor(
                ctx,
                if (isSelected) com.ld.common.R.color.ip_proxy_text_chip_selected else com.ld.common.R.color.ip_proxy_text_primary
            )
        )
        binding.tvCountryName.paint.isFakeBoldText = isSelected
        binding.ivCheck.visibility = if (isSelected) View.VISIBLE else View.GONE
        binding.root.setOnClickListener {
            val previous = selected?.let { options.indexOf(it) } ?: -1
            selected = item
            if (previous >= 0) notifyItemChanged(previous)
            notifyItemChanged(holder.bindingAdapterPosition)
            onSelect(item)
        }
    }
}
