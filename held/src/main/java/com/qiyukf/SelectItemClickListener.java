/*
 * Same tap handling as the InquiryFormCallbacks listener, applied to SelectPanel with field type 2
 * as the multi-select case. The selection set is edited with the unselect entry kept exclusive,
 * the list is refreshed, and confirm follows whether the set is empty. Other types submit one
 * option at once.
 */
package com.qiyukf;

import android.view.View;
import android.widget.AdapterView;

import com.qiyukf.unicorn.R;

class SelectItemClickListener implements AdapterView.OnItemClickListener {
    final SelectPanel panel;

    public SelectItemClickListener(SelectPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Options and adapter rows must share one order, since the position picks the text
        // directly.
        String text = SelectPanel.getOptions(panel).get(position);
        if (SelectPanel.getField(panel).getType() == 2) {
            // 多选
            if (SelectPanel.getContext(panel).getString(R.string.ysf_unselect_str).equals(text)) {
                // 点击不限
                SelectPanel.getSelected(panel).clear();
                // For example, with {A, B} selected, tapping the unselect entry leaves just that
                // entry, so confirm stays enabled.
                SelectPanel.getSelected(panel).add(SelectPanel.getContext(panel).getString(R.string.ysf_unselect_str));
            } else {
                // 不是点击不限时，移除已经选中的不限
                SelectPanel.getSelected(panel).remove(SelectPanel.getContext(panel).getString(R.string.ysf_unselect_str));
                if (SelectPanel.getSelected(panel).contains(text)) {
                    // 已经包含点击选项，从集合中删除
                    SelectPanel.getSelected(panel).remove(text);
                } else {
                    // 在选中集合中没有则添加
                    SelectPanel.getSelected(panel).add(text);
                }
            }
            SelectPanel.getAdapter(panel).notifyDataSetChanged();

            if (SelectPanel.getSelected(panel).size() == 0) {
                SelectPanel.getConfirmButton(panel).setEnabled(false);
            } else {
                SelectPanel.getConfirmButton(panel).setEnabled(true);
            }
        } else {
            // The first row is submitted as an empty string, not as its label.
            if (position == 0) {
                text = "";
            }
            SelectPanel.selectOption(panel, text);
        }
    }
}
