/*
 * Shows a launch screen with the app's icon and label while a virtual app starts. onCreate checks
 * the package and user extras, loads the display info synchronously and schedules a failure
 * runnable for 10 seconds later. The first time the window gains focus, it starts the target
 * activity for that user exactly once. When the screen stops, usually because the target covers
 * it, the pending runnable is cancelled and the activity finishes. Back presses are ignored during
 * the first 5 seconds.
 */
package me.kang.virtual.stub

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView
import app.fragment.strict.StrictPenaltyRunnable
import app.process.ActivityManagerProxy2
import app.virtual.Logger2
import app.virtual.VirtualCore
import app.install2.AppManageInfoLoader
import kotlinx.coroutines.runBlocking
import locator.ServiceLocator
import me.kang.virtual.R
import me.kang.virtual.export.VirtualBoxCore
import me.kang.virtual.remote.InstalledAppInfo
import me.kang.vm.interfaces.HostContextProvider
import me.kang.vm.interfaces.LogService

class PreShadowActivity : Activity() {
    @JvmField
    var startTime = INITIAL_VALUE.toLong()
    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Assigned at the end of onCreate and removed from the handler in onStop.
     */
    lateinit var failedRunnable: StrictPenaltyRunnable
    /**
     * Window focus can change many times; this flag keeps the target launch to a single call.
     */
    private var targetStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.d(TAG, "onCreate call")
        startTime = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
        if (intent == null) {
            Logger2.w(TAG, "onCreate intent == null, return")
            finish()
            return
        }

        val pkgName = intent.getStringExtra("launch_pkg")
        val userId = intent.getIntExtra("_VBOX_|_user_id_", -1)

        // A missing user extra defaults to -1, so it fails this check with IllegalStateException.
        check(!(userId < 0)) { "invalid userId = $userId" }
        val installInfo =
            VirtualBoxCore.getInstallApp(pkgName!!, userId)
        if (installInfo == null) {
            Log.e(TAG, "$pkgName not installed!")
            finish()
            return
        }
        // Loads the icon, name and alias shown while the app starts
        val entry: InstalledAppInfo.AppManageInfo? = runBlocking {
            AppManageInfoLoader(installInfo, this@PreShadowActivity, userId).load()
        }
        val icon = entry!!.icon
        setContentView(R.layout.activity_pre_shadow)
        val iv: View = findViewById(R.id.iv_icon)!!
        iv.background = icon
        var label = (ServiceLocator.get(HostContextProvider::class.java) as HostContextProvider as VirtualCore).config.getAppLabel(entry.name.toString(), entry.appAlias, userId)
        val tv = findViewById<TextView>(R.id.tv)!!
        tv.text = String.format("正在打开%s...", label)

        failedRunnable = StrictPenaltyRunnable(label, this, 1)
        // If onStop has not run within 10 seconds, the runnable fires with the label and this
        // activity.
        handler.postDelayed(failedRunnable, 10000L)
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.d(
            TAG,
            "onDestroy call: +" + (System.currentTimeMillis() - startTime) + "ms"
        )
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !targetStarted) {
            targetStarted = true
            val packageName = intent.getStringExtra("launch_pkg")
            val className = intent.getStringExtra("class_name")
            Log.i(TAG, "jumpToTarget invoke packageName=$packageName, className=$className")
            val targetIntent = Intent()
            targetIntent.putExtra("_VA_|no_animation", true)
            targetIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            targetIntent.setClassName(packageName!!, className!!)
            // onCreate has already rejected a missing or negative id, so this default is not
            // expected to be used.
            val user_id = intent.getIntExtra("_VBOX_|_user_id_", INITIAL_VALUE)
            // FLAG_ACTIVITY_NEW_TASK is set because the launch goes through ActivityManagerProxy2
            // for the given user rather than through this activity.
            ActivityManagerProxy2.startActivityForUser(user_id, targetIntent)
        }
    }

    override fun onBackPressed() {
        // Within 5000 ms of onCreate the press is ignored, and super is never called, so the
        // launch screen cannot be dismissed early.
        if (System.currentTimeMillis() - startTime > 5000L) {
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here keeps the 10-second runnable from firing after the target has taken
        // over.
        handler.removeCallbacks(failedRunnable)
        finish()
    }

    companion object {
        private const val TAG = "PreShadowActivity"
        const val INITIAL_VALUE = 0
    }
}
