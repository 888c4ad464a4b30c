/*
 * Callback given a non-null adapter and view plus a position; it returns a boolean.
 */
package com.ld.base.rvadapter.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.ld.base.rvadapter.BaseQuickAdapter;

public interface OnItemLongClickListener {

    boolean onItemLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);

}
