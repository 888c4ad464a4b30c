/*
 * Builds a device transfer form with two text fields, a device selector and a transfer button, all
 * driven by the view model's state. initView sets up the toolbar and the fields. It installs text
 * watchers that copy each field into the view model and recheck the button. It then draws the
 * device info and the confirm-account area. initViewObservable subscribes to event channel 49,
 * view-model events and the trade email. updateDeviceInfo and refreshConfirmAccountView are public
 * and redraw from the current phoneList and trade email, so they can be run again after either
 * changes.
 */
package com.ld.obdeza.activity

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import app.callbacks2.DeviceFocusBackgroundListener
import app.callbacks2.DeviceFocusIconListener
import app.callbacks2.SelectTransferDeviceClickListener
import app.callbacks2.ToolbarClickListener
import app.callbacks2.TransferHistoryClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import app.callbacks2.TransferDeviceSelectCallback
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.R
import com.ld.common.bean.PhoneRsp
import com.ld.obdeza.databinding.ActDeviceTransferBinding
import com.ld.obdeza.delegate.UiActionDispatcher
import com.qiyukf.MultiCallback
import app.device4.DeviceNameHelper
import app.devicelist.DeviceTransferFormViewModel
import app.dispatch.ClickActionHandler
import app.dispatch.DownloadFailureObserver
import event.EventCenter
import views.hideView
import views.invisibleView
import views.showView
import app.filter.PasswordInputFilter
import app.listener.ClickListener
import app.bootstrap.ResourceStrings
import app.log.ServiceLocator
import app.util.CardTypeFormatter
import app.util.BusinessKit.bindDeviceIcon
import androidx.lifecycle.Observer

/**
 * 类/接口描述：设备转移页面
 */
@Route(path = "/module_phone/device_transfer")
class DeviceTransferActivity : ViewBindingActivity<DeviceTransferFormViewModel, ActDeviceTransferBinding>(ActDeviceTransferBinding::inflate) {

    companion object {
        const val DEFAULT_INT = 0
    }

    /**
     * Each watcher is kept here so that onDestroy can remove the same instance that initView
     * registered. It stays null until initView runs.
     */
    private var recipientAccountWatcher: TextWatcher? = null
    private var securityPasswordWatcher: TextWatcher? = null

    override fun initData() {
    }

    override fun getImmersionTitleBar(): View = mBinding.topBar

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.run {
            topBar.run {
                setTitle(getString(R.string.trans_transfer_device))
                addLeftBackImageButton().setOnClickListener(ClickActionHandler(this@DeviceTransferActivity, 2))
                addRightImageButton(R.mipmap.ic_history)?.setOnClickListener(TransferHistoryClickListener())
            }
            etRecipientAccount.run {
                setOnFocusChangeListener(DeviceFocusIconListener(this@DeviceTransferActivity, 0))
            }
            etSecurityPassword.run {
                // Filters run in array order: PasswordInputFilter first, then a cap of 6
                // characters, so a seventh typed character is dropped.
                filters = arrayOf(
                        PasswordInputFilter(),
                        InputFilter.LengthFilter(6)
                )
                setOnFocusChangeListener(DeviceFocusBackgroundListener(this@DeviceTransferActivity, 0))
            }
            flTransferDeviceItem.setOnClickListener(SelectTransferDeviceClickListener())
            btnTransferNow.setOnClickListener(ClickListener(this@DeviceTransferActivity, 4))
            // On every edit, including clearing the field, the text is stored in
            // mViewModel.publicIp (an empty string when the text is null or empty) and the
            // transfer button is re-evaluated.
            val recipientAccountWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    mViewModel.publicIp = if (s.isNullOrEmpty()) "" else s.toString()
                    updateBuyButton(mBinding)
                }
            }
            mBinding.etRecipientAccount.addTextChangedListener(recipientAccountWatcher)
            this@DeviceTransferActivity.recipientAccountWatcher = recipientAccountWatcher

            // Mirrors the account watcher but writes the password field into mViewModel.searchKey
            // before rechecking the button.
            val securityPasswordWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    mViewModel.searchKey = if (s.isNullOrEmpty()) "" else s.toString()
                    updateBuyButton(mBinding)
                }
            }
            mBinding.etSecurityPassword.addTextChangedListener(securityPasswordWatcher)
            this@DeviceTransferActivity.securityPasswordWatcher = securityPasswordWatcher
        }

        // Runs after both watchers are attached. It ends by calling updateBuyButton, so the button
        // has the right state before any typing.
        updateDeviceInfo()

        // Soft keyboard show and hide changes on this window are reported to MultiCallback, which
        // is bound to this activity.
        KeyboardUtils.registerSoftInputChangedListener(window, MultiCallback(this, 4))

        mBinding.rtvSetSecurityPasswd.setOnClickListener(ToolbarClickListener(1))

        refreshConfirmAccountView()

    }

    override fun initViewObservable() {
        // The callback is attached before subscribe() is called, and the returned disposable is
        // passed to addDisposable.
        val subscription = EventCenter.create(49)
        subscription.callback = TransferDeviceSelectCallback(this)
        addDisposable(subscription.subscribe())
        mViewModel.events.observeWith(this) { UiActionDispatcher(this@DeviceTransferActivity, 2).invoke(this) }
        // The trade email is observed for the activity's lifetime, with the observer cast to
        // Observer<String?> to match the expected type.
        ServiceLocator.configServer.observeTradEmail(this, DownloadFailureObserver(this, 2) as Observer<String?>)
    }

    /**
     * 更新购买按钮
     */
    private fun updateBuyButton(binding: ActDeviceTransferBinding) {
        // All three must hold to enable the button: phoneList is non-empty and both fields contain
        // text. For example, one device with the account typed but the password empty gives the
        // disabled grey style.
        val defaultText = !mViewModel.phoneList.isNullOrEmpty()

        val isValidFilter = !(binding.etSecurityPassword.text.isNullOrEmpty() || binding.etRecipientAccount.text.isNullOrEmpty())

        if (defaultText && isValidFilter) {
            mBinding.btnTransferNow.setTextColor(ContextCompat.getColor(this, R.color.color_000000))
            mBinding.btnTransferNow.setBackgroundResource(R.drawable.select_buy_bg)
            mBinding.btnTransferNow.setEnabled(true)
        } else {
            mBinding.btnTransferNow.setTextColor(ContextCompat.getColor(this, R.color.color_30000000))
            mBinding.btnTransferNow.setBackgroundResource(R.drawable.shape_trade_pwd_disable)
            mBinding.btnTransferNow.setEnabled(false)
        }
    }

    /**
     * 更新设备信息
     */
    fun updateDeviceInfo() {
        mBinding.run {
            // A null phoneList counts as size 0. Size 0 blanks the summary text, size 1 shows the
            // single-device row, and 2 or more shows the summary text with the row hidden.
            when (mViewModel.phoneList?.size ?: 0) {
                0 -> {
                    tvSingleOrMultiple.text = ""
                    tvSingleOrMultiple.visibility = View.VISIBLE
                    liSelectSingleDevice.visibility = View.INVISIBLE
                }

                1 -> {
                    tvSingleOrMultiple.visibility = View.INVISIBLE
                    liSelectSingleDevice.visibility = View.VISIBLE
                    val phoneList = mViewModel.phoneList
                    if (phoneList != null) {
                        // If this first entry is null, the row is still shown but its icon and
                        // texts keep their previous values.
                        val record = phoneList[0] as PhoneRsp.RecordsBean?
                        if (record != null) {
                            bindDeviceIcon(record, mBinding.igSelectDesc)
                            // Joins the card type name and the device display name with one space.
                            tvTypeName.text = "${CardTypeFormatter.getCardTypeName(record.cardType)} ${DeviceNameHelper.getDisplayName(record)}"
                            tvDeviceId.text = "ID ${record.deviceId}"
                        }
                    }
                }

                else -> {
                    mBinding.tvSingleOrMultiple.run {
                        text = if (mViewModel.phoneList.isNullOrEmpty()) {
                            ""
                        } else {
                            val deviceName = DeviceNameHelper.getDisplayName(mViewModel.phoneList!![0])
                            if (mViewModel.phoneList!!.size == 1) {
                                deviceName!!
                            } else {
                                // For example, three devices fill trans_show_device_info with the
                                // first device's display name and the count 3.
                                ResourceStrings.getString(R.string.trans_show_device_info, deviceName, mViewModel.phoneList!!.size)
                            }
                        }
                        visibility = View.VISIBLE
                    }
                    mBinding.liSelectSingleDevice.visibility = View.INVISIBLE
                }
            }
        }

        // The device count feeds the button's enabled state, so the button is rechecked after
        // every redraw.
        updateBuyButton(mBinding)

    }

    /**
     * 刷新确认账户
     */
    fun refreshConfirmAccountView() {
        // A null or empty trade email shows the set-password prompt and makes llConfirmAccount
        // invisible, so it still takes up layout space. Otherwise the confirm row is shown and the
        // prompt is hidden with hideView.
        if (ServiceLocator.configServer.obtainTradEmail().isNullOrEmpty()) {
            mBinding.rtvSetSecurityPasswd.showView()
            mBinding.llConfirmAccount.invisibleView()
        } else {
            mBinding.llConfirmAccount.showView()
            mBinding.rtvSetSecurityPasswd.hideView()
        }
    }

    /**
     * Each watcher is removed only if initView stored it, since the let calls are skipped on null.
     */
    override fun onDestroy() {
        super.onDestroy()
        recipientAccountWatcher?.let { mBinding.etRecipientAccount.removeTextChangedListener(it) }
        securityPasswordWatcher?.let { mBinding.etSecurityPassword.removeTextChangedListener(it) }
    }
}
