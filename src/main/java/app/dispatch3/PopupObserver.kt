/*
 * Reacts to LiveData values in one of three modes picked by the type given at construction,
 * casting target and value to what that mode expects. Mode 0 copies a non-empty device selection
 * into a timer task screen's view model, and any type other than 0 or 1 forwards a string to
 * HomeFragment.onStringChanged. Mode 1 handles popup queue events for ConfPopManager. It checks
 * the manager's card store to see whether a task was already shown, then either shows that task's
 * UI or hands the task back through IPopQueueServer.pop, and finally records the task as shown.
 */
package app.dispatch3

import android.os.Bundle
import androidx.lifecycle.Observer
import app.config.KeyValueStore
import app.device2.LoginTracker
import app.listener.ActionClickListener
import app.listener.DeleteCancelListener
import app.log.PopType
import app.log.ServiceLocator
import app.log.TaskEvent
import app.track.Tracker
import com.blankj.utilcode.util.TimeUtils
import com.ld.common.bean.MessageInfo
import com.ld.common.bean.SelectDeviceLive
import com.ld.common.server.IConfigServer
import com.ld.common.server.IPopQueueServer
import com.ld.common.ui.SelectDialog
import com.ld.device.timer.CreateEditTimerTaskActivity
import com.ld.pay.ui.ReplenishmentFragment
import com.ld.obdeza.fragment.HomeFragment
import com.brireria.cloudphonenet.R
import com.brireria.cloudphonenet.task.ConfPopManager
import org.json.JSONObject

// LiveData observer; branch by type
class PopupObserver(val target: Any, val type: Int) : Observer<Any?> {
    /**
     * If the target or value has the wrong type for the chosen mode, the cast fails with
     * ClassCastException.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val activity = target as CreateEditTimerTaskActivity
                val devices = value as SelectDeviceLive
                // An empty selection leaves the view model's devices unchanged, so they keep the
                // previous list.
                if (devices.list.isNotEmpty()) {
                    ServiceLocator.logWithTag(null, "当前选中的设备: $value")
                    activity.getViewModel().devices.setValue(devices.list)
                }
            }
            1 -> {
                val manager = target as ConfPopManager
                val event = value as TaskEvent
                val store = manager.cardStore
                val activity = manager.activity
                val task = event.task
                val params = event.data
                // A null result means the task has no entry yet, which leads to the else branch
                // and the popup being shown; only a stored true skips display.
                val show = store[task] as Boolean?
                if (task == PopType.CPH_ACTIVITY) {
                    manager.dispatchCardList(params)
                    return
                }
                ServiceLocator.logQueue("task: $task, data:$params 是否显示?:$show")
                // When the task is already marked shown, nothing is displayed and the task is
                // passed straight to the queue service's pop.
                if (show == true) {
                    val svc = ServiceLocator.getService(IPopQueueServer::class.java) as IPopQueueServer
                    svc.pop(task)
                } else {
                    when (task) {
                        PopType.CPH_ACTIVITY -> {
                            manager.dispatchCardList(params)
                        }
                        PopType.SYS_MSG -> {
                            val fragments = activity.supportFragmentManager.fragments
                            // The as? cast gives null when no HomeFragment is in the activity's
                            // fragment list, which leads to the pop branch below.
                            val homeFrag = fragments.find { it is HomeFragment } as? HomeFragment
                            if (params is List<*>) {
                                // Any element that is not a MessageInfo causes a pop instead of
                                // display. An empty list passes this check and reaches showSysMsg
                                // when the home fragment is present.
                                if (params.any { it !is MessageInfo }) {
                                    val svc = ServiceLocator.getService(IPopQueueServer::class.java) as IPopQueueServer
                                    svc.pop(PopType.SYS_MSG)
                                } else if (homeFrag is HomeFragment) {
                                    homeFrag.showSysMsg(params as List<MessageInfo>)
                                } else {
                                    val svc = ServiceLocator.getService(IPopQueueServer::class.java) as IPopQueueServer
                                    svc.pop(PopType.SYS_MSG)
                                }
                            } else {
                                val svc = ServiceLocator.getService(IPopQueueServer::class.java) as IPopQueueServer
                                svc.pop(PopType.SYS_MSG)
                            }
                        }
                        PopType.GOOGLE_ORDER_SUPPLEMENT -> {
                            // Only a Float amount opens the replenishment dialog, passed under
                            // replenishment_amount. A Double or Int amount falls to the pop
                            // branch.
                            if (params is Float) {
                                val fragment = ReplenishmentFragment()
                                val args = Bundle()
                                args.putFloat("replenishment_amount", (params as Number).toFloat())
                                fragment.setArguments(args)
                                fragment.show(activity.supportFragmentManager, activity.javaClass.simpleName)
                                ServiceLocator.logQueue("GOOGLE补单展示")
                            } else {
                                val svc = ServiceLocator.getService(IPopQueueServer::class.java) as IPopQueueServer
                                svc.pop(PopType.GOOGLE_ORDER_SUPPLEMENT)
                            }
                        }
                        PopType.NEW_USER_REWARD -> {
                            val svc = ServiceLocator.getService(IConfigServer::class.java) as IConfigServer
                            // The first two lambdas show and cancel the loading dialog. The third
                            // is the only place this branch calls pop for NEW_USER_REWARD.
                            svc.showRewardGuidePop(activity, true, false, true,
                                { activity.showLoadingDialog() },
                                { activity.cancelLoadingDialog() },
                                { (ServiceLocator.getService(IPopQueueServer::class.java) as IPopQueueServer).pop(PopType.NEW_USER_REWARD) }
                            )
                            // The cached timestamp is read only for the log line below and does
                            // not decide whether the guide is shown.
                            val key = (ServiceLocator.getService(IConfigServer::class.java) as IConfigServer).obtainNewUserRewardCacheKey()
                            val ts = KeyValueStore.getInstance().getLong(key)
                            ServiceLocator.logQueue("新客奖励展示, 今天是否展示过: ${TimeUtils.isToday(ts)}")
                        }
                        PopType.NOTIFY_PERMISSION_TIPS -> {
                            val last = KeyValueStore.getInstance().getLong("key_notify_request_mill")
                            // ask again only when the last request is at least 7 days away
                            if (Math.abs((last - System.currentTimeMillis()) / 86400000) < 7L) {
                                val svc = ServiceLocator.getService(IPopQueueServer::class.java) as IPopQueueServer
                                svc.pop(PopType.NOTIFY_PERMISSION_TIPS)
                            } else {
                                val dialog = SelectDialog()
                                dialog.showIcon = false
                                dialog.title = activity.getString(R.string.permission_not_enabled)
                                dialog.content = activity.getString(R.string.permission_jumps_to_open_tip)
                                dialog.rightText = activity.getString(R.string.action_perm_open)
                                dialog.leftText = activity.getString(R.string.action_perm_close)
                                dialog.leftClickListener = ActionClickListener(manager, 3)
                                dialog.rightClickListener = DeleteCancelListener(manager, 2)
                                // Closing the dialog either way lets the popup queue go on.
                                dialog.dismissListener = SelectDialog.SelectDialogDismissListener {
                                    (ServiceLocator.getService(IPopQueueServer::class.java) as IPopQueueServer).pop(PopType.NOTIFY_PERMISSION_TIPS)
                                }
                                // The dialog is shown first, tracking data is built next, and the
                                // request time is saved last.
                                dialog.show(activity.supportFragmentManager, activity.javaClass.simpleName)
                                val permissionState = manager.notificationPermissionState()
                                val attrs = JSONObject().also { LoginTracker.addRefInfo(it) }
                                // A failing put is swallowed, so the view event below is still
                                // sent, possibly without the obj field.
                                try {
                                    val obj = JSONObject()
                                    obj.put("login_status", LoginTracker.getLoginStatus())
                                    obj.put("permission_status", permissionState)
                                    attrs.put("obj", obj)
                                } catch (ignored: Throwable) {}
                                Tracker.trackViewDialog("phonelist_page", "notification_permission", attrs)
                                // This stores the current time under the same key read above, so a
                                // later event within seven days pops instead of showing the dialog
                                // again.
                                KeyValueStore.getInstance().putLong(System.currentTimeMillis(), "key_notify_request_mill")
                            }
                        }
                        else -> {}
                    }
                    // This is set after every branch on this path, including those that only
                    // popped. Any later event for the same task therefore takes the already-shown
                    // path.
                    store[task] = true
                }
            }
            else -> HomeFragment.onStringChanged(target as HomeFragment, value as String)
        }
    }
}
