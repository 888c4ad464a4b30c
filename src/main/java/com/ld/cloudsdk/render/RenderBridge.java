package com.ld.cloudsdk.render;

import android.view.Surface;

import androidx.annotation.Nullable;

import com.ld.cloudsdk.entity.RenderHandle;
import com.ld.cloudsdk.entity.Size;

import java.nio.ByteBuffer;

/**
 * stand-in: the native streaming renderer is not part of this build.
 *
 * Bridges an AVPlayerView to the native renderer of libcloudsdk: the renderer decodes the stream
 * into the view's surface and calls back with audio, frames and sizes. Here no native renderer
 * exists, so the bridge keeps the state the view gives it and never calls back.
 */
public class RenderBridge {
    public OnAudioCallback onAudioCallback;
    public OnFrameCallback onFrameCallback;
    public OnVideoCallback onVideoCallback;

    private RenderHandle renderHandle = null;
    private boolean hardwareAcceleration = true;

    public void init() {
        renderHandle = new RenderHandle();
    }

    public RenderHandle getRenderHandle() {
        return renderHandle;
    }

    /**
     * Whether frames are decoded in hardware into the OES texture (true) or in software and handed
     * over as YUV through onFrameCallback (false).
     */
    public void markHardwareAcceleration(boolean enable) {
        hardwareAcceleration = enable;
    }

    /**
     * The surface is only valid during this call; a null surface detaches the renderer.
     */
    public void changeSurface(@Nullable Surface surface) {
    }

    /**
     * Called for every frame the view shows.
     */
    public void onDrawFrame() {
    }

    public void release() {
        renderHandle = null;
    }

    public interface OnAudioCallback {
        void onStart(long sampleRate, int nbSamples, int nbChannel, int sampleBit);

        void onStop(long format);
    }

    public interface OnFrameCallback {
        void onAudioFrame(ByteBuffer audioData);

        void onVideoFrame(ByteBuffer yuv, int width, int height);
    }

    public interface OnVideoCallback {
        void onVideoSize(Size display, Size video);

        /**
         * The renderer fell back to the soft decoder; returns 0 when the view can show its frames.
         */
        long onChangeSoftDecoder();
    }
}
