package com.alibaba.sdk.android.oss.internal

import android.util.Log
import android.util.SparseArray
import com.facebook.applinks.AppLinkData
import com.qiyukf.PacketCodec
import com.qiyukf.PacketWriter

/**
 * The login page's handler for Facebook's deferred app link: it logs the link's target, if any.
 */
class a_2 : AppLinkData.CompletionHandler {
    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
        Log.i("DeferredAppLink", "target: ${appLinkData?.targetUri}")
    }

    companion object {
        /**
         * The chat SDK's packets write a property's key as a varint, then its value: the encoded
         * bytes when [encoded] holds some for the key (their index is returned), else its text
         * (a negative index).
         */
        @JvmStatic
        fun b(key: Int, writer: PacketWriter, encoded: SparseArray<*>, encodedKey: Int): Int {
            writer.writeRawBytes(PacketCodec.packInt(key))
            return encoded.indexOfKey(encodedKey)
        }
    }
}
