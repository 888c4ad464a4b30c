package com.ld.arch.upload

import android.util.Log
import com.ld.arch.upload.protocol.ILDCloudUpHelper

/**
 * Log output of the upload SDK under the "xupload" tag; the host's helper is kept so the SDK can
 * reach the host later.
 */
object UploadLogger {
    private const val TAG = "xupload"

    @Volatile
    var helper: ILDCloudUpHelper? = null
        private set

    /**
     * Replaces the helper given by an earlier call; null clears it.
     */
    @JvmStatic
    fun setHelper(impl: ILDCloudUpHelper?) {
        helper = impl
    }

    @JvmStatic
    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun warn(msg: String) {
        Log.w(TAG, msg)
    }
}
