package com.ld.smile.net.codec;

import logging.ErrorLogger;

/**
 * SDK 内部异常上报接口
 * <p>
 * 默认实现交给 {@link ErrorLogger} 处理。
 */
public interface Reporter {

    /**
     * SDK 内部异常上报
     *
     * @param type 上报类型
     * @param msg  上报内容
     */
    void report(int type, String msg);

    /**
     * 默认上报：交给 {@link ErrorLogger#log(String, int, Throwable)} 处理。
     */
    Reporter DEFAULT = new Reporter() {
        @Override
        public void report(int type, String msg) {
            // Passes a null throwable, so only the message and the type code reach the logger.
            ErrorLogger.log(msg, type, null);
        }
    };
}
