package app.article

import app.callback.SyncCallback0
import app.comment.action.LikeToggleAction
import app.devicelist.DetectSelection
import app.devicelist.DevicePurchaseViewModel
import app.dispatch.ResultHandler2
import app.fragment.UploadFragmentHandler
import app.livedata.ApiLiveData
import app.log.ServiceLocator
import app.phone.ApiResult
import com.ld.obdeza.activity.IpProxyListActivity
import com.ld.obdeza.activity.NewbieOfferActivity
import com.ld.obdeza.fragment.UploadPictureFragment
import me.kang.engine.http.Result

/**
 * kind picks the branch and fixes the types of target and payload; a mismatched pair throws
 * ClassCastException.
 */
class ObserverActionHandler(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(payload: Any?) {
        when (kind) {
            // Failed top-level comment like: the toggle is told false so it can revert.
            0 -> run {
                val action = target as LikeToggleAction
                val errorResult = payload as Result<*>
                ServiceLocator.logErrorMessage(null, "一级评论点赞失败. cause: ${errorResult.msg}")
                action.invoke(false)
            }

            1 -> run {
                val activity = target as IpProxyListActivity
                val apiError = payload as ApiResult.Error
                // Read before cancelPendingLoad and finishLoading, which may reset loadState.
                val isSecond = activity.viewModel.loadState == DetectSelection.LoadState.SECOND_ARRIVED
                if (activity.viewModel.loadState != DetectSelection.LoadState.IDLE) {
                    activity.cancelPendingLoad()
                }
                activity.finishLoading()
                // If the second result already arrived, showing error data would overwrite it.
                if (!isSecond) {
                    activity.showProxies(apiError.error.errorData(activity))
                }
            }

            // The cast is unchecked, so a list with other element types fails later, on read.
            2 -> run {
                val activity = target as NewbieOfferActivity
                @Suppress("UNCHECKED_CAST")
                val list = payload as ArrayList<OfferBean?>
                (activity.mViewModel as DevicePurchaseViewModel).offerList = list
            }

            else -> run {
                // Any kind other than 0 to 2 lands here, so a new kind must get its own branch
                // first.
                val fragment = target as UploadPictureFragment
                (payload as ApiLiveData.ListenerBuilder<*>).let { b ->
                    b.onSuccess = ResultHandler2(fragment, 6)
                    b.onEmpty = SyncCallback0(fragment, 6)
                    b.onFailed = UploadFragmentHandler(fragment)
                }
            }
        }
    }
}
