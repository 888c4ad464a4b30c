/*
 * Routes a callback value to one of several screens or view models, chosen by an integer type
 * code. Each branch casts the stored target and the incoming argument to the types it expects,
 * then acts on them: game-list paging, a comment-failure log, ad reward timing, email binding and
 * verification, IP proxy list results, a login callback, or filtering the HomeFragment device
 * list. A target or argument that does not match its branch fails at the non-null cast with a
 * ClassCastException.
 */
package com.ld.help.h5game

import android.content.Intent
import com.ld.comm.api.bean.game.GameRecordBean
import com.ld.common.R
import com.ld.common.bean.PhoneRsp
import com.ld.device.timer2.LDAdAwardInfo
import com.ld.smile.internal.LDException
import com.ld.welfare.delegate.MainLayerCpiDelegate
import com.ld.obdeza.activity.ChangeBAEActivity
import com.ld.obdeza.activity.IpProxyListActivity
import com.ld.obdeza.activity.ValidateBindEmailActivity
import com.ld.obdeza.fragment.HomeFragment
import app.coroutine.hideView
import app.coroutine.showView
import app.devicelist.BindEmailViewModel
import app.caldevel.CallbackDispatcher
import app.log.ServiceLocator
import me.kang.engine.http.Result

class FunctionListener(
    val target: Any?,
    val type: Int
) : (Any?) -> Any? {
    /**
     * Returns Unit in every branch except the HomeFragment one, which returns
     * onFilteredListChanged's result.
     */
    override fun invoke(it: Any?): Any? {
        when (type) {
            0 -> {
                val activity = target as WebGameListActivity
                val list = it as List<GameRecordBean>?

                if (activity.adapter.data.isEmpty()) {
                    // The empty-state icon is shown only when the first page has no entries
                    if (!list.isNullOrEmpty()) activity.binding.ivCommodityEmpty.hideView() else activity.binding.ivCommodityEmpty.showView()
                    activity.adapter.setData(list)
                    // compareAndSet flips loading only once, so the load-more listener is
                    // registered on the first non-empty-adapter delivery and never again, even if
                    // the list is later refilled from empty.
                    if (activity.loading.compareAndSet(false, true)) {
                        ServiceLocator.logBusinessLdap("game list add loadMore listener")
                        activity.adapter.loadMoreModule.setOnLoadMoreListener { activity.viewModel.loadMore() }
                    }
                } else {
                    // Later pages are appended; a null or empty page adds nothing and leaves the
                    // empty-state icon as it was.
                    if (!list.isNullOrEmpty()) activity.adapter.addData(list)
                }
            }

            1 -> {
                val runnable = target as CallbackDispatcher
                val result = it as Result<Any?>
                ServiceLocator.logWithTag(null, "评论文章失败. cause: ${result.msg}")
                // The dispatcher is invoked with null after logging, so the caller is told the
                // comment attempt finished even though it failed.
                runnable(null)
            }

            2 -> {
                val delegate = target as MainLayerCpiDelegate
                val info = it as LDAdAwardInfo
                delegate.viewModel.updateRewardState(info.rewardTime, info.limitTime)
            }

            3 -> {
                val viewModel = target as BindEmailViewModel
                val exception = it as LDException?
                viewModel.sessionRepo.setValue(exception)
            }

            4 -> {
                val activity = target as IpProxyListActivity
                val r = it as kotlin.Result<String?>
                // On success, a confirmation toast is shown and the list is reloaded; on failure,
                // the exception message is used, or the fallback string when the message is null.
                r.onSuccess {
                    activity.showToast(activity.getString(R.string.toast_succeed))
                    activity.refreshList()
                }
                r.onFailure { expr->
                    activity.showToast(expr.message ?: activity.getString(R.string.ip_proxy_delete_failed))
                }
            }
            5 -> {
                val activity = target as ValidateBindEmailActivity
                val e = it as LDException?
                activity.loadingPopup.run { if (!isDismiss) smartDismiss() }
                // A null exception means verification passed: the countdown timer stops, the
                // displayed email and typed code go to ChangeBAEActivity as extras, and this
                // screen finishes.
                if (e == null) {
                    activity.countDownDelegate.timer.cancel()
                    val intent = Intent(activity, ChangeBAEActivity::class.java)
                    intent.putExtra("skip_key_string", activity.binding.tvBindEmail.text.toString())
                    intent.putExtra("skip_key_data", activity.binding.etBindVerifyCodeInput.text.toString())
                    activity.startActivity(intent)
                    activity.finish()
                } else {
                    activity.showToast(e.message ?: activity.getString(R.string.toast_input_correct_ver))
                    ServiceLocator.logBusinessLdap("type: change_email 验证失败, case:${e.message}, code:${e.code}")
                }
            }
            6 -> {
                // A null callback is ignored rather than failing.
                val onLogin = target as (() -> Unit)?
                if (onLogin != null) onLogin()
            }
            else -> {
                val f = target as HomeFragment
                val devices = it as List<PhoneRsp.RecordsBean>?
                return f.onFilteredListChanged(devices)
            }
        }
        return Unit
    }
}
