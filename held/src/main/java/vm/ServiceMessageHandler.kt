/*
 * Runs on the main looper and picks its work by the message's what code. Code 1 delivers a new
 * intent to an existing activity, 2 dispatches a broadcast receiver and 3 finishes an activity.
 * Codes 4 to 8 create, start, stop, bind and unbind a service, and 9 and 10 pause and resume an
 * activity when SystemUtil.isS() holds. Service instances live in the map returned by
 * host.getServices(), keyed by token: 4 puts an entry, 5, 7 and 8 read it and 6 removes it, so a
 * later message for a token that was never created does nothing. Platform methods are reached
 * through mirror reflection wrappers chosen by SDK level, and the service cases report back
 * through serviceDoneExecuting, servicePublished or publishService.
 */
package vm

import android.app.Activity
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message

import app.binder.ErrorCodes
import app.compat.IntentUtils
import app.compat.NativeCleaner
import app.inject.ServiceHelper
import app.locator.ServiceLocator
import app.packer.ActivityStartCodes
import app.packer.SystemUtil
import app.process.ActivityManagerProxy2
import app.virtual.VirtualCore

import me.kang.virtual.os.VUserHandle
import me.kang.vm.interfaces.HostContextProvider
import me.kang.vm.interfaces.LogService

import mirror.android.app.ActivityManagerNative
import mirror.android.app.ActivityThread
import mirror.android.app.ActivityThreadNMR1
import mirror.android.app.ActivityThreadQ
import mirror.android.app.ActivityThreadS
import mirror.android.app.ClientTransactionHandler
import mirror.android.app.ContextImpl
import mirror.android.app.IActivityManagerL
import mirror.android.app.IActivityManagerN
import mirror.android.app.LoadedApk
import mirror.com.android.internal.content.ReferrerIntent

/**
 * Bound to the main looper, so each case runs on the UI thread; host supplies the services map,
 * the application, process setup and the exception handler used by start and stop.
 */
class ServiceMessageHandler(private val host: VMController) : Handler(Looper.getMainLooper()) {
    override fun handleMessage(msg: Message) {
        // Looked up for every message, including the activity and receiver cases that never touch
        // it.
        val services = host.getServices()
        when (msg.what) {
            1 -> {
                // Cases 1, 2 and 4 to 8 return on a payload of the wrong type; 3, 9 and 10 carry
                // on with a null token instead.
                val data = msg.obj as? NewIntentData ?: return
                // A var because the Q branch may replace the token with its ActivityClientRecord.
                var b: Any? = data.token
                val intent: Intent? = data.intent
                IntentUtils.prepareIntent(intent, host.getHostInfo())
                // The intent is wrapped with data.creator as its referrer, and every branch below
                // passes it as a one-element list.
                val referrerIntent = ReferrerIntent.ctor.newInstance(
                    intent,
                    data.creator
                )
                // Tried first: the token is resolved to its client record through
                // getActivityClient, and that record is what handleNewIntent receives.
                if (SystemUtil.isS() && ActivityThreadS.handleNewIntent != null) {
                    val obj = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).activityThread
                    val clientRecord =
                        ClientTransactionHandler.getActivityClient.call(
                            obj,
                            b
                        )
                    ServiceLocator.get(LogService::class.java)
                        .log("VClient", "clientRecord=$clientRecord")
                    ActivityThreadS.handleNewIntent.call(
                        obj, clientRecord,
                        listOf<Any>(referrerIntent)
                    )
                } else if (SystemUtil.isQ() && ActivityThreadQ.handleNewIntent != null) {
                    // When isS() holds, this branch is reached only if the S handleNewIntent
                    // mirror is missing. The token is then swapped for its ActivityClientRecord
                    // from mActivities, unless b already is one (checked by simple class name,
                    // ignoring case). A token absent from the map leaves b null, and the check
                    // below logs and ends the case.
                    if (SystemUtil.isS()) {
                        val inClient = b != null && b.javaClass.simpleName.equals("ActivityClientRecord", true)
                        if (!inClient) {
                            val obj = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).activityThread
                            b = ActivityThread.mActivities.get(obj)
                                .get(b)
                        }
                    }
                    if (b == null) {
                        ServiceHelper.logWithLevel(
                            ServiceLocator.get(LogService::class.java),
                            "VClient", "handleNewIntent: IBinder arg is null, RUN_SDK_INT:" + Build.VERSION.SDK_INT
                        )
                        return
                    }
                    ActivityThreadQ.handleNewIntent.call(
                        (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).activityThread,
                        b,
                        listOf<Any>(referrerIntent)
                    )
                } else if (Build.VERSION.SDK_INT >= 25 && ActivityThreadNMR1.performNewIntents != null) {
                    // SDK 25 or above without the Q mirror: performNewIntents takes the raw token
                    // plus an extra true flag.
                    ActivityThreadNMR1.performNewIntents.call(
                        (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).activityThread,
                        b,listOf<Any>(
                            referrerIntent), true
                    )
                } else if (ActivityThread.performNewIntents != null) {
                    // Last fallback; if none of the four mirrors is present, the intent is not
                    // delivered and nothing is logged.
                    ActivityThread.performNewIntents.call(
                        (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).activityThread,
                        b,
                        listOf<Any>(referrerIntent)
                    )
                }
            }
            2 -> {
                val receiverData: ReceiverData = msg.obj as? ReceiverData ?: return;
                // receivers are dispatched only once the application and its loaded apk are set up
                if (host.application != null && host.codeFocusListener != null) {
                    ReceiverDispatchAction(host,receiverData).invoke()
                }
            }
            3 -> {
                // A null or non-binder payload finds no client record below and the case returns.
                var r = msg.obj as? IBinder
                // if the target activity is a child of other activity, we must find
                // the top-level activity first.
                val activityThread: Any = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).activityThread
                // Token to ActivityClientRecord to Activity; a token unknown to the activity
                // thread ends the case with nothing finished.
                val activityClientRecord: Any? = ActivityThread.mActivities.get(activityThread).get(r)
                var activity: Activity? =
                    if (activityClientRecord == null) null else ActivityThread.ActivityClientRecord.activity[activityClientRecord]
                if (activity == null) {
                    return
                }
                // Climbs mParent to the top-level activity, whose result code and data are sent
                // below, while the finish call itself still passes the original token r.
                while (mirror.android.app.Activity.mParent[activity] != null) {
                    activity = mirror.android.app.Activity.mParent[activity]
                }
                val res = mirror.android.app.Activity.mResultCode[activity]
                val resData: Intent? = mirror.android.app.Activity.mResultData[activity]
                val done =
                    ActivityStartCodes.startIntentNotResolved

                // SDK 24 and above use the N signature, whose last argument is the int 0; older
                // levels use the L signature with false.
                if (Build.VERSION.SDK_INT >= 24) {
                    IActivityManagerN.finishActivity.call(
                        ActivityManagerNative.getDefault.call(),
                        r,
                        res,
                        resData,
                        0
                    )
                } else {
                    IActivityManagerL.finishActivity.call(
                        ActivityManagerNative.getDefault.call(),
                        r,
                        res,
                        resData,
                        false
                    )
                }
                // Marks the top-level activity, which may differ from the one for r, as finished
                // locally once the manager call returns.
                mirror.android.app.Activity.mFinished[activity] = true
            }
            4 -> {
                val createServiceData: CreateServiceData = msg.obj as? CreateServiceData ?: return
                val token: IBinder? = createServiceData.token
                val serviceInfo: ServiceInfo? = createServiceData.info
                val packageName = serviceInfo?.packageName
                val processName = serviceInfo?.processName
                // A missing ServiceInfo also ends here, since packageName is then null;
                // processName may stay null and is passed on as is.
                if(packageName == null || packageName.isEmpty()){
                    throw ErrorCodes("VClient, handleCreateService, packageName is null or empty")
                }
                // The process is set up on demand for the first service's package; later creations
                // skip this while isProcessInitialized() holds.
                if(!host.isProcessInitialized()){
                    host.initProcess(packageName,processName)
                }
                var localService: Service? = null
                // The service class is loaded from the loadedApk held by host.codeFocusListener,
                // which is read only after the process setup above.
                val loadedApkCl = LoadedApk.getClassLoader.call(host.codeFocusListener?.loadedApk)
                try {
                    // Load or instantiation failures are printed and rethrown as runtime
                    // exceptions, ending creation before any context work.
                    localService = loadedApkCl.loadClass(
                        serviceInfo?.name
                    ).newInstance() as? Service
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    throw ServiceHelper.toRuntimeException(
                        ex
                    )
                }
                try {
                    // A package context for the service's own package with its code included. Its
                    // ContextImpl becomes the service's base context, with the service set as the
                    // outer context.
                    val context = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).context2.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE or Context.CONTEXT_IGNORE_SECURITY)
                    val baseContext: Any = ContextImpl.getImpl.call(context)
                    ContextImpl.setOuterContext.call(baseContext, localService)
                    // attach runs before onCreate, handing the service its base context, activity
                    // thread, class name, token, application and activity manager, so onCreate can
                    // already use them.
                    mirror.android.app.Service.attach.call(
                        localService, baseContext, (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).activityThread,
                        serviceInfo?.name, createServiceData.token, host.application,
                        ActivityManagerNative.getDefault.call()
                    )
                    // Applied to the base context after attach and before onCreate.
                    NativeCleaner.fixContextPackage(baseContext)
                    localService?.onCreate()
                    // Stored under the token before completion is reported, so later start, bind,
                    // unbind and stop messages for this token find the instance.
                    services.put(token, localService)
                    // Creation is reported with all three numbers 0; start reports 1 with its
                    // startId, and stop reports 2.
                    ActivityManagerProxy2.serviceDoneExecuting(
                        token,
                        0,
                        0,
                        0
                    )
                } catch (e: Exception) {
                    throw ServiceHelper.toRuntimeException(
                        e
                    )
                }
            }
            5 -> {
                val serviceArgsData: ServiceArgsData = msg.obj as? ServiceArgsData ?: return
                val startId = serviceArgsData.startId
                val data = serviceArgsData.args
                val token = serviceArgsData.token
                // With no stored service for the token, the start is dropped and nothing is
                // reported.
                val s: Service = services.get(token) as? Service ?: return
                // An exception from onStartCommand or the report is rethrown unless
                // host.exceptionHandler handles it, as for stop.
                runCatching {
                    data?.setExtrasClassLoader(s.getClassLoader())
                    // onStartCommand runs while the arguments are built, so its return value is
                    // reported with code 1 and the same startId; the flags passed to it are 0.
                    ActivityManagerProxy2.serviceDoneExecuting(
                        token,
                        1,
                        startId,
                        s.onStartCommand(data, 0, startId)
                    )
                    Unit
                }.exceptionOrNull()?.let {
                    if (!host.exceptionHandler.onException(s, it)) {
                        throw ServiceHelper.wrapException(
                            "unable to start service:$s",
                            it
                        )
                    }
                }
            }
            6 -> { //stop service
                val token = msg.obj as? IBinder ?: return
                // Removed before onDestroy runs, so the entry is gone even when onDestroy or the
                // report throws.
                val service = services.remove(token) as? Service ?: return
                val e = runCatching {
                    service.onDestroy()
                    ActivityManagerProxy2.serviceDoneExecuting(
                        token,
                        2,
                        0,
                        0
                    )
                }.exceptionOrNull()
                // An exception the handler accepts is dropped; otherwise it is rethrown wrapped
                // with the service's description.
                if (e != null && !host.exceptionHandler.onException(service, e)) {
                    throw ServiceHelper.wrapException(
                        "unable to stop service:$service",
                        e
                    )
                }

            }
            7 -> {
                val bindData = msg.obj as? BindServiceData ?: return
                var data: Intent?
                val token = bindData.token
                data = bindData.intent
                val s = services[token] as? Service ?: return
                kotlin.runCatching {
                    data?.setExtrasClassLoader(s.getClassLoader())
                    // First bind: the binder from onBind, which may be null, is published with the
                    // caller's user id, and a failure to publish is only printed.
                    if (!bindData.rebind) {
                        val binder: IBinder? = s.onBind(data)
                        runCatching {
                            ActivityManagerProxy2.instance.getActivityManager().servicePublished(
                                token, data, binder, VUserHandle.myUserId()
                            )
                        }.exceptionOrNull()?.printStackTrace()
                    } else {
                        // Rebind has no binder to publish, so only completion is reported.
                        s.onRebind(data)
                        ActivityManagerProxy2.serviceDoneExecuting(
                            token,
                            0,
                            0,
                            0
                        )
                    }
                }.exceptionOrNull()?.run {
                    // Any other exception, from onBind, onRebind or the report, is rethrown
                    // wrapped, without consulting host.exceptionHandler.
                    throw ServiceHelper.wrapException(
                        "unable to bind to service:" + s
                                + " with " + data,
                        this
                    )
                }
            }
            8 -> {
                val bindData = msg.obj as? BindServiceData ?: return
                val token: IBinder? = bindData.token
                val data: Intent? = bindData.intent
                val s = services[token] as? Service ?: return
                val e =  kotlin.runCatching {
                    data?.setExtrasClassLoader(s.getClassLoader())
                    // A true result from onUnbind is passed on through publishService with true;
                    // false only reports completion.
                    if (s.onUnbind(data)) {
                        ActivityManagerProxy2.publishService(
                            token,
                            data,
                            true
                        )
                    } else {
                        ActivityManagerProxy2.serviceDoneExecuting(
                            token,
                            0,
                            0,
                            0
                        )
                    }
                }.exceptionOrNull()
                // Exceptions here are always rethrown as well, again without
                // host.exceptionHandler.
                if(e != null){
                    throw ServiceHelper.wrapException(
                        "unable to unbind to service:" + s
                                + ", with " + data,
                        e
                    )
                }
            }
            // Pause and resume act only when SystemUtil.isS() holds; on other platforms the
            // message is ignored.
            9 ->
                if (SystemUtil.isS()) {
                    val r: IBinder? = msg.obj as? IBinder
                    val obj = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).activityThread //ActivityThread
                    val clientRecord =
                        ClientTransactionHandler.getActivityClient.call(
                            obj,
                            r
                        )
                    // Pauses the client record with two false flags, 0 and a null argument, tagged
                    // with a fixed reason string.
                    ActivityThreadS.handlePauseActivity.call(
                        obj, clientRecord,
                        false, false, 0, null, "LIFECYCLER_PAUSE_ACTIVITY"
                    )
                }
            10 -> {
                if (SystemUtil.isS()) {
                    val o = msg.obj as? IBinder
                    val obj = (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).activityThread
                    val clientRecord = ClientTransactionHandler.getActivityClient.call(obj, o)
                    // isForward is read from the client record itself and passed back to resume,
                    // after a false first flag.
                    val isForward = ActivityThread.ActivityClientRecord.isForward[clientRecord]
                    ActivityThreadS.handleResumeActivity.call(obj, clientRecord, false, isForward, "LIFECYCLER_RESUME_ACTIVITY")
                }
            }
        }
    }
}
