/*
 * Screen for picking devices, shown as one tab per owner card type. initParams copies the starting
 * tab, keyword and loading flag from the intent into the shared view model. afterViewReady then
 * loads owner types on an IO coroutine. Each list that errorLiveData emits rebuilds the pager
 * tabs, opening at currentIndex. getRecords, getTabType and setAllSelected act only on the
 * fragment the pager currently shows.
 */
package com.ld.obdeza.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.common.R
import com.ld.common.bean.DeviceOrderBy
import com.ld.common.bean.PhoneRsp
import com.ld.common.bean.TabBean
import com.ld.obdeza.fragment.SelectDeviceWithTabFragment
import app.base.BaseActivity2
import ui.binding3.TabSelectBinding
import app.devicelist.DevicePageViewModel
import app.devicelist.LoadOwnerTypesJob
import app.dispatch.ClickDispatcher3
import app.dispatch.ClickRouter
import app.dispatch.NavigationClickListener
import event.EventCenter
import app.dispatch.OrderClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/module_phone/select")
class SelectDeviceWithTabActivity :
    BaseActivity2<TabSelectBinding, DevicePageViewModel>(TabSelectBinding::inflate) {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    override fun getImmersionTitleBar(): View {
        return binding.topBar
    }

    override fun initParams() {
        super.initParams()
        intent?.run {
            // Falls back to DEFAULT_TYPE (0) when the extra is absent; initTabs later passes this
            // value as selectType.
            viewModel.currentIndex = getIntExtra("skip_key_int", DEFAULT_TYPE)
            viewModel.keyword = getStringExtra("skip_key_string")
            viewModel.isLoading = getBooleanExtra("skip_key_boolean", false)
        }
    }

    override fun initView() {
        super.initView()
        binding.topBar.run {
            addLeftBackImageButton().setOnClickListener(ClickRouter(this@SelectDeviceWithTabActivity, 6))
            setTitle(getString(R.string.choose_device))
            // A null order counts as time ascending, so the ascending icon is shown until an order
            // is set.
            val orderBy = viewModel.orderBy.value ?: DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC
            val buttonImg = if ((orderBy == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC)) {
                R.mipmap.ic_right_ascending_order
            } else {
                R.mipmap.ic_right_descending_order
            }
            addRightImageButton(buttonImg).apply {
                setOnClickListener(OrderClickListener(1, this@SelectDeviceWithTabActivity, this))
            }
        }
        binding.container.setOnClickListener(NavigationClickListener(this, 4))
        binding.labelText.setOnClickListener(ClickDispatcher3(this, 5))
    }

    @SuppressLint("SetTextI18n")
    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.errorLiveData.observe(this) {
            initTabs(it)
        }
        viewModel.pageRequests.observe(this) { requests ->
            if (requests?.second == true) {
                showLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        }
        // Event 11 from the event center
        addDisposable(EventCenter.listen(11).apply {
            callback = {
                viewModel.orderBy.postValue(viewModel.orderBy.value)
            }
        }.subscribe())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the pager registration made in initTabs.
        binding.viewPager.unRegister()
    }

    override fun afterViewReady() {
        super.afterViewReady()
        // The IO dispatcher keeps the load off the main thread, and viewModelScope cancels it when
        // the view model is cleared.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            LoadOwnerTypesJob(viewModel).invoke()
        }
    }

    /** Builds one tab per owner card type (null: the server's default types), opening the requested one. */
    private fun initTabs(cardTypes: List<Int>?) {
        binding.viewPager.register(this, SelectDeviceWithTabFragment::class.java, cardTypes, selectType = viewModel.currentIndex)
    }

    fun getRecords(): List<PhoneRsp.RecordsBean>? {
        val fragment = binding.viewPager.getCurrentFragment()
        // Returns null when no fragment is shown or the fragment is of another type.
        if (fragment is SelectDeviceWithTabFragment) {
            return fragment.adapter.data
        }
        return null
    }

    /**
     * 返回 [com.ld.common.bean.TabBean.type]
     */
    fun getTabType(): Int {
        val fragment = binding.viewPager.getCurrentFragment()
        val arguments = fragment?.arguments
        // Gives -1 when there is no current fragment, it has no arguments, or "ld-tab-arg" does
        // not hold a TabBean.
        val any = if (fragment != null && arguments != null) {
            arguments.getSerializable("ld-tab-arg")
        } else {
            null
        }
        val tag = any as? TabBean
        if (tag != null) {
            return tag.type
        }
        return -1
    }

    fun setAllSelected(selected: Boolean) {
        val fragment = binding.viewPager.getCurrentFragment()
        if (fragment is SelectDeviceWithTabFragment) {
            // Only the visible tab's records change. The refresh and count update below keep the
            // list and the selected total in step with them.
            fragment.adapter.data.forEach {
                it.isSelected = selected
            }
            fragment.adapter.notifyDataSetChanged()
            fragment.notifySelectCount()
        }
    }
}
