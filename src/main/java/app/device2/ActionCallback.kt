/*
 * Handles callbacks for several screens: each instance has a fixed mode that picks one branch of
 * `invoke`, and that branch casts `target` to the owning screen or application and `obj` to the
 * payload that mode expects. The branches do different jobs. They add tracking fields to a JSON
 * object, switch view groups, start a login flow at most once, fill list adapters, map paging
 * states to load-more calls, or post work to the UI thread. Because the casts are unchecked
 * against the mode, the mode passed at construction must match the real types of `target` and
 * `obj`, or `invoke` throws ClassCastException.
 */
package app.device2

import android.view.View
import app.callbacks2.RemoveTimestampTask
import app.coroutine.hideView
import app.coroutine.invisibleView
import app.coroutine.showView
import app.dispatch.CombinePayDismissTask
import app.dispatch.PopClickListener
import app.paging.LoadState
import app.route.LoginIntentHolder
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.MessageInfo
import com.ld.welfare.exchange.ExchangeSelectActivity
import com.ld.obdeza.activity.IpProxyBatchBindActivity
import com.ld.obdeza.activity.SyncOperationActivity
import com.ld.obdeza.fragment.AuthorizeHistoryFragment
import com.ld.obdeza.fragment.SelectDeviceNewFragment
import com.ld.obdeza.fragment.UploadFileFragment
import com.ld.obdeza.bean.AuthorizePageLimit
import com.brireria.cloudphonenet.LdApplication
import login.LoginManager2
import org.json.JSONArray
import org.json.JSONObject
import app.log.ServiceLocator

/**
 * Any mode outside 0 to 6, including negative values, falls into the final branch and is treated
 * as an UploadFileFragment callback.
 */
class ActionCallback(val target: Any?, val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(obj: Any?) {
        when (mode) {
            0 -> {
                // Generic types are erased, so this cast does not check the element type; a list
                // of other objects would only fail when `msgLogId` is read in the loop.
                val messages = target as ArrayList<MessageInfo>
                val extra = obj as JSONObject
                // 附带页面浏览 ID、登录状态和消息 ID 列表。
                extra.put("page_view_id", LoginTracker.pageViewId)
                extra.put("login_status", LoginTracker.getLoginStatus())
                // The ids keep the list's order, and an empty list still writes an empty
                // `message_id` array rather than leaving the key out.
                val ids = JSONArray()
                for (message in messages) {
                    ids.put(message.msgLogId)
                }
                extra.put("message_id", ids)
            }
            1 -> {
                val activity = target as ExchangeSelectActivity
                val expired = obj as Boolean?
                if (expired == true) {
                    showView(activity.binding.groupExchangeResult)
                    invisibleView(activity.binding.groupExchange)
                } else {
                    showView(activity.binding.groupExchange)
                    hideView(activity.binding.groupExchangeResult)
                }
            }
            2 -> {
                val owner = target as LdApplication
                if (LoginManager2.getInstance().isLogged()) {
                    // compareAndSet lets only the first caller that finds the flag false clear the
                    // session and open login; while the flag stays true, later calls do nothing.
                    if (owner.userInfoPending.compareAndSet(false, true)) {
                        LoginManager2.getInstance().clearLoginSession()
                        LauncherArouterHelper.launchLogin()
                    }
                }
                else if (LoginIntentHolder.guestFlag.compareAndSet(false, true)) {
                    LauncherArouterHelper.launchLoginForGuest()
                }
            }
            3 -> {
                val activity = target as IpProxyBatchBindActivity
                val state = obj as List<Nothing>
                // An empty result hides the list, shows the loading animation as a tappable retry
                // surface, shows a toast and clears the adapter.
                if (state.isEmpty()) {
                    activity.binding.itemList.visibility = View.GONE
                    activity.binding.loadingAnimation.visibility = View.VISIBLE
                    activity.binding.loadingAnimation.setOnClickListener(PopClickListener(activity, 3))
                    val emptyTip = activity.getString(R.string.ip_proxy_no_data)
                    activity.showToast(emptyTip)
                    activity.getAdapter().setList(emptyList())
                }
                else {
                    activity.binding.loadingAnimation.visibility = View.GONE
                    // The click listener is removed so the hidden animation no longer reacts once
                    // data is present.
                    activity.binding.loadingAnimation.setOnClickListener(null)
                    activity.binding.itemList.visibility = View.VISIBLE
                    activity.getAdapter().setList(state)
                }
                // Both branches replace the whole list, so the selection count is reset to 0 each
                // time.
                activity.updateSelectedCount(0)
            }
            4 -> {
                val owner = target as SyncOperationActivity
                val type = obj as Int
                // `runOnUiThread` runs the task at once if called on the UI thread; otherwise it
                // queues the task there.
                owner.runOnUiThread(RemoveTimestampTask(owner, type))
            }
            5 -> {
                val owner = target as AuthorizeHistoryFragment
                val licenseVO = obj as AuthorizePageLimit?
                ServiceLocator.logWithTag(null, "load-resp: $licenseVO")
                val records = licenseVO?.records
                // When there are records, an empty adapter gets the first page through `setList`
                // and later pages are appended; for example, 10 then 10 more records give 20 rows.
                if (licenseVO != null && records?.isNotEmpty() == true) {
                    if (owner.historyAdapter.data.isEmpty()) {
                        owner.historyAdapter.setList(records)
                    }
                    else {
                        owner.historyAdapter.addData(records)
                    }
                }
                else {
                    // An empty page only sets the empty view when nothing is shown yet, so an
                    // empty later page keeps the rows already loaded.
                    if (owner.historyAdapter.data.isEmpty()) {
                        owner.historyAdapter.setEmptyView(R.layout.item_empty_common)
                    }
                }
            }
            6 -> {
                val owner = target as SelectDeviceNewFragment
                val lns = obj as LoadState?
                when (lns) {
                    LoadState.END -> {
                        owner.adapter.loadMoreModule.loadMoreEnd()
                    }
                    LoadState.COMPLETE -> {
                        owner.adapter.loadMoreModule.loadMoreComplete()
                        // Load-more is switched back on after a completed page so the next scroll
                        // can request more.
                        owner.adapter.loadMoreModule.isEnableLoadMore = true
                    }
                    else -> {
                        owner.adapter.loadMoreModule.loadMoreFail()
                    }
                }
            }
            else -> {
                val owner = target as UploadFileFragment
                val info = obj as List<*>?
                val invalid = info == null || !info.isNotEmpty()
                if (!invalid) {
                    owner.showPictureHideLottie()
                    // `post` delays the task until the RecyclerView's message queue runs it; 8 is
                    // the mode handed to that task.
                    owner.mBinding.rvPicture.post(CombinePayDismissTask(8, owner, info))
                }
            }
        }
    }
}
