/*
 * Plain holder of audio stream parameters with every field public and unvalidated, printed field
 * by field in toString.
 */
package com.ld.cloudsdk.entity;

public class StreamAudioInfo {
    /**
     * 通道数
     */
    public int channels;

    /**
     * 采样率
     */
    public int sample_rate;

    /**
     * 一帧数据中包含多少个采样点
     */
    public int samples;

    /**
     * 采样位
     */
    public int bit_per_sample;

    /**
     * 编码格式
     */
    public int codec_id;
    /**
     * Text form of the codec, kept beside the numeric codec_id; nothing in this class keeps the
     * two consistent.
     */
    public String codec;

    public String channel_layout;

    @Override
    public String toString() {
        return "StreamAudioInfo{" +
                "channels=" + channels +
                ", sample_rate=" + sample_rate +
                ", samples=" + samples +
                ", bit_per_sample=" + bit_per_sample +
                ", codec_id=" + codec_id +
                ", codec='" + codec + '\'' +
                ", channel_layout='" + channel_layout + '\'' +
                '}';
    }
}
