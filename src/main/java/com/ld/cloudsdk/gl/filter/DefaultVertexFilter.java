/*
 * Abstract base for filters that share one vertex stage. It loads the vertex shader from an asset,
 * looks up the position and texture-coordinate attributes, and on each draw feeds them a
 * full-screen quad and a texture-coordinate array. Fragment shader loading is not defined here.
 * The coordinate array starts unrotated and is rewritten in place either by setRotation or by
 * adjustDisplaySize, and each call replaces whatever the other wrote last.
 */
package com.ld.cloudsdk.gl.filter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.ld.cloudsdk.entity.Rotation;
import com.ld.cloudsdk.entity.Size;
import com.ld.cloudsdk.gl.util.TextureCoordinate;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import static android.opengl.GLES20.*;
import static com.ld.cloudsdk.gl.util.GLUtil.checkGlError;
import static com.ld.cloudsdk.gl.util.GLUtil.loadShader;

public abstract class DefaultVertexFilter extends GLProgramFilter implements VideoDisplayAdapter, RotationSetting {
    /**
     * Full-screen quad in clip space, in triangle-strip order.
     */
    private static final float[] RECT = {-1.0f, -1.0f, +1.0f, -1.0f, -1.0f, +1.0f, +1.0f, +1.0f};

    protected final FloatBuffer rectBuffer;

    protected final FloatBuffer textureCoordinateBuffer;
    protected int glAttribPosition;

    protected int glAttribTextureCoordinate;
    private final TextureCoordinate textureCoordinate = new TextureCoordinate();
    protected Context context;

    public DefaultVertexFilter(Context context) {
        this.context = context;
        rectBuffer = ByteBuffer.allocateDirect(RECT.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        rectBuffer.put(RECT).position(0);
        // Initial coordinates are the unrotated, unflipped set, and their length fixes the buffer
        // capacity for every later rewrite.
        float[] textureCoordinates = textureCoordinate.getRotation(Rotation.kRotation_0, false, false);
        textureCoordinateBuffer = ByteBuffer.allocateDirect(textureCoordinates.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureCoordinateBuffer.put(textureCoordinates).position(0);
    }

    @Override
    public void adjustDisplaySize(@Nullable Size surfaceSize, @Nullable Size videoSize) {
        // Both sizes must be present, otherwise the current coordinates are kept unchanged.
        if (null != surfaceSize && null != videoSize) {
            // 裁剪系数
            float cropX = 1.0f - 1.0f * surfaceSize.width / videoSize.width;
            // Example: surface 1280x720 on video 1920x1080 gives cropX = 1 - 1280/1920 ≈ 0.333 and
            // cropY = 1 - 720/1080 ≈ 0.333. A surface larger than the video gives a negative
            // factor, and a zero video dimension gives an infinite or NaN factor rather than an
            // exception.
            float cropY = 1.0f - 1.0f * surfaceSize.height / videoSize.height;
            float[] textureVertex = textureCoordinate.clip(0, 0, cropX, cropY);
            // clear() resets position and limit so the whole buffer can be rewritten; an array
            // longer than its capacity would make put throw.
            textureCoordinateBuffer.clear();
            textureCoordinateBuffer.put(textureVertex).position(0);
        }
    }

    @Override
    public void glDraw() {
        rectBuffer.position(0);
        glVertexAttribPointer(glAttribPosition, 2, GL_FLOAT, false, 0, rectBuffer);
        glEnableVertexAttribArray(glAttribPosition);
        textureCoordinateBuffer.position(0);
        glVertexAttribPointer(glAttribTextureCoordinate, 2, GL_FLOAT, false, 0, textureCoordinateBuffer);
        glEnableVertexAttribArray(glAttribTextureCoordinate);
    }

    @Override
    public final int onLoadVertexSource() {
        // Only the vertex path is handed to the asset provider; the fragment path is null.
        int res = loadShader(new AssetsGLProgramProvider(context, "shaders/default.vert", null).loadVertexSource(),
                GL_VERTEX_SHADER);
        if (res == 0) {
            throw new RuntimeException("load vertex src fail!");
        }
        return res;
    }

    @Override
    public void onProgramSuccess(int programId) {
        // A location of -1 means the shader has no active input of that name, and it is treated as
        // a hard error rather than drawing without it.
        glAttribPosition = glGetAttribLocation(programId, "a_position");
        checkGlError("glGetAttribLocation a_position");
        if (glAttribPosition == -1) {
            throw new RuntimeException("Could not get attrib location for a_position");
        }

        glAttribTextureCoordinate = glGetAttribLocation(programId, "a_texture_coordinate");
        checkGlError("glGetAttribLocation a_texture_coordinate");
        if (glAttribTextureCoordinate == -1) {
            throw new RuntimeException("Could not get attrib location for a_texture_coordinate");
        }
    }

    @Override
    public void postGLDraw() {
        // Disables the two arrays glDraw enabled before handing on to the superclass.
        glDisableVertexAttribArray(glAttribPosition);
        glDisableVertexAttribArray(glAttribTextureCoordinate);
        super.postGLDraw();
    }

    /**
     * 设置旋转方向
     *
     * @param rotation 角度
     * @param flipX    水平翻转
     * @param flipY    垂直翻转
     */
    @Override
    public void setRotation(Rotation rotation, boolean flipX, boolean flipY) {
        // Replaces any crop written by adjustDisplaySize with the plain rotated and flipped
        // coordinates.
        float[] rotatedTex = textureCoordinate.getRotation(rotation, flipX, flipY);
        textureCoordinateBuffer.clear();
        textureCoordinateBuffer.put(rotatedTex).position(0);
    }
}
