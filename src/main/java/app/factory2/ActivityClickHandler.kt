/*
 * Routes five unrelated callbacks through one object, and the constructor's kind and owner decide
 * what each callback does. Item clicks go either to PopFeedback (kind 0) or to a cloud-disk
 * push/upload flow. Child clicks open a delete-account confirmation. The Rx consumer, timer tick
 * and dialog-dismiss hooks each act on their own owner type. Only onItemClick reads kind; every
 * other callback casts owner straight to the type it expects, so an owner of another type throws
 * ClassCastException. No state is kept beyond the two constructor values, so one instance can
 * serve several callbacks as long as its owner fits each of them.
 */
package app.factory2

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.devicelist.CloudDiskViewModel
import app.fragment.UploadResultCallback
import app.fragment.UploadResultObserver
import app.log.ServiceLocator
import app.account.list.DeleteAccountAction
import app.util.DialogUtils
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemChildClickListener
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.AccountState
import com.ld.common.bean.MineFileRecord
import com.ld.common.server.IPushServer
import com.ld.common.ui.SelectDialog
import com.ld.help.pop.PopFeedback
import com.ld.pay.ui.InputDialogFragment
import com.ld.obdeza.activity.PreViewActivity
import com.ld.obdeza.fragment.CloudDiskFragment
import com.ld.obdeza.utils.RxTimerUtil
import com.brireria.cloudphonenet.R
import com.brireria.cloudphonenet.ui.activity.main.MainActivity
import com.brireria.cloudphonenet.ui.activity.manager.AccountManagerActivity
import com.brireria.cloudphonenet.ui.view.LightBottomBar
import io.reactivex.functions.Consumer
import login.LoginManager2

// Shared listener; kind selects which owner and action apply.
class ActivityClickHandler(
    val owner: LifecycleOwner,
    val kind: Int
) : OnItemClickListener, RxTimerUtil.IRxNext, SelectDialog.SelectDialogDismissListener,
    Consumer<Any?>, OnItemChildClickListener {

    /**
     * With kind 0 the click is forwarded unchanged to PopFeedback; any other kind treats the owner
     * as a CloudDiskFragment.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> PopFeedback.onInterestedItemClick(owner as PopFeedback, adapter, view, position)
            else -> {
                val fragment = owner as CloudDiskFragment
                // The row is disabled to block repeat taps while the work runs. The push branch
                // re-enables it at once. The upload branch does not re-enable it here but hands
                // the view to UploadResultObserver.
                view.isEnabled = false
                val item: MineFileRecord = fragment.adapter.data.get(position)
                val viewModel = fragment.viewModel as CloudDiskViewModel
                val folderId = viewModel.folderId
                // A null or empty folderId means no target folder is chosen, so the item goes to
                // the push-files launcher instead of being uploaded.
                if (folderId.isNullOrEmpty()) {
                    LauncherArouterHelper.launcherPushFiles(item)
                    view.isEnabled = true
                } else {
                    val server = ServiceLocator.getService(IPushServer::class.java) as IPushServer
                    // Re-reads folderId and asserts it is non-null; the check above holds unless
                    // the view model's folderId changes in between.
                    val selectedFolderId = (fragment.viewModel as CloudDiskViewModel).folderId!!
                    val lifecycleOwner = fragment.viewLifecycleOwner
                    // The callback and the observer both receive the item, the fragment and the
                    // tapped row position; only the observer also gets the view.
                    val callback = UploadResultCallback(item, fragment, position)
                    val observer = UploadResultObserver(item, fragment, position, view)
                    server.uploadFileWithSelfDevice(item, selectedFolderId, lifecycleOwner, callback, observer)
                }
            }
        }
    }

    /**
     * The emitted value is ignored; any emission switches MainActivity to the home tab.
     */
    override fun accept(t: Any?) {
        val activity = owner as MainActivity
        activity.switchTab(LightBottomBar.Tab.TAB_HOME)
    }

    /**
     * Clears isConfirmShowing on the InputDialogFragment owner whenever the select dialog reports
     * it was dismissed.
     */
    override fun dismiss() {
        (owner as InputDialogFragment).isConfirmShowing = false
    }

    /**
     * Each timer tick reloads device info on PreViewActivity, but only while LoginManager2 reports
     * credentials; otherwise the tick does nothing.
     */
    override fun doNext() {
        val activity = owner as PreViewActivity
        val loginManager = LoginManager2.getInstance()
        if (loginManager.hasCredentials()) {
            activity.loadDeviceInfo()
        }
    }

    /**
     * The adapter argument is unused; the row is looked up in the activity's own adapter by
     * position.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val activity = owner as AccountManagerActivity
        val adapter2 = activity.adapter
        val item = adapter2.data.get(position)
        val accountState = item as? AccountState
        // Only a tap on the iconTwo child of an AccountState row opens the confirmation; other row
        // types or child views are ignored.
        if (accountState != null && view.id == R.id.iconTwo) {
            val title = activity.getString(R.string.account_manager_del_tips)
            // The account's uid is formatted into the confirmation text so the user sees which
            // account is being deleted.
            val content = activity.getString(R.string.account_manager_del_content, accountState.bean.uid)
            val confirm = activity.getString(R.string.account_manager_del_left_content)
            val cancel = activity.getString(R.string.account_manager_del_right_content)
            // DeleteAccountAction holds the state, activity and position and is passed to the
            // dialog as the confirm handler.
            val onConfirm = DeleteAccountAction(accountState, activity, position)
            DialogUtils.showSelectDialog(title, content, confirm, cancel, 0, 16, 1.3f, onConfirm, 1606128)
        }
    }
}
