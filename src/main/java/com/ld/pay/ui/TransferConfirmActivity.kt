/*
 * Shows a transfer handed in through the intent, asks for the security password, submits it
 * through the view model and then routes on the reply. initParams checks the bean and puts it into
 * transferResult, which fills the payee and amount texts and is later read back as the order to
 * confirm. The confirm button opens the password popup, whose callback calls confirmTransfer. The
 * answer comes back through statusResult: success opens the result page, and any failure opens a
 * tips popup whose buttons depend on the error code.
 */
package com.ld.pay.ui

import android.app.Activity
import android.os.Build
import android.view.View
import app.base.BaseActivity2
import app.click2.ClickDebounceUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.ld.common.R
import com.ld.pay.databinding.ActTransferConfirmBinding
import com.ld.pay.entity.TransferBean
import com.ld.pay.entity.TransferSecurityCode
import com.ld.pay.ui.pop.PopSecurityInput
import com.ld.pay.ui.pop.PopSecurityTips
import app.log.ServiceLocator
import com.lxj.xpopup.XPopup
import app.wallet3.BalanceTransferViewModel
import views.setOnClickListeners

/**
 * desc   : 确认转账
 */
@Route(path = "/module_pay/transfer_confirm")
class TransferConfirmActivity : BaseActivity2<ActTransferConfirmBinding, BalanceTransferViewModel>(ActTransferConfirmBinding::inflate), View.OnClickListener {

    private var skipTargetClass: Class<out Activity>? = null
    /**
     * Activity class forwarded to the result page; it stays null when the extra is missing or is
     * not a Class.
     */
    private var fromToClass: Class<out Activity>? = null


    override fun initParams() {
        super.initParams()
        // Any failure while reading the extra leaves the bean null, and the check below then
        // closes the screen.
        val transferBean = try {
            if (Build.VERSION.SDK_INT >= 33) {
                intent?.getSerializableExtra("skip_key_data", TransferBean::class.java)
            } else {
                intent?.getSerializableExtra("skip_key_data") as? TransferBean
            }
        } catch (e: Throwable) {
            null
        }
        // A missing extra makes the cast of null to a non-null Class throw, and the catch turns
        // that into null.
        skipTargetClass = try {
            (if (Build.VERSION.SDK_INT >= 33) {
                intent?.getSerializableExtra("skip_key_serializable", Class::class.java)
            } else {
                intent?.getSerializableExtra("skip_key_serializable") as? Class<*>
            }) as Class<out Activity>
        } catch (e: Throwable) {
            null
        }
        fromToClass = try {
            (if (Build.VERSION.SDK_INT >= 33) {
                intent?.getSerializableExtra("skip_key_from_to", Class::class.java)
            } else {
                intent?.getSerializableExtra("skip_key_from_to") as Class<*>
            }) as Class<out Activity>
        } catch (e: Throwable) {
            null
        }
        // All three checks must pass; otherwise the bean is logged and the screen closes without
        // showing anything.
        if (transferBean?.transferUid != null && transferBean.checkTransferOrder() && transferBean.checkAmount()) {
            // The observer is registered before the value is set, so the first value already fills
            // the payee id and amount.
            viewModel.transferResult.observe(this) {
                binding.payeeIdText.text = it.transferUid
                binding.amountText.text = it.amountDollar
            }
            //初始化成功人工赋值，触发界面显示
            viewModel.transferResult.value = transferBean
            return
        }
        ServiceLocator.logBusinessLdap("transfer bean has err, case:$transferBean")
        finish()
    }

    override fun getImmersionTitleBar(): View {
        return binding.titleBar
    }

    override fun initView() {
        super.initView()
        binding.titleBar.setTitle(getString(R.string.transfer_confirm_title))
        //绑定顶部取消点击事件
        binding.titleBar.addLeftBackImageButton().setOnClickListener { finish() }
        setOnClickListeners(this, binding.confirmButton)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.statusResult.observe(this){ wrapper ->
            // Only the password codes get their own texts; any other failure shows the server
            // message under the warm-tip title.
            val code = TransferSecurityCode.entries.firstOrNull { it.code == wrapper?.code } ?: TransferSecurityCode.WALLET_TRANSFER_ERROR
            // Success is checked before the mapped code is used, so the code only matters on
            // failure; a null wrapper counts as a failure.
            if (wrapper?.isOk() == true) {
                // A confirmed order opens the result page with its order id and the class to
                // return to; this screen closes.
                ARouter.getInstance().build("/module_pay/transfer_result")
                    .withString("skip_key_data", viewModel.transferResult.value?.getSafeTransferOrderId()?.toString())
                    .withSerializable("skip_key_from_to", fromToClass)
                    .navigation()
                finish()
                return@observe
            }
            when (code) {
                TransferSecurityCode.SECONDARY_PASSWORD_ERROR -> showSecurityTipsPopup(getString(R.string.security_passwd_err), getString(R.string.security_passwd_err_subcontent), code)
                TransferSecurityCode.LOCK_PASSWORD -> showSecurityTipsPopup(getString(R.string.warm_tip), getString(R.string.security_passwd_lock), code)
                else -> showSecurityTipsPopup(getString(R.string.warm_tip), wrapper?.msg ?: "errCode:${wrapper?.code}", code)
            }
        }
    }

    /**
     * 显示密码输入窗口，输入成功传递给viewModel.requestTransfer
     */
    private fun showSecurityInputPopup() {
        // Without a bean on screen nothing opens and only a log line is written.
        val transferBean = viewModel.transferResult.value ?: run {
            ServiceLocator.logBusinessLdap("transfer confirm transfer-bean is null")
            return
        }

        // The entered password goes with the same bean to confirmTransfer, whose outcome arrives
        // through statusResult.
        XPopup.Builder(this).asCustom(PopSecurityInput(this, transferBean) { password ->
            viewModel.confirmTransfer(transferBean, password)
        }).show()
    }

    /**
     * code：错误码，动态处理底部按钮的行为
     * title, content: 提示弹窗的显示文字
     */
    private fun showSecurityTipsPopup(
        title : String,
        content : String,
        code: TransferSecurityCode,
    ) {
        // The three when blocks pick, in order, two button texts and a flag.
        // SECONDARY_PASSWORD_ERROR gets the reset and forget-password texts and true,
        // LOCK_PASSWORD gets cancel and reset, and any other code gets cancel and confirm with
        // false.
        PopSecurityTips.show(this, title , content,
            when(code){
                TransferSecurityCode.SECONDARY_PASSWORD_ERROR -> getString(R.string.security_passwd_reset)
                else -> getString(R.string.cancel)
        },
            when(code){
                TransferSecurityCode.SECONDARY_PASSWORD_ERROR -> getString(R.string.security_forget_pwd)
                TransferSecurityCode.LOCK_PASSWORD -> getString(R.string.security_passwd_reset)
                else -> getString(R.string.confirm)
        },  when(code){
            TransferSecurityCode.SECONDARY_PASSWORD_ERROR -> true
            else -> false
        },
            { ServiceLocator.logBusinessLdap("transfer security tips cancel, code:$code") }
        ) {
            // The last callback closes the screen only for LOCK_PASSWORD; for other codes the
            // screen stays open.
            if (code == TransferSecurityCode.LOCK_PASSWORD) {
                finish()
            }
        }
    }

    override fun onClick(v: View?) {
        // Briefly disabling the tapped view keeps quick repeated taps from opening several
        // password popups.
        v?.let { ClickDebounceUtils.disableBriefly(it) }
        when(v){
            binding.confirmButton ->{
                showSecurityInputPopup()
            }
        }
    }

}
