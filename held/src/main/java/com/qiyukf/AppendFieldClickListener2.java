/*
 * Click handler that opens a date-time picker for one append field of a work sheet dialog and
 * writes the picked value back into that dialog.
 */
package com.qiyukf;

import android.view.View;

import com.qiyukf.unicorn.protocol.attach.notification.SelectWorkSheetDetailNotifyAttachment;
import com.qiyukf.unicorn.widget.timepicker.TimeSelector;

import java.util.Date;

class AppendFieldClickListener2 implements View.OnClickListener {
    public AppendFieldClickListener2(ConfirmDialog2 dialog, SelectWorkSheetDetailNotifyAttachment.WorkSheetAppendFieldItem customFieldItem) {
        this.dialog = dialog;
        this.item = customFieldItem;
    }

    final ConfirmDialog2 dialog;

    final SelectWorkSheetDetailNotifyAttachment.WorkSheetAppendFieldItem item;

    @Override
    public void onClick(View v) {
        // The picker allows dates from 1900-01-01 to 2050-12-31 and formats them as yyyy-MM-dd
        // HH:mm. On a pick, the dialog stores the epoch milliseconds and records the formatted
        // result under the field's custom id, turned into a string key.
        TimeSelector timeSelector = new TimeSelector(ConfirmDialog2.contextOf(this.dialog), (results, date) -> {
            ConfirmDialog2.setSelectedTime(this.dialog, date.getTime());
            ConfirmDialog2.putFieldValue(this.dialog, String.valueOf(this.item.getCustomFieldId()), results);
        }, "1900-01-01 00:00:00", "2050-12-31 00:00:00", true, true, true, true, true, "yyyy-MM-dd HH:mm", this.item.getName());
        // The picker opens at the current time, not at any value picked before.
        timeSelector.setCurrentData(new Date());
        timeSelector.show();
    }
}
