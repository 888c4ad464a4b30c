/*
 * Produces one of many infrastructure objects on each invoke, chosen by kind: a numeric constant,
 * an x86 CPU check, holders and repositories, a configured OkHttp client, API services from
 * ApiServiceFactory, a concurrent map, the Room message database, a login refresh or a list
 * adapter. Two kinds touch process-wide state. The client case starts a single background prober
 * that is shared by all later clients. The database case fills MessageInit.database, which later
 * calls reuse.
 */
package app.callback

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import app.api.ServiceFactory as ApiServiceFactory
import app.calltrace.CallEventListenerFactory
import app.calltrace.ProbeConfig
import app.calltrace.ProbeSettings
import app.data.DataHolder
import app.dispatch.IndexedAuditRunnable
import app.globals.AppGlobals
import app.log.ServiceLocator
import com.ld.message.MessageInit
import com.ld.message.db.MessageDatabase
import com.ld.pay.api.ApiPayService
import com.ld.web.ui.WebBindingFunction
import com.ld.welfare.WelfareApi
import com.ld.obdeza.adapter.PhoneListSimpleAdapter
import com.brireria.cloudphonenet.ui.activity.LoginMobileActivity
import device.DeviceListRepository
import login.LoginManager2
import java.io.BufferedReader
import java.io.InputStreamReader
import java.math.BigDecimal
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

/**
 * ServiceFactory — creates one of several services or objects, chosen by [kind].
 */
class ServiceFactory(
    val kind: Int,
) : () -> Any? {

    /**
     * Builds kind 9, so invoking this instance calls LoginManager2's refresh and returns Unit.
     */
    constructor(activity: LoginMobileActivity) : this(9)

    override fun invoke(): Any? = when (kind) {
        0 -> BigDecimal(1000000)
        // Any failure, including a missing output line that trips the !! on a null readLine, is
        // logged and reported as false; for example an ABI of x86_64 gives true and arm64-v8a
        // gives false.
        1 -> try {
            val process = Runtime.getRuntime().exec("getprop ro.product.cpu.abi")
            val abi = try {
                BufferedReader(InputStreamReader(process.inputStream)).use { it.readLine() }
            } finally {
                // The finally destroys the getprop process whether or not reading succeeded.
                process.destroy()
            }!!
            abi.contains("x86")
        } catch (e: Throwable) {
            Log.d("DeviceUtils", e.message.toString())
            false
        }
        2 -> MutableLiveData<Any>()
        3 -> DataHolder()
        4 -> DeviceListRepository()
        5 -> {
            val b = OkHttpClient.Builder()
            AppGlobals.settings?.cookieJar?.let { b.cookieJar(it) }
            AppGlobals.settings?.interceptors?.forEach { b.addInterceptor(it) }
            // When settings are present, the connect timeout is forced to 30 seconds; otherwise
            // the previously stored value is kept, and this write is seen by every later client.
            ProbeSettings.timeoutSeconds = if (AppGlobals.settings != null) 30 else ProbeSettings.timeoutSeconds
            val dispatcher = Dispatcher()
            // Only the registry of the first client built in the process reaches the audit task,
            // because later calls skip scheduling.
            val probeListener = CallEventListenerFactory(dispatcher)
            val registry = probeListener.registry
            val logSink = WebBindingFunction(1)
            // The background prober is started only once, guarded by a double check.
            if (!ProbeConfig.started) {
                synchronized(ProbeConfig.instance) {
                    if (!ProbeConfig.started) {
                        // The flag is set inside the lock before scheduling, so a second thread
                        // that passed the outer check sees it and schedules nothing. The task
                        // first runs after 30 s and then 30 s after each run ends.
                        ProbeConfig.started = true
                        (ProbeConfig.scheduler.value as ScheduledExecutorService)
                            .scheduleWithFixedDelay(
                                IndexedAuditRunnable(4, registry, logSink), 30000L, 30000L,
                                TimeUnit.MILLISECONDS
                            )
                    }
                }
            }
            b.connectTimeout(ProbeSettings.timeoutSeconds.toLong(), TimeUnit.SECONDS)
            b.readTimeout(30L, TimeUnit.SECONDS)
            b.callTimeout(60L, TimeUnit.SECONDS)
            b.dispatcher(dispatcher)
            b.eventListenerFactory(probeListener)
            b.build()
        }
        6 -> ApiServiceFactory.getDefault().createService(WelfareApi::class.java)
        7 -> ConcurrentHashMap<Any, Any>()
        8 -> getMessageDatabase()
        9 -> {
            LoginManager2.getInstance().refresh()
            Unit
        }
        10 -> ApiServiceFactory.getFallbackInstance(ServiceLocator.getApiServer().getPolyUrl())
            .createService(ApiPayService::class.java)
        else -> PhoneListSimpleAdapter()
    }

    /**
     * getMessageDatabase — returns the shared message database, creating it
     * under the MessageInit lock on first use.
     */
    private fun getMessageDatabase(): MessageDatabase {
        MessageInit.database?.let {
            return it
        }
        // The second check inside the lock stops two threads that raced past the first check from
        // building two databases.
        return synchronized(MessageInit::class.java) {
            MessageInit.database?.let {
                return it
            }
            // Without appContext set beforehand, this throws RuntimeException and leaves
            // MessageInit.database null, so a later call can retry.
            val appContext: Context = MessageInit.appContext
                ?: throw RuntimeException("init message provider first!")
            val base = Room.databaseBuilder(
                appContext, MessageDatabase::class.java, "app_message.db"
            )
            base.addMigrations(MessageInit.MIGRATION_3_4)
            base.addMigrations(MessageInit.MIGRATION_4_5)
            // Versions not covered by the two registered migrations make Room drop and recreate
            // the tables instead of failing.
            base.fallbackToDestructiveMigration()
            val database = base.build() as MessageDatabase
            MessageInit.database = database
            database
        }
    }
}
