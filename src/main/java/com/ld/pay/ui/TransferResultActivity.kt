/*
 * Shows the result screen of a transfer for the order id passed in the intent, and is reachable
 * through its router path. initParams reads the order id and an optional activity class, and
 * closes the screen when no order id is given. initView shows the id. onClick either returns to
 * the main screen or starts a new wallet transfer with the same activity class.
 */
package com.ld.pay.ui

import android.app.Activity
import android.os.Build
import android.view.View
import app.base.BaseActivity2
import app.base.DefaultViewModel
import app.coroutine.setOnClickListeners
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.pay.databinding.ActNewTransferResultBinding
import event.EventCenter
import com.blankj.utilcode.util.LogUtils

@Route(path = "/module_pay/transfer_result")
class TransferResultActivity : BaseActivity2<ActNewTransferResultBinding, DefaultViewModel>(ActNewTransferResultBinding::inflate), View.OnClickListener {

    /**
     * Passed on to launchWalletTransfer when the user transfers again; it is null when the extra
     * is absent or is not a Class.
     */
    private var targetClass: Class<out Activity>? = null

    private var orderId: String? = null

    override fun getImmersionTitleBar(): View {
        return binding.tblTransferResultTitle
    }

    override fun initParams() {
        super.initParams()
        orderId = intent?.getStringExtra("skip_key_data")
        // Any throwable while reading the extra leaves this null, and a value of another type also
        // becomes null through as?.
        targetClass = try {
            // API 33 and up use the typed getSerializableExtra overload; older versions use the
            // untyped one and cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent?.getSerializableExtra("skip_key_from_to", Class::class.java) as? Class<out Activity>
            } else {
                intent?.getSerializableExtra("skip_key_from_to") as? Class<out Activity>?
            }
        } catch (e: Throwable) {
            null
        }
        // An empty id counts as missing, the same as null.
        if (orderId.isNullOrEmpty()) {
            LogUtils.d("transfer result orderId is null, finish")
            finish()
        }
    }

    override fun initView() {
        super.initView()
        binding.tblTransferResultTitle.setTitle(getString(R.string.transfer_result_title))
        binding.tblTransferResultTitle.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        setOnClickListeners(this, binding.rtvTransferResultBack, binding.rtvTransferResultAgain)
        binding.tvTransferResultOrderId.text = getString(R.string.transfer_result_order_id, orderId)
    }

    override fun onClick(v: View?) {
        v ?: return
        if (v == binding.rtvTransferResultBack) {
            // Posts event code 44 with value 0 through EventCenter before opening the main screen;
            // this branch does not call finish.
            EventCenter.get().post(44, 0)
            LauncherArouterHelper.launchMain()
        } else if (v == binding.rtvTransferResultAgain) {
            // Passes null and the stored activity class, then finishes so this screen is not left
            // under the new transfer.
            LauncherArouterHelper.launchWalletTransfer(null, targetClass)
            finish()
        }
    }

}
