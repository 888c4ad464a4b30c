/*
 * Routes clicks from many unrelated screens through one listener. mLifeTime picks the action, and
 * mTarget is cast to the screen or dialog that action works on. Each case handles the click in
 * place, by calling a method on the target, opening a route or popup, or checking input. Callers
 * must pair each mLifeTime value with a target of the matching type, otherwise the cast throws
 * when the view is clicked.
 */
package com.ld.obdeza.view

import app.device3.DeviceStateViewModel
import android.text.TextUtils
import android.view.View
import app.dispatch.ActionClickRouter
import com.alibaba.android.arouter.launcher.ARouter
import com.ld.common.R
import com.ld.mine.activity.AboutLdActivity
import com.ld.mine.activity.SettingActivity
import com.ld.obdeza.activity.IpProxyBatchBindActivity
import com.ld.obdeza.activity.IpProxyListActivity
import com.ld.obdeza.fragment.AuthorizePhoneListFragment
import com.ld.obdeza.pop.PopIpProxyBatch
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog
import com.brireria.cloudphonenet.ui.activity.SetPasswordActivity
import lambda.IndexedHandler
import lambda.IndexedLambda
import views.disableView

class ViewClickListener(
    @JvmField val mTarget: Any?,
    @JvmField val mLifeTime: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mLifeTime) {
            0 -> AnnouncementView.triggerBindingClick(mTarget as AnnouncementView, v)
            1 -> (mTarget as SyncMasterPreviewDialog).onPreviewClicked()
            2 -> {
                val _self = mTarget as IpProxyBatchBindActivity
                // Opens the ARouter path with skip_key_int set to 0, using the activity as the
                // navigation context.
                ARouter.getInstance().build("/module_phone/select_new").withInt("skip_key_int", 0)
                    .navigation(_self)
            }
            3 -> {
                val _self = mTarget as IpProxyListActivity
                PopIpProxyBatch.Companion.show(
                    _self,
                    IndexedLambda(3),
                    IndexedHandler(5)
                )
            }
            4 -> {
                val _self = mTarget as SetPasswordActivity
                // Both fields are read as trimmed strings, and a null Editable becomes null, which
                // counts as blank.
                val s = _self.mBinding.etPwd.text
                val pwd = (if (s != null) s.toString() else null)?.trim()
                val s2 = _self.mBinding.etPwdNew.text
                val cf = (if (s2 != null) s2.toString() else null)?.trim()
                // Checks run in this order and stop at the first failure: empty password, empty
                // confirmation, fewer than 6 characters after trimming, then a mismatch. For
                // example, "abc" with a matching confirmation shows the six-character message.
                if (pwd.isNullOrBlank()) _self.showToast(_self.getString(R.string.password_empty))
                else if (cf.isNullOrBlank()) _self.showToast(_self.getString(R.string.com_msg_input_confirm_pwd))
                else if (pwd.length < 6) _self.showToast(_self.getString(R.string.password_must_six))
                else if (pwd != cf) _self.showToast(_self.getString(R.string.com_password_diff))
                else {
                    // Only input that passes every check shows the loading dialog and reaches
                    // resetPassword with the activity's key values.
                    _self.showLoadingDialog()
                    _self.mViewModel.resetPassword(_self.keyString, _self.keyData, pwd)
                }
            }
            5 -> {
                val _self = mTarget as AboutLdActivity
                // Each click raises the counter, and from the seventh click on the block below
                // runs on every click.
                _self.tapCount++
                if (_self.tapCount > 6) {
                    val b = _self.mBinding
                    // The container is made visible only when detailText has content.
                    if (!TextUtils.isEmpty(b.detailText.text)) b.container.visibility = View.VISIBLE
                    val vm = _self.mViewModel as DeviceStateViewModel
                    // vm.loaded ensures the top-bar button is added only once, however many more
                    // taps follow.
                    if (!vm.loaded) {
                        vm.loaded = true
                        b.topBar.addRightImageButton(R.drawable.ic_comment_manager)
                            .setOnClickListener(ActionClickRouter(_self, 9))
                    }
                    disableView(b.icon)
                }
            }
            6 -> {
                val _self = mTarget as SettingActivity
                _self.onBackPressed()
            }
            else -> (mTarget as AuthorizePhoneListFragment).toggleSelectAll()
        }
    }
}
