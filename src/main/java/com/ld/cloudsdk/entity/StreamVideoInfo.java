package com.ld.cloudsdk.entity;

/**
 * Video stream description reported by the native streaming library (not part of this build); the
 * library fills the fields.
 */
public class StreamVideoInfo {
    /**
     * 视频宽高
     */
    public Size video_size = new Size();

    /**
     * 编码格式
     */
    public int codec_id;

    /**
     * codec_id and codec are stored separately; nothing here keeps them in agreement.
     */
    public String codec;

    @Override
    public String toString() {
        return "StreamVideoInfo{" +
                "video_size=" + video_size +
                ", codec_id=" + codec_id +
                ", codec='" + codec + '\'' +
                '}';
    }
}
