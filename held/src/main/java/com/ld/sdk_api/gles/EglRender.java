/*
 * Renders each video frame, from an external OES texture or an I420 buffer, through one of two
 * pipelines picked at construction. With enhancement, a format-specific transform filter renders
 * to a texture, the sharpen filter processes it, and a draw filter outputs the result; without it,
 * a single DrawFilter draws the input directly. GL resources are created lazily in _initRender on
 * the first draw of each format, so every draw call and release must run on the thread holding the
 * GL context. release destroys whichever filters exist.
 */
package com.ld.sdk_api.gles;

import android.content.Context;

import com.ld.sdk_api.filter.DrawFboFilter;
import com.ld.sdk_api.filter.DrawFilter;
import com.ld.sdk_api.filter.I420TextureTransformFilter;
import com.ld.sdk_api.filter.OESTextureTransformFilter;
import com.ld.sdk_api.filter.SharpenFilter;
import com.ld.sdk_api.render.VideoFrame;
import com.ld.sdk_api.utils.Logging;

public class EglRender {
    public enum ShaderType {
        OES,
        YUV
    }

    private static String TAG = "sdk-EglRender";

    private Context mContext_ = null;
    private boolean mIsEnhancementEnabled_;
    private ShaderType mCurrentShaderType_ = null;
    private OESTextureTransformFilter mOESTextureTransformFilter_ = null;
    private I420TextureTransformFilter mI420TextureTransformFilter_ = null;
    private SharpenFilter mSharpenFilter_ = null;
    private DrawFboFilter mDrawFboFilter_ = null;
    private DrawFilter mDrawFilter_ = null;

    /**
     * Only the filter set for the chosen mode is constructed; the other fields stay null, and
     * release's null checks skip them.
     */
    public EglRender(Context context, boolean isEnhancementEnabled) {
        mContext_ = context;
        mIsEnhancementEnabled_ = isEnhancementEnabled;
        Logging.i(TAG, "EglRender in, enHanceEnabled: " + isEnhancementEnabled);
        if (mIsEnhancementEnabled_) {
            mI420TextureTransformFilter_ = new I420TextureTransformFilter();
            mOESTextureTransformFilter_ = new OESTextureTransformFilter();
            mSharpenFilter_ = new SharpenFilter();
            mDrawFboFilter_ = new DrawFboFilter();
        } else {
            mDrawFilter_ = new DrawFilter();
        }
        Logging.i(TAG, "EglRender out");
    }

    /**
     * Filters are created lazily on the first draw and again whenever the shader type switches. A
     * switch first frees what the recreated filter held, and does not run onCreate again on the
     * shared sharpen and draw filters.
     */
    private void _initRender(ShaderType shaderType) {
        // equals(null) is false, so the very first call always enters this branch while
        // mCurrentShaderType_ is still null.
        if (!shaderType.equals(mCurrentShaderType_)) {
            if (mIsEnhancementEnabled_) {
                if (shaderType.equals(ShaderType.OES)) {
                    // onDestroy runs before onCreate even on first use, so the transform filters
                    // must accept being destroyed before they were ever created.
                    mOESTextureTransformFilter_.onDestroy();
                    mOESTextureTransformFilter_.onCreate(mContext_);
                } else {
                    mI420TextureTransformFilter_.onDestroy();
                    mI420TextureTransformFilter_.onCreate(mContext_);
                }
                if (mCurrentShaderType_ == null) {
                    mSharpenFilter_.onCreate(mContext_);
                    mDrawFboFilter_.onCreate(mContext_);
                }
            } else {
                // DrawFilter is recreated on each type switch because its onCreate takes the
                // shader type as an argument.
                mDrawFilter_.onDestroy();
                mDrawFilter_.onCreate(mContext_, shaderType);
            }
            mCurrentShaderType_ = shaderType;
        }
    }

    public void drawOes(int textureId, float[] texMtx, int width, int height) {
        _initRender(ShaderType.OES);
        if (mIsEnhancementEnabled_) {
            // onChange runs every frame; SharpenFilter reallocates its framebuffers only when the
            // size differs from the last call.
            mOESTextureTransformFilter_.onChange(width, height);
            // Each stage returns a texture id that the next stage consumes, so the three stages
            // must run in this order within one frame.
            int fboTexture = mOESTextureTransformFilter_.onDraw(0, textureId, texMtx);
            mSharpenFilter_.onChange(width, height);
            int sharpenTexture = mSharpenFilter_.onDraw(fboTexture);
            mDrawFboFilter_.onChange(width, height);
            mDrawFboFilter_.onDraw(sharpenTexture);
        } else {
            mDrawFilter_.onChange(width, height);
            mDrawFilter_.onDraw(textureId, texMtx);
        }
    }

    public void drawYuv(VideoFrame.I420Buffer buffer, float[] texMtx, int width, int height) {
        _initRender(ShaderType.YUV);
        if (mIsEnhancementEnabled_) {
            mI420TextureTransformFilter_.onChange(width, height);
            int fboTexture = mI420TextureTransformFilter_.onDraw(0, buffer, texMtx);
            mSharpenFilter_.onChange(width, height);
            int sharpenTexture = mSharpenFilter_.onDraw(fboTexture);
            mDrawFboFilter_.onChange(width, height);
            mDrawFboFilter_.onDraw(sharpenTexture);
        } else {
            mDrawFilter_.onChange(width, height);
            mDrawFilter_.onDraw(buffer, texMtx);
        }
    }

    public void release() {
        // Clears the mode state before teardown; each filter is destroyed and dropped only if the
        // constructor built it.
        mCurrentShaderType_ = null;
        mIsEnhancementEnabled_ = false;

        if (mI420TextureTransformFilter_ != null) {
            mI420TextureTransformFilter_.onDestroy();
            mI420TextureTransformFilter_ = null;
        }

        if (mOESTextureTransformFilter_ != null) {
            mOESTextureTransformFilter_.onDestroy();
            mOESTextureTransformFilter_ = null;
        }

        if (mSharpenFilter_ != null) {
            mSharpenFilter_.onDestroy();
            mSharpenFilter_ = null;
        }

        if (mDrawFboFilter_ != null) {
            mDrawFboFilter_.onDestroy();
            mDrawFboFilter_ = null;
        }

        if(mDrawFilter_ != null) {
            mDrawFilter_.onDestroy();
            mDrawFilter_ = null;
        }
    }
}
