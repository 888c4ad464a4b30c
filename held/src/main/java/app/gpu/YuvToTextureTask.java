/*
 * Runnable that converts a YUV frame into RGBA ints inside the array backing the renderer's z
 * buffer and uploads that buffer as a texture of the given width and height. Like the bitmap
 * upload, it creates and configures a texture when v is -1 and otherwise rewrites the existing one
 * in place, then stores the id back in v. Unlike it, C, D and b() are touched only when the width
 * changes.
 */
package app.gpu;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;
import jp.co.cyberagent.android.gpuimage.a_2;

public final class YuvToTextureTask implements Runnable {
    public final a_2 renderer;
    public final byte[] yuv;
    public final int width;
    public final int height;

    public YuvToTextureTask(a_2 renderer, byte[] yuv, int width, int height) {
        this.renderer = renderer;
        this.yuv = yuv;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        a_2 renderer = this.renderer;
        // The conversion fills the array behind z, and that same buffer is then passed to GL, so z
        // is both the output here and the source of the upload below.
        int[] pixels = renderer.z.array();
        byte[] yuvData = yuv;
        int frameWidth = width;
        int frameHeight = height;
        GPUImageNativeLibrary.YUVtoRBGA(yuvData, frameWidth, frameHeight, pixels);
        IntBuffer intBuffer = renderer.z;
        int textureId = renderer.v;
        int[] textures = new int[1];
        int textureWidth = width;
        int textureHeight = height;
        // -1 means no texture has been created yet
        if (textureId == -1) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(3553, textures[0]);
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            GLES20.glTexImage2D(3553, 0, 6408, textureWidth, textureHeight, 0, 6408, 5121, intBuffer);
        } else {
            GLES20.glBindTexture(3553, textureId);
            GLES20.glTexSubImage2D(3553, 0, 0, 0, textureWidth, textureHeight, 6408, 5121, intBuffer);
            textures[0] = textureId;
        }
        renderer.v = textures[0];
        // Only the width is compared: a frame that keeps its width but changes height, e.g.
        // 640x480 then 640x360, leaves D at 480 and skips b().
        if (renderer.C != frameWidth) {
            renderer.C = frameWidth;
            renderer.D = frameHeight;
            renderer.b();
        }
    }
}
