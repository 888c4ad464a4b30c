/*
 * Defines error codes as negative integers in bands: -1 for unknown, -100 to -104 for setup and
 * argument checks, -110 to -112 for initialization responses, -113 to -115 for DNS and -120 to
 * -128 for network requests.
 */
package com.ld.smile.internal;

import org.jetbrains.annotations.NotNull;

/**
 * 错误码
 */
public final class LDErrorCode {
    private LDErrorCode() {
    }

    /*未知错误*/
    public static final int CODE_UNKNOWN = -1;

    //sdk初始化错误
    /*未初始化sdk*/
    public static final int CODE_SDK_NOT_INITIALIZED = -100;
    /*context为空*/
    public static final int CODE_NO_CONTEXT = -101;
    /*无GoogleServiceID*/
    public static final int CODE_NO_GOOGLE_SERVICE = -102;
    /*密码不匹配*/
    public static final int CODE_PWD_NOT_MATCH = -103;
    /*参数为空*/
    public static final int CODE_NULL_ARGUMENT = -104;

    //初始化返回错误
    /*初始化返回,成功了无数据*/
    public static final int CODE_INIT_NO_DATA = -110;
    /*初始化返回,成功了无body*/
    public static final int CODE_INIT_NO_BODY = -111;
    /*初始化返回,失败了*/
    public static final int CODE_INIT_ERROR = -112;

    //dns解析错误
    /*解析DNS失败*/
    public static final int CODE_DNS_RESOLVE_ERROR = -113;
    /**
     * These two extend the DNS band, leaving -116 to -119 free before the network band starts at
     * -120.
     */
    public static final int CODE_DNS_PARSE_IP_FAILED = -114;
    public static final int CODE_DNS_PARSE_IP_V6_FAILED = -115;


    //网络请求错误
    /*请求成功,无数据*/
    public static final int CODE_NO_DATA = -120;
    /*请求成功,无body*/
    public static final int CODE_NO_BODY = -121;
    /*http请求异常*/
    public static final int CODE_HTTP_EXCEPTION = -122;
    /*超时异常*/
    public static final int CODE_SOCKET_TIMEOUT_EXCEPTION = -123;
    /*网络异常*/
    public static final int CODE_NETWORK_EXCEPTION = -124;
    /*json异常*/
    public static final int CODE_JSON_PARSE_EXCEPTION = -125;
    /**
     * Socket, SSL and catch-all failures close the network band at -128; every code in the class
     * is distinct.
     */
    public static final int CODE_SOCKET_EXCEPTION = -126;
    public static final int CODE_SSL_EXCEPTION = -127;
    public static final int CODE_OTHER_EXCEPTION = -128;

    @NotNull
    public static final LDErrorCode INSTANCE = new LDErrorCode();
}
