/*
 * Renders planar YUV 4:2:0 frames: consume() copies one packed frame into three direct buffers (Y,
 * then U, then V) and counts it, and draw() renders only while a counted frame is pending.
 * glDraw() uploads each plane into its own luminance texture on units 0 to 2, points the shader's
 * three sampler uniforms at those units and draws a four-vertex triangle strip. consume() and
 * draw() both hold the frame lock, so the buffers and size fields are not replaced while draw()
 * holds it. Texture names come from onInit(), uniform locations from onProgramSuccess(), and
 * onDestroy() deletes the textures.
 */
package com.ld.cloudsdk.gl.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.ld.cloudsdk.gl.util.GLUtil;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import javax.microedition.khronos.opengles.GL10;

/**
 * 渲染yuv420p
 * <p>
 * 只适用于yuv420p格式的渲染
 */
public class YUV420pRenderFilter extends DefaultVertexFilter implements ImageDataConsumer {

    /**
     * Notified at the end of each successful consume(), while the frame lock is still held.
     */
    private FrameAvailable frameAvailable;

    /**
     * Texture names from glGenTextures in onInit(); zero until then.
     */
    private int yTextureId;
    private int uTextureId;
    private int vTextureId;

    /**
     * When set, the next glDraw() gives that plane's texture new storage with glTexImage2D instead
     * of overwriting it with glTexSubImage2D, and then clears the flag; onInit() and any change in
     * frame size set it again.
     */
    private boolean isNeedAllotYTexture = true;
    private boolean isNeedAllotUTexture = true;
    private boolean isNeedAllotVTexture = true;

    //yuv texture
    private int glUniformYTexture;
    /**
     * Sampler uniform locations looked up in onProgramSuccess(); glDraw() sets each one to its
     * texture unit index, Y 0, U 1 and V 2.
     */
    private int glUniformUTexture;
    private int glUniformVTexture;

    /**
     * Copies of the latest frame's planes, reallocated only when a plane's size changes, so later
     * frames of the same size reuse them.
     */
    private ByteBuffer yBuffer;
    private ByteBuffer uBuffer;
    private ByteBuffer vBuffer;

    /**
     * Size of the latest consumed frame; glDraw() uploads Y at this size and U and V at half of
     * each side.
     */
    private int imageWidth;
    private int imageHeight;

    /**
     * Frames consumed but not yet drawn: consume() adds one per frame, and each draw() whose
     * super.draw() returns, true or false, takes one away.
     */
    private final AtomicInteger framesToDraw = new AtomicInteger(0);
    private final ReentrantLock frameLock = new ReentrantLock();

    public YUV420pRenderFilter(Context context) {
        super(context);
    }

    @Override
    public void consume(ByteBuffer data, int width, int height) {
        try {
            // Keeps draw() from uploading while the three buffers and the size fields are being
            // replaced.
            frameLock.lock();
            // A new size, e.g. 1280x720 to 1920x1080, makes all three textures be reallocated on
            // the next draw.
            if (width != this.imageWidth || height != this.imageHeight) {
                isNeedAllotYTexture = true;
                isNeedAllotUTexture = true;
                isNeedAllotVTexture = true;
            }
            this.imageWidth = width;
            this.imageHeight = height;
            // The input is read from position 0 as one packed frame of width*height Y bytes, then
            // width*height/4 U bytes, then as many V bytes; for 1280x720 that is 921600 + 230400 +
            // 230400 = 1382400 bytes.
            data.rewind();
            // put y
            if (yBuffer == null
                    || yBuffer.capacity() != width * height) {
                // A size or dimension change on an existing buffer forces glTexImage2D. A first allocation
                // relies on the flags already being true from the field defaults or onInit.
                if (yBuffer != null
                        && yBuffer.capacity() != width * height) {
                    //在glDraw前重新设置y分辨率值
                    isNeedAllotYTexture = true;
                }
                yBuffer = ByteBuffer.allocateDirect(width * height);
            }

            // The limit marks the end of the Y plane, so the copy stops there; an input with fewer
            // bytes makes limit() throw, the catch below swallows it, and the frame is neither
            // counted nor announced.
            data.limit(yBuffer.capacity());
            yBuffer.clear();
            while (data.hasRemaining()) {
                yBuffer.put(data);
            }
            // put u
            int u_v_capacity = width * height / 4;
            if (uBuffer == null
                    || uBuffer.capacity() != u_v_capacity) {
                if (uBuffer != null
                        && uBuffer.capacity() != u_v_capacity) {
                    //在glDraw前重新设置u分辨率值
                    isNeedAllotUTexture = true;
                }
                uBuffer = ByteBuffer.allocateDirect(u_v_capacity);
            }
            // Position already sits at the end of Y, so moving the limit forward by one chroma
            // plane exposes exactly the U bytes.
            data.limit(data.limit() + u_v_capacity);
            uBuffer.clear();
            while (data.hasRemaining()) {
                uBuffer.put(data);
            }
            // put v
            if (vBuffer == null
                    || vBuffer.capacity() != u_v_capacity) {
                if (vBuffer != null
                        && vBuffer.capacity() != u_v_capacity) {
                    //在glDraw前重新设置v分辨率值
                    isNeedAllotVTexture = true;
                }
                vBuffer = ByteBuffer.allocateDirect(u_v_capacity);
            }
            // Same step for V, which starts where U ended.
            data.limit(data.limit() + u_v_capacity);
            vBuffer.clear();
            while (data.hasRemaining()) {
                vBuffer.put(data);
            }
            //收到一帧
            framesToDraw.incrementAndGet();
            // The frame is counted and announced only after all three planes are in place.
            if (frameAvailable != null) frameAvailable.onFrameAvailable();
        } catch (Exception ignore) {
        } finally {
            frameLock.unlock();
        }
    }

    /**
     * @return true :draw success else fail
     */
    @Override
    public boolean draw() {
        // Returns false without drawing when no frame is pending, and also when anything throws,
        // in which case the count is left as it was. Two frames consumed before a draw give two
        // draws of the latest buffers, then false.
        try {
            frameLock.lock();
            if (framesToDraw.get() <= 0) return false;
            final boolean draw = super.draw();
            framesToDraw.decrementAndGet();
            return draw;
        } catch (Exception e) {
        } finally {
            frameLock.unlock();
        }
        return false;
    }

    @Override
    public void glDraw() {
        super.glDraw();
        // Affects all three uploads below; plane rows such as 318 bytes of chroma for a 636-wide
        // frame are not a multiple of the default 4-byte alignment.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        //y
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yTextureId);

        // The upload reads from the buffer's position, which consume() left at the end of the
        // plane.
        yBuffer.rewind();

        // The first upload after onInit() or a size change defines the texture's storage and size;
        // later frames of the same size only overwrite its contents.
        if (isNeedAllotYTexture) {
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE,
                    imageWidth, imageHeight, 0, GLES20.GL_LUMINANCE,
                    GLES20.GL_UNSIGNED_BYTE, yBuffer);
            isNeedAllotYTexture = false;
        } else {
            // Rows of width 1 byte per pixel are read tightly packed, as the unpack alignment is
            // set to 1 above.
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0,
                    imageWidth, imageHeight, GLES20.GL_LUMINANCE,
                    GLES20.GL_UNSIGNED_BYTE, yBuffer);
        }
        // Points the Y sampler at unit 0, the unit activated above.
        GLES20.glUniform1i(glUniformYTexture, 0);
        //u
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, uTextureId);
        uBuffer.rewind();
        // U and V are uploaded at half width and height, e.g. 640x360 for a 1280x720 frame,
        // matching the quarter-size buffers filled by consume().
        if (isNeedAllotUTexture) {
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE,
                    imageWidth / 2, imageHeight / 2, 0, GLES20.GL_LUMINANCE,
                    GLES20.GL_UNSIGNED_BYTE, uBuffer);
            isNeedAllotUTexture = false;
        } else {
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0,
                    imageWidth / 2, imageHeight / 2, GLES20.GL_LUMINANCE,
                    GLES20.GL_UNSIGNED_BYTE, uBuffer);
        }
        GLES20.glUniform1i(glUniformUTexture, 1);
        //v
        GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, vTextureId);
        vBuffer.rewind();
        if (isNeedAllotVTexture) {
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE,
                    imageWidth / 2, imageHeight / 2, 0, GLES20.GL_LUMINANCE,
                    GLES20.GL_UNSIGNED_BYTE, vBuffer);
            isNeedAllotVTexture = false;
        } else {
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0,
                    imageWidth / 2, imageHeight / 2, GLES20.GL_LUMINANCE,
                    GLES20.GL_UNSIGNED_BYTE, vBuffer);
        }
        GLES20.glUniform1i(glUniformVTexture, 2);
        //开始绘制
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public final int onLoadFragmentSource() {
        // Reads the fragment shader source from the app's assets and compiles it; a result of 0 is
        // taken as failure and stops setup with an exception.
        final AssetsGLProgramProvider programProvider =
                new AssetsGLProgramProvider(context, null, "shaders/yuv_render.frag");
        final String fragSrc = programProvider.loadFragmentSource();
        final int vShader = GLUtil.loadShader(fragSrc, GLES20.GL_FRAGMENT_SHADER);
        if (vShader == 0) throw new RuntimeException("load frag src fail!");
        return vShader;
    }

    @Override
    public void onProgramSuccess(int glProgram) {
        super.onProgramSuccess(glProgram);
        //yuv texture
        glUniformYTexture = GLES20.glGetUniformLocation(glProgram, "u_y_texture");
        GLUtil.checkGlError("glUniformTexture u_y_texture");
        if (glUniformYTexture == -1)
            throw new RuntimeException("Could not get uniform location for u_y_texture");
        glUniformUTexture = GLES20.glGetUniformLocation(glProgram, "u_u_texture");
        GLUtil.checkGlError("glUniformTexture u_u_texture");
        if (glUniformUTexture == -1)
            throw new RuntimeException("Could not get uniform location for u_u_texture");
        glUniformVTexture = GLES20.glGetUniformLocation(glProgram, "u_v_texture");
        GLUtil.checkGlError("glUniformTexture u_v_texture");
        if (glUniformVTexture == -1)
            throw new RuntimeException("Could not get uniform location for u_v_texture");
    }

    @Override
    public void postGLDraw() {
        // Unbinds the texture before the superclass's own post-draw step.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        super.postGLDraw();
    }

    @Override
    public boolean preGLDraw() {
        // Clears color and depth before the superclass step, so each draw starts from an empty
        // frame.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        return super.preGLDraw();
    }

    @Override
    public void onDestroy() {
        // Deletes all three texture names in one call before the superclass teardown; like any GL
        // call it needs the creating context to be current.
        GLES20.glDeleteTextures(3, new int[]{yTextureId, uTextureId, vTextureId}, 0);
        super.onDestroy();
    }

    @Override
    public void onInit(int w, int h) {
        super.onInit(w, h);

        // Creates the three plane textures with linear filtering and edge clamping; clamping and a
        // filter without mipmaps let GLES 2.0 sample textures whose sides are not powers of two,
        // such as 1280x720.
        final int[] textId = new int[3];
        GLES20.glGenTextures(3, textId, 0);
        yTextureId = textId[0];
        uTextureId = textId[1];
        vTextureId = textId[2];

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yTextureId);
        GLES20.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLES20.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        GLES20.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, uTextureId);
        GLES20.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLES20.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        GLES20.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);


        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, vTextureId);
        GLES20.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        GLES20.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        GLES20.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

        // New texture names have no storage yet, so the next glDraw() must allocate all three with
        // glTexImage2D.
        isNeedAllotYTexture = true;
        isNeedAllotUTexture = true;
        isNeedAllotVTexture = true;
        //释放
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void setFrameAvailable(FrameAvailable frameAvailable) {
        this.frameAvailable = frameAvailable;
    }
}
