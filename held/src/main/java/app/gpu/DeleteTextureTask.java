/*
 * Runnable that deletes the texture whose id is in the renderer's v field and sets v to -1, so the
 * next upload task creates a new texture instead of updating the deleted one.
 */
package app.gpu;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.a_2;

public final class DeleteTextureTask implements Runnable {
    public final a_2 renderer;

    public DeleteTextureTask(a_2 renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void run() {
        int[] textures = new int[1];
        a_2 renderer = this.renderer;
        textures[0] = renderer.v;
        GLES20.glDeleteTextures(1, textures, 0);
        renderer.v = -1;
    }
}
