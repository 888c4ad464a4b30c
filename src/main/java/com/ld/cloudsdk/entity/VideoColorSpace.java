/*
 * Holds three colour-space values of a video as strings, each null until assigned, and formats
 * them quoted in a toString declared non-null.
 */
package com.ld.cloudsdk.entity;

import androidx.annotation.NonNull;

/**
 * 视频色彩空间
 */
public class VideoColorSpace {

    /**
     * 主要颜色
     */
    public String primaries;

    /**
     * 色彩转换
     */
    public String transfer;

    /**
     * 色彩矩阵
     */
    public String matrix;

    @Override
    @NonNull
    public String toString() {
        return "VideoColorSpace{" +
                "primaries='" + primaries + '\'' +
                ", transfer='" + transfer + '\'' +
                ", matrix='" + matrix + '\'' +
                '}';
    }
}
