/*
 * Runs the screen for sharing the selected device records with a recipient account. The selection
 * lives in `mViewModel.selectedRecords`. It is seeded from the intent, replaced by event 46, and
 * re-read on event 11. Each time it changes, `initAdderMaxValue` and then `refreshSelectedDevice`
 * rebuild the duration limit and the device summary. Typed account text is kept trimmed in
 * `mViewModel.ticket`, and the adder value goes to `setShareTimeMinutes`; the share button then
 * calls `notifyAuthorize`. A true `unbindResult` event leads to `onAuthorizeSuccess`, which posts
 * event 11, opens the result screen and closes this one.
 */
package com.ld.obdeza.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.base.arch.base.android.ViewBindingActivity
import com.ld.common.R
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.AuthorizeManageBean
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.ShareResultBean
import com.ld.common.bean.getAndroidVersionName
import app.callback2.UiActionFunction
import app.devicelist.PhoneSelectViewModel
import app.util.BusinessKit
import app.util.CardTypeFormatter
import app.device4.DeviceNameHelper
import views.hideView
import views.showView
import app.log.ServiceLocator
import ui.binding3.AuthorizeBinding
import app.region.AreaNames
import event.EventCenter

@Route(path = "/module_phone/yun_phone_share")
class ObdeZaAuthorizeActivity :
    ViewBindingActivity<PhoneSelectViewModel, AuthorizeBinding>(
        ObdeZaAuthorizeActivityInflater
    ) {

    companion object {
        const val DEFAULT_FLAG = 0

    }

    override fun getImmersionTitleBar(): View {
        return mBinding.topBar
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A record passed under "authorize_manage_record_select" becomes a one-item selection.
        // Without it, the view model keeps whatever selection it already holds.
        intent?.let { intent ->
            val record =
                intent.getParcelableExtra<PhoneRsp.RecordsBean>("authorize_manage_record_select")
            if (record != null) {
                mViewModel.selectedRecords = listOf(record)
            }
        }
        mBinding.flShareDeviceItem.setOnClickListener {
            LauncherArouterHelper.launcherSelectAuthorizeDevice()
        }
        mBinding.btnShareNow.setOnClickListener {
            mViewModel.notifyAuthorize(UiActionFunction(this, 7))
        }

        mBinding.also { binding ->
            binding.topBar.setTitle(getString(R.string.auth_share_devices))
            binding.topBar.addLeftBackImageButton().setOnClickListener { finish() }
            binding.topBar.addRightImageButton(R.mipmap.ic_history)
                ?.let { it.setOnClickListener { LauncherArouterHelper.launcherShareAuthorizeHistory() } }
            // The account field's container shows a selected state only while the field has focus.
            binding.etRecipientAccount.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    binding.llRecipientAccount.isSelected = hasFocus
                }
            binding.etRecipientAccount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Null or whitespace-only text is stored as an empty string; anything else is
                    // stored trimmed, so "  abc " becomes "abc".
                    mViewModel.ticket = s?.let {
                        if (it.isEmpty() || TextUtils.isEmpty(it.trim())) {
                            return@let ""
                        }
                        it.trim().toString()
                    } ?: ""
                }

            })
            // The adder limit is set before the summary is drawn, using the selection read from
            // the intent above.
            initAdderMaxValue()
            refreshSelectedDevice()
            binding.adderView.setOnValueChangeListene { new ->
                mViewModel.setShareTimeMinutes(new)
            }
        }
    }

    override fun initViewObservable() {
        mViewModel.unbindResult.observeEvent(this, Observer<Boolean> { success ->
            if (success) {
                onAuthorizeSuccess()
            }
        })
        // Event 11 does not change the selection; it only recomputes the adder limit and summary
        // from the current one. `onAuthorizeSuccess` posts this same event.
        EventCenter.observe(11).apply {
            consumer = {
                initAdderMaxValue()
                refreshSelectedDevice()
            }
        }.build().run {
            addDisposable(this)
        }

        // Event 46 brings the devices picked on the selection screen: they become the selection.
        EventCenter.observe(46).apply {
            // The payload is cast unchecked, so anything that is not an `AuthorizeManageBean`
            // throws `ClassCastException` here.
            consumer = { picked: Any? ->
                mViewModel.selectedRecords = (picked as AuthorizeManageBean).select
                initAdderMaxValue()
                refreshSelectedDevice()
            }
        }.build().run {
            addDisposable(this)
        }

    }

    override fun finish() {
        // Any loading dialog still showing is dismissed before the activity closes, whichever path
        // calls finish.
        if (isShowLoading()) {
            cancelLoadingDialog()
        }
        super.finish()
    }

    fun onAuthorizeSuccess() {
        // Marks select-all in the view model and broadcasts event 11 before leaving. The result
        // screen gets code `DEFAULT_FLAG` (0) and the success message.
        mViewModel.isSelectAll = true
        EventCenter.getInstance().post(11, 7)

        LauncherArouterHelper.launcherShareResult(
            ShareResultBean(
                code = DEFAULT_FLAG,
                msg = getString(R.string.auth_authorize_success)
            )
        )
        finish()
    }

    /**
     * Resets the adder to 1 and caps it at the smallest `remainTime` among the selected records,
     * divided by 60. For remainTimes 7200 and 3000 the minimum is 3000, so the cap is 50. A null
     * or empty selection gives a cap of 1, and a minimum under 60 gives 0.
     */
    fun initAdderMaxValue() {
        mBinding.adderView.also {
            it.setValue(1)
            var selectDevice = mViewModel.selectedRecords
            var maxValue = 1
            if (selectDevice != null && selectDevice.isNotEmpty()) {
                var minRemainTime = 0L
                // The first record seeds the minimum and later records can only lower it, so the
                // result does not depend on a starting sentinel.
                selectDevice.forEachIndexed { index, t ->
                    if (index == 0) {
                        minRemainTime = t.remainTime
                    } else {
                        if (minRemainTime > t.remainTime) {
                            minRemainTime = t.remainTime
                        }
                    }
                }
                // Long division truncates toward zero before narrowing to Int, so 119 becomes 1.
                maxValue = (minRemainTime / 60).toInt()
            }
            it.maxValue = maxValue
        }
    }

    /**
     * Picks one of three layouts by selection size, with null counted as zero.
     */
    fun refreshSelectedDevice() {
        mBinding.also { binding ->
            when (mViewModel.selectedRecords?.size ?: 0) {
                0 -> {
                    // No selection shows a blank label and hides the icon and the detail group.
                    binding.tvSingleOrMultiple.text = ""
                    binding.tvSingleOrMultiple.visibility = View.VISIBLE
                    binding.igSelectDesc.hideView()
                    binding.groupAreaContainer.hideView()
                }

                1 -> {
                    // `INVISIBLE` rather than `GONE` keeps the label's space in the layout while
                    // the single-device details show.
                    binding.tvSingleOrMultiple.visibility = View.INVISIBLE
                    binding.igSelectDesc.showView()
                    binding.groupAreaContainer.showView()
                    mViewModel.selectedRecords?.let {
                        val phoneRecord = it[0]
                        if (phoneRecord != null) {
                            BusinessKit.bindDeviceIcon(phoneRecord, binding.igSelectDesc)
                            // The label joins the formatted card type and the display name with
                            // one space.
                            var typeName =
                                CardTypeFormatter.format(phoneRecord.cardType) + " " + DeviceNameHelper.getDisplayName(
                                    phoneRecord
                                )
                            binding.tvTypeName.text = typeName
                            binding.tvDeviceId.text = "ID " + phoneRecord.deviceId
                            // `area` stays null when `parseArea` returns null. `TextUtils.isEmpty`
                            // treats null and "" alike, and either hides the area text together
                            // with its divider.
                            var area =
                                BusinessKit.parseArea(phoneRecord.area, null)?.let {
                                    AreaNames.name(it)
                                }
                            if (TextUtils.isEmpty(area)) {
                                binding.tvDeviceArea.hideView()
                                binding.lineContainer1.hideView()
                            } else {
                                binding.tvDeviceArea.text = area
                                binding.tvDeviceArea.showView()
                                binding.lineContainer1.showView()
                            }
                            // The OS name comes first from the card type's mapped OS; the record's
                            // own `os` is used only when that is empty. If both are empty, the
                            // text and its divider are hidden.
                            var osFullName: String? =
                                getAndroidVersionName(
                                    ServiceLocator.getStrategyCompatServer().cardTypeMappingOs(
                                        phoneRecord.cardType
                                    )
                                )
                            if (TextUtils.isEmpty(osFullName)) {
                                osFullName = phoneRecord.os
                            }
                            if (TextUtils.isEmpty(osFullName)) {
                                binding.tvOsFullName.hideView()
                                binding.lineContainer2.hideView()
                            } else {
                                binding.tvOsFullName.text = osFullName
                                binding.tvOsFullName.showView()
                                binding.lineContainer2.showView()
                            }
                        }
                    }
                }

                else -> {
                    binding.tvSingleOrMultiple.visibility = View.VISIBLE
                    var records = mViewModel.selectedRecords
                    records?.let { list ->
                        val phoneRecord = list[0]
                        if (phoneRecord != null) {
                            binding.igSelectDesc.showView()
                            BusinessKit.bindDeviceIcon(phoneRecord, binding.igSelectDesc)
                            // Several devices are summed up in one line built from the first
                            // record's card type and the count, so three selected devices show 3.
                            // The icon also comes from the first record only.
                            var desc = getString(
                                R.string.trans_show_device_info, CardTypeFormatter.format(
                                    phoneRecord.cardType
                                ), list.size
                            )
                            binding.tvSingleOrMultiple.text = desc
                        }
                    }
                    // The per-device detail group is hidden for a multiple selection.
                    binding.groupAreaContainer.hideView()
                }
            }
        }
    }
}
