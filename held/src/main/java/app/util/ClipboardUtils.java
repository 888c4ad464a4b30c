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
	 * Copies text to the system clipboard and then shows a success toast. Any exception is
	 * printed, and the toast is skipped.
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
	 * Makes the same copy without showing a toast.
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
	 * Runs on the main thread after a one-second delay. The posted runnable receives the activity
	 * and the device.
	 */
	public static void sendClipDelayed(FragmentActivity activity, Device device) {
		(new Handler(Looper.getMainLooper())).postDelayed(new com.applovin.impl.mediation.z(3, activity, device), 1000L);
	}
}
