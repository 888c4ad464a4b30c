/*
 * Drives GL drawing for a TextureView surface on a dedicated GLThread, with every GL step posted
 * to that thread's handler. When the surface appears, the GL context is bound to it and a
 * FilterManager is created with the surface size. Each frame the manager reports queues a draw,
 * but only while start() is in effect. A draw swaps buffers only when the manager says it drew,
 * and the listener hears of it first. Resizes and teardown jump to the front of the queue, and
 * destroying the surface stops drawing, releases the filters and context, and quits the thread.
 */
package com.ld.cloudsdk.gl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Message;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.cloudsdk.Logger;
import com.ld.cloudsdk.gl.filter.FilterManager;
import com.ld.cloudsdk.gl.util.GLContext;

public class GLRender implements TextureView.SurfaceTextureListener {
    private static final String TAG = "GLRender";
    /**
     * Used as Message.obj so removeCallbacksAndMessages(token) can drop only the queued draws, or
     * only the queued resizes, without touching other posted work.
     */
    private static final Object LOOP_DRAW_TOKEN = new Object();
    private static final Object RESIZE_TOKEN = new Object();

    private final Context context;
    private final GLThread glThread = new GLThread();
    private final GLContext glContext = new GLContext();
    private final Object isStartLock = new Object();

    /**
     * Read under isStartLock by the frame callback and written under it by start() and stop().
     */
    private volatile boolean isStart = false;
    /**
     * Volatile because it is created and cleared on the GL thread but can be read from any thread
     * through getFilterManager().
     */
    private volatile FilterManager filterManager = null;
    private GlListener glListener = null;

    public GLRender(Context context) {
        this.context = context;
    }

    /**
     * 绘制一帧
     */
    private void drawFrame() {
        // A false from draw() means no new frame, so neither the listener nor the buffer swap runs
        // for it.
        if (null != filterManager && filterManager.draw()) {
            if (null != glListener) {
                glListener.onSwapBuffer();
            }
            glContext.swapBuffer();
        }
    }

    /**
     * 获取 FilterManager
     *
     * @return filterManager
     */
    @Nullable
    public FilterManager getFilterManager() {
        return filterManager;
    }

    /**
     * surface 有效
     *
     * @param surface      surface
     * @param surfaceWidth surface 宽度
     * @param surfaceHeight surface 高度
     */
    public void onSurfaceAvailable(@NonNull final Object surface, final int surfaceWidth, final int surfaceHeight) {
        // Everything below runs on the GL thread, the same thread that later handles draws,
        // resizes and teardown.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    glContext.init(surface);
                    // The manager gets the GL thread's handler together with the initial surface
                    // size.
                    filterManager = new FilterManager(context, glContext, glThread.getHandler(), surfaceWidth, surfaceHeight);
                    filterManager.setFilterListener(new FilterManager.FilterListener() {
                        @Override
                        public void onFrameAvailable() {
                            // Frames reported before start() or after stop() are dropped here
                            // instead of queued.
                            synchronized (isStartLock) {
                                if (!isStart) {
                                    return;
                                }
                            }
                            // Built as a message rather than posted directly so it can carry
                            // LOOP_DRAW_TOKEN, which stop() uses to purge pending draws.
                            Message message = Message.obtain(glThread.getHandler(), new Runnable() {
                                @Override
                                public void run() {
                                    drawFrame();
                                }
                            });
                            message.obj = LOOP_DRAW_TOKEN;
                            glThread.getHandler().sendMessage(message);
                        }

                        @Override
                        public void onTextureChange(@Nullable SurfaceTexture surfaceTexture) {
                            if (null != glListener) {
                                glListener.onTextureChange(surfaceTexture);
                            }
                        }
                    });
                    // The listener receives null instead of the surface, along with the initial
                    // size.
                    if (null != glListener) {
                        glListener.onGlAvailable(null, surfaceWidth, surfaceHeight);
                    }
                } catch (Exception e) {
                    // A failure during setup is logged and reported; filterManager may stay null,
                    // which drawFrame tolerates by skipping the frame.
                    Logger.error(TAG, e.getMessage());
                    if (null != glListener) {
                        glListener.onGLError(e);
                    }
                }
            }
        });
    }

    /**
     * surface 销毁
     *
     * @param surface surface
     * @return 是否拦截让外层销毁
     */
    public boolean onSurfaceDestroyed(@NonNull final Object surface) {
        // Posted at the front so teardown runs ahead of any draw or resize still waiting in the
        // queue.
        glThread.getHandler().postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                try {
                    // The listener hears of destruction before the filters and the GL context are
                    // released.
                    if (null != glListener) {
                        glListener.onGLDestroyed();
                    }
                    if (null != filterManager) {
                        filterManager.destroy();
                        filterManager = null;
                    }
                    glContext.finish();
                    // Quitting the thread comes last, after the filters and the context have been
                    // released.
                    glThread.quit();
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage());
                    if (null != glListener) {
                        glListener.onGLError(e);
                    }
                }
            }
        });
        // Returns at once; the release itself happens later on the GL thread.
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        onSurfaceAvailable(surface, width, height);
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull final SurfaceTexture surface, final int width, final int height) {
        // Any resize not yet handled is discarded, so a burst of size changes leaves only the
        // latest size to apply.
        glThread.getHandler().removeCallbacksAndMessages(RESIZE_TOKEN);
        Message message = Message.obtain(glThread.getHandler(), () -> {
            try {
                if (null != filterManager) {
                    // The filters learn the new size before the context is switched to the
                    // surface.
                    filterManager.onSurfaceChange(width, height);
                }
                glContext.changeSurface(surface);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
                if (null != glListener) {
                    glListener.onGLError(e);
                }
            }
        });
        message.obj = RESIZE_TOKEN;
        // Sent at the front so the new size applies before any queued draw.
        glThread.getHandler().sendMessageAtFrontOfQueue(message);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        // Stopping first clears the flag and purges queued draws before teardown is queued.
        stop();
        return onSurfaceDestroyed(surface);
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

    }

    /**
     * 执行到 GLThread
     *
     * @param runnable
     */
    public void runOnGLThread(Runnable runnable) {
        // Goes to the back of the GL queue, behind any pending draw or setup.
        glThread.getHandler().post(runnable);
    }

    /**
     * 设置 GlListener
     *
     * @param glListener
     */
    public void setGlListener(GlListener glListener) {
        this.glListener = glListener;
    }

    /**
     * 开启循环绘制
     */
    public void start() {
        // Only raises the flag; drawing begins with the next frame the manager reports, nothing is
        // drawn here.
        synchronized (isStartLock) {
            if (!isStart) {
                isStart = true;
            }
        }
    }

    /**
     * 终止循环绘制
     */
    public void stop() {
        synchronized (isStartLock) {
            // Clearing the flag and purging queued draws both happen while holding the lock that
            // the frame callback checks.
            isStart = false;
            glThread.getHandler().removeCallbacksAndMessages(LOOP_DRAW_TOKEN);
        }
    }

    /**
     * Every callback except onTextureChange, whose thread depends on FilterManager, is called from
     * work running on the GL thread.
     */
    public interface GlListener {
        /**
         * 创建完成
         *
         * @param surface      surface
         * @param surfaceWidth surface 宽度
         * @param surfaceHeight surface 高度
         */
        void onGlAvailable(@Nullable SurfaceTexture surface, int surfaceWidth, int surfaceHeight);

        /**
         * swap buffer 前调用
         */
        void onSwapBuffer();

        /**
         * 销毁
         */
        void onGLDestroyed();

        /**
         * 错误
         *
         * @param e e
         */
        void onGLError(@NonNull Exception e);

        /**
         * 纹理变更
         *
         * @param surface surface
         */
        void onTextureChange(@Nullable SurfaceTexture surface);
    }
}
