/*
 * Opens a web login page in LDWebActivity and waits for its result. The page address, title,
 * request code and interface name come from LDUser.h5Config, and each must be present. Building
 * the page URL adds app, channel and device details to the configured url. Any exception while
 * building the URL or starting the activity is reported to the login callback.
 */
package com.ld.smile.login.impl

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import com.ld.smile.LDApi
import com.ld.smile.login.LDLogin
import com.ld.smile.login.LDUser
import com.ld.smile.login.LoginConfig
import com.ld.smile.login.ui.LDWebActivity
import com.ld.smile.login.util.LDLoginUtil
import com.ld.smile.util.LDDeviceUtils
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain
import com.safedk.android.utils.Logger

internal class H5Login : LDLogin {

    override fun login(loginConfig: LoginConfig) {
        val context = loginConfig.context
        // Each value is read from LDUser.h5Config, so a missing config leaves them all null.
        val url = LDUser.h5Config?.url()
        val title = LDUser.h5Config?.title()
        // With no config the request code falls back to 0.
        val requestCode = LDUser.h5Config?.requestCode() ?: 0
        val interfaceName = LDUser.h5Config?.interfaceName()
        val callback  = loginConfig.callback
        // The checks run in order, and the first one that fails ends login before any page is
        // built; each check is given the callback.
        if (!LDLoginUtil.checkNullOrEmpty(context, "context", callback))
            return
        if (!LDLoginUtil.checkNullOrEmpty(url, "url", callback))
            return
        if (!LDLoginUtil.checkNullOrEmpty(title, "title", callback))
            return
        if (!LDLoginUtil.checkNullOrEmpty(interfaceName, "interfaceName", callback))
            return
        try {
            // Query string appended with "?" or "&" depending on whether the configured url already
            // has a query; values are URL encoded.
            val sep = if (url?.contains("?") == true) "&" else "?"
            // Adds the app, channel and device identifiers to the configured url, followed by
            // fixed platform, protocol and SDK version values.
            val realUrl = "$url${sep}app_id=${Uri.encode("${LDApi.getInstance().appId}")}&channel_id=${Uri.encode("${LDApi.getInstance().channelId}")}&sub_channel_id=${Uri.encode("${LDApi.getInstance().subChannelId}")}&device_id=${Uri.encode("${LDDeviceUtils.getDeviceId()}")}&language_code=${Uri.encode("${LDDeviceUtils.getCurrentLocal()}")}&phone_brand=${Uri.encode("${LDDeviceUtils.getBrand()}")}&phone_model=${Uri.encode("${LDDeviceUtils.getModel()}")}&sdk_platform=Android&protocol_version=1&sdk_version=1.0.3"
            LDLog.e("H5Login -> realUrl = $realUrl , title = $title , requestCode = $requestCode")
            // LDWebActivity receives the built URL and the title through the "key_url" and
            // "key_title" extras.
            Intent(context, LDWebActivity::class.java).apply {
                putExtra("key_url", realUrl)
                putExtra("key_title", title)
            }.also {
                // The page's result comes back to this activity's onActivityResult under
                // requestCode.
                context.safeStartActivityForResult(it, requestCode)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure while building the URL or starting the page goes to the callback on the
            // main thread.
            runMain {
                loginConfig.callback.onError(e)
            }
        }
    }

    /**
     * Logs the call through SafeDK, then starts the activity unless the intent is null.
     */
    private fun ComponentActivity.safeStartActivityForResult(intent: Intent?, requestCode: Int) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
        if (intent == null) {
            return
        }
        startActivityForResult(intent, requestCode)
    }

    /**
     * H5 login keeps no session here, so logout does nothing.
     */
    override fun logout() {
    }

}
