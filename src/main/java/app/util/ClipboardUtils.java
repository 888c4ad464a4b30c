/*
 * Moves text between the system clipboard and a cloud device. copyText and copyTextQuietly put
 * plain text on the primary clip, and only copyText shows a success toast. sendClipDelayed waits
 * one second on the main thread, then reads the first item of the local clipboard and sends it to
 * the device.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.bootstrap.ToastUtils2;

import com.ld.cloudsdk.Device;
import com.ld.common.R;

public final class ClipboardUtils{
	/**
	 * Any exception is printed and swallowed, including one from a missing clipboard service, and
	 * in that case no toast is shown.
	 */
	public static void copyText(Context context, String text) {
		try {
			//获取剪贴板管理器：
			ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			// 创建普通字符型ClipData
			ClipData mClipData = ClipData.newPlainText("data", text);
			// 将ClipData内容放到系统剪贴板里。
			if (mClipData == null) {
				return;
			}
			cm.setPrimaryClip(mClipData);
			ToastUtils2.show(context.getString(R.string.toast_copy_succeed));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does the same as copyText but shows no toast, so callers can copy without telling the user.
	 */
	public static void copyTextQuietly(FragmentActivity activity, String clipText) {
		try {
			//获取剪贴板管理器：
			ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			// 创建普通字符型ClipData
			ClipData mClipData = ClipData.newPlainText("data", clipText);
			// 将ClipData内容放到系统剪贴板里。
			if (mClipData == null) {
				return;
			}
			cm.setPrimaryClip(mClipData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The lambda runs on the main looper 1000 ms later and reads the clipboard as it is at that
	 * moment, not when the call was posted.
	 */
	public static void sendClipDelayed(FragmentActivity activity, Device device) {
		(new Handler(Looper.getMainLooper())).postDelayed(() -> sendLocalClip(activity, device), 1000L);
	}

	/**
	 * Sends the text on the local clipboard to the cloud device; nothing is sent without a device,
	 * or when the clipboard holds no text.
	 */
	private static void sendLocalClip(FragmentActivity activity, Device device) {
		if (device == null) {
			return;
		}
		try {
			ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
			ClipData clip = cm == null ? null : cm.getPrimaryClip();
			if (clip == null || clip.getItemCount() == 0) {
				return;
			}
			// coerceToText turns URI or intent items into text too; items after the first are
			// never sent.
			CharSequence text = clip.getItemAt(0).coerceToText(activity);
			// Null or empty text is skipped, so an empty clipboard never overwrites the device's
			// clipboard.
			if (text != null && text.length() > 0) {
				device.clipData(text.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
