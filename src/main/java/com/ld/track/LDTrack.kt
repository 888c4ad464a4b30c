/*
 * Static tracking entry point, callable from Java through @JvmStatic. init must run first: it
 * stores the application context and creates at most one SdkConstants per application context,
 * registering it in AbstractTracker.instances while locked on the SdkConstants class. login,
 * logout and deleteAll delegate to SdkConstants.getInstance() and log exceptions rather than throw
 * them. The track variants put the event name, optional timestamp and properties into a
 * TrackCallback and post it asynchronously through ConfigCache. getExecutor lazily hands out the
 * shared AsyncTask thread pool.
 */
package com.ld.track

import android.content.Context
import android.os.AsyncTask
import android.os.Bundle
import app.analytics.TrackCallback
import app.device.id.BundleJsonConverter
import app.track2.AbstractTracker
import app.track2.ConfigCache
import app.track2.SdkConstants
import com.ld.track.crash.CrashHandler
import com.ld.track.task.ITrackData
import logging.Logger2
import org.json.JSONObject
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock

object LDTrack {
    private lateinit var applicationContext: Context
    private val LOCK = ReentrantLock()
    private var executor: Executor? = null

    @JvmStatic
    fun deleteAll() {
        ConfigCache.get()
        try {
            SdkConstants.getInstance().deleteAll()
        } catch (e: Exception) {
            Logger2.log(e)
        }
    }

    /**
     * Reading this before init has assigned the lateinit field throws
     * UninitializedPropertyAccessException.
     */
    @JvmStatic
    val app: Context
        get() = applicationContext

    @JvmStatic
    fun getExecutor(): Executor {
        // The lock makes the lazy assignment thread-safe; the only value ever assigned is
        // AsyncTask.THREAD_POOL_EXECUTOR, so every caller gets the same pool.
        LOCK.lock()
        try {
            if (executor == null) {
                executor = AsyncTask.THREAD_POOL_EXECUTOR
            }
        } finally {
            LOCK.unlock()
        }
        return checkNotNull(executor)
    }

    @JvmStatic
    val trackInstance: ITrackData
        get() = SdkConstants.getInstance()

    @JvmStatic
    fun init(context: Context, config: LDTrackConfig) {
        // The context is stored before the try, so app stays usable even if creating the tracker
        // below fails.
        applicationContext = context.applicationContext
        try {
            if (config == null) {
                throw NullPointerException("Context、LDTrackConfig can not be null")
            }
            val c_ = synchronized(SdkConstants::class.java) {
                val applicationContext: Context = context.applicationContext
                var c = AbstractTracker.instances
                    .get(applicationContext) as SdkConstants?
                if (c == null) {
                    c = SdkConstants(context, config)
                    AbstractTracker.instances.put(applicationContext, c)
                }
                c
            }
            // Crash reporting is turned on only when the instance reports no config provided;
            // otherwise CrashHandler's flag is left as it was.
            if (!c_.configProvided) {
                CrashHandler.crashReportEnabled = true
            }
        } catch (e: Exception) {
            Logger2.log(e)
        }
    }

    @JvmStatic
    fun login(userId: String, extra: String?) {
        ConfigCache.get()
        try {
            SdkConstants.getInstance().login(userId, extra)
        } catch (e: Exception) {
            Logger2.log(e)
        }
    }

    @JvmStatic
    fun logout() {
        ConfigCache.get()
        try {
            SdkConstants.getInstance().logout()
        } catch (e: Exception) {
            Logger2.log(e)
        }
    }

    /**
     * Unlike trackBundle, exceptions from ConfigCache here are not caught and reach the caller.
     */
    @JvmStatic
    fun track(eventName: String, properties: JSONObject?) {
        val config: ConfigCache = ConfigCache.get()
        val callback = TrackCallback()
        callback.eventName = eventName
        callback.properties = properties
        config.postAsync(callback)
    }

    @JvmStatic
    fun trackBundle(eventName: String, bundle: Bundle?) {
        try {
            // The conversion runs inside the try, so a failing Bundle drops the event, which is
            // only logged.
            val properties: JSONObject = BundleJsonConverter.toJson(bundle)
            val config: ConfigCache = ConfigCache.get()
            val callback = TrackCallback()
            callback.eventName = eventName
            callback.properties = properties
            config.postAsync(callback)
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.log(e)
        }
    }

    /**
     * Works like the two-argument track, but it also sets the caller's timestamp on the callback.
     */
    @JvmStatic
    fun track(eventName: String, timestamp: Long, properties: JSONObject?) {
        val config: ConfigCache = ConfigCache.get()
        val callback = TrackCallback()
        callback.eventName = eventName
        callback.timestamp = timestamp
        callback.properties = properties
        config.postAsync(callback)
    }
}
