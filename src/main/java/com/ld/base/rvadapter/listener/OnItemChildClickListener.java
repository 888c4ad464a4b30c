/*
 * Callback given a non-null adapter and view plus a position; it returns nothing.
 */
package com.ld.base.rvadapter.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.ld.base.rvadapter.BaseQuickAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
