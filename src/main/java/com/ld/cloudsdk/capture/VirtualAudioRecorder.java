/*
 * Single shared instance that links a DefaultAudioRecorder to native code: start configures a
 * recorder, initializes the native side for a device handle and forwards each PCM chunk to
 * sendAudioData, and stop tears both down. The lock serializes start and stop, and a non-null
 * recorder marks the running state, so a second start is ignored until stop.
 */
package com.ld.cloudsdk.capture;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.ld.cloudsdk.Logger;
import com.ld.cloudsdk.entity.StreamAudioInfo;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class VirtualAudioRecorder {

    private static final String TAG = "VirtualAudioRecorder";

    public interface OnExceptionCallback {
        void onException(Exception e);
    }

    private long deviceHandle;
    private DefaultAudioRecorder audioRecorder = null;
    private OnExceptionCallback onExceptionCallback;
    private final Object lock = new Object();

    @NonNull
    public static VirtualAudioRecorder getInstance() {
        return VirtualAudioRecorder.Holder.instance;
    }

    public void setExceptionCallback(OnExceptionCallback onExceptionCallback) {
        this.onExceptionCallback = onExceptionCallback;
    }

    public void start(Activity activity, long deviceHandle, StreamAudioInfo audioInfo) {
        synchronized (lock) {
            if (audioRecorder != null) {
                Logger.warn(TAG, "virtual audio Recorde already start!");
                return;
            }
            this.deviceHandle = deviceHandle;
            audioRecorder = new DefaultAudioRecorder(activity);
            audioRecorder.setOnRecordDataCallback(new DefaultAudioRecorder.OnRecordDataCallback() {
                @Override
                public void onRecordData(ByteBuffer pcm, int duringMs) {
                    ((Buffer) pcm).rewind();
                    sendAudioData(pcm, pcm.limit(), duringMs);
                }
            });
            // If config fails, the recorder is dropped and the exception callback is told; the
            // native side is never initialized.
            if (audioRecorder.config(audioInfo) != 0) {
                audioRecorder = null;
                if (onExceptionCallback != null) {
                    onExceptionCallback.onException(new Exception("audio recorder config fail!"));
                }
                return;
            }
            // If native init fails, stop releases the recorder and calls audioDestroy, and no
            // exception is reported.
            if (audioInit(deviceHandle, audioInfo) != 0) {
                stop();
                return;
            }
            audioRecorder.start();
        }
    }

    public void stop() {
        synchronized (lock) {
            if (audioRecorder != null) {
                audioRecorder.stop();
                audioRecorder.destroy();
                audioRecorder = null;
                // The native side is destroyed only after the recorder has been stopped and
                // released.
                audioDestroy();
            }
        }
    }

    private native int audioInit(long deviceHandle, StreamAudioInfo audioInfo);

    private native void audioDestroy();

    private native void sendAudioData(ByteBuffer pcm, long size, int duringMs);

    private VirtualAudioRecorder() {
    }

    /**
     * The instance is created when Holder is first loaded, which happens on the first getInstance
     * call.
     */
    public static class Holder {
        private static final VirtualAudioRecorder instance = new VirtualAudioRecorder();

        private Holder() {
        }
    }
}
