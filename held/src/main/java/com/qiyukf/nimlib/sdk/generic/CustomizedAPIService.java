package com.qiyukf.nimlib.sdk.generic;

import com.qiyukf.nimlib.apt.annotation.NIMService;
import com.qiyukf.nimlib.sdk.InvocationFuture;
import com.qiyukf.nimlib.sdk.generic.param.GenericTypeAPICallParam;
import com.qiyukf.nimlib.sdk.generic.result.GenericTypeAPICallResult;

/**
 * 自定义API
 */
@NIMService("通用API服务")
public interface CustomizedAPIService {
    /**
     * 通用API请求
     *
     * @param param 请求参数
     * @return 返回值为InvocationFuture
     */
    InvocationFuture<GenericTypeAPICallResult> invokeAPI(GenericTypeAPICallParam param);

}
