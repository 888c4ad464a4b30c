/*
 * Serves as one callback class for several unrelated screens, with opcode picking how target and
 * the incoming value are cast and which update runs. invoke returns Unit for opcodes 0, 1 and 3,
 * null for opcode 2, and whatever setList returns in the fallback branch. A target or value of the
 * wrong type for its opcode throws ClassCastException.
 */
package app.sync.preview

import app.coroutine.hideView
import app.devicelist.MealViewModel
import app.state.LoadState
import com.ld.common.R
import com.ld.help.activity.WebArticleDetailsActivity
import com.ld.help.adapter.TutorialAdapter
import com.ld.help.fragment.NewDiscoverFragment
import com.ld.obdeza.activity.IpProxyListActivity
import com.ld.obdeza.activity.RenewActivity
import com.ld.obdeza.sync.SyncOperationPreviewEventController
import com.ld.obdeza.sync.SyncOperationSdkBridge
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog
import com.ld.obdeza.sync.preview.SyncPreviewDialog
import android.widget.FrameLayout

class DispatchConsumer(val target: Any, val opcode: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (opcode) {
            0 -> return run {
                val controller = target as SyncOperationPreviewEventController
                val connected = value as Boolean
                // Only a lost connection (false) on an active controller triggers the resume;
                // true, or an inactive controller, does nothing.
                if (!connected && controller.isActive()) {
                    val sessionId = controller.session.sessionId
                    // A missing map entry yields null and skips the resume, but an entry that is
                    // not a SyncMasterPreviewDialog throws here, outside the try.
                    val dialog: SyncPreviewDialog? = SyncOperationSdkBridge.previewDialogs[sessionId] as SyncMasterPreviewDialog?
                    if (dialog != null) {
                        try {
                            dialog.resumeGroupSync()
                            // This is set only after resumeGroupSync returns, so a resume that
                            // throws leaves the session's syncing flag as it was.
                            SyncOperationSdkBridge.sessionSyncing[sessionId] = true
                        } catch (e: Throwable) {
                            // errors while resuming are ignored
                        }
                    }
                }
            }

            1 -> return run {
                val activity = target as IpProxyListActivity
                val result = value as Result<*>
                if (result.isSuccess) {
                    activity.showToast(activity.getString(R.string.toast_succeed))
                    activity.refreshList()
                }
                // A failure whose exception has no message falls back to the generic bind-failed
                // string instead of an empty toast.
                result.exceptionOrNull()?.let {
                    activity.showToast(it.message ?: activity.getString(R.string.ip_proxy_bind_all_failed))
                }
                Unit
            }

            2 -> return run {
                val activity = target as RenewActivity
                (activity.mViewModel as MealViewModel).renewList = value as ArrayList<*>
                null
            }

            3 -> return run {
                val activity = target as WebArticleDetailsActivity
                val state = value as LoadState?
                val headerLoadContainer: FrameLayout = activity.statusBinding.headerLoadContainer
                // The header loader is hidden for every state before the load-more module is
                // updated.
                hideView(headerLoadContainer)
                // Fail and End map to their own load-more calls; any other state, including null,
                // is treated as a completed page.
                when (state) {
                    LoadState.Fail -> activity.commentAdapter.loadMoreModule.loadMoreFail()
                    LoadState.End -> activity.commentAdapter.loadMoreModule.loadMoreEnd(true)
                    else -> activity.commentAdapter.loadMoreModule.loadMoreComplete()
                }
                Unit
            }

            else -> return run {
                // Every opcode outside 0 to 3 lands here, so an unexpected opcode treats target as
                // a NewDiscoverFragment.
                val fragment = target as NewDiscoverFragment
                (fragment.tutorialAdapter as TutorialAdapter).setList(value as List<Any>)
            }
        }
    }
}
