/*
 * Saves images to the DCIM/yunScreenshot folder and tidies image URLs. saveBitmap writes through
 * MediaStore on Android Q and later, or straight to external storage on older versions. It returns
 * a user-facing message with the saved location, or "" on any failure. saveImageBytes decodes raw
 * bytes into a bitmap through Glide synchronously and then passes it to saveBitmap.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import app.log.ServiceLocator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.ld.common.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageSaver{
	public static String normalizeImageUrl(String imgPath) {
		String returnPath = imgPath;
		// Null or empty input is returned unchanged.
		if (TextUtils.isEmpty(returnPath)) {
			return returnPath;
		}
		// remove spaces in the url
		returnPath = returnPath.replace(" ", "");
		// replace rewrites every occurrence, not only the scheme at the start.
		if (returnPath.contains("http://")) {
			returnPath = returnPath.replace("http://", "https://");
		}
		if (!returnPath.contains("http")) {
			// strip the part from '!' up to the last '.'
			int firstSign = returnPath.indexOf("!");
			int lastPos = returnPath.lastIndexOf(".");
			// A '!' at index 0 is ignored, and so is one with no '.' after it. replace removes
			// every copy of the cut text, not only the first.
			if (firstSign > 0 && lastPos > firstSign) {
				String subText = returnPath.substring(firstSign, lastPos);
				returnPath = returnPath.replace(subText, "");
			}
		}
		return returnPath;
	}

	public static String saveBitmap(Bitmap resource, String picName, Context context) {
		String saveResult = "";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			// Android Q及以上版本
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.RELATIVE_PATH,
					Environment.DIRECTORY_DCIM + File.separator + "yunScreenshot");
			values.put(MediaStore.Images.Media.DISPLAY_NAME, picName);
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
			// IS_PENDING 1 keeps the new row out of other apps' view until the bytes are written
			// and the flag is cleared below.
			values.put(MediaStore.MediaColumns.IS_PENDING, 1);
			ContentResolver resolver = context.getContentResolver();
			Uri insert = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			OutputStream outputStream = null;
			if (insert == null) {
				ServiceLocator.logErrorMessage("insertPicture insert null:" + picName);
				return saveResult;
			}
			try {
				outputStream = resolver.openOutputStream(insert);
				// The inserted row is deleted on each failure path, so no empty gallery entry is
				// left behind.
				if (outputStream == null) {
					resolver.delete(insert, null, null);
					ServiceLocator.logErrorMessage("insertPicture openOutputStream null:" + picName);
					return saveResult;
				}
				// A compress failure is turned into an IOException so the catch below deletes the
				// row.
				if (!resource.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
					// 不论是否成功，都要关流
					throw new IOException("Failed to compress");
				}
				// The values are cleared so that the update touches only IS_PENDING and
				// DATE_EXPIRES, not the path or name.
				values.clear();
				values.put(MediaStore.MediaColumns.IS_PENDING, 0);
				// 设置文件过期时间，null表示永不过期
				values.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
				resolver.update(insert, values, null, null);
				// On Q and later, the message shows the content URI, not a file path.
				saveResult =
						context.getString(R.string.toast_save_picture_to) + " " + insert.toString() + "/" +
								picName;
			} catch (IOException e) {
				resolver.delete(insert, null, null);
				ServiceLocator.logErrorMessage("insertPicture fail:" + Log.getStackTraceString(e));
			} finally {
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException e) {
						ServiceLocator.logErrorMessage("insertPicture close fail:" +
								Log.getStackTraceString(e));
					}
				}
			}
		} else {
			// Android Q以下的版本
			OutputStream os = null;
			// Before Q, the picture is written as JPEG into a folder at the root of external
			// storage.
			String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
			File fileDir = new File(filePath, "yunScreenshot");
			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}
			File file = new File(fileDir, picName);
			try {
				os = new FileOutputStream(file);
				resource.compress(Bitmap.CompressFormat.JPEG, 100, os);
				os.flush();
				// The broadcast asks the media scanner to index the file so that it shows up in
				// the gallery.
				context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
						Uri.fromFile(new File(file.getPath()))));
				saveResult =
						context.getString(R.string.toast_save_picture_to) + " " + fileDir.getAbsolutePath()
								+ "/" + picName;
			} catch (FileNotFoundException e) {
				ServiceLocator.logErrorMessage("saveToPath fail open:" + Log.getStackTraceString(e));
			} catch (IOException e) {
				ServiceLocator.logErrorMessage("saveToPath fail compress:" +
						Log.getStackTraceString(e));
			} finally {
				if (os != null) {
					try {
						os.close();
					} catch (IOException e) {
						ServiceLocator.logErrorMessage("saveToPath fail close:" +
								Log.getStackTraceString(e));
					}
				}
			}
		}
		return saveResult;
	}

	//保存图片到相册
	public static String saveImageBytes(Context context, byte[] byteArray, String fileName) {
		// A null context or empty bytes yields "", the same result as a failed save.
		if (context == null || byteArray == null || byteArray.length == 0) {
			return "";
		}
		Context app = context.getApplicationContext();
		FutureTarget<Bitmap> target = null;
		String result = "";
		try {
			RequestBuilder<Bitmap> request = Glide.with(app)
					.asBitmap()
					.load(byteArray)
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.NONE)
					.dontTransform();
			// Original size, delivered on the calling thread; get() below waits for it.
			FutureTarget<Bitmap> requestTarget = request.submit();
			target = requestTarget;
			// get blocks until Glide finishes decoding, so this method belongs off the main
			// thread. Any failure, including interruption, lands in the Throwable catch and leaves
			// the result as "".
			Bitmap bitmap = target.get();
			if (bitmap != null) {
				result = saveBitmap(bitmap, fileName, app);
			}
		} catch (Throwable t) {
			ServiceLocator.logErrorMessage("saveImageBytesToGallery fail:" + t.getMessage());
		} finally {
			if (target != null) {
				// Clearing the target releases the decoded bitmap, and this runs only after
				// saveBitmap has finished with it.
				Glide.with(app).clear(target);
			}
		}
		return result;
	}
}
