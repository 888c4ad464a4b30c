/*
 * Remembers user-chosen file names per download URL and later renames the downloaded file on a
 * device through an adb shell command. saveOriginName must run before onRestoreFileInfo for the
 * same URL; otherwise the restore does nothing.
 */
package com.ld.obdeza.utils

import com.ld.common.server.ServerManager
import com.ld.lib_sdk.helper.DeviceController
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object FileRenameUtils {
    // 保存用户选择的文件路径 key url  file 名称
    val fileNames = ConcurrentHashMap<String, String>()


    fun onRestoreFileInfo(deviceId : String,url: String){
        // 这里验证一下 key 是否存在
        val name = fileNames[url]
        ServerManager.log("file:$url, name:$name")
        if (name.isNullOrEmpty()){
            return
        }

        // The file is the last non-empty path segment that contains a dot, and the extension is
        // the text after its last dot. For example, report.tar.gz gives sub gz, so a saved name
        // notes becomes notes.gz, while notes.gz stays unchanged.
        val file = url.toHttpUrlOrNull()?.pathSegments?.findLast { it.isNotEmpty() }?.takeIf { it.contains('.') }
        val sub = file?.split('.')?.takeLast(1)?.firstOrNull()
        if (file.isNullOrEmpty() || sub.isNullOrEmpty()) {
            ServerManager.logWarn("file url parse fail, ignore")
            return
        }

        val path = "/storage/emulated/0/Download/$file"
        val nPath = if (name.endsWith(".$sub")) "/storage/emulated/0/Download/${name}" else "/storage/emulated/0/Download/${name}.$sub"
        // Both the old and the new path get a media scanner broadcast, so the media index sees the
        // move.
        val command = """
                    mv ${shellQuote(path)} ${shellQuote(nPath)}
                    am broadcast -a android.intent.action.MEDIA_SCANNER_SCAN_FILE -d ${shellQuote("file:$path")}
                    am broadcast -a android.intent.action.MEDIA_SCANNER_SCAN_FILE -d ${shellQuote("file:$nPath")}
                    """.trimIndent()

        GlobalScope.launch {
            DeviceController.adbCommand(deviceId, command) { _, res ->
                ServerManager.log("onRestoreFileInfo res:$res, cur:$url")
            }
        }
    }

    fun saveOriginName(originName: String, url: String){
        fileNames[url] = originName
        ServerManager.log("file:$url, name:$originName")
    }

    /**
     * Wraps the value in single quotes and turns each embedded quote into '\'' so that it's
     * becomes 'it'\''s' and spaces pass through literally.
     */
    private fun shellQuote(value: String): String {
        return "'" + value.replace("'", "'\\''") + "'"
    }
}
