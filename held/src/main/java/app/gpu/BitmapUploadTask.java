/*
 * Runnable that uploads a bitmap into the texture whose id the renderer keeps in its v field,
 * padding odd widths first. When v is -1 it creates a texture, sets four parameters and uploads
 * the full image; otherwise it rebinds the existing texture and overwrites it from the top-left
 * corner. The resulting id is written back to v, the unpadded size goes to C and D, and b() is
 * called last, after those fields are set.
 */
package app.gpu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import jp.co.cyberagent.android.gpuimage.a_2;

public final class BitmapUploadTask implements Runnable {
    public final a_2 renderer;
    public final Bitmap bitmap;

    public BitmapUploadTask(a_2 renderer, Bitmap bitmap) {
        this.renderer = renderer;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        Bitmap bitmap = this.bitmap;
        Bitmap paddedBitmap = null;
        // odd widths are padded by one transparent column before upload
        if (bitmap.getWidth() % 2 == 1) {
            // The padded copy is one pixel wider, e.g. a 101x60 bitmap becomes 102x60, with the
            // source drawn at the origin so the added column is the rightmost one; its density is
            // copied from the source.
            paddedBitmap = Bitmap.createBitmap(bitmap.getWidth() + 1, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            paddedBitmap.setDensity(bitmap.getDensity());
            Canvas canvas = new Canvas(paddedBitmap);
            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        }
        Bitmap textureBitmap;
        if (paddedBitmap != null) {
            textureBitmap = paddedBitmap;
        } else {
            textureBitmap = bitmap;
        }
        a_2 renderer = this.renderer;
        int textureId = renderer.v;
        int[] textures = new int[1];
        if (textureId == -1) {
            GLES20.glGenTextures(1, textures, 0);
            GLES20.glBindTexture(3553, textures[0]);
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            GLUtils.texImage2D(3553, 0, textureBitmap, 0);
        } else {
            GLES20.glBindTexture(3553, textureId);
            // The bitmap must fit inside the texture's existing size, because texSubImage2D writes
            // into the stored image in place and does not resize it.
            GLUtils.texSubImage2D(3553, 0, 0, 0, textureBitmap);
            textures[0] = textureId;
        }
        renderer.v = textures[0];
        // The padded copy exists only for the upload, so it is recycled once its pixels are in the
        // texture; the bitmap held by this task is not recycled.
        if (paddedBitmap != null) {
            paddedBitmap.recycle();
        }
        // The original size is stored, not the padded one: a 101-wide bitmap records 101 even
        // though 102 columns were uploaded.
        renderer.C = bitmap.getWidth();
        renderer.D = bitmap.getHeight();
        renderer.b();
    }
}
