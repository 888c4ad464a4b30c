package com.ld.cloudsdk.gl.filter;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.ld.cloudsdk.entity.Rotation;
import com.ld.cloudsdk.entity.Size;
import com.ld.cloudsdk.gl.util.GLContext;

import java.nio.ByteBuffer;

/**
 * stand-in: the native streaming renderer is not part of this build.
 *
 * Owns the filter chain GLRender draws on the GL thread: an input filter (the OES texture the
 * hardware decoder writes into, or a YUV420p filter fed with soft-decoded frames) followed by the
 * display filters. Without the native renderer no frame ever arrives, so this keeps the input
 * filter's settings and draws nothing.
 */
public class FilterManager {
    private final Context context;
    private final GLContext glContext;
    private final Handler glHandler;
    private int surfaceWidth;
    private int surfaceHeight;
    private FilterListener filterListener = null;
    private InputFilter inputFilter = null;

    public FilterManager(Context context, GLContext glContext, Handler glHandler, int surfaceWidth, int surfaceHeight) {
        this.context = context;
        this.glContext = glContext;
        this.glHandler = glHandler;
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
    }

    public void setFilterListener(@Nullable FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Installs the input filter for the decoder in use and returns it; the filter may implement
     * ImageDataConsumer, VideoDisplayAdapter and RotationSetting.
     */
    public Object userFrameInputFilter(boolean useOES) {
        inputFilter = new InputFilter(useOES);
        return inputFilter;
    }

    /**
     * Draws the current frame; returns true only when a frame was drawn and buffers should be
     * swapped.
     */
    public boolean draw() {
        return false;
    }

    public void onSurfaceChange(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    public void destroy() {
        inputFilter = null;
        filterListener = null;
    }

    public interface FilterListener {
        /**
         * A new frame can be drawn.
         */
        void onFrameAvailable();

        /**
         * The texture the decoder writes into changed; null when there is none.
         */
        void onTextureChange(@Nullable SurfaceTexture surfaceTexture);
    }

    /**
     * Input filter that keeps what the view sets; frames it is given are announced through the
     * listener.
     */
    private final class InputFilter implements ImageDataConsumer, VideoDisplayAdapter, RotationSetting {
        private final boolean useOES;
        private Size surfaceSize;
        private Size videoSize;
        private Rotation rotation = Rotation.kRotation_0;
        private boolean flipX;
        private boolean flipY;

        InputFilter(boolean useOES) {
            this.useOES = useOES;
        }

        @Override
        public void consume(ByteBuffer data, int width, int height) {
            FilterListener listener = filterListener;
            if (listener != null) {
                listener.onFrameAvailable();
            }
        }

        @Override
        public void adjustDisplaySize(@Nullable Size surfaceSize, @Nullable Size videoSize) {
            this.surfaceSize = surfaceSize;
            this.videoSize = videoSize;
        }

        @Override
        public void setRotation(Rotation rotation, boolean flipX, boolean flipY) {
            this.rotation = rotation;
            this.flipX = flipX;
            this.flipY = flipY;
        }
    }
}
