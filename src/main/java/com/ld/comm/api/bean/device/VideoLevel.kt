/*
 * Lists video qualities with integer levels rising from 1 (240p) to 4 (1080p).
 */
package com.ld.comm.api.bean.device

/**
 * Description 画质枚举
 */
enum class VideoLevel(val level: Int) {
    LEVEL_240P(1),
    LEVEL_480P(2),
    LEVEL_720P(3),
    LEVEL_1080P(4);
}
