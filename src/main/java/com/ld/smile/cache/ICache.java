package com.ld.smile.cache;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 基础库缓存接口
 */
public interface ICache {
    /**
     * 根据key清除缓存
     */
    void clear(@NotNull String key);

    /**
     * 清空所有缓存
     */
    void clearAll();

    /**
     * 存储
     */
    void saveJson(@NotNull String key, @NotNull String value);

    /**
     * 加载json
     *
     * @param expiration 有效期
     */
    @Nullable String loadJson(@NotNull String key, long expiration);

}
