/*
 * Produces a sharpened copy of an input texture in two offscreen passes: the owned blur filter
 * renders the input into the first of two framebuffers, then this filter's program samples the
 * input and that blurred result with an intensity value and renders into the second, whose texture
 * onDraw returns. onCreate builds the program, vertex buffer and blur filter, and onChange sizes
 * the framebuffers, so both must run on the GL thread before onDraw. onDestroy frees the base
 * resources and the blur filter.
 */
package com.ld.sdk_api.filter;

import android.content.Context;
import android.opengl.GLES20;

import com.ld.sdk_api.R;
import com.ld.sdk_api.gles.GlUtil;
import com.ld.sdk_api.gles.ShaderUtil;
import com.ld.sdk_api.utils.Logging;

public class SharpenFilter extends BaseFilter{
    private static final String TAG = "sdk-SharpenFilter";

    /**
     * Uniform location for the blurred sampler, filled in onCreate; it stays -1 until then, and GL
     * ignores glUniform calls at location -1.
     */
    private int mTextureBlurLocation_ = -1;
    private int mIntensityLocation_ = -1;

    private GassianBlurFilter mGassianBlurFilter_ = null;

    public SharpenFilter(){
        mGassianBlurFilter_ = new GassianBlurFilter();
    }

    /**
     * Draws the full-screen quad once into whatever framebuffer the caller has bound, with the
     * original on texture unit 0 and the blurred image on unit 1.
     */
    private void _mix(int fboTexture, int blurFboTexture, float intensity) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // Use Program
        GLES20.glUseProgram(mProgram_);

        // Vertex
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, mVboId_);
        GLES20.glEnableVertexAttribArray(mInPosLocation_);
        // Positions and texture coordinates share one buffer, at 2 floats (8 bytes) per vertex
        // each: positions start at byte 0 and coordinates start after VERTEX_COORD.length floats.
        GLES20.glVertexAttribPointer(mInPosLocation_, 2, GLES20.GL_FLOAT, false, 2 * 4, 0);
        GLES20.glEnableVertexAttribArray(mInTcLocation_);
        GLES20.glVertexAttribPointer(mInTcLocation_, 2, GLES20.GL_FLOAT, false, 2 * 4, VERTEX_COORD.length * 4);

        // Texture
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, fboTexture);
        GLES20.glUniform1i(mTextureLocation_, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, blurFboTexture);
        GLES20.glUniform1i(mTextureBlurLocation_, 1);

        GLES20.glUniform1f(mIntensityLocation_, intensity);
        // Draw
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Disable
        GLES20.glDisableVertexAttribArray(mInPosLocation_);
        GLES20.glDisableVertexAttribArray(mInTcLocation_);
        // The active unit is still 1 here, so this unbinds the blurred texture.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    @Override
    public void onChange(int surfaceWidth, int surfaceHeight) {
        // Framebuffers are rebuilt only when the size changes, so calling this every frame with an
        // unchanged size costs only the comparison.
        if (mSurfaceWidth_ != surfaceWidth || mSurfaceHeight_ != surfaceHeight) {
            Logging.i(TAG, "onChange in, surfaceWidth: " + surfaceWidth + ", surfaceHeight: " + surfaceHeight);
            GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
            if (mFBOLen_ > 0 && mFramebuffers_ != null && mFramebufferTextures_ != null) {
                GlUtil.releaseFrameBuffer(mFBOLen_, mFramebuffers_, mFramebufferTextures_);
                mFBOLen_ = -1;
                mFramebuffers_ = null;
                mFramebufferTextures_ = null;
            }

            if (mFramebuffers_ == null && mFramebufferTextures_ == null) {
                // Two targets: index 0 receives the blur pass and index 1 the mixed result.
                mFBOLen_ = 2;
                mFramebuffers_ = new int[mFBOLen_];
                mFramebufferTextures_ = new int[mFBOLen_];
                GlUtil.createFrameBuffer(surfaceWidth, surfaceHeight, mFramebuffers_, mFramebufferTextures_, mFBOLen_);
            }

            mSurfaceWidth_ = surfaceWidth;
            mSurfaceHeight_ = surfaceHeight;
        }
    }

    @Override
    public void onCreate(Context context) {
        Logging.i(TAG, "onCreate in");
        String vertexSource = ShaderUtil.readRawTxt(context, R.raw.vertex_shader_sharpen);
        String fragmentSource = ShaderUtil.readRawTxt(context, R.raw.fragment_shader_sharpen);
        mProgram_ = ShaderUtil.createProgram(vertexSource, fragmentSource);
        mInPosLocation_ = GLES20.glGetAttribLocation(mProgram_, "position");
        mInTcLocation_ = GLES20.glGetAttribLocation(mProgram_, "inputTextureCoordinate");
        mTextureLocation_ = GLES20.glGetUniformLocation(mProgram_, "inputImageTexture");
        mTextureBlurLocation_ = GLES20.glGetUniformLocation(mProgram_, "inputImageTextureBlur");
        mIntensityLocation_ = GLES20.glGetUniformLocation(mProgram_, "intensity");

        createVBO();

        mGassianBlurFilter_.onCreate();
        Logging.i(TAG, "onCreate out");
    }

    @Override
    public void onDestroy() {
        Logging.i(TAG, "onDestroy in");
        super.onDestroy();
        if (mGassianBlurFilter_ != null) {
            mGassianBlurFilter_.onDestroy();
            mGassianBlurFilter_ = null;
        }
        Logging.i(TAG, "onDestroy out");
    }

    /**
     * Requires onChange to have run first, because the framebuffer arrays indexed here are
     * allocated there; the returned texture is overwritten on the next call.
     */
    public int onDraw(int textureId){
        {
            // Blur the input into the first FBO, then mix input and blur into the second
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFramebuffers_[0]);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            // Texel steps for the blur are one pixel in texture space, for example 1/1280 ≈
            // 0.00078 across a surface 1280 wide.
            mGassianBlurFilter_.onDraw(textureId, 1.0f / mSurfaceWidth_, 1.0f / mSurfaceHeight_);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFramebuffers_[1]);
            int blurTeture = mFramebufferTextures_[0];
            // Draws into the second framebuffer while sampling the first one's texture, so neither
            // pass reads and writes the same texture; intensity is fixed at 1.8.
            _mix(textureId, blurTeture, 1.8f);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
        return mFramebufferTextures_[1];
    }
}
