/*
 * Dispatches a payload to one of four handlers chosen by kind, casting target and payload to the
 * types that case expects. Kind 0 logs a failed first-level comment like and hands false to
 * LikeToggleAction; 1 ends an IP proxy list load after an error; 2 stores pay types on the
 * purchase view model; any other kind wires upload callbacks onto a listener builder. A target or
 * payload of the wrong type throws ClassCastException at the cast.
 */
package app.article

import app.callback.SyncCallback0
import app.comment.action.LikeToggleAction
import app.devicelist.IpProxyListViewModel
import app.devicelist.DevicePurchaseViewModel
import app.dispatch.ResultHandler2
import app.fragment.UploadFragmentHandler
import app.livedata.ApiLiveData
import app.log.ServiceLocator
import app.phone.ApiResult
import com.ld.common.bean.ApiPayTypeList
import com.ld.obdeza.activity.IpProxyListActivity
import com.ld.obdeza.activity.NewbieOfferActivity
import com.ld.obdeza.fragment.UploadPictureFragment
import me.kang.engine.http.Result

class ObserverActionHandler(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(payload: Any?) {
        when (kind) {
            0 -> {
                val action = target as LikeToggleAction
                val errorResult = payload as Result<*>
                ServiceLocator.logError(null, "一级评论点赞失败. cause: ${errorResult.msg}")
                action.invoke(false)
            }

            1 -> {
                val activity = target as IpProxyListActivity
                val apiError = payload as ApiResult.Error
                // Captured before the pending load is cancelled and loading finishes, so the later
                // branch uses the state the error arrived in.
                val isSecond = (activity.viewModel as IpProxyListViewModel).loadState == IpProxyListViewModel.IpProxyLoadState.SECOND_ARRIVED
                if ((activity.viewModel as IpProxyListViewModel).loadState != IpProxyListViewModel.IpProxyLoadState.IDLE) {
                    activity.cancelPendingLoad()
                }
                activity.finishLoading()
                // When the second response has already arrived, the shown list is kept and no
                // toast appears.
                if (!isSecond) {
                    // The error shows as an empty list plus its message.
                    activity.showProxies(emptyList())
                    activity.showToast(apiError.errorData.toMessage(activity))
                }
            }

            2 -> {
                val activity = target as NewbieOfferActivity
                @Suppress("UNCHECKED_CAST")
                val list = payload as ArrayList<ApiPayTypeList>
                (activity.mViewModel as DevicePurchaseViewModel).payTypes = list
            }

            else -> {
                val fragment = target as UploadPictureFragment
                @Suppress("UNCHECKED_CAST")
                (payload as ApiLiveData<Any?>.ListenerBuilder).let { b ->
                    b.onSuccess = { ResultHandler2(fragment, 6).invoke(it) }
                    b.onEmpty = { SyncCallback0(fragment, 6).invoke() }
                    b.onFailed = UploadFragmentHandler(fragment)
                }
            }
        }
    }
}
