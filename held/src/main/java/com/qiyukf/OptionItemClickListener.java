/*
 * Reacts to taps in a ConfirmDialog option list. For config type 2 it toggles entries in the
 * dialog's selected collection and enables the confirm button only while something is selected.
 * For any other type it stores the tapped option as the single selected value.
 */
package com.qiyukf;

import android.view.View;
import android.widget.AdapterView;

import com.qiyukf.unicorn.R;

class OptionItemClickListener implements AdapterView.OnItemClickListener {
    final ConfirmDialog owner;

    public OptionItemClickListener(ConfirmDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        String str = (String) ConfirmDialog.getOptions(this.owner).get(i);
        if (ConfirmDialog.getConfig(this.owner).getType() == 2) {
            // The unselect option is exclusive: choosing it replaces every other selection, and
            // choosing any other option drops it first.
            if (ConfirmDialog.getContext(this.owner).getString(R.string.ysf_unselect_str).equals(str)) {
                ConfirmDialog.getSelected(this.owner).clear();
                ConfirmDialog.getSelected(this.owner).add(ConfirmDialog.getContext(this.owner).getString(R.string.ysf_unselect_str));
            } else {
                ConfirmDialog.getSelected(this.owner).remove(ConfirmDialog.getContext(this.owner).getString(R.string.ysf_unselect_str));
                if (ConfirmDialog.getSelected(this.owner).contains(str)) {
                    ConfirmDialog.getSelected(this.owner).remove(str);
                } else {
                    ConfirmDialog.getSelected(this.owner).add(str);
                }
            }
            ConfirmDialog.getAdapter(this.owner).notifyDataSetChanged();
            if (ConfirmDialog.getSelected(this.owner).size() == 0) {
                ConfirmDialog.getConfirmButton(this.owner).setEnabled(false);
                return;
            }
            ConfirmDialog.getConfirmButton(this.owner).setEnabled(true);
            return;
        }
        // In single-select mode, position 0 is stored as an empty string instead of its label.
        if (i == 0) {
            str = "";
        }
        ConfirmDialog.setSelectedValue(this.owner, str);
    }
}
