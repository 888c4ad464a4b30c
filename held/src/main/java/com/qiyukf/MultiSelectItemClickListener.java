/*
 * Handles taps on an option list for a form field held by InquiryFormCallbacks. For field type 5
 * it edits a selection set, keeping the unselect entry exclusive of all others, refreshes the
 * list, and enables the confirm button only while something is selected. For any other type it
 * passes the tapped option straight to selectOption.
 */
package com.qiyukf;

import android.view.View;
import android.widget.AdapterView;

import com.qiyukf.unicorn.R;

class MultiSelectItemClickListener implements AdapterView.OnItemClickListener {
    final InquiryFormCallbacks panel;

    public MultiSelectItemClickListener(InquiryFormCallbacks panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes the options list directly, so the adapter rows must be in
        // the same order.
        String text = InquiryFormCallbacks.getOptions(panel).get(position);
        if (InquiryFormCallbacks.getField(panel).getType() == 5) {
            // 多选
            if (InquiryFormCallbacks.getContext(panel).getString(R.string.ysf_unselect_str).equals(text)) {
                // 点击不限
                InquiryFormCallbacks.getSelected(panel).clear();
                InquiryFormCallbacks.getSelected(panel).add(InquiryFormCallbacks.getContext(panel).getString(R.string.ysf_unselect_str));
            } else {
                // 不是点击不限时，移除已经选中的不限
                InquiryFormCallbacks.getSelected(panel).remove(InquiryFormCallbacks.getContext(panel).getString(R.string.ysf_unselect_str));
                if (InquiryFormCallbacks.getSelected(panel).contains(text)) {
                    // 已经包含点击选项，从集合中删除
                    InquiryFormCallbacks.getSelected(panel).remove(text);
                } else {
                    // 在选中集合中没有则添加
                    InquiryFormCallbacks.getSelected(panel).add(text);
                }
            }
            InquiryFormCallbacks.getAdapter(panel).notifyDataSetChanged();

            // For example, with {A} selected, tapping A again empties the set and disables
            // confirm.
            if (InquiryFormCallbacks.getSelected(panel).size() == 0) {
                InquiryFormCallbacks.getConfirmButton(panel).setEnabled(false);
            } else {
                InquiryFormCallbacks.getConfirmButton(panel).setEnabled(true);
            }
        } else {
            // Position 0 is submitted as an empty string instead of its text.
            if (position == 0) {
                text = "";
            }
            InquiryFormCallbacks.selectOption(panel, text);
        }
    }
}
