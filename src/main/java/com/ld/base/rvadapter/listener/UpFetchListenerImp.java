/*
 * Contract for registering an up-fetch callback; null is allowed, as the annotation marks.
 */
package com.ld.base.rvadapter.listener;

import androidx.annotation.Nullable;

public interface UpFetchListenerImp {

    /**
     * 向上加载监听
     *
     * @param onUpFetchListener OnUpFetchListener
     */
    void setOnUpFetchListener(@Nullable OnUpFetchListener onUpFetchListener);
}
