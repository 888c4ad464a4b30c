/*
 * Handles three unrelated callbacks through one function object chosen by the constructor's kind.
 * Kind 0 logs a string under a fixed tag, and kind 1 turns a device record into its device id
 * text. Any other kind treats the argument as the path of a downloaded apk: it makes sure the
 * ApkInstaller singleton exists, raises the app-wide install flag, writes the running app's
 * channel into the file and starts the system installer. Every branch except kind 1 returns Unit.
 */
package com.ld.obdeza.delegate

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.ld.base.arch.base.android.BaseApplication
import com.ld.common.bean.PhoneRsp
import com.meituan.android.walle.ChannelWriter
import com.meituan.android.walle.WalleChannelReader
import app.log.ServiceLocator
import util.ApkInstaller
import java.io.File

/**
 * Runs the callback selected by [kind]: input logging, device id lookup or apk installation.
 */
internal class ApkInstallDispatcher(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // A non-String argument throws ClassCastException here, and this branch does not
                // catch it.
                val message: String = p1 as String
                ServiceLocator.logBusinessWithTag("yun-input", message)
                return Unit
            }
            1 -> {
                val record: PhoneRsp.RecordsBean = p1 as PhoneRsp.RecordsBean
                return record.deviceId.toString()
            }
            else -> {
                val saveApkPath = p1 as String
                // Creation happens under the shared lock, so two installs running at once end up
                // with one instance.
                synchronized(ApkInstaller.lock) {
                    if (ApkInstaller.instance == null) {
                        ApkInstaller.instance = ApkInstaller()
                    }
                }
                val context: Context = BaseApplication.getInstance()
                val packageName = BaseApplication.getInstance().packageName
                // Set before the install attempt and cleared again if that attempt throws.
                BaseApplication.isInstall = true
                try {
                    val file = File(saveApkPath)

                    // copy the running app's channel info into the downloaded apk
                    if (packageName == context.packageName) {
                        // A null result skips the channel write and goes straight to the
                        // installer.
                        val oldChannelInfo = WalleChannelReader.getChannelInfo(BaseApplication.getInstance())
                        if (oldChannelInfo != null) {
                            // A failed channel write is only printed, so the file is still handed
                            // to the installer.
                            try {
                                ChannelWriter.put(file, oldChannelInfo.channel, oldChannelInfo.extraInfo)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                    val intent = Intent(Intent.ACTION_VIEW)
                    // NEW_TASK is required because the context is the Application, not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        //通过FileProvider创建一个content类型的Uri，进行封装
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // The authority is the package name plus ".provider" and must match a
                        // FileProvider declared for the app; otherwise getUriForFile throws into
                        // the catch below.
                        val contentUri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
                        intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
                    } else {
                        // Before Android N a plain file Uri still works; from N on, passing one
                        // outside the app throws, so the content Uri above is used there.
                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                    }
                    // Any failure, including a missing provider or no installer activity, is
                    // printed and clears the install flag.
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    BaseApplication.isInstall = false
                }
                return Unit
            }
        }
    }
}
