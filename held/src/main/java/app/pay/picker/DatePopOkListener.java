/*
 * Handles the confirm click of a year and month wheel picker. It reads the selected year and month
 * from the bound wheels and writes both into the DatePop. It then passes them to the pop's
 * listener and dismisses the pop.
 */
package app.pay.picker;

import android.view.View;

import app.bootstrap.ResourceStrings;

import com.contrarywind.view.WheelView;
import com.ld.common.R$string;
import com.ld.pay.ui.pop.DatePop;

import kotlin.text.StringsKt;

import ui.binding2.WheelPickerBinding;

public final class DatePopOkListener implements View.OnClickListener {
    /**
     * Both fields are set once in the constructor; onClick writes into datePop and only reads
     * pickerViews.
     */
    public final DatePop datePop;
    public final WheelPickerBinding pickerViews;

    public DatePopOkListener(DatePop datePop, WheelPickerBinding pickerViews) {
        this.datePop = datePop;
        this.pickerViews = pickerViews;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DatePop datePop = this.datePop;
        WheelPickerBinding pickerViews = this.pickerViews;
        WheelView yearWheel = pickerViews.yearWheel;
        try {
            // the wheel item carries the localized year suffix, strip it before parsing
            datePop.year = Integer.parseInt(StringsKt.O(yearWheel.getAdapter().getItem(yearWheel.getCurrentItem()).toString(),
                    ResourceStrings.getString(R$string.common_year), ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Wheel positions start at zero, so position 0 gives month 1 and position 4 gives month 5.
        int month = datePop.month = pickerViews.monthWheel.getCurrentItem() + 1;
        // The listener gets the values before the pop is dismissed.
        datePop.listener.confirm(datePop.year, month);
        datePop.dismiss();
    }
}
