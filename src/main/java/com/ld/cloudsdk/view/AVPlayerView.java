/*
 * A TextureView that plays a decoded audio and video stream and turns user touches into normalized
 * events. init connects a RenderBridge to an AudioRender for sound, and to the input filter that
 * userFrameInputFilter takes from the GL FilterManager for frames, video size and rotation.
 * SurfaceTexture events go to GLRender, which reports back through GlListener to the bridge and to
 * an optional OnViewLifeCallback. startPlay claims the view for one Device, picks an OES
 * (hardware) or software input path and starts GL rendering; stopPlay stops rendering and frees
 * the claim. Touches are scaled to 0..1, mapped through the last rotation and flips set, and
 * passed to every registered OnTouchCallback.
 */
package com.ld.cloudsdk.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.cloudsdk.Device;
import com.ld.cloudsdk.Logger;
import com.ld.cloudsdk.entity.MoveEvent;
import com.ld.cloudsdk.entity.RealPlayParam;
import com.ld.cloudsdk.entity.RenderHandle;
import com.ld.cloudsdk.entity.Rotation;
import com.ld.cloudsdk.entity.Size;
import com.ld.cloudsdk.entity.TouchEvent;
import com.ld.cloudsdk.entity.VideoCodecType;
import com.ld.cloudsdk.gl.GLRender;
import com.ld.cloudsdk.gl.filter.FilterManager;
import com.ld.cloudsdk.gl.filter.ImageDataConsumer;
import com.ld.cloudsdk.gl.filter.RotationSetting;
import com.ld.cloudsdk.gl.filter.VideoDisplayAdapter;
import com.ld.cloudsdk.render.AudioRender;
import com.ld.cloudsdk.render.RenderBridge;
import com.ld.cloudsdk.system.SystemProperties;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于视频流播放的View，其中的可用方法对音视频数据的播放起重要作用
 *
 */

public class AVPlayerView extends TextureView implements
        GLRender.GlListener,
        TextureView.SurfaceTextureListener {

    //log tag
    private static final String TAG = "AVPlayerView";

    // GL渲染
    private GLRender videoRender;
    // 渲染业务桥接
    private RenderBridge renderBridge;
    // 音频渲染
    private AudioRender audioRender;
    // 实时数据消费者
    private ImageDataConsumer imageDataConsumer = null;
    /**
     * Set by userFrameInputFilter only when the chosen filter implements the interface; otherwise
     * null, so onVideoSize does nothing.
     */
    private VideoDisplayAdapter videoDisplayAdapter = null;
    /**
     * Null until a filter is chosen, which makes setRotation fail with 10009.
     */
    private RotationSetting rotationSetting = null;
    /**
     * These three fields copy the last successful setRotation call so onTouchEvent can map touches
     * back into video coordinates.
     */
    private Rotation rotation = Rotation.kRotation_0;
    private boolean isFlipHorizontal = false;
    private boolean isFlipVertical = false;
    // 是否播放中
    private volatile boolean isPlaying = false;
    /**
     * Guards only the check-and-set of device in startPlay and stopPlay.
     */
    private final Object deviceLock = new Object();
    /**
     * The Device that currently owns the view; non-null means startPlay is refused.
     */
    private volatile Device device = null;
    private OnViewLifeCallback viewLifeCallback = null;
    /**
     * A plain ArrayList, so adding or removing callbacks while a touch is being dispatched is not
     * guarded.
     */
    private final List<OnTouchCallback> onTouchCallbacks = new ArrayList<>();

    public AVPlayerView(@NonNull Context context) {
        super(context);
        init();
    }

    public AVPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AVPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AVPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Tests hardware decoding for the requested codec, falling back from H265 to H264 once. It
     * changes param.video_codec_id in place. Example: with H265 unsupported and H264 supported,
     * the codec becomes H264 and the result is true. If H264 is also unsupported, the next pass
     * returns false because the codec is no longer H265.
     */
    private boolean checkHWSupport(RealPlayParam param) {
        while (!SystemProperties.getInstance().checkHWCodecSupport(true, false, param.video_codec_id, "")) {
            if (param.video_codec_id != VideoCodecType.kH265.value) {
                return false;
            }
            Logger.info(TAG, "hw not support h265, switch to h264!");
            param.video_codec_id = VideoCodecType.kH264.value;
        }
        return true;
    }

    /**
     * 初始化本地对象
     */
    private void init(){
        // Every constructor calls this, so the GL renderer, both listeners and the bridge
        // callbacks exist before the view gets a surface.
        videoRender = new GLRender(getContext());
        videoRender.setGlListener(this);
        setSurfaceTextureListener(this);
        audioRender = new AudioRender();
        renderBridge = new RenderBridge();
        renderBridge.init();
        // Audio start, stop and data from the bridge go straight to AudioRender.
        renderBridge.onAudioCallback = new RenderBridge.OnAudioCallback() {
            @Override
            public void onStart(long sampleRate, int nbSamples, int nbChannel, int sampleBit) {
                audioRender.start(sampleRate, nbSamples, nbChannel, sampleBit);
            }

            @Override
            public void onStop(long format) {
                audioRender.stop(format);
            }
        };
        renderBridge.onFrameCallback = new RenderBridge.OnFrameCallback() {
            @Override
            public void onAudioFrame(ByteBuffer audioData) {
                audioRender.sendData(audioData);
            }

            @Override
            public void onVideoFrame(ByteBuffer yuv, int width, int height) {
                // Frames are dropped while no filter takes raw image data, for example before
                // startPlay or when the OES filter is in use.
                if (imageDataConsumer != null) {
                    imageDataConsumer.consume(yuv, width, height);
                }
            }
        };

        renderBridge.onVideoCallback = new RenderBridge.OnVideoCallback() {
            @Override
            public void onVideoSize(final Size display, final Size video) {
                Logger.info(TAG, "display w:" + display.width + ",h:" + display.height
                        + ", video w:" + video.width + ",h:" + video.height);
                // The adapter is copied into a local before posting, so the GL task uses the
                // adapter present now even if the field changes later.
                final VideoDisplayAdapter adapter = videoDisplayAdapter;
                if (adapter != null) {
                    videoRender.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.adjustDisplaySize(display, video);
                        }
                    });
                }
            }

            @Override
            public long onChangeSoftDecoder() {
                long ret = userFrameInputFilter(false);
                if (ret != 0) {
                    Logger.error(TAG, "render can not adapt soft decoder, code:" + ret);
                } else {
                    renderBridge.markHardwareAcceleration(false);
                }
                return ret;
            }
        };
    }

    /**
     * 根据解码方式选择帧输入滤镜
     *
     */
    private long userFrameInputFilter(boolean useOES) {
        // Returns 10009 while the FilterManager is null (GL not ready), leaving the three filter
        // fields unchanged.
        FilterManager manager = videoRender.getFilterManager();
        if (manager == null) {
            Logger.error(TAG, "view no ready!");
            return 10009L;
        }
        Object consumer = manager.userFrameInputFilter(useOES);

        // 图像数据消费者
        if (consumer instanceof  ImageDataConsumer) {
            imageDataConsumer = (ImageDataConsumer) consumer;
        } else {
            imageDataConsumer = null;
        }

        // 视频展示大小调节器
        if (consumer instanceof VideoDisplayAdapter) {
            videoDisplayAdapter = (VideoDisplayAdapter) consumer;
        } else {
            videoDisplayAdapter = null;
        }

        // 视频旋转器
        if (consumer instanceof RotationSetting) {
            rotationSetting = (RotationSetting) consumer;
        } else {
            rotationSetting = null;
        }

        return 0L;
    }

    /**
     * 添加触摸事件回调
     * @param onTouchCallback 新增回调
     */
    public void addOnTouchCallback(@NonNull OnTouchCallback onTouchCallback) {
        onTouchCallbacks.add(onTouchCallback);
    }

    /**
     * 获取渲染滤镜管理
     * @return 滤镜管理
     */
    @Nullable
    public FilterManager getFilterManager() {
        return videoRender.getFilterManager();
    }

    /**
     * 获取渲染处理句柄
     * @return 渲染句柄
     */
    public RenderHandle getRenderHandle() {
        return this.renderBridge.getRenderHandle();
    }

    /**
     * gl资源销毁了
     */
    @Override
    public void onGLDestroyed() {
        // The life callback is told before the bridge is released.
        if (viewLifeCallback != null) {
            viewLifeCallback.onDestroy(this);
        }
        this.renderBridge.release();
    }

    /**
     * gl错误
     */
    @Override
    public void onGLError(@NonNull Exception e) {
        if (viewLifeCallback != null) {
            viewLifeCallback.onError(e);
        }
    }

    /**
     * gl资源可用
     */
    @Override
    public void onGlAvailable(@Nullable SurfaceTexture surface, int width, int height) {
        if (viewLifeCallback != null) {
            viewLifeCallback.onReady(this, width, height);
        }
    }

    /**
     * 通知gl渲染器创建
     * @param surface 资源
     * @param width 宽
     * @param height 高
     */
    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        videoRender.onSurfaceTextureAvailable(surface, width, height);
    }

    /**
     * 通知gl渲染器销毁
     * @param surface 资源
     * @return 销毁通知
     */
    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself after this
        // returns.
        videoRender.onSurfaceTextureDestroyed(surface);
        return true;
    }

    /**
     * 通知gl渲染器大小改变
     * @param surface 资源
     * @param width 宽
     * @param height 高
     */
    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
        videoRender.onSurfaceTextureSizeChanged(surface, width, height);
    }

    /**
     * 帧数据来了, 进行渲染
     * @param surface 资源
     */
    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
        // The bridge draws first, then GLRender is told the texture was updated.
        this.renderBridge.onDrawFrame();
        videoRender.onSurfaceTextureUpdated(surface);
    }

    /**
     * 强制刷新窗口
     */
    @Override
    public void onSwapBuffer() {
        post(new Runnable() {
            @Override
            public void run() {
                // Opacity ends unchanged; flipping and restoring it only triggers the view's
                // opacity change handling. The post runs it on the UI thread, since GL callbacks
                // may come from another thread.
                boolean oldValue = isOpaque();
                setOpaque(!oldValue);
                setOpaque(oldValue);
            }
        });
    }

    /**
     * 输入新的资源
     * @param surface 资源
     */
    @Override
    public void onTextureChange(@Nullable SurfaceTexture surface) {
        if (surface != null) {
            // The Surface wrapper is released right after changeSurface returns; a null texture is
            // passed through as a null surface.
            Surface oldSurface = new Surface(surface);
            this.renderBridge.changeSurface(oldSurface);
            oldSurface.release();
        } else {
            this.renderBridge.changeSurface(null);
        }
    }

    /**
     * 注册触摸事件
     * @param event 触摸信息
     * @return 是否被处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so the view consumes every gesture. ACTION_CANCEL and other actions
        // fall to default and send nothing.
        switch (event.getActionMasked()){
            case MotionEvent.ACTION_DOWN: {
                // 创建按键事件，通知下丢
                TouchEvent touchEvent = new TouchEvent();
                touchEvent.keyStatus = TouchEvent.KeyStatus.kKeyDown.value;
                touchEvent.timeStamp = System.currentTimeMillis();
                for (OnTouchCallback callback : onTouchCallbacks) {
                    callback.onTouchEvent(touchEvent);
                }
            }
            // ACTION_DOWN has no break and falls through here, so a press sends a key-down event
            // and then a move event with the touch position.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_POINTER_UP: {
                // 创建移动事件，收集触点并通知下丢
                int thisPid = -1;
                if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                    thisPid = event.getPointerId(event.getActionIndex());
                }
                int pointCount = event.getPointerCount();
                List<MoveEvent> touchEvents = new ArrayList<>();
                for (int index = 0; index < pointCount; index++) {
                    int pid = event.getPointerId(index);
                    if (thisPid == pid) {
                        continue;
                    }

                    MoveEvent touchEvent = new MoveEvent();
                    touchEvent.timeStamp = System.currentTimeMillis();
                    touchEvent.index = pid;
                    MotionEvent.PointerCoords pointerCoords = new MotionEvent.PointerCoords();
                    event.getPointerCoords(index, pointerCoords);
                    // Divided by the view size, so a point in the middle of the view becomes (0.5,
                    // 0.5).
                    touchEvent.x = pointerCoords.x / getWidth();
                    touchEvent.y = pointerCoords.y / getHeight();
                    // Maps the view point back through the rotation. Example with x=0.2, y=0.7: 90
                    // degrees gives (0.7, 0.8), 180 gives (0.8, 0.3), and 270 gives (0.3, 0.2).
                    // Flips are applied after the rotation.
                    if (rotation == Rotation.kRotation_90) {
                        touchEvent.x = 1.0f - touchEvent.x;
                        float tmpValue = touchEvent.x;
                        touchEvent.x = touchEvent.y;
                        touchEvent.y = tmpValue;
                    } else if (rotation == Rotation.kRotation_180) {
                        touchEvent.x = 1.0f - touchEvent.x;
                        touchEvent.y = 1.0f - touchEvent.y;
                    } else if (rotation == Rotation.kRotation_270) {
                        touchEvent.y = 1.0f - touchEvent.y;
                        float tmpValue = touchEvent.x;
                        touchEvent.x = touchEvent.y;
                        touchEvent.y = tmpValue;
                    }
                    if (isFlipHorizontal) {
                        touchEvent.x = 1.0f - touchEvent.x;
                    }
                    if (isFlipVertical) {
                        touchEvent.y = 1.0f - touchEvent.y;
                    }
                    touchEvent.sync = false;
                    touchEvents.add(touchEvent);
                }
                // 最后一个触点标记为同步
                touchEvents.get(touchEvents.size() - 1).sync = true;
                for (OnTouchCallback callback : onTouchCallbacks) {
                    // A new array is built for each callback, so callbacks do not share the same
                    // array.
                    callback.onMoveEvent(touchEvents.toArray(new MoveEvent[0]));
                }
            } break;
            case MotionEvent.ACTION_UP: {
                TouchEvent touchEvent = new TouchEvent();
                touchEvent.keyStatus = TouchEvent.KeyStatus.kKeyUp.value;
                touchEvent.timeStamp = System.currentTimeMillis();
                for (OnTouchCallback callback : onTouchCallbacks) {
                    callback.onTouchEvent(touchEvent);
                }
            } break;
            default: {

            }
        }

        return true;
    }

    /**
     * 删除触摸回调
     * @param callback 需要删除的触摸回调
     */
    public void removeOnTouchCallback(@NonNull OnTouchCallback callback) {
        onTouchCallbacks.remove(callback);
    }

    /**
     * 添加View生命周期回调
     * @param callback view生命周期
     */
    public void setOnViewLifeCallback(OnViewLifeCallback callback) {
        this.viewLifeCallback = callback;
    }

    /**
     * 设置旋转
     * @param rotation 旋转角度
     * @param flipHorizontal 水平翻转
     * @param flipVertical 垂直翻转
     * @return 操作状态码
     */
    public long setRotation(final Rotation rotation, final boolean flipHorizontal, final boolean flipVertical) {
        // Fails before a filter with rotation support is chosen, i.e. before startPlay or a
        // soft-decoder switch has succeeded.
        if (rotationSetting == null) {
            Logger.error(TAG, "no rotation setting.");
            return 10009L;
        }

        // The filter is changed on the GL thread, while the touch-mapping fields below are updated
        // at once on the caller's thread.
        this.videoRender.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                rotationSetting.setRotation(rotation, flipHorizontal, flipVertical);
            }
        });

        this.rotation = rotation;
        this.isFlipHorizontal = flipHorizontal;
        this.isFlipVertical = flipVertical;
        return 0L;
    }

    /**
     * 开始播放视频
     * @param realPlayParam 播放参数
     * @return 操作状态码
     */
    public long startPlay(RealPlayParam realPlayParam, Device parent) {
        // The device claim is made first and under the lock, so two callers cannot both own the
        // view. Every later failure path sets device back to null so the view can be claimed
        // again.
        synchronized (this.deviceLock) {
            if (device != null) {
                Logger.error(TAG, "view was using.");
                return 10009L;
            }

            device = parent;
        }

        if (isPlaying) {
            Logger.error(TAG, "view was playing.");
            device = null;
            return 10009L;
        }

        int videoCodecID = realPlayParam.video_codec_id;
        boolean forceSoftDecode = realPlayParam.forceSoftDecode;

        // Forced software decoding is refused for H265 before any filter is chosen.
        if (forceSoftDecode && videoCodecID == VideoCodecType.kH265.value) {
            Logger.error(TAG, "start play not support codec id:" + videoCodecID);
            device = null;
            return 10009L;
        }

        long result = 0;
        // The software path forces H264 and the non-OES filter. It is used when soft decoding is
        // forced or the system reports no OES support.
        if (forceSoftDecode || !SystemProperties.getInstance().isSupportOES()) {
            realPlayParam.video_codec_id = VideoCodecType.kH264.value;
            result = userFrameInputFilter(false);
            if (result != 0) {
                device = null;
                return result;
            }
            renderBridge.markHardwareAcceleration(false);
        } else {
            // When checkHWSupport fails, playback still starts through software decoding with
            // H264. On success the OES filter is used, with the codec possibly already lowered
            // from H265 to H264.
            if (!checkHWSupport(realPlayParam)) {
                realPlayParam.video_codec_id = VideoCodecType.kH264.value;
                result = userFrameInputFilter(false);
                if (result != 0) {
                    device = null;
                    return result;
                }
                renderBridge.markHardwareAcceleration(false);
            } else {
                result = userFrameInputFilter(true);
                if (result != 0) {
                    device = null;
                    return result;
                }
                renderBridge.markHardwareAcceleration(true);
            }
        }

        // isPlaying is set only after rendering has started, so a failed start leaves the view
        // free.
        this.videoRender.start();
        isPlaying = true;
        return 0L;
    }

    /**
     * 停止播放
     * @return 操作状态码
     */
    public long stopPlay(Device parent) {
        // The claim is cleared only for the owning Device, but rendering is stopped and isPlaying
        // cleared for any caller.
        synchronized (this.deviceLock) {
            if (this.device == parent) {
                this.device = null;
            }
        }

        // 停止绘制画面
        this.videoRender.stop();
        isPlaying = false;
        return 0L;
    }

    /**
     * 触摸事件回调
     */
    public interface OnTouchCallback {

        /**
         * Receives key-down and key-up events with timestamps.
         */
        void onTouchEvent(TouchEvent event);

        /**
         * Receives all current pointers in normalized, rotation-mapped coordinates, with the last
         * one marked sync.
         */
        void onMoveEvent(MoveEvent[] events);
    }

    /**
     * 窗口生命周期回调
     */
    public interface OnViewLifeCallback {

        /**
         * Called when GLRender reports the GL surface is usable, with its size in pixels.
         */
        void onReady(@NonNull AVPlayerView playerView, int width, int height);

        /**
         * Called before the render bridge is released.
         */
        void onDestroy(@NonNull AVPlayerView playerView);

        /**
         * Receives GL errors reported by GLRender.
         */
        void onError(@NonNull Exception e);
    }

}
