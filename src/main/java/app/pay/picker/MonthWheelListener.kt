/*
 * Rebuilds the month wheel each time the year wheel changes selection, listing twelve months or,
 * for the last year entry, only months up to the current one.
 */
package app.pay.picker

import app.bootstrap.ResourceStrings
import app.pay.ui.DatePickerAdapter
import com.ld.pay.databinding.PopDateBinding
import com.contrarywind.listener.OnItemSelectedListener
import com.ld.common.R
import com.ld.pay.ui.pop.DatePop
import java.util.Calendar

class MonthWheelListener(
    private val datePop: DatePop, private val binding: PopDateBinding
) : OnItemSelectedListener {

    override fun onItemSelected(index: Int) {
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; in May, month is 5 and the last
        // year offers five entries.
        val month = Calendar.getInstance().get(Calendar.MONTH) + 1

        datePop.months.run {
            clear()
            // The last entry only offers months up to the current one
            if (index == binding.wvYear.adapter.itemsCount - 1) {
                for (m in 1..month) {
                    // %2d pads single digits with a space, so 3 becomes " 3" before the month
                    // suffix.
                    this += String.format("%2d", m) +
                            ResourceStrings.getString(R.string.common_month)
                }
            } else {
                for (m in 1 until 13) {
                    this += String.format("%2d", m) +
                            ResourceStrings.getString(R.string.common_month)
                }
            }

            binding.wvMonth.run {
                // A new adapter is built over the refilled list so the wheel shows the new month
                // count.
                adapter = DatePickerAdapter(datePop.months)
                currentItem = currentItem
            }
        }
    }
}
