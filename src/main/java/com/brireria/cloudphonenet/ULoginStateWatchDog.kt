/*
 * Shows an evaluation dialog once the app has been in use for a given number of days since a
 * stored first-login time. initLoginKey records the current time in KeyValueCache unless a
 * positive value is already there. clearLoginKey deletes it, so the count restarts on the next
 * init. watch initializes the key and then attaches an observer that checks the elapsed days on
 * each resume. The object-level evaluateShown flag limits the dialog to once per process, shared
 * by every observer.
 */
package com.brireria.cloudphonenet

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.TimeUtils
import com.ld.common.server.ServerManager

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.abs

import cache.KeyValueCache

object ULoginStateWatchDog {

    private const val loginKey = "u_login_key"
    private val evaluateShown = AtomicBoolean(false)

    @JvmStatic
    fun initLoginKey() {
        // A missing key reads as -1, so only the first call stores a time and later calls keep it.
        if (KeyValueCache.getInstance().getLong(loginKey, -1L) <= 0) {
            KeyValueCache.getInstance().putLong(loginKey, TimeUtils.getNowMills())
        }
    }


    @JvmStatic
    fun clearLoginKey() {
        KeyValueCache.getInstance().getStore().remove(loginKey)
    }

    // 登录 n 天后弹窗
    fun watch(context: Context, owner: LifecycleOwner, watchDay: Int) {
        initLoginKey()
        owner.lifecycle.addObserver(LifecycleStateWatch(context, watchDay))
    }

    class LifecycleStateWatch(
        private val context: Context,
        private val watchDay: Int
    ) : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            super.onResume(owner)
            val lastTime = KeyValueCache.getInstance().getLong(loginKey, -1L)
            if (lastTime <= 0) {
                ServerManager.log("watch dog has not been init")
                return
            }
            // abs keeps the span positive if the clock was moved back before the stored time.
            val betweenMills = abs(TimeUtils.getNowMills() - lastTime)
            // 间隔天数
            val betweenDays = betweenMills / (24 * 60 * 60 * 1000)
            // Integer division floors, so 2.5 days (216,000,000 ms) counts as 2 and with watchDay
            // 3 returns here.
            if (betweenDays < watchDay) {
                ServerManager.log("watch day no match, day:${betweenDays}")
                return;
            }
            // compareAndSet lets only the first passing resume in the process show the dialog.
            if (evaluateShown.compareAndSet(false, true)) {
                (ServerManager
                    .getAppServer()
                    .showEvaluateDialog(context, "login_state5"))
            }
        }
    }
}
