/*
 * A year-and-month picker popup on two wheel views. Years run from 2024 to the current year, and
 * the current year offers only the months so far. setupWheels fills the years and months lists and
 * the wheel adapters, and it has to run before confirm indexes those lists. Changing the year
 * rebuilds the months and resets that wheel to its first entry. Confirm strips the localized
 * suffixes from the selected labels, parses the numbers and passes them to datePopCallBack.confirm
 * before dismissing.
 */
package com.ld.pay.ui.pop

import android.content.Context
import app.bootstrap.ResourceStrings
import app.pay.ui.DatePickerAdapter
import com.contrarywind.listener.OnItemSelectedListener
import com.ld.common.ui.base.ViewBindingBasePopup
import com.ld.pay.R
import java.util.Calendar
import com.ld.pay.databinding.PopDateBinding

class DatePop(
    context: Context, year: Int, month: Int,
    val datePopCallBack: DatePopCallBack,
) : ViewBindingBasePopup<PopDateBinding>(context, PopDateBinding::bind) {
    /**
     * Each label is a number followed by the localized year or month string, and the number is
     * recovered by removing that suffix.
     */
    val years = ArrayList<String>()
    val months = ArrayList<String>()
    /**
     * The month is 1-based. Only setupWheels reads these, and moving the wheels does not update
     * them.
     */
    var selectedYear: Int = year
    var selectedMonth: Int = month

    init {


        setContentView(R.layout.pop_date)

        binding.apply {
            tvCancel.setOnClickListener { dismiss() }
            tvConfirm.setOnClickListener {
                val yearText = years[wvYear.currentItem]
                val monthText = months[wvMonth.currentItem]

                val parsedYear = yearText.replace(ResourceStrings.getString(com.ld.common.R.string.common_year), "")
                // %2d pads month labels to width 2, so " 3" needs trim before toInt, while year
                // labels have no padding.
                val parsedMonth = monthText.replace(ResourceStrings.getString(com.ld.common.R.string.common_month), "").trim()

                datePopCallBack.confirm(parsedYear.toInt(), parsedMonth.toInt())
                dismiss()
            }

            wvYear.setOnItemSelectedListener(object : OnItemSelectedListener {
                override fun onItemSelected(index: Int) {
                    val currentDate = Calendar.getInstance()
                    // Calendar.MONTH is zero-based, so in the current year currentMonth + 1 counts
                    // the months so far: in May it is 4 + 1 = 5.
                    val currentMonth = currentDate.get(Calendar.MONTH)
                    // This shadows the selectedYear property. An index with no label falls back to
                    // the current year and its shortened month list.
                    val selectedYear = years.getOrNull(index)?.replace(ResourceStrings.getString(com.ld.common.R.string.common_year), "")?.toInt() ?: currentDate.get(Calendar.YEAR)

                    // the current year only offers the months up to the present one
                    val monthCount = if (selectedYear == currentDate.get(Calendar.YEAR)) currentMonth + 1 else 12
                    // The month wheel goes back to index 0 because its old position may not exist
                    // in the rebuilt list.
                    months.clear()
                    (1..monthCount).forEach {
                        months.add(
                            String.format("%2d", it) + ResourceStrings.getString(com.ld.common.R.string.common_month)
                        )
                    }
                    wvMonth.adapter = DatePickerAdapter(months)
                    wvMonth.setCurrentItem(0)
                    wvMonth.invalidate()
                }
            })
        }

    }

    fun setupWheels() {
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        // Unlike in the listener, 1 is added here at once, so this value is already the 1-based
        // month count.
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        years.clear()
        months.clear()
        (2024..currentYear).forEach {
            years.add(it.toString() + ResourceStrings.getString(com.ld.common.R.string.common_year))
        }

        if (selectedYear == currentYear) {
            (1..currentMonth).forEach {
                months.add(
                    String.format("%2d", it) + ResourceStrings.getString(
                        com.ld.common.R.string.common_month
                    )
                )
            }
        } else {
            (1..12).forEach {
                months.add(
                    String.format(
                        "%2d",
                        it
                    ) + ResourceStrings.getString(com.ld.common.R.string.common_month)
                )
            }
        }

        binding.apply {
            wvYear.adapter = DatePickerAdapter(years)
            wvYear.setCyclic(false)
            wvYear.setTextSize(16f)
            // The position is found by matching the full label, suffix included, against the list
            // just built.
            wvYear.currentItem =
                years.indexOf(selectedYear.toString() + ResourceStrings.getString(com.ld.common.R.string.common_year))
            wvYear.setItemsVisibleCount(4)
            wvYear.setAlphaGradient(true)
            wvYear.setLineSpacingMultiplier(2.2F)



            wvMonth.adapter = DatePickerAdapter(months)
            wvMonth.setCyclic(false)
            wvMonth.setTextSize(16f)
            // The month is 1-based, so month 3 selects index 2.
            wvMonth.currentItem = selectedMonth - 1
            wvMonth.setItemsVisibleCount(4)
            wvMonth.setAlphaGradient(true)
            wvMonth.setLineSpacingMultiplier(2.2F)

        }
    }

    interface DatePopCallBack {
        fun confirm(year: Int, month: Int)
    }

}
