/*
 * Decodes images from file paths or content URIs into bitmaps scaled to a target based on the
 * screen size. The scaled decoders first read only the image bounds and choose a target box by
 * aspect ratio. They then ask SampleSizeUtil for a sample size and decode, retrying with larger
 * sample sizes up to five times while the result is null. Out-of-memory and missing-file errors
 * end in a null bitmap rather than an exception.
 */
package com.qiyukf;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.SdkContext;

import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapDecoder {

    public static int[] getImageSize(String filePath) {
        int[] params = new int[2];
        BitmapFactory.Options option = new BitmapFactory.Options();
        // Only the bounds are read, so no pixel memory is allocated; the returned array holds the
        // width, then the height.
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, option);
        params[0] = option.outWidth;
        params[1] = option.outHeight;
        return params;
    }

    public static Bitmap decodeFileScaled(String filePath) {
        // Target boxes: very wide images get twice the screen width, very tall ones twice the
        // screen height, and all others 1.414 times each side, which is about twice the screen
        // area. On a 1080x2340 screen, a 3000x4000 photo gets 1527x3308.
        int[][] levels = new int[][]{
                new int[]{DensityUtils.getScreenWidth() * 2, DensityUtils.getScreenHeight()},
                new int[]{DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight() * 2},
                new int[]{(int) (DensityUtils.getScreenWidth() * 1.414), (int) (DensityUtils.getScreenHeight() * 1.414)}
        };
        final float threshold = 5;
        int[] imageSize = getImageSize(filePath);
        int[] targetSize = pickSampleSize(imageSize, levels, threshold);
        int newWidth = imageSize[0];
        int newHeight = imageSize[1];
        int sampleSize = SampleSizeUtil.calculateSampleSize(newWidth, newHeight, targetSize[0], targetSize[1]);
        sampleSize = SampleSizeUtil.adjustSampleSize(sampleSize, newWidth, newHeight);
        Bitmap bitmap = decodeFile(filePath, sampleSize, true);
        // Each retry raises the sample size by one, but decodeFile lowers sizes above 2 by 2.
        // Starting from 1, the six attempts therefore decode at 1, 2, 2, 2, 3 and 4.
        int retries = 5;
        while (bitmap == null && retries > 0) {
            retries--;
            sampleSize++;
            bitmap = decodeFile(filePath, sampleSize, true);
        }
        return bitmap;
    }

    /**
     * alpha picks 4-byte ARGB_8888 pixels over 2-byte RGB_565 ones.
     */
    public static Bitmap decodeFile(String filePath, int sampleSize, boolean alpha) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        if (alpha) {
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        } else {
            opt.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        // Sample sizes above 2 are reduced by 2, but not below 2, before decoding, so 6 decodes at 4.
        if (sampleSize > 2) {
            opt.inSampleSize = Math.max(sampleSize - 2, 2);
        } else {
            opt.inSampleSize = sampleSize;
        }
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(filePath, opt);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap decodeUri(Uri uri, int sampleSize, boolean alpha) {
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            if (alpha) {
                opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            } else {
                opt.inPreferredConfig = Bitmap.Config.RGB_565;
            }
            if (sampleSize > 2) {
                opt.inSampleSize = Math.max(sampleSize - 2, 2);
            } else {
                opt.inSampleSize = sampleSize;
            }
            // A null descriptor makes the next line throw NullPointerException, which is caught
            // below and turned into null. The finally block closes the descriptor on every path,
            // including the successful return.
            parcelFileDescriptor = SdkContext.getContext().getContentResolver().openFileDescriptor(uri, "r");
            return BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, opt);
        } catch (OutOfMemoryError e) {
            AbsUnicornLog.e("YsfBitmapDecoder", "decodeSampled is outmemory", e);
            return null;
        } catch (FileNotFoundException e) {
            AbsUnicornLog.e("YsfBitmapDecoder", "decodeSampled is fileNotFound" + uri, e);
            return null;
        } catch (NullPointerException e) {
            AbsUnicornLog.e("YsfBitmapDecoder", "decodeSampled is NPE", e);
            return null;
        } finally {
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Decodes as RGB_565 without the adjust step or retries, so it can return null.
     */
    public static Bitmap decodeFileToSize(String filePath, int targetW, int targetH) {
        int[] imageSize = getImageSize(filePath);
        int sampleSize = SampleSizeUtil.calculateSampleSize(imageSize[0], imageSize[1], targetW, targetH);
        return decodeFile(filePath, sampleSize, false);
    }

    public static Bitmap decodeUriScaled(Uri uri) {
        int[][] levels = new int[][]{
                new int[]{DensityUtils.getScreenWidth() * 2, DensityUtils.getScreenHeight()},
                new int[]{DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight() * 2},
                new int[]{(int) (DensityUtils.getScreenWidth() * 1.414), (int) (DensityUtils.getScreenHeight() * 1.414)}
        };
        final float threshold = 5;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        ContentResolver cr = SdkContext.getContext().getContentResolver();
        ParcelFileDescriptor parcelFileDescriptor = null;
        int[] imageSize;
        try {
            parcelFileDescriptor = cr.openFileDescriptor(uri, "r");
            // A missing or unopenable URI leaves a 0x0 size, which falls to the third target box.
            if (parcelFileDescriptor == null) {
                imageSize = new int[]{0, 0};
            } else {
                BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, options);
                imageSize = new int[]{options.outWidth, options.outHeight};
            }
        } catch (FileNotFoundException e) {
            AbsUnicornLog.e("YsfBitmapDecoder", "decodeBound uri is error", e);
            imageSize = new int[]{0, 0};
        } finally {
            if (parcelFileDescriptor != null) {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        int[] targetSize = pickSampleSize(imageSize, levels, threshold);
        int newWidth = imageSize[0];
        int newHeight = imageSize[1];
        int sampleSize = SampleSizeUtil.calculateSampleSize(newWidth, newHeight, targetSize[0], targetSize[1]);
        sampleSize = SampleSizeUtil.adjustSampleSize(sampleSize, newWidth, newHeight);
        Bitmap bitmap = decodeUri(uri, sampleSize, true);
        int retries = 5;
        while (bitmap == null && retries > 0) {
            retries--;
            sampleSize++;
            bitmap = decodeUri(uri, sampleSize, true);
        }
        return bitmap;
    }

    /**
     * Returns a target box rather than a sample size. A ratio of at least 5 in either direction
     * picks the first or second box. A zero dimension makes both ratios 0, so the third box is
     * used. For a 6000x1000 image the width ratio is 6, so the first box is returned.
     */
    private static int[] pickSampleSize(int[] imageSize, int[][] levels, float threshold) {
        float widthProportion = (imageSize[1] == 0) ? 0 : (imageSize[0] * 1.0f / imageSize[1]);
        float heightProportion = (imageSize[0] == 0) ? 0 : (imageSize[1] * 1.0f / imageSize[0]);
        if (widthProportion >= threshold) {
            return levels[0];
        } else if (heightProportion >= threshold) {
            return levels[1];
        } else {
            return levels[2];
        }
    }
}
