package com.ld.cloudsdk.entity;

/**
 * A still preview of the device screen: its size, image format and compression quality (0..100).
 */
public class PreviewParam {
    public Size size;
    public int format;
    public int quality;
}
