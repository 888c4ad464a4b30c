/*
 * Turns an I420 frame into an ordinary 2D texture. It draws the frame's three planes through the
 * YUV shader into one of two offscreen framebuffers and returns that framebuffer's color texture.
 * onCreate builds the program and VBO, and onChange allocates both framebuffers at the surface
 * size whenever that size changes. onDraw(index, ...) renders into the framebuffer at index, so
 * onChange must run before the first onDraw and index must be 0 or 1. The returned texture id
 * stays owned by this filter and is handed to releaseFrameBuffer on the next size change or in
 * onDestroy.
 */
package com.ld.sdk_api.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.ld.sdk_api.R;
import com.ld.sdk_api.gles.GlUtil;
import com.ld.sdk_api.gles.ShaderUtil;
import com.ld.sdk_api.render.VideoFrame;
import com.ld.sdk_api.utils.Logging;

import java.nio.ByteBuffer;

/*
 * 实现I420纹理转变成2D纹理数据
 * I420 -> I420 Texture ->  2D Texture
 * */
public class I420TextureTransformFilter extends BaseFilter {
    private static final String TAG = "sdk-I420TextureTransformFilter";

    /**
     * Uses the same plane layout as the display path: Y at width x height and U and V at half of
     * each, so 1920x1080 gives two 960x540 chroma textures. The plane textures are created once
     * and overwritten on every frame.
     */
    private int[] _upLoadI420Buffer(VideoFrame.I420Buffer i420Buffer) {
        ByteBuffer dataY = i420Buffer.getDataY();
        ByteBuffer dataU = i420Buffer.getDataU();
        ByteBuffer dataV = i420Buffer.getDataV();

        // 把I420 数据拆分成YUV分量
        ByteBuffer[] buffers = {dataY, dataU, dataV};
        int width = i420Buffer.getWidth();
        int height = i420Buffer.getHeight();
        int[] sizes =
                new int[]{
                        width,
                        width / 2,
                        width / 2
                };
        int[] heights =
                new int[]{
                        height,
                        height / 2,
                        height / 2
                };

        if (mI420Textures_ == null) {
            mI420Textures_ = new int[3];
            for (int i = 0; i < 3; i++) {
                mI420Textures_[i] = GlUtil.generateTexture(GLES20.GL_TEXTURE_2D);
            }
        }

        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mI420Textures_[i]);

            GLES20.glTexImage2D(
                    GLES20.GL_TEXTURE_2D,
                    0,
                    GLES20.GL_LUMINANCE,
                    sizes[i],
                    heights[i],
                    0,
                    GLES20.GL_LUMINANCE,
                    GLES20.GL_UNSIGNED_BYTE,
                    buffers[i]);
        }

        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }

        return mI420Textures_;
    }

    /**
     * Runs only when the size differs, which includes the first call from 0x0. The old
     * framebuffers go to releaseFrameBuffer before two new ones of the new size are created, so
     * texture ids returned earlier by onDraw no longer belong to the current pair.
     */
    @Override
    public void onChange(int surfaceWidth, int surfaceHeight) {
        if (mSurfaceWidth_ != surfaceWidth || mSurfaceHeight_ != surfaceHeight) {
            Logging.i(TAG, "onChange surfaceWidth=" + surfaceWidth + ", surfaceHeight=" + surfaceHeight);
            GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);

            if (mFBOLen_ > 0 && mFramebuffers_ != null && mFramebufferTextures_ != null) {
                GlUtil.releaseFrameBuffer(mFBOLen_, mFramebuffers_, mFramebufferTextures_);
                mFBOLen_ = 0;
                mFramebuffers_ = null;
                mFramebufferTextures_ = null;
            }

            // After a release both arrays are null, just as on the first call, so this branch
            // always allocates a new pair here.
            if (mFramebuffers_ == null && mFramebufferTextures_ == null) {
                mFBOLen_ = 2;
                mFramebuffers_ = new int[mFBOLen_];
                mFramebufferTextures_ = new int[mFBOLen_];
                GlUtil.createFrameBuffer(surfaceWidth, surfaceHeight, mFramebuffers_, mFramebufferTextures_, mFBOLen_);
            }

            mSurfaceWidth_ = surfaceWidth;
            mSurfaceHeight_ = surfaceHeight;
        }
    }

    /**
     * Builds only the YUV program. The y_tex, u_tex and v_tex locations are set to units 0, 1 and
     * 2 in onDraw.
     */
    @Override
    public void onCreate(Context context) {
        Logging.i(TAG, "onCreate in");

        // Create the GLSL _Program for every shader filter.
        mProgram_ = ShaderUtil.createProgram(
                ShaderUtil.readRawTxt(context, R.raw.vertex_shader),
                ShaderUtil.readRawTxt(context, R.raw.fragment_shader_yuv));

        // Get input location of the GLSL _Program.
        mInPosLocation_ = GLES20.glGetAttribLocation(mProgram_, "in_pos");
        mInTcLocation_ = GLES20.glGetAttribLocation(mProgram_, "in_tc");

        // Get uniform locations
        mYTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "y_tex");
        mUTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "u_tex");
        mVTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "v_tex");
        mTexMatrixLocation_ = GLES20.glGetUniformLocation(mProgram_, "tex_mat");

        createVBO();

        Logging.i(TAG, "onCreate out");
    }

    /**
     * Renders into the framebuffer at index and returns its color texture. index must be 0 or 1
     * because onChange allocates two. Alternating indexes on consecutive frames keeps the
     * previously returned texture intact while the next frame is drawn. The clear here is opaque
     * black.
     */
    public int onDraw(int index, VideoFrame.I420Buffer i420Buffer, float[] transformMatrix) {
        // FBO -> 2D Texture
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFramebuffers_[index]);

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        GLES20.glUseProgram(mProgram_);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVboId_);

        GLES20.glEnableVertexAttribArray(mInPosLocation_);
        GLES20.glVertexAttribPointer(mInPosLocation_, 2, GLES20.GL_FLOAT, false, 8, 0);

        GLES20.glEnableVertexAttribArray(mInTcLocation_);
        GLES20.glVertexAttribPointer(mInTcLocation_, 2, GLES20.GL_FLOAT, false, 8, VERTEX_COORD.length * 4);

        GLES20.glUniformMatrix4fv(mTexMatrixLocation_, 1, false, transformMatrix, 0);

        // The upload unbinds units 0 to 2, so they are bound again here in the order that matches
        // the sampler values set below.
        int[] textures = _upLoadI420Buffer(i420Buffer);
        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
        }
        GLES20.glUniform1i(mYTextureLocation_, 0);
        GLES20.glUniform1i(mUTextureLocation_, 1);
        GLES20.glUniform1i(mVTextureLocation_, 2);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(mInPosLocation_);
        GLES20.glDisableVertexAttribArray(mInTcLocation_);
        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }

        // Restores the default framebuffer so that later drawing by other code does not land in
        // this offscreen target.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

        return mFramebufferTextures_[index];
    }
}
