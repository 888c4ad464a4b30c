/*
 * Runnable that generates a new texture name, wraps it in a SurfaceTexture stored in the
 * renderer's w field, and starts the camera preview into it with the renderer registered as the
 * preview callback.
 */
package app.gpu;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;

import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.a_2;

public final class CameraPreviewTask implements Runnable {
    public final a_2 renderer;
    public final Camera camera;

    public CameraPreviewTask(a_2 renderer, Camera camera) {
        this.renderer = renderer;
        this.camera = camera;
    }

    @Override
    public final void run() {
        Camera camera = this.camera;
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        SurfaceTexture surfaceTexture = new SurfaceTexture(textures[0]);
        a_2 renderer = this.renderer;
        renderer.w = surfaceTexture;
        try {
            camera.setPreviewTexture(renderer.w);
            camera.setPreviewCallback(renderer);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
