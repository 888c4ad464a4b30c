/*
 * Declares native methods with no Java bodies; JNI binds them to their native implementations by
 * package, class and method name, so renaming or moving any of them breaks that binding.
 */
package com.ld.smile.internal;

import org.jetbrains.annotations.NotNull;

/**
 * native方法
 */
public final class LDNative {

    private LDNative() {
    }

    //************************************Base************************************
    /**
     * 配置so
     */
    public final native boolean init(@NotNull String jsonStr);

    /**
     * 获取盐值
     * @return 盐值
     */
    public final native @NotNull String genSalt();

    /**
     * 获取DNS id
     */
    public final native @NotNull String getDnsId();

    /**
     * 获取DNS KeySecret
     */
    public final native @NotNull String getDnsKeySecret();

    public final native @NotNull String getPDnsId();

    public final native @NotNull String getPDnsKeyId();

    public final native @NotNull String getPDnsKeySecret();

    /**
     * 加密
     */
    public final native @NotNull String encrypt(@NotNull String originalStr);


    /**
     * encrypt4 and encrypt5 take four and five strings and return one string; the argument order
     * is part of the native contract.
     */
    public final native @NotNull String encrypt4(@NotNull String p1, @NotNull String p2, @NotNull String p3, @NotNull String p4);

    public final native @NotNull String encrypt5(
            @NotNull String p1, @NotNull String p2, @NotNull String p3, @NotNull String p4, @NotNull String p5);

    /**
     * The private constructor leaves this as the only instance through which these instance-level
     * native methods can be called.
     */
    @NotNull
    public static final LDNative INSTANCE = new LDNative();

}
