/*
 * Copies text into the device clipboard, and separately sends the clipboard's first item text to a
 * Device through clipData after a one-second delay on the main thread. Both calls do nothing when
 * the context, text or clip is missing.
 */
package com.ld.lib_sdk.utils

import android.content.ClipboardManager
import android.content.ClipData
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.ld.cloudsdk.Device

object TextCopyUtils {

    /**
     * sendClipDataToObdeZa reads the clipboard 1000 ms after it is called, so it sends whatever is
     * on the clipboard then, not at the moment of the call.
     */
    private const val SEND_DELAY_MS = 1000L

    /**
     * 本地设备剪切板复制文本
     */
    fun copyTextToClipBoard(context: Context?, text: String?) {
        // A null context, or text that is null or empty, makes the copy a silent no-op.
        if (context != null && !TextUtils.isEmpty(text)) {
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager?
            clipboardManager?.setPrimaryClip(ClipData.newPlainText("obdeza", text))
        }
    }

    /**
     * 将本地剪切板内容发送至对应的云机
     */
    fun sendClipDataToObdeZa(context: Context?, device: Device?) {
        Handler(Looper.getMainLooper()).postDelayed({
            var content: CharSequence? = null
            val clipboardManager =
                context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager?
            clipboardManager?.primaryClip?.let {
                // Only the first item's text is sent. A clip with zero items leaves content null,
                // so clipData is never called.
                if (it.itemCount != 0) {
                    content = it.getItemAt(0).text
                }
            }
            content?.let {
                if (!TextUtils.isEmpty(it))
                    device?.clipData(it.toString())
            }
        }, SEND_DELAY_MS)

    }

}
