/*
 * Supplies zero-argument callbacks chosen by kind, each casting target to its expected type. Some
 * cases return values: a view, a lazy value, a pixel size or a card type. Others run side effects
 * and return Unit, such as closing a preview, finishing deferred application start-up, or
 * publishing a card entry.
 */
package app.callbacks

import android.content.Context
import app.actions.LazyValueFactory
import app.devicestatus.DeviceStatus
import app.dns2.HttpDnsInitializer
import app.log.PopType
import app.log.ServiceLocator
import app.feed.adapter.GameRecordViewBinder
import app.sync.preview.StandaloneSyncPreview
import app.track.TrackInitializer
import app.util.FirebaseHolder
import app.trace2.TraceLog
import com.google.firebase.analytics.FirebaseAnalytics
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.base.arch.base.android.BaseApplication
import com.ld.base.arch.base.android.StrictApi
import com.ld.common.bean.CardInfoBean
import com.ld.common.server.IPopQueueServer
import com.ld.obdeza.view.ListAnnouncementView
import com.ld.obdeza.pop.PopSubsConfirmOrder
import com.brireria.cloudphonenet.LdApplication
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Consolidated function(0) thunks for small inline lambdas, selected by [kind].
 */
class MultiTaskFunction0(
    val target: Any,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> ListAnnouncementView.createWithContext(target as Context)
        1 -> PopSubsConfirmOrder.createLazyValue(target as PopSubsConfirmOrder)
        2 -> {
            // Runs release and the close callback only while the preview is not finished;
            // otherwise it does nothing.
            with(target as StandaloneSyncPreview) { if (finished) Unit else { release(); onPreviewClosed.invoke(); Unit } }
        }
        // Runs deferred start-up inside a trace section: HTTP DNS, Firebase Analytics, Adjust and
        // analytics setup. Tracking is set up only in the main process, with a string supplied by
        // LazyValueFactory case 5.
        3 -> with(target as LdApplication) {
            TraceLog.beginSection("App.init.Deferred")
            // The finally block ends the trace section even when an initializer throws, so begin
            // and end stay paired.
            try { HttpDnsInitializer.init(this, StrictApi.isMainProcess()); FirebaseHolder.analytics = FirebaseAnalytics.getInstance(BaseApplication.getInstance()); initAdjust(); if (StrictApi.isMainProcess()) { TrackInitializer.init(this) { LazyValueFactory(5).invoke() as String } }; initAnalytics() } finally { TraceLog.endSection() }
            Unit
        }
        // Calls pop with CPH_ACTIVITY on the pop queue service, then posts this card on the
        // key_web_entrance event bus channel.
        4 -> with(target as CardInfoBean) { ServiceLocator.getService(IPopQueueServer::class.java).pop(PopType.CPH_ACTIVITY); LiveEventBus.get<CardInfoBean>("key_web_entrance").post(this); Unit }
        // Returns 8 dp converted to pixels for the binder's context.
        5 -> with(target as GameRecordViewBinder) { AutoSizeUtils.dp2px(context, 8f) }
        else -> { with(target as ArrayList<DeviceStatus>) { firstOrNull()?.cardType ?: -1 } }
    }
}
