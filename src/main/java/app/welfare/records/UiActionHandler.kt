/*
 * Routes one callback value to one of several screens, chosen by kind: the activity is cast to the
 * screen type for that kind, and the value is cast to the payload that screen expects. Kind 0
 * fills a record list, 1 reports a result and refreshes, 2 stores a balance, 3 restarts a device,
 * and 4 pages recharge records. Any other kind handles a chosen recharge grade. If the activity or
 * value has the wrong type for the kind, the cast throws ClassCastException.
 */
package app.welfare.records

import androidx.appcompat.app.AppCompatActivity
import app.callback2.GradeLogLambda
import com.ld.comm.api.bean.LdDataPage
import com.ld.common.R
import com.ld.common.bean.ApiMyBalanceBean
import com.ld.common.bean.Grade
import com.ld.common.bean.PhoneRsp
import com.ld.pay.ui.RechargeRecordActivity
import com.ld.common.bean.RecordList
import com.ld.pay.ui.WalletActivity
import com.ld.pay.ui.pop.CustomAmountPop
import com.ld.welfare.bean.WelRecordBean
import com.ld.welfare.record.WelfareRecordActivity
import com.ld.obdeza.activity.IpProxyListActivity
import com.ld.obdeza.activity.RenewActivity
import com.ld.obdeza.activity.SyncOperationActivity
import app.config2.UiActionLambda
import app.devicelist.MealViewModel
import app.dispatch.LazyValueSupplier
import app.log.ServiceLocator
import app.wallet3.WalletViewModel2
import java.math.BigDecimal

// Callback shared by several screens; kind selects which screen it acts on
class UiActionHandler(val activity: AppCompatActivity, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Kind 2 returns null and every other kind returns Unit.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> with(activity as WelfareRecordActivity) {
                val list = value as List<WelRecordBean>
                welRecordAdapter.setList(list)
                if (loadingPopup.isShow) loadingPopup.smartDismiss()

                // The empty view is chosen from the adapter's data after setList, so an empty list
                // shows the record_empty layout.
                if (welRecordAdapter.data.isEmpty()) {
                    welRecordAdapter.setEmptyView(com.ld.welfare.R.layout.record_empty)
                } else {
                    welRecordAdapter.removeEmptyView()
                }
            }
            1 -> with(activity as IpProxyListActivity) {
                val result = value as Result<*>
                // A success shows a toast and reloads the list.
                if (result.isSuccess) {
                    showToast(getString(R.string.toast_succeed))
                    refreshList()
                }
                // A failure shows the exception message, or the fallback string when the message
                // is null.
                result.exceptionOrNull()?.let {
                    showToast(it.message ?: getString(R.string.ip_proxy_unbind_failed))
                }
            }
            2 -> with(activity as RenewActivity) {
                val bean = value as ApiMyBalanceBean?
                // 更新本地余额
                bean?.let { ServiceLocator.getLdPayServer().updateAccountBalance(it.convertMyBlance()) }
                // The balance is stored in two places: the pay server gets the converted bean, and
                // the view model gets the usable diamond count. A null bean changes neither.
                bean?.let { (mViewModel as MealViewModel).balance = it.usableDiamond }
                return null
            }
            3 -> with(activity as SyncOperationActivity) {
                restartDevice(value as PhoneRsp.RecordsBean, LazyValueSupplier(5) as () -> Unit, LazyValueSupplier(5) as () -> Unit)
            }
            4 -> with(activity as RechargeRecordActivity) {
                val page = value as LdDataPage<RecordList>
                // An empty or missing page during a refresh clears the list and shows the common
                // empty view.
                if (page.records.isNullOrEmpty() && mViewModel.isRefresh()) {
                    recordAdapter.value.setList(null)
                    recordAdapter.value.setEmptyView(R.layout.item_empty_common, mBinding.recycleView)
                } else {
                    // A refresh replaces the list with the page's non-null records. A later page
                    // is appended only if it has records, so an empty later page leaves the list
                    // unchanged.
                    if (mViewModel.isRefresh()) {
                        recordAdapter.value.setList(page.records?.filterNotNull()?.toMutableList())
                    } else if (!page.records.isNullOrEmpty()) {
                        recordAdapter.value.addData(page.records!!.filterNotNull())
                    }
                }
            }
            else -> with(activity as WalletActivity) {
                // A null grade or a custom-price grade always opens the custom amount popup,
                // starting at zero.
                val grade = value as Grade?
                if (grade == null || grade.isCustomPrice) {
                    // The grade is selected and the channels are rebuilt only when it has a price.
                    // Here the channel list is refilled from the view model's currentGrade, not
                    // from this grade.
                    if (grade?.price != null) {
                        (mViewModel as WalletViewModel2).totalGradeList.forEach { it.isSelect = false }
                        grade.isSelect = true
                        rechargeAdapter?.notifyDataSetChanged()
                        (mViewModel as WalletViewModel2).payChannelList.clear()
                        // 设置当前充值档位下的第一个支付方式为选中
                        grade.supportPayChannels?.forEachIndexed { index, payChannel -> payChannel.isSelect = index == 0 }
                        (mViewModel as WalletViewModel2).payChannelList.addAll(
                            (mViewModel as WalletViewModel2).currentGrade?.supportPayChannels ?: listOf()
                        )
                        updatePriceText()
                        payTypeAdapter?.notifyDataSetChanged()
                    }
                    // 自定义金额充值
                    CustomAmountPop.show(this, BigDecimal.ZERO, UiActionLambda(this, 4))
                } else {
                    (mViewModel as WalletViewModel2).totalGradeList.forEach { it.isSelect = false }
                    grade.isSelect = true
                    rechargeAdapter?.notifyDataSetChanged()
                    (mViewModel as WalletViewModel2).payChannelList.clear()
                    // 设置当前充值档位下的第一个支付方式为选中
                    grade.supportPayChannels?.forEachIndexed { index, payChannel -> payChannel.isSelect = index == 0 }
                    (mViewModel as WalletViewModel2).payChannelList.addAll(grade.supportPayChannels ?: arrayListOf())
                    // Only the fixed-price branch logs the grade and a copy of its channels.
                    logOnBackground(GradeLogLambda(1, grade, grade.supportPayChannels?.toList()))
                    updatePriceText()
                    payTypeAdapter?.notifyDataSetChanged()
                }
            }
        }
        return Unit
    }
}
