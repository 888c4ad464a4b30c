/*
 * Lets the user pick one device from a list fetched by PhoneListViewModel and hands the choice
 * back through LiveEventBus. afterViewReady shows a loading popup and requests the devices, and
 * the phoneListLiveData observer dismisses the popup and fills the adapter. Item clicks keep
 * exactly one record selected. The confirm button stores a SimpleDeviceBean in
 * viewModel.selectedDevice and then closes the screen. Every call to finish posts that field,
 * including a close by the back button.
 */
package com.ld.welfare.component

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.SimpleDeviceBean
import com.ld.common.ui.adapter.CommonDeviceAdapter
import com.ld.welfare.databinding.ConfirmBarBinding
import com.ld.welfare.databinding.CorSelectAllDeviceActivityBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import ext.setOnClickListeners
import app.log.ServiceLocator
import app.util.DateFormatUtils
import app.supplier.PhoneListViewModel

class CorSelectAllDeviceActivity :
    BaseActivity2<CorSelectAllDeviceActivityBinding, PhoneListViewModel>(
        CorSelectAllDeviceActivityBinding::inflate
    ),
    View.OnClickListener {
    /**
     * The JVM name keeps the generated getter from clashing with the explicit getDeviceAdapter()
     * method, which has the same JVM signature.
     */
    @get:JvmName("deviceAdapterProperty")
    val deviceAdapter by lazy { CommonDeviceAdapter() }
    val loadingPopup: LoadingPopupView by lazy { XPopup.Builder(this).asLoading() }
    private val confirmBar: ConfirmBarBinding by lazy { ConfirmBarBinding.inflate(layoutInflater) }
    override fun getImmersionTitleBar(): View {
        return binding.corSelectDeviceBar
    }

    override fun initView() {
        super.initView()
        with(binding.corSelectList) {
            // 创建一个 LinearLayoutManager，设置为垂直方向
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = getDeviceAdapter()
        }
        // Load-more calls the same full fetch, and the observer uses setList, so each result
        // replaces the list instead of appending to it.
        getDeviceAdapter().loadMoreModule.setOnLoadMoreListener {
            viewModel.getExcAllDevice()
        }
        getDeviceAdapter().setOnItemClickListener { adapter, view, position ->
            // 取消所有选择
            adapter.data.forEachIndexed { index, item ->
                (item as? PhoneRsp.RecordsBean)?.let {
                    // Only the tapped position stays selected and every other record is cleared;
                    // items that are not RecordsBean are skipped.
                    it.isSelected = index == position
                }
            }

            // 刷新UI
            adapter.notifyDataSetChanged()
        }
        //没数据时展示的视图
        binding.emptyContainer.addView(confirmBar.root)
        // The button in the empty view retries by running the full load again: it shows the popup
        // and fetches the devices.
        confirmBar.confirmButton.setOnClickListener {
            afterViewReady()
        }
        setOnClickListeners(
            this,
            binding.tvCorSelectConfirm,
            binding.corSelectBack
        )//注册点击事件
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.phoneListLiveData.observe(this) {
            loadingPopup.dismiss()
            getDeviceAdapter().setList(it.records)
        }
    }

    override fun onClick(v: View) {
        if (v == binding.corSelectBack) {
            finish()
        } else if (v == binding.tvCorSelectConfirm) {
            // 获取所有选择的项
            val selectedItems = getDeviceAdapter().data
                .filter { it.isSelected }

            // Only the first selected record is used; with none selected, the error is logged and
            // the screen stays open.
            val selectedItem = selectedItems.firstOrNull()
            if (selectedItem == null) {
                ServiceLocator.logError(null, "选择的设备为空!")
                return
            }
            // The label prefers note, then alias, then deviceId. For example, an empty note with
            // alias "A" gives "A".
            val validity = if (TextUtils.isEmpty(selectedItem.note)) {
                if (selectedItem.alias.isNullOrEmpty()) {
                    selectedItem.deviceId.toString()
                } else {
                    selectedItem.alias
                }
            } else {
                selectedItem.note
            }
            // 创建选择的设备对象
            viewModel.selectedDevice = SimpleDeviceBean(
                selectedItem.deviceId.toString(),
                validity!!,
                selectedItem.cardType,
                DateFormatUtils.formatRemainTime(selectedItem.remainTime, this),
                selectedItem.area
            )
            finish()
        }
    }

    override fun finish() {
        // The post runs before super.finish on every close, so a back press sends whatever
        // selectedDevice currently holds.
        LiveEventBus.get("event_exc_sele_device", SimpleDeviceBean::class.java).post(viewModel.selectedDevice)
        super.finish()

    }


    override fun afterViewReady() {
        super.afterViewReady()
        // This check stops the popup from being shown twice when a retry comes in during a load
        // that is still running.
        if (!loadingPopup.isShow)
            loadingPopup.show();
        viewModel.getExcAllDevice()
    }

    fun getDeviceAdapter(): CommonDeviceAdapter {
        return deviceAdapter
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

}
