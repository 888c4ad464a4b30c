/*
 * Bundles five screen callbacks into one function object: the constructor fixes a target and a
 * kind, and invoke casts the target and argument to what that kind expects and runs that screen's
 * logic. Only kind 3 returns a real value, a Boolean telling whether a device group is fully
 * selected; every other branch returns Unit. A kind paired with the wrong target or argument type
 * fails with ClassCastException only when invoked, not when the handler is built.
 */
package app.dispatch3

import app.devicelist.AuthorizeListViewModel
import app.livedata.ApiLiveData
import app.log.ServiceLocator
import app.timer.RepeatFormatter
import app.ui.binding.WheelPickerBinding
import com.ld.comm.api.bean.CommonErrorCode
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.common.R
import com.ld.common.bean.AuthorizePhoneRsp
import com.ld.common.bean.GroupRsps
import com.ld.device.timer.CreateEditTimerTaskActivity
import com.ld.device.timer.bean.RepeatBean
import com.ld.obdeza.activity.AuthorizeRecordActivity
import com.ld.obdeza.activity.IpProxyBatchOperationActivity
import com.ld.obdeza.activity.SecurityPasswdActivity
import com.ld.obdeza.activity.SelectSyncDeviceActivity
import com.ld.obdeza.fragment.AuthorizePhoneListFragment
import com.ld.obdeza.pop.PopOnlyConfirm

/** 按 kind 分发到对应页面的回调 */
class ActionHandler(
    private val target: Any,
    /** 选择要执行的分支 */
    private val kind: Int,
) : (Any) -> Any {
    override fun invoke(arg: Any): Any {
        when (kind) {
            0 -> {
                val self = target as CreateEditTimerTaskActivity
                // The cast does not check the list's element type, so a list of other elements
                // fails only later, when formatRepeatDays reads it.
                @Suppress("UNCHECKED_CAST")
                val customViewItemList = arg as List<RepeatBean>
                self.run {
                    (binding as WheelPickerBinding).confirmText.text =
                        RepeatFormatter.formatRepeatDays(customViewItemList, false)
                }
                return Unit
            }

            1 -> {
                val self = target as IpProxyBatchOperationActivity
                val size = arg as Int
                self.updateSelectedCount(size)
                return Unit
            }

            2 -> {
                val self = target as SecurityPasswdActivity
                val result = arg as LDResultWrapper<*>
                self.run {
                    "security email observe called. data:$result".apply {
                        ServiceLocator.logBusinessLdap(this)
                    }
                    // Success is either an OK wrapper or data equal to true; any other data,
                    // including null, falls through to the error-code branches.
                    if (result.isOk() || result.data == true) {
                        ServiceLocator.configServer.updateGlobalData()
                        "reset trade pwd complete".apply { ServiceLocator.logBusinessLdap(this) }
                        // Both texts switch on the same emailNotBound flag, so the two texts
                        // passed to the dialog always come from the same case.
                        val tip2 = if (this.emailNotBound) {
                            getString(R.string.security_pwd_set_success)
                        } else {
                            getString(R.string.security_pwd_modify_success)
                        }
                        val tip1 = if (this.emailNotBound) {
                            getString(R.string.set_password_success)
                        } else {
                            getString(R.string.change_security_email_success)
                        }
                        PopOnlyConfirm.show(this, tip1, tip2) {
                            // The screen closes once the user confirms.
                            finish()
                        }
                    } else when (result.code) {
                        -1 -> {
                            "app logic err. api params not match".apply { ServiceLocator.logBusinessLdap(this) }
                            showToast("api params not match[${result.code}]")
                        }

                        -2 -> {
                            showToast("[${result.code}]")
                        }

                        // Codes are matched in order, so -1 and -2 are handled before the
                        // verification-code error; only that error shows a localized hint, and the
                        // rest show the raw code in brackets.
                        CommonErrorCode.VerifyCodeError.code -> {
                            val tip = getString(R.string.toast_input_correct_ver)
                            showToast(tip)
                        }

                        else -> {
                            showToast("[${result.code}]")
                        }
                    }
                }
                return Unit
            }

            3 -> {
                val self = target as SelectSyncDeviceActivity
                val group = arg as GroupRsps.DataBean
                return self.run {
                    // For a group other than the current one, fully selected means its deviceNum
                    // from groups is above zero and countSelectedInGroup reaches it; e.g.
                    // deviceNum 3 with 3 selected gives true, with 2 selected gives false, and an
                    // unknown group gives false.
                    if (group.id != currentGroupId) {
                        val selectedCount = groups.firstOrNull { g -> g.id == group.id }?.deviceNum ?: 0
                        selectedCount > 0 && countSelectedInGroup(group.id) >= selectedCount
                    } else {
                        // The current group is judged from the adapter's present data instead.
                        isAllSelectable(deviceAdapter.data)
                    }
                }
            }

            else -> {
                val self = target as AuthorizePhoneListFragment
                @Suppress("UNCHECKED_CAST")
                val config = arg as ApiLiveData<List<AuthorizePhoneRsp>>.ListenerBuilder
                // Each builder callback forwards to the fragment: data to sucView, completion to
                // onPullFresh, an empty result to switchPagerFragForRecord and a failure message
                // to failedView.
                self.run {
                    config.onSuccess = { sucView(it!!) }
                    config.onComplete = { onPullFresh() }
                    config.onEmpty = { switchPagerFragForRecord() }
                    config.onFailed = { _, msg -> failedView(msg) }

                    // The search observer is registered only when the host is
                    // AuthorizeRecordActivity; under any other host nothing is added.
                    if (activity is AuthorizeRecordActivity) {
                        ((activity as AuthorizeRecordActivity).mViewModel as AuthorizeListViewModel)
                            .searchObservers.add(searchObserver)
                    }
                }
                return Unit
            }
        }
    }
}
