package com.ld.cloudsdk.entity;

import com.ld.cloudsdk.callback.StreamNotifies;

/**
 * Parameters of a real-time stream; AVPlayerView may change video_codec_id in place when the
 * requested codec cannot be decoded on this phone.
 */
public class RealPlayParam {
    /**
     * One of {@link VideoCodecType#value}.
     */
    public int video_codec_id = VideoCodecType.kH264.value;
    /**
     * Size the device captures its screen at.
     */
    public Size capture_size;
    /**
     * Size of the view the stream is shown in; null lets the device choose.
     */
    public Size client_size;
    /**
     * Kilobits per second.
     */
    public int bit_rate;
    public int fps;
    /**
     * Decode in software even when a hardware decoder exists; only H.264 can be soft decoded.
     */
    public boolean forceSoftDecode = false;
    /**
     * The stream stops after this long without input; 0 never stops.
     */
    public long noOperationTimeoutMs;
    /**
     * The stream reports an error after this long without video frames.
     */
    public long videoStreamTimeoutMs;
    /**
     * How often the frame rate statistic is reported.
     */
    public long frameRateIntervalMs;
    public boolean isMute = false;
    /**
     * Receives the events of the stream started with this parameter.
     */
    public StreamNotifies streamNotifies;

    /**
     * Preset for a quality level (the levels of VideoLevel: 1 240p, 2 480p, 3 720p, 4 1080p);
     * an unknown level gives 720p. H.264, 30 fps.
     */
    public static RealPlayParam getByQuality(int quality) {
        RealPlayParam param = new RealPlayParam();
        switch (quality) {
            case 1:
                param.capture_size = new Size(240, 426);
                param.bit_rate = 512;
                break;
            case 2:
                param.capture_size = new Size(480, 854);
                param.bit_rate = 1536;
                break;
            case 4:
                param.capture_size = new Size(1080, 1920);
                param.bit_rate = 6144;
                break;
            default:
                param.capture_size = new Size(720, 1280);
                param.bit_rate = 3072;
                break;
        }
        param.fps = 30;
        return param;
    }

    @Override
    public String toString() {
        return "RealPlayParam{" +
                "video_codec_id=" + video_codec_id +
                ", capture_size=" + capture_size +
                ", client_size=" + client_size +
                ", bit_rate=" + bit_rate +
                ", fps=" + fps +
                ", forceSoftDecode=" + forceSoftDecode +
                ", noOperationTimeoutMs=" + noOperationTimeoutMs +
                ", videoStreamTimeoutMs=" + videoStreamTimeoutMs +
                ", frameRateIntervalMs=" + frameRateIntervalMs +
                ", isMute=" + isMute +
                '}';
    }
}
