/*
 * A list adapter that hands its context, items, binder, layout id, item string and click ids to
 * BaseListAdapter and keeps its enabled rule.
 */
package com.qiyukf;

import android.content.Context;

import java.util.List;
import java.util.Set;

class ContextListAdapter extends BaseListAdapter {

    public ContextListAdapter(ConfirmDialog confirmDialog, Context context, List objectList, ItemBinder bindData, int layoutId, String item, Set clickIds) {
        super(context, objectList, bindData, layoutId, item, clickIds);
    }

    @Override
    public boolean isEnabled(int position) {
        return super.isEnabled(position);
    }

}
