/*
 * Holds the app-wide state for the game-reward feature: the configuration, the user id and the
 * single reward fragment that game lists are shown in. init stores the activity and config, checks
 * that openId and position are set, and registers this object as an observer of the activity's
 * lifecycle. That lifecycle then drives a package-change receiver, which is registered on create
 * and removed on destroy. Game lists are loaded through LDGameHelper, and its LiveData pushes each
 * new list into the shared fragment. A separate activity-counting callback reports foreground and
 * background changes to LDGameHelper.
 */
package com.ld.device.timer2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ld.growing.event.ApkReceiver
import com.ld.growing.event.LDGameHelper
import com.ld.growing.ui.LDRewardFragment
import com.ld.smile.internal.LDException
import com.ld.smile.internal.LDValidate
import com.ld.smile.util.UnPeekLiveData
import com.ld.smile.util.runMain
import kotlinx.coroutines.Job
import java.lang.ref.WeakReference

object LDGrowing : DefaultLifecycleObserver {

    const val DEFAULT_AD_LIMIT_TIME: Int = 10

    /**未达循环广告条件异常*/
    const val ERROR_CODE_NON_LOOP: Int = -100

    /**
     * Weak, so the held activity can still be garbage-collected. It is never cleared, so a dead
     * activity simply yields null here.
     */
    private var mActivityRef: WeakReference<Activity?>? = null

    private var mOwner: LifecycleOwner? = null

    /**
     * Set by preloadGameList. When it is non-null it takes priority over the userId in the config.
     */
    private var mUserId: String? = null

    private var mApkReceiver: ApkReceiver? = null

    private var mGrowingConfig: LDGrowingConfig? = null

    /**
     * Created on first use and reused for every list update, so all observers feed the same
     * fragment instance.
     */
    internal val rewardFragment: LDRewardFragment by lazy {
        LDRewardFragment()
    }

    @JvmStatic
    val sdkVersion: String
        get() = "1.0.0"

    @JvmStatic
    val userId: String
        get() = mUserId ?: mGrowingConfig?.userId ?: ""

    @JvmStatic
    val openId: String
        get() = mGrowingConfig?.openId ?: throw LDException("Set by calling LDGrowingConfig.Builder().setOpenId  in LDGrowing.init()")

    @JvmStatic
    val position: String
        get() = mGrowingConfig?.position ?: throw LDException("Set by calling LDGrowingConfig.Builder().setPosition  in LDGrowing.init()")

    @JvmStatic
    val customDeviceId: String?
        get() = mGrowingConfig?.customDeviceId

    @JvmStatic
    val platformUserId: String
        get() = mGrowingConfig?.platformUserId.takeIf { !it.isNullOrEmpty() } ?: userId

    @JvmStatic
    val cpiThemeStyle: CpiThemeStyle?
        get() = mGrowingConfig?.growingThemeStyle?.cpiThemeStyle

    @JvmStatic
    val growingConfig: LDGrowingConfig?
        get() = mGrowingConfig

    @JvmStatic
    val growingFragment: LDRewardFragment
        get() = rewardFragment

    @JvmStatic
    val clickInterval: Long
        get() = mGrowingConfig?.clickInterval ?: 30 * 60 * 1000L

    @JvmStatic
    fun init(activity: ComponentActivity, config: LDGrowingConfig) {
        mActivityRef = WeakReference(activity)
        mGrowingConfig = config
        LDValidate.notNull(mGrowingConfig?.openId, "openId")
        LDValidate.notNull(mGrowingConfig?.position, "position")
        // Calling init again with the same activity keeps it from being added as an observer
        // twice, which would register two receivers.
        if (mOwner != activity) {
            mOwner = activity
            activity.lifecycle.addObserver(this)
        }
    }

    @JvmStatic
    fun loadGameList(owner: LifecycleOwner, isPreload: Boolean = false, block: (List<LDGameInfo>?) -> Unit = {}): Job? {
        // The userId passed here is the current resolved value, and preloadGameList stores it back
        // into mUserId.
        val job = preloadGameList(userId, isPreload, block)
        LDGameHelper.gameListLiveData.observe(owner) {
            rewardFragment.setGameList(it)
        }
        // A null job means no load was started, so the caller's callback still runs once, on the
        // main thread, with null.
        if (job == null) {
            runMain { block.invoke(null) }
        }
        return job
    }

    @JvmStatic
    fun preloadGameList(
        userId: String? = null,
        isPreload: Boolean = false,
        block: (List<LDGameInfo>?) -> Unit = {}
    ): Job? {
        // Overwritten even with null, which makes the userId getter fall back to the config's
        // value.
        mUserId = userId
        return LDGameHelper.preloadGameList(userId, isPreload, block)
    }

    @JvmStatic
    val balanceLiveData: UnPeekLiveData<String>
        get() = LDGameHelper.balanceData

    @JvmStatic
    val adAwardInfoLiveData: UnPeekLiveData<LDAdAwardInfo>
        get() = LDGameHelper.adAwardInfoLiveData

    @JvmStatic
    fun mockGameEmptyList(owner: LifecycleOwner): Job? {
        val job = LDGameHelper.mockGameEmptyList()
        LDGameHelper.gameListLiveData.observe(owner) {
            rewardFragment.setGameList(it)
        }
        return job
    }

    /**
     * Lifecycle replays past events to a newly added observer, so this also runs when init is
     * called after the activity was already created.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        mActivityRef?.get()?.let {
            registerApkReceiver(it)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Clears mOwner so that a later init with a new activity adds the observer again.
        mOwner = null
        mGrowingConfig = null
        mActivityRef?.get()?.let {
            unRegisterApkReceiver(it)
        }
    }

    private fun registerApkReceiver(context: Context) {
        mApkReceiver = ApkReceiver()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_PACKAGE_ADDED)
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
        // Package broadcasts carry a "package:" data URI, and without this scheme the filter would
        // not match them.
        filter.addDataScheme("package")
        context.registerReceiver(mApkReceiver, filter)
    }

    private fun unRegisterApkReceiver(context: Context) {
        // Does nothing if no receiver is registered, so repeated destroys do not unregister twice.
        mApkReceiver?.let {
            context.unregisterReceiver(it)
            mApkReceiver = null
        }
    }

    @JvmStatic
    fun registerAppStatusChangedListener(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Counts the activities that are currently started, across the whole app.
            private var startCount = 0

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityStarted(activity: Activity) {
                startCount++
                if (startCount == 1) {
                    LDGameHelper.onForeground()
                }
            }

            override fun onActivityStopped(activity: Activity) {
                startCount--
                if (startCount == 0) {
                    LDGameHelper.onBackground()
                }
            }
        })
    }
}
