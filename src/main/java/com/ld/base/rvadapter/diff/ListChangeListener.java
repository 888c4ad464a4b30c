/*
 * Callback that receives the list before and after a change, both non-null.
 */
package com.ld.base.rvadapter.diff;

import androidx.annotation.NonNull;

import java.util.List;

public interface ListChangeListener<T> {
    void onCurrentListChanged(@NonNull List<T> previousList,@NonNull List<T> currentList);
}
