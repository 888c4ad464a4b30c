/*
 * Captures microphone PCM with Android's AudioRecord and passes it to a callback in 10 ms chunks
 * on a dedicated thread. config builds and checks the AudioRecord from a StreamAudioInfo and works
 * out the chunk size in bytes. start begins recording, allocates a direct buffer of that size and
 * launches a thread that runs record. stop halts recording, which ends that thread's loop, and
 * destroy releases the recorder. start does nothing until a config call has succeeded, and the one
 * buffer is reused for every chunk, so its contents last only until the callback returns.
 */
package com.ld.cloudsdk.capture;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Process;


import com.ld.cloudsdk.Logger;
import com.ld.cloudsdk.entity.StreamAudioInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class DefaultAudioRecorder {
    private static final String TAG = "DefaultAudioRecorder";

    public interface OnRecordDataCallback {
        void onRecordData(ByteBuffer pcm, int duringMs);
    }

    private final Activity activity;

    private volatile AudioRecord audioRecord = null;
    private StreamAudioInfo audioInfo;
    private OnRecordDataCallback onRecordDataCallback;
    private int outBufferSizeInBytes;
    /**
     * Chunk length in milliseconds. It sizes the read buffer and is also the duration reported
     * with every chunk.
     */
    private final int outBufferDuring = 10;
    private ByteBuffer buffer = null;
    private Thread recordThread = null;

    public DefaultAudioRecorder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Multiplies before dividing so integer division does not truncate early: 10 ms at 48000 Hz, 2
     * channels, 16 bits gives 10*48000*2*16/1000/8 = 1920 bytes.
     */
    private int calculateSizeInByte(StreamAudioInfo audioInfo, int duringMs) {
        return duringMs * audioInfo.sample_rate * audioInfo.channels * audioInfo.bit_per_sample / 1000 / 8;
    }

    private void record() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
        AudioRecord record;
        // The volatile field is copied into a local on every pass, so the loop ends once destroy
        // nulls it or once stop moves the recorder out of the recording state.
        while ((record = audioRecord) != null && record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            ((Buffer) buffer).clear();
            // A negative result is an error code and ends the thread without changing the
            // recorder's state.
            int nRet = record.read(buffer, outBufferSizeInBytes);
            if (nRet < 0) {
                Logger.error(TAG, "audio read error:" + nRet);
                break;
            }
            // When nothing was read, the limit is still set to the full chunk size, so the
            // callback receives a full-size chunk; otherwise the limit marks the bytes actually
            // read.
            if (nRet == 0) {
                ((Buffer) buffer).limit(outBufferSizeInBytes);
            } else {
                ((Buffer) buffer).limit(nRet);
            }
            if (onRecordDataCallback != null) {
                // The duration passed on is always outBufferDuring, not one derived from the byte
                // count read.
                onRecordDataCallback.onRecordData(buffer, outBufferDuring);
            }
        }
    }

    /**
     * Returns 0 on success and -1 on any failure. 16 bits maps to 16-bit PCM, 32 to float PCM and
     * any other value to 8-bit; 2 channels gives stereo and any other count gives mono.
     */
    public int config(StreamAudioInfo audioInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) != 0) {
            Logger.error(TAG, "not audio record permission!");
            return -1;
        }
        this.audioInfo = audioInfo;
        int encodeFormat;
        if (audioInfo.bit_per_sample == 16) {
            encodeFormat = AudioFormat.ENCODING_PCM_16BIT;
        } else if (audioInfo.bit_per_sample == 32) {
            encodeFormat = AudioFormat.ENCODING_PCM_FLOAT;
        } else {
            encodeFormat = AudioFormat.ENCODING_PCM_8BIT;
        }
        int channelMask;
        if (audioInfo.channels == 2) {
            channelMask = AudioFormat.CHANNEL_IN_STEREO;
        } else {
            channelMask = AudioFormat.CHANNEL_IN_MONO;
        }
        // The platform's minimum buffer size is also the size given to the recorder; a negative
        // value is an error code.
        int minBufSize = AudioRecord.getMinBufferSize(audioInfo.sample_rate, channelMask, encodeFormat);
        if (minBufSize < 0) {
            Logger.error(TAG, "get buffer size fail! code:" + minBufSize);
            return -1;
        }
        // The previous recorder is released only here, so the earlier failure returns leave it in
        // place.
        destroy();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioRecord = new AudioRecord.Builder()
                        .setAudioSource(MediaRecorder.AudioSource.MIC)
                        .setAudioFormat(new AudioFormat.Builder()
                                .setSampleRate(audioInfo.sample_rate)
                                .setChannelMask(channelMask)
                                .setEncoding(encodeFormat)
                                .build())
                        .setBufferSizeInBytes(minBufSize)
                        .build();
            } else {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, audioInfo.sample_rate, channelMask, encodeFormat, minBufSize);
            }
        } catch (Exception e) {
            Logger.error(TAG, "audio record create exception:" + e.getMessage());
            audioRecord = null;
            return -1;
        }
        // A constructed recorder can still be unusable, so anything not in the initialized state
        // is released and reported as a failure.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Logger.error(TAG, "audio record state error!");
            audioRecord.release();
            audioRecord = null;
            return -1;
        }
        // The chunk size is set only after the recorder is known to work.
        outBufferSizeInBytes = calculateSizeInByte(audioInfo, outBufferDuring);
        return 0;
    }

    public void destroy() {
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }

    public void setOnRecordDataCallback(OnRecordDataCallback onRecordDataCallback) {
        this.onRecordDataCallback = onRecordDataCallback;
    }

    /**
     * Returns silently if config has not succeeded and logs a warning if the recorder is already
     * recording. The buffer is allocated again on every start.
     */
    public void start() {
        if (audioRecord == null) {
            return;
        }
        if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            Logger.warn(TAG, "audio record was recording!");
            return;
        }
        audioRecord.startRecording();
        buffer = ByteBuffer.allocateDirect(outBufferSizeInBytes);
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        });
        recordThread.start();
    }

    /**
     * Only stops recording; the read thread notices the changed state on its next pass and exits,
     * and it is not joined here.
     */
    public void stop() {
        if (audioRecord == null) {
            return;
        }
        if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
            Logger.warn(TAG, "audio record was stoped!");
            return;
        }
        audioRecord.stop();
    }
}
