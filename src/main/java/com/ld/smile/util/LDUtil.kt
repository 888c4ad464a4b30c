package com.ld.smile.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.StringRes
import com.google.gson.Gson
import com.ld.smile.LDSdk
import java.security.MessageDigest
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * The SDK's shared Gson (the same one LDUtil.toJson uses).
 */
val gson: Gson by lazy { Gson() }

/**
 * 在主线程执行：已在主线程时立即执行，否则post到主线程
 */
fun runMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
    } else {
        mainHandler.post { block() }
    }
}

/** The block runMain posts, run on the main thread. */
fun invokeBlock(block: () -> Unit) = block()

/**
 * SDK 通用工具
 */
object LDUtil {

    private val safeDateFormats = object : ThreadLocal<MutableMap<String, SimpleDateFormat>>() {
        override fun initialValue(): MutableMap<String, SimpleDateFormat> = HashMap()
    }

    /**
     * 按名字查资源id，找不到返回0
     */
    @SuppressLint("DiscouragedApi")
    @JvmStatic
    fun getIdentifier(context: Context, type: String, name: String): Int {
        return context.resources.getIdentifier(name, type, context.packageName)
    }

    /**
     * 32位小写md5，输入为null时按空串计算
     */
    @JvmStatic
    fun md5(text: String?): String {
        val digest = MessageDigest.getInstance("MD5").digest((text ?: "").toByteArray(Charsets.UTF_8))
        val sb = StringBuilder(digest.size * 2)
        for (b in digest) {
            sb.append(String.format("%02x", b.toInt() and 0xff))
        }
        return sb.toString()
    }

    @JvmStatic
    fun toJson(any: Any?): String {
        return runCatching { gson.toJson(any) }.getOrDefault("")
    }

    /**
     * One SimpleDateFormat per pattern and thread, since SimpleDateFormat is not thread safe.
     */
    @JvmStatic
    fun getSafeDateFormat(pattern: String): SimpleDateFormat {
        val map = safeDateFormats.get()!!
        return map.getOrPut(pattern) { SimpleDateFormat(pattern, Locale.getDefault()) }
    }

    @JvmStatic
    fun millis2String(millis: Long, format: DateFormat): String {
        return format.format(Date(millis))
    }

    /**
     * Base64 图片（可带 data:image/...;base64, 前缀）转 Bitmap，解码失败返回null
     */
    @JvmStatic
    fun stringToBitmap(string: String?): Bitmap? {
        if (string.isNullOrEmpty()) return null
        return runCatching {
            val data = string.substringAfter("base64,")
            val bytes = Base64.decode(data, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }.getOrNull()
    }

    /**
     * 圆角 Bitmap，圆角半径为短边的 1/10
     */
    @JvmStatic
    fun getRoundedCornerBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val radius = minOf(bitmap.width, bitmap.height) / 10f
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = Color.BLACK
        canvas.drawRoundRect(RectF(rect), radius, radius, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }

    /**
     * 当前处于前台（未暂停）的 Activity，取自 ActivityThread；拿不到时返回null
     */
    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    @JvmStatic
    fun getTopActivity(): Activity? {
        return runCatching {
            val threadClass = Class.forName("android.app.ActivityThread")
            val thread = threadClass.getMethod("currentActivityThread").invoke(null)
            val activitiesField = threadClass.getDeclaredField("mActivities")
            activitiesField.isAccessible = true
            val activities = activitiesField.get(thread) as? Map<*, *> ?: return null
            var fallback: Activity? = null
            for (record in activities.values) {
                if (record == null) continue
                val recordClass = record.javaClass
                val activityField = recordClass.getDeclaredField("activity")
                activityField.isAccessible = true
                val activity = activityField.get(record) as? Activity ?: continue
                if (activity.isFinishing || activity.isDestroyed) continue
                val pausedField = recordClass.getDeclaredField("paused")
                pausedField.isAccessible = true
                if (!pausedField.getBoolean(record)) return activity
                fallback = activity
            }
            fallback
        }.getOrNull()
    }

    @JvmStatic
    fun toast(msg: CharSequence?) {
        if (msg.isNullOrEmpty()) return
        runMain { Toast.makeText(LDSdk.getApp(), msg, Toast.LENGTH_SHORT).show() }
    }

    @JvmStatic
    fun toast(@StringRes resId: Int) {
        toast(LDSdk.getApp().getString(resId))
    }

    /**
     * 状态栏透明，内容延伸到状态栏下
     */
    @JvmStatic
    fun transparentStatusBar(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val decorView = window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * True when the system has an HTTP proxy host configured.
     */
    @JvmStatic
    fun isProxySet(): Boolean {
        val host = System.getProperty("http.proxyHost")
        val port = System.getProperty("http.proxyPort")?.toIntOrNull() ?: -1
        return !host.isNullOrEmpty() && port != -1
    }

    /**
     * True when the active network goes through a VPN.
     */
    @JvmStatic
    fun isVpnConnected(): Boolean {
        return runCatching {
            val cm = LDSdk.getApp().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = cm.activeNetwork ?: return false
            cm.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        }.getOrDefault(false)
    }
}
