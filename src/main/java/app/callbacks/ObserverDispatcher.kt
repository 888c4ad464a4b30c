/*
 * Adapts one LiveData Observer to several screens. The constructor's kind picks a branch, and each
 * change casts the target and the new value to that branch's types, then updates the target's view
 * model or hands the value on. Kinds above 2 all reach the work-status branch.
 */
package app.callbacks

import androidx.lifecycle.Observer
import app.article.ArticleViewModel
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.SelectDeviceLive
import com.ld.help.activity.WebArticleDetailsActivity
import com.ld.mine.fragment.MineFragment
import com.ld.obdeza.activity.IpProxyBatchBindActivity
import app.devicelist.DeviceListViewModel
import upload.CompletionChecker

class ObserverDispatcher(val target: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(p1: Any?) {
        when (kind) {
            0 -> (target as MineFragment).onPkgInstalled(p1 as String)

            1 -> {
                val activity = target as IpProxyBatchBindActivity

                val list = p1 as SelectDeviceLive

                // An empty selection is ignored, leaving the previous device list and live value
                // unchanged.
                if (list.list.isNotEmpty()) {
                    // 将选中设备的数据转换后赋值到 select
                    val select: ArrayList<PhoneRsp.RecordsBean> = list.list.map { deviceInfo ->
                        PhoneRsp.RecordsBean().apply {
                            deviceId = deviceInfo.deviceId
                            alias = deviceInfo.deviceAlias
                        }
                    }.toCollection(ArrayList())

                    // 清空并更新 ViewModel 中的设备列表
                    (activity.viewModel as DeviceListViewModel).apply {
                        // The list is replaced in place and then pushed to the live stream, so
                        // observers see the same mapped records.
                        devices.clear()
                        devices.addAll(select)

                        // 同步更新 live 数据流
                        devicesLazy.value.value = select
                    }
                }

                return
            }

            2 -> {
                val activity = target as WebArticleDetailsActivity

                val articleDetailViewModel =
                    activity.viewModel as ArticleViewModel

                val responseValue = articleDetailViewModel.articleDetailLiveData.value
                var comments = responseValue?.data?.comments ?: 0

                // Adds one to the cached comment count and re-sets the same object so observers
                // redraw. With no data the count is not stored, and the value is still set again.
                comments += 1
                responseValue?.data?.let { it.comments = comments }

                articleDetailViewModel.articleDetailLiveData.value = responseValue

                return
            }

            else -> {
                (target as CompletionChecker).invoke(p1 as MutableList<androidx.work.WorkInfo>)
                return
            }
        }
    }
}
