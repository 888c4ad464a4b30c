/*
 * Handles one incoming value per kind for a screen, view model or dialog: welfare diamond refresh,
 * comment page load, shared string update, exchange record list, storage-permission request,
 * unread message badge, area ping, pay type list and APK upload space check. Each branch casts
 * target and p1 to the types it expects, so pairs that do not match throw ClassCastException. Most
 * branches return Unit, while kinds 0 and 6 return whatever the delegated static call returns.
 */
package app.callback

import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.article.ArticleViewModel
import app.bootstrap.ResourceStrings
import app.bootstrap.ToastUtils2
import app.callbacks2.PermissionResultConsumer
import app.dispatch.PayResultCallback
import app.login2.AuthorNameFormatter
import app.livedata.ObservableValue
import app.state.LoadState
import app.log.ServiceLocator
import com.ld.comment.CommentBean
import com.ld.common.R as CommonR
import com.ld.common.bean.ApiPayTypeList
import com.ld.common.bean.UploadFileInfo
import com.ld.common.bean.ObdeZaAreaPing
import com.ld.common.pop.PopLocationSelect
import com.ld.message.MyMessageActivity
import com.ld.message.bean.ManeuverMessage
import com.ld.pay.ui.RechargeBalanceDialog
import com.ld.welfare.R
import com.ld.welfare.WelfareFragment
import com.ld.welfare.adapter.ExchangeAdapter
import com.ld.welfare.delegate.MainLayerCpiDelegate
import com.ld.welfare.record.ExchangeRecordActivity
import com.ld.obdeza.activity.ObdeZaControlActivity
import com.ld.obdeza.bean.YunPanBean
import com.ld.obdeza.fragment.UploadApkFragment
import com.ld.obdeza.service.HWFactory
import com.lxj.xpopup.impl.LoadingPopupView
import com.tbruyelle.rxpermissions3.RxPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.kang.engine.http.Result
import app.devicelist.prepareXapkCoroutine
import app.dispatch2.ThunkInvoker

// Single-argument result handler; kind selects which target handles the value.
class ResultHandler1(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> WelfareFragment.handleDiamondRefreshed(target as WelfareFragment, p1 as Result<*>)

        1 -> {
            val viewModel = target as ArticleViewModel
            val commentBean = p1 as CommentBean

            ServiceLocator.logWithTag(null, "comment load success")
            // Every author and reply name goes through maskEmail before the bean is published, so
            // observers of the comment LiveData only see masked names. Null record or reply lists
            // are skipped, and a null replyUname is masked as an empty string.
            commentBean.records?.forEach { record ->
                record.author = AuthorNameFormatter.maskEmail(record.author)
                record.authorUname = AuthorNameFormatter.maskEmail(record.authorUname)
                record.replyList?.forEach { reply ->
                    reply.authorUname = AuthorNameFormatter.maskEmail(reply.authorUname)
                    reply.replyUname = AuthorNameFormatter.maskEmail(reply.replyUname ?: "")
                }
            }

            val commentModel = viewModel.commentLiveData
            val loadState = viewModel.loadStateLiveData
            val pagination = viewModel.pagination

            // The bean is published before the load state, so an observer reacting to End or
            // Complete already has the new comments.
            commentModel.value = commentBean
            // The page count is stored into pagination before isEnd is read, so the end check sees
            // the new count.
            pagination.setPage(commentBean.pages)
            if (pagination.isEnd) {
                loadState.value = LoadState.End
            } else {
                loadState.value = LoadState.Complete
            }
            Unit
        }

        2 -> {
            val delegate = target as MainLayerCpiDelegate
            val value = p1 as String
            (delegate.sharedLazy.value as ObservableValue<String>).value = value
            Unit
        }

        3 -> {
            val activity = target as ExchangeRecordActivity
            val exchangeAdapter = activity.exchangeAdapter
            val recordBeans = p1 as List<Nothing>

            ExchangeRecordActivity.ZERO
            val loadingPopupView = activity.loadingPopup
            // The popup is dismissed only if it is showing, so the list update works whether or
            // not a loading indicator was shown.
            if (loadingPopupView.isShow) {
                loadingPopupView.smartDismiss()
            }

            exchangeAdapter.setList(recordBeans)
            // The empty check reads the adapter's data after setList, so an empty result shows the
            // record_empty layout and a non-empty one removes any earlier empty view.
            if (exchangeAdapter.data.isEmpty()) {
                exchangeAdapter.setEmptyView(R.layout.record_empty)
            } else {
                exchangeAdapter.removeEmptyView()
            }
            Unit
        }

        4 -> {
            val activity = target as ObdeZaControlActivity
            val unit = p1 as Unit

            ObdeZaControlActivity.keyboardHeight
            val requestPermission = SyncActionFunction(activity, 6)

            // Above 32, meaning API 33 and later, SyncActionFunction is invoked at once. On 32 or
            // lower it is handed to PermissionResultConsumer after the WRITE_EXTERNAL_STORAGE
            // request, and failures go to PayResultCallback.
            if (Build.VERSION.SDK_INT > 32) {
                requestPermission.invoke()
            } else {
                val rxPermissions = RxPermissions(activity)
                // request() asks for the permission and emits once whether it was granted.
                val observer = rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
                    .subscribe(PermissionResultConsumer(requestPermission, activity), PayResultCallback(activity))
                activity.addDisposable3(observer)
            }
            Unit
        }

        5 -> {
            val activity = target as MyMessageActivity

            val messages = p1 as List<ManeuverMessage>?
            var unreadTabMessage = 0
            if (messages != null) {
                MyMessageActivity.tabIndex
                // A message counts as unread when isRead equals 0, so messages with isRead 0, 1
                // and 0 give a badge of 2. A null list leaves the count at 0, which hides the
                // badge.
                unreadTabMessage = messages.count { 0 == it.isRead }
            }

            // Index 1 selects the second tab's badge; zero unread hides the badge instead of
            // showing "0".
            val tabContainer = activity.badges[1]
            val badgeView = tabContainer?.badgeView
            val tab2Badge = badgeView as? TextView
            // A missing tab container and a badge view that is not a TextView both end up null
            // here, and both are only logged.
            if (tab2Badge != null) {
                if (unreadTabMessage == 0) {
                    tab2Badge.visibility = View.GONE
                } else {
                    tab2Badge.visibility = View.VISIBLE
                    unreadTabMessage.toString().also { tab2Badge.setText(it) }
                }
            } else {
                ServiceLocator.logErrorMessage("welfare tab badge view is null")
            }
            Unit
        }

        6 -> PopLocationSelect.onPingChanged(target as PopLocationSelect, p1 as ObdeZaAreaPing?)

        7 -> {
            val dialog = target as RechargeBalanceDialog
            @Suppress("UNCHECKED_CAST")
            dialog.payTypeList = p1 as ArrayList<ApiPayTypeList>
            // bindPayTypes runs after payTypeList is assigned, so it binds the list just received.
            dialog.bindPayTypes()
            Unit
        }

        else -> {
            val fragment = target as UploadApkFragment
            val panBean = p1 as YunPanBean

            val viewModel = fragment.viewModel
            val uploadFileInfos = fragment.apkList
            val cancelLoading = ThunkInvoker(fragment, 10)

            val list = uploadFileInfos
            // A null or empty apkList invokes cancelLoading and shows the change-device success
            // toast without any space check.
            if (list == null || list.isEmpty()) {
                cancelLoading.invoke()
                val message = ResourceStrings.getString(CommonR.string.toast_change_device_succeed)
                ToastUtils2.show(message)
            } else {
                // Usable space is size minus used. With size 1000 and used 600 it is 400; an
                // upload size of 150 from HWFactory plus a selected total of 300 gives 450, which
                // exceeds it, so the not-enough-space toast appears.
                val usableSpace = panBean.size - panBean.used
                val total = viewModel.calculateTotalSize(uploadFileInfos)
                val uploadSize = HWFactory.getInstance().currentUploadSize
                if (usableSpace < uploadSize.toLong() + total) {
                    cancelLoading.invoke()
                    val message = ResourceStrings.getString(CommonR.string.upload_not_enough_storage_space)
                    ToastUtils2.show(message)
                } else {
                    val arrayList = ArrayList<UploadFileInfo>()
                    // Preparation runs on the IO dispatcher in the view model's scope, so clearing
                    // the view model cancels it. arrayList starts empty and is passed in alongside
                    // the APK list.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        prepareXapkCoroutine(list, arrayList, viewModel)
                    }
                }
            }
            Unit
        }
    }
}
