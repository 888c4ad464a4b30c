package com.ld.cloudsdk.render;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.nio.ByteBuffer;

/**
 * Plays the PCM audio of the stream through an AudioTrack; start and stop come from the renderer's
 * audio callbacks, sendData with each decoded frame.
 */
public class AudioRender {
    private final Object lock = new Object();
    private AudioTrack audioTrack = null;

    public void start(long sampleRate, int nbSamples, int nbChannel, int sampleBit) {
        synchronized (lock) {
            release();
            int channelConfig = nbChannel == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
            int encoding = sampleBit == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
            int minSize = AudioTrack.getMinBufferSize((int) sampleRate, channelConfig, encoding);
            // At least one frame of samples fits in the buffer.
            int frameSize = nbSamples * nbChannel * Math.max(1, sampleBit / 8);
            int bufferSize = Math.max(minSize, frameSize);
            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, (int) sampleRate, channelConfig,
                    encoding, bufferSize, AudioTrack.MODE_STREAM);
            audioTrack.play();
        }
    }

    public void stop(long format) {
        synchronized (lock) {
            release();
        }
    }

    public void sendData(ByteBuffer audioData) {
        synchronized (lock) {
            if (audioTrack == null || audioData == null) {
                return;
            }
            audioTrack.write(audioData, audioData.remaining(), AudioTrack.WRITE_BLOCKING);
        }
    }

    private void release() {
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
    }
}
