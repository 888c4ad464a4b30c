package com.ld.common.utils

import android.content.Context
import android.telephony.TelephonyManager
import com.blankj.utilcode.util.Utils
import android.util.Log
import java.io.BufferedReader
import java.io.InputStreamReader

class DeviceUtils {
    companion object {
        /**
         * Lazy, so the SIM country is read once per process; later SIM changes are not seen. Any
         * failure falls back to "us".
         */
        val simCountryIso: String by lazy {
            try {
                val telephonyManager = Utils.getApp()
                    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                telephonyManager.simCountryIso
            } catch (e: Throwable) {
                Log.d("DeviceUtils", e.message.toString())
                "us"
            }
        }

        // An x86 CPU ABI is taken as a sign of an emulator
        val isEmulator by lazy {
            try {
                val process = Runtime.getRuntime().exec("getprop ro.product.cpu.abi")
                // Only the first line of getprop output is checked; a null line throws and the
                // catch yields false. The reader is closed and the process destroyed either way.
                try {
                    BufferedReader(InputStreamReader(process.inputStream)).use { it.readLine() }
                } finally {
                    process.destroy()
                }.contains("x86")
            } catch (e: Throwable) {
                Log.d("DeviceUtils", e.message.toString())
                false
            }
        }
    }
}
