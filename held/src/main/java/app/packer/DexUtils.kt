/*
 * Answers questions about the running device (SDK level, preview builds, MIUI or EMUI vendor
 * builds) and writes dex images into a zip archive. Each version getter compares
 * Build.VERSION.SDK_INT against a threshold. All of them except isAndroid7Plus also accept a level
 * equal to that threshold when isPreviewSdk is true. The vendor checks read system properties
 * through XReflect and treat any failure as a negative answer. writeDexEntry copies one entry's
 * bytes, refreshes the header signature and checksum, and stores the result under the multidex
 * file name for its index.
 */
package app.packer

import android.os.Build

import app.dex.DexEntry

import boxenv.XReflect

import java.io.IOException
import java.nio.Buffer
import java.security.MessageDigest
import java.util.Locale
import java.util.zip.Adler32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object DexUtils {

    @JvmField
    val abis32: Array<String> = arrayOf("arm", "mips", "x86")
    @JvmField
    val abis64: Array<String> = arrayOf("arm64", "mips64", "x86_64")

    @JvmStatic
    val isAndroid7Plus: Boolean
        get() {
            val sdk = Build.VERSION.SDK_INT
            // Level 23 counts only when PREVIEW_SDK_INT is positive, so a level-23 preview of the
            // next release also passes.
            return sdk >= 24 || sdk == 23 && Build.VERSION.PREVIEW_SDK_INT > 0
        }

    @JvmStatic
    val isAndroid8: Boolean
        get() {
            val sdk = Build.VERSION.SDK_INT
            // True from level 26 upward, or at level 25 when the build is a preview; the later
            // getters follow the same pattern with their own thresholds.
            return sdk > 25 || sdk == 25 && isPreviewSdk
        }

    @JvmStatic
    val isAndroid9: Boolean
        get() {
            val sdk = Build.VERSION.SDK_INT
            return sdk > 27 || sdk == 27 && isPreviewSdk
        }

    @JvmStatic
    val isAndroid10: Boolean
        get() {
            val sdk = Build.VERSION.SDK_INT
            return sdk > 28 || sdk == 28 && isPreviewSdk
        }

    @JvmStatic
    val isAndroid11: Boolean
        get() {
            val sdk = Build.VERSION.SDK_INT
            return sdk > 29 || sdk == 29 && isPreviewSdk
        }

    @JvmStatic
    val isAndroid12: Boolean
        get() {
            val sdk = Build.VERSION.SDK_INT
            return sdk > 30 || sdk == 30 && isPreviewSdk
        }

    @JvmStatic
    val isAndroid13: Boolean
        get() {
            val sdk = Build.VERSION.SDK_INT
            return sdk > 32 || sdk == 32 && isPreviewSdk
        }

    @JvmStatic
    val isAndroid14: Boolean
        get() {
            val sdk = Build.VERSION.SDK_INT
            return sdk > 33 || sdk == 33 && isPreviewSdk
        }

    @JvmStatic
    val isPreviewSdk: Boolean
        get() {
            val sdkInt = Build.VERSION.SDK_INT
            // PREVIEW_SDK_INT is read only from level 23 on, and a failed read is treated as 0,
            // which means a final release.
            val previewSdk = if (sdkInt >= 23) {
                runCatching { Build.VERSION.PREVIEW_SDK_INT }.getOrDefault(0)
            } else {
                0
            }
            return previewSdk > 0
        }

    @JvmStatic
    val isMiui: Boolean
        get() {
            // The value stays 0 when the property lookup fails, so any error reports a non-MIUI
            // device.
            var miuiCode: Int = 0
            try {
                miuiCode = XReflect.on("android.os.SystemProperties")
                    .call("getInt", "ro.miui.ui.version.code", 0)
                    .get<Number>()
                    .toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return miuiCode > 0
        }

    @JvmStatic
    val isEmui: Boolean
        get() {
            // The display string check comes first and skips the property lookup when it matches.
            if (Build.DISPLAY.uppercase(Locale.getDefault()).contains("EMUI")) {
                return true
            }

            var emuiVersion: String? = null
            try {
                emuiVersion = XReflect.on("android.os.SystemProperties")
                    .call("get", "ro.build.version.emui")
                    .get<String>()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // A missing property or a failed read leaves null, which yields false.
            return emuiVersion != null && emuiVersion.contains("EmotionUI")
        }

    @JvmStatic
    @Throws(IOException::class)
    fun writeDexEntry(zipOut: ZipOutputStream, index: Int, dexEntry: DexEntry) {
        // Multidex naming: index 0 gives classes.dex, index 1 gives classes2.dex, index 2 gives
        // classes3.dex.
        val outputName = if (index == 0) "classes.dex" else "classes" + (index + 1) + ".dex"
        zipOut.putNextEntry(ZipEntry(outputName))

        val dataSize = dexEntry.size
        val buffer = dexEntry.buffer
        val data = ByteArray(dataSize)
        (buffer.data as Buffer).position(dexEntry.offset)
        buffer.data[data, 0, dataSize]

        // Recompute the SHA-1 signature stored at header offset 12
        try {
            // The signature covers byte 32 to the end and is written into bytes 12 to 31. It must
            // be computed before the checksum, because the checksum range starts at byte 12 and
            // includes it. If hashing fails, the old signature bytes stay.
            val digest = MessageDigest.getInstance("SHA-1")
            digest.reset()
            digest.update(data, 32, data.size - 32)
            digest.digest(data, 12, 20)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Recompute the Adler-32 checksum stored little-endian at header offset 8
        val adler32 = Adler32()
        adler32.update(data, 12, data.size - 12)
        // Masking keeps the low 32 bits of the long, and toInt then keeps that bit pattern as a
        // possibly negative Int for comparison with the header field.
        val checksum = (adler32.value and 0x00000000FFFFFFFFL).toInt()

        // The header bytes are rewritten only when the stored checksum differs from the freshly
        // computed one.
        if (dexEntry.header.checksum != checksum) {
            data[8] = checksum.toByte()
            data[9] = (checksum shr 8).toByte()
            data[10] = (checksum shr 16).toByte()
            data[11] = (checksum shr 24).toByte()
        }

        zipOut.write(data)
        zipOut.closeEntry()
    }
}
