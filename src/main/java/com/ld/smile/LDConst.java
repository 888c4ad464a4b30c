/*
 * Gathers the base library's fixed settings as static constants: storage key names, a success
 * code, header and platform labels, production and test hosts, a cache folder name, timeouts and
 * event names.
 */
package com.ld.smile;

import org.jetbrains.annotations.NotNull;

/**
 * LD 常量
 */
public final class LDConst {
    private LDConst() {
    }

    /**
     * tag
     */
    @NotNull
    public static final String TAG = "LD_LOG";

    /**
     * Each of these is a compile-time constant, so Java copies its value into every class that
     * reads it; changing one means recompiling those classes.
     */
    @NotNull
    public static final String SP_NAME = "ld_pref";

    @NotNull
    public static final String KEY_GUID = "KEY_LD_GUID";

    @NotNull
    public static final String KEY_SID = "KEY_LD_SID";

    @NotNull
    public static final String KEY_ADVERT_ID = "KEY_LD_ADVERT_ID";

    @NotNull
    public static final String KEY_CPI_LIST = "KEY_LD_CPI_LIST";

    /**
     * The success code is positive, so it can never equal any of the negative codes in
     * LDErrorCode.
     */
    public static final int DEFAULT_SUCCESS_CODE = 200;

    @NotNull
    public static final String HEADER_SDK_VERSION = "sdk_version";

    @NotNull
    public static final String DEFAULT_PROTOCOL_VERSION = "1";

    @NotNull
    public static final String DEFAULT_SDK_PLATFORM = "Android";

    @NotNull
    public static final String DEFAULT_HARMONY_SYSTEM = "Harmony";

    /**
     * 基础域名
     */
    @NotNull
    public static final String DEFAULT_BASE_HOST = "https://sg-user.sdk-prod.example";

    /**
     * 支付域名
     */
    @NotNull
    public static final String DEFAULT_PAY_BASE_URL = "https://sg-pay.sdk-prod.example";


    /**
     * 测试环境基础域名
     */
    @NotNull
    public static final String DEFAULT_BASE_TEST_HOST = "https://sg-user.sdk-test.example";

    /**
     * 测试环境支付域名
     */
    @NotNull
    public static final String DEFAULT_PAY_BASE_TEST_URL = "https://sg-pay.sdk-test.example";


    /**
     * 默认的缓存文件夹名
     */
    @NotNull
    public static final String DEFAULT_CACHE_DIR_NAME = "ldsdk";


    /**
     * The connect, write and read timeouts all default to the same value, 30.
     */
    public static final int DEFAULT_CONNECT_TIME_OUT = 30;
    public static final int DEFAULT_WRITE_TIME_OUT = 30;
    public static final int DEFAULT_READ_TIME_OUT = 30;
    @NotNull
    public static final String KEY_USER_INFO = "KEY_LD_USER_INFO";


    /**
     * 事件
     */
    @NotNull public static final String EVENT_INIT_START = "base_init_start";
    @NotNull public static final String EVENT_INIT_END = "base_init_end";
    @NotNull public static final String EVENT_SDK_EXCEPTION = "sdk_exception";


    /**
     * All members are static, so this instance carries no state; the private constructor makes it
     * the only one.
     */
    @NotNull
    public static final LDConst INSTANCE = new LDConst();

}
