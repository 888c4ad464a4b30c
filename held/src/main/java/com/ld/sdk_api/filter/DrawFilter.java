/*
 * Draws a frame as a full-screen quad into whatever framebuffer is currently bound. The source is
 * either an external OES texture or an I420 buffer whose three planes are uploaded as luminance
 * textures. onCreate with a ShaderType builds a single program: OES gets the OES fragment shader
 * with one tex sampler, and any other type gets the YUV shader with y_tex, u_tex and v_tex. The
 * onDraw variant used must match that choice. Both draw paths read the VBO from createVBO, load
 * tex_mat from the caller's matrix and reset buffer and texture bindings to 0 afterwards.
 */
package com.ld.sdk_api.filter;

import android.content.Context;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.ld.sdk_api.R;
import com.ld.sdk_api.gles.EglRender;
import com.ld.sdk_api.gles.GlUtil;
import com.ld.sdk_api.gles.ShaderUtil;
import com.ld.sdk_api.render.VideoFrame;
import com.ld.sdk_api.utils.Logging;

import java.nio.ByteBuffer;

public class DrawFilter extends BaseFilter {
    private static final String TAG = "sdk-DrawFilter";

    /**
     * Uploads Y at full size and U and V at half width and half height. A 1280x720 frame gives
     * 1280x720, 640x360 and 640x360, and integer division turns a width of 641 into 320 for
     * chroma. Each plane buffer is read as tightly packed rows of that width. The three textures
     * are created on first use, overwritten on every frame and deleted in onDestroy. Units 0 to 2
     * are left unbound on return.
     */
    private int[] _upLoadI420Buffer(VideoFrame.I420Buffer i420Buffer) {
        ByteBuffer dataY = i420Buffer.getDataY();
        ByteBuffer dataU = i420Buffer.getDataU();
        ByteBuffer dataV = i420Buffer.getDataV();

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
     * Expects the OES program from onCreate. The matrix is passed untransposed, so it needs at
     * least 16 floats in column-major order.
     */
    @Override
    public void onDraw(int textureId, float[] transformMatrix) {
        // Clearing to transparent black leaves alpha 0 on any pixel outside the viewport.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        GLES20.glUseProgram(mProgram_);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVboId_);

        // Stride 8 is two floats of 4 bytes. Positions start at offset 0 and texture coordinates
        // at 32 bytes, matching the layout createVBO wrote.
        GLES20.glEnableVertexAttribArray(mInPosLocation_);
        // 顶点坐标
        GLES20.glVertexAttribPointer(mInPosLocation_, 2, GLES20.GL_FLOAT, false, 8, 0);

        GLES20.glEnableVertexAttribArray(mInTcLocation_);
        // 纹理坐标
        GLES20.glVertexAttribPointer(mInTcLocation_, 2, GLES20.GL_FLOAT, false, 8, VERTEX_COORD.length * 4);

        GLES20.glUniformMatrix4fv(mTexMatrixLocation_, 1, false, transformMatrix, 0);

        // 激活纹理
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // 绑定纹理
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);

        // Sampler tex reads unit 0, the unit the external texture was just bound to.
        GLES20.glUniform1i(mTextureLocation_, 0);
        // 绘制
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(mInPosLocation_);
        GLES20.glDisableVertexAttribArray(mInTcLocation_);
        // 解绑纹理
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        // 解绑VBO
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    /**
     * Overloads rather than overrides onCreate(Context), so only this form builds a program in
     * this class. Locations for the branch not taken stay -1. Must run with a current GL context
     * before any onDraw.
     */
    public void onCreate(Context context, EglRender.ShaderType type) {
        Logging.i(TAG, "onCreate in");
        if (type == EglRender.ShaderType.OES) {
            mProgram_ = ShaderUtil.createProgram(
                    ShaderUtil.readRawTxt(context, R.raw.vertex_shader),
                    ShaderUtil.readRawTxt(context, R.raw.fragment_shader_oes));
            mTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "tex");
        } else {
            mProgram_ = ShaderUtil.createProgram(
                    ShaderUtil.readRawTxt(context, R.raw.vertex_shader),
                    ShaderUtil.readRawTxt(context, R.raw.fragment_shader_yuv));
            mYTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "y_tex");
            mUTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "u_tex");
            mVTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "v_tex");
        }

        // in_pos, in_tc and tex_mat are looked up after either branch because both shader pairs
        // use these names.
        mInPosLocation_ = GLES20.glGetAttribLocation(mProgram_, "in_pos");
        mInTcLocation_ = GLES20.glGetAttribLocation(mProgram_, "in_tc");
        mTexMatrixLocation_ = GLES20.glGetUniformLocation(mProgram_, "tex_mat");

        createVBO();
        Logging.i(TAG, "onCreate out");
    }

    /**
     * Expects a program built with a non-OES type. Unlike the texture path, this one clears only
     * the color buffer.
     */
    public void onDraw(VideoFrame.I420Buffer i420Buffer, float[] transformMatrix) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        GLES20.glUseProgram(mProgram_);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVboId_);

        GLES20.glEnableVertexAttribArray(mInPosLocation_);
        GLES20.glVertexAttribPointer(mInPosLocation_, 2, GLES20.GL_FLOAT, false, 8, 0);

        GLES20.glEnableVertexAttribArray(mInTcLocation_);
        GLES20.glVertexAttribPointer(mInTcLocation_, 2, GLES20.GL_FLOAT, false, 8, VERTEX_COORD.length * 4);

        GLES20.glUniformMatrix4fv(mTexMatrixLocation_, 1, false, transformMatrix, 0);

        // The upload leaves units 0 to 2 unbound, so the textures are bound again here: Y on unit
        // 0, U on 1 and V on 2, matching the sampler values set next.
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
        // Unbinds all three units and leaves unit 2 active.
        for (int i = 0; i < 3; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        }

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }
}
