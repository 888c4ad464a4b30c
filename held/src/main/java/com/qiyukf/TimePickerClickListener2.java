/*
 * Click handler that opens a date-time picker for one work-sheet form field. The picker starts at
 * the time last chosen for that field, or at the current time if none was chosen. On a pick, the
 * milliseconds are stored in the owner dialog's map under the field id and the formatted text
 * becomes the field's value.
 */
package com.qiyukf;

import android.view.View;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.unicorn.protocol.attach.bot.notification.WorkSheetTemplate;
import com.qiyukf.unicorn.widget.timepicker.TimeSelector;

import java.util.Date;

class TimePickerClickListener2 implements View.OnClickListener {
    final WorkSheetDialog owner;
    final WorkSheetTemplate.FormsBean formField;

    public TimePickerClickListener2(WorkSheetDialog workSheetDialog, WorkSheetTemplate.FormsBean formField) {
        this.owner = workSheetDialog;
        this.formField = formField;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            TimeSelector showTimePicker = new TimeSelector(WorkSheetDialog.getDialogContext(this.owner), new TimeSelector.ResultHandler() {
                @Override // com.qiyukf.unicorn.widget.timepicker.TimeSelector.ResultHandler
                public void handle(String str, Date date) {
                    // The stored milliseconds are read back the next time this field's picker
                    // opens, so it reopens at the last choice.
                    WorkSheetDialog.getSelectedTimes(TimePickerClickListener2.this.owner).put(TimePickerClickListener2.this.formField.getId(), date.getTime());
                    WorkSheetDialog.setFieldValue(TimePickerClickListener2.this.owner, String.valueOf(TimePickerClickListener2.this.formField.getId()), str);
                }
            }, "1900-01-01 00:00:00", "2050-12-31 00:00:00", true, true, true, true, true, "yyyy-MM-dd HH:mm", this.formField.getLabel());
            // With no stored time for this field id the picker starts at now; otherwise the stored
            // Long is turned back into a Date.
            showTimePicker.setCurrentData(WorkSheetDialog.getSelectedTimes(this.owner).get(this.formField.getId()) == null ? new Date() : new Date(((Long) WorkSheetDialog.getSelectedTimes(this.owner).get(this.formField.getId())).longValue()));
            showTimePicker.show();
        } catch (Exception e) {
            // Any failure while building or showing the picker is logged and swallowed, so the
            // click then shows nothing.
            AbsUnicornLog.e("WorkSheetDialog", "TimeSelector onClick: ", e);
        }
    }
}
