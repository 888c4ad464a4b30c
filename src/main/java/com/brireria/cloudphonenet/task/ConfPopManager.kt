/*
 * Runs the CPH activity step of the main screen's pop queue. The manager registers itself on the
 * activity lifecycle, and in onCreate it subscribes to the TaskEvent bus channel through
 * PopupObserver. dispatchCardList shows the global activity notice at most once per calendar day
 * per login uid and records that day in KeyValueStore. Each branch either pops
 * PopType.CPH_ACTIVITY right away or hands that pop to the dialog's dismiss callback.
 * notificationPermissionState reports the notification permission as granted, denied or
 * not_determined.
 */
package com.brireria.cloudphonenet.task

import android.Manifest
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.TimeUtils
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.comm.api.bean.ActiveType
import com.ld.comm.api.bean.global.CardRsp
import com.ld.common.bean.CardInfoBean
import com.ld.common.server.IConfigServer
import com.ld.common.server.IPopQueueServer
import com.ld.obdeza.pop.PopNoticeDialog
import com.brireria.cloudphonenet.ui.activity.main.MainActivity
import app.log.PopType
import app.log.TaskEvent
import log.log
import log.logBusiness
import log.requireService
import app.dispatch3.PopupObserver
import app.config.KeyValueStore
import java.util.Date

class ConfPopManager(val activity: MainActivity) : DefaultLifecycleObserver {
    init {
        // addObserver brings a new observer up to the current state, so onCreate still runs if
        // this is built after the activity was created.
        activity.lifecycle.addObserver(this)
    }

    val cardStore: MutableMap<PopType, Any> = mutableMapOf()

    /**
     * 获取通知权限状态
     */
    fun notificationPermissionState(): String {
        // Before Android 13 there is no runtime notification permission, so it counts as granted.
        val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            XXPermissions.isGranted(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            )
        } else {
            true
        }
        // A positive stored timestamp means the permission was asked for before.
        val requested =
            KeyValueStore.instance.getLong("key_notify_request_mill")
                .let { return@let it > 0L }
        // Granted takes priority. An Android 13 user who was never asked gets not_determined.
        return when {
            granted -> "granted"
            requested -> "denied"
            else -> "not_determined"
        }
    }


    @Suppress("UNCHECKED_CAST")
    fun dispatchCardList(cardList: Any?) {
        // Input that is not a list only logs and pops the queue; no web entrance event is posted.
        if (cardList is List<*>) {
            val topicRspList = cardList.filterIsInstance<CardRsp>()
            // Only a GLOBAL page/type card with a non-blank image can show the notice; item is
            // null otherwise.
            val item = topicRspList.find {
                it.page == ActiveType.GLOBAL.page && it.type == ActiveType.GLOBAL.type && !it.img.isNullOrBlank()
            }
            val simpleDateFormat = TimeUtils.getSafeDateFormat("yyyy-MM-dd")
            val mainService = requireService(IConfigServer::class.java)
            val loginUid = mainService.getLoginUid() ?: ""
            val curTime = KeyValueStore.instance.getStringWithDefault(
                "key_ad_show_notice_time" + loginUid, ""
            )
            // Formatting today as yyyy-MM-dd and parsing it back gives local midnight, so both
            // values are midnights and the division below yields whole days. For example, a stored
            // yesterday gives 1 and the notice shows again; a stored today gives 0.
            val cur = TimeUtils.string2Millis(
                simpleDateFormat.format(Date(System.currentTimeMillis())),
                simpleDateFormat
            )
            val dateTime = TimeUtils.string2Millis(curTime, simpleDateFormat)
            val card = CardInfoBean(item, topicRspList)
            ((cur - dateTime) / (24 * 60 * 60 * 1000)).let {
                // A stored day later than today also gives a value below 1, so it also counts as
                // already shown.
                if (it < 1) {
                    "cph活动今天已经展示过了".log()
                    requireService(IConfigServer::class.java).updateCphFlag()
                    requireService(IPopQueueServer::class.java).pop(PopType.CPH_ACTIVITY)
                    LiveEventBus.get<CardInfoBean>("key_web_entrance").post(card)
                    "[webActive]:${TimeUtils.getNowString()}, send active event!"
                        .logBusiness()
                    return
                }
            }
            requireService(IConfigServer::class.java).updateCphFlag()
            if (item != null) {
                // The pop and the event post are handed to the dialog instead of running now, so
                // the queue moves on only when the dialog calls back.
                val dismissCall = {
                    requireService(IPopQueueServer::class.java).pop(PopType.CPH_ACTIVITY)
                    LiveEventBus.get<CardInfoBean>("key_web_entrance").post(card)
                }
                PopNoticeDialog.show(activity, item, dismissCall)
                // The day is saved right after the dialog is shown. With no login uid the key has
                // an empty suffix, so all logged-out sessions share it.
                KeyValueStore.instance.putString(
                    "key_ad_show_notice_time" + loginUid, simpleDateFormat.format(
                        Date(System.currentTimeMillis())
                    )
                )
                "CPH活动展示".log()
            } else {
                // With no eligible card the rest of the queue still proceeds, and the web entrance
                // still gets the card list.
                requireService(IPopQueueServer::class.java).pop(PopType.CPH_ACTIVITY)
                LiveEventBus.get<CardInfoBean>("key_web_entrance").post(card)
            }
        } else {
            "[webActive]:cph task type 不匹配".logBusiness()
            requireService(IPopQueueServer::class.java).pop(PopType.CPH_ACTIVITY)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        "init observer".log()
        // Observing with the owner ties the subscription to the activity lifecycle, so it stops
        // when the activity is destroyed.
        LiveEventBus.get<Any?>(TaskEvent::class.java.name).observe(owner, PopupObserver(this, 1))
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
