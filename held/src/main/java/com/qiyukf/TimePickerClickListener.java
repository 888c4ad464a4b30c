/*
 * Handles a tap on a form's date-time field by opening a time picker. The chosen time is stored
 * back on the owning dialog both as epoch milliseconds and as display text.
 */
package com.qiyukf;

import android.view.View;

import com.qiyukf.unicorn.widget.timepicker.TimeSelector;

import java.util.Date;

class TimePickerClickListener implements View.OnClickListener {
    final InquiryFormDialog owner;
    final FormTemplate.FormField item;

    public TimePickerClickListener(InquiryFormDialog owner, FormTemplate.FormField item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeat taps so that only one picker opens.
        if (InquiryFormDialog.isFastClick(this.owner)) {
            return;
        }

        // The picker allows 1900-01-01 to 2050-12-31, shows values as "yyyy-MM-dd HH:mm" and is
        // titled with the field name.
        TimeSelector timeSelector = new TimeSelector(InquiryFormDialog.getOwnerContext(this.owner), new TimeSelector.ResultHandler() {
            @Override
            public void handle(String timeStamp, Date date) {
                // The raw millisecond value is stored first, then the visible text is updated with
                // the formatted string.
                InquiryFormDialog.setSelectedValue(TimePickerClickListener.this.owner, TimePickerClickListener.this.item.getId(), date.getTime());
                InquiryFormDialog.updateItemValue(TimePickerClickListener.this.owner, TimePickerClickListener.this.item.getId(), timeStamp);
            }
        }, "1900-01-01 00:00:00", "2050-12-31 00:00:00", true, true, true, true, true, "yyyy-MM-dd HH:mm", item.getName());
        // The picker opens at the current time.
        timeSelector.setCurrentData(new Date());
        timeSelector.show();
    }
}
