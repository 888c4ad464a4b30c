/*
 * Gives each video resolution an integer level, from 1 for 240p up to 4 for 1080p.
 */
package com.ld.common.bean

/**
 * 视频等级
 */
enum class VideoLevel (val level: Int) {
    LEVEL_240P(1),
    LEVEL_480P(2),
    LEVEL_720P(3),
    LEVEL_1080P(4);
}
