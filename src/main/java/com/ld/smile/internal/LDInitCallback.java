package com.ld.smile.internal;

import org.jetbrains.annotations.Nullable;

/**
 * 初始化回调
 */
public interface LDInitCallback {
    /**
     * 初始化完成
     *
     * @param result 初始化结果
     */
    void onInitialized(@Nullable String result, @Nullable LDException exception);
}
