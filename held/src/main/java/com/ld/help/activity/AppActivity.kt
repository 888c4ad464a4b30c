/*
 * Shows the installed apps in a four-column grid, lets the user toggle selections, and hands the
 * chosen apps to VirtualApplication.sendApps before closing. initData asks for the installed-apps
 * permission and calls loadApps on full grant, on denial or on a thrown exception. loadApps asks
 * the view model to load, and the apps observer hides the loading group and fills the adapter.
 * Item taps flip LocaleApp.isSelect and call updateAddButton, which rebuilds selectedApps, the
 * list that onClick sends.
 */
package com.ld.help.activity

import android.annotation.SuppressLint
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.ld.common.R
import com.ld.help.adapter.AppAdapter
import com.ld.help.databinding.ActAppSearchBinding
import com.ld.help.viewmodel.AppViewModel
import com.ld.library.virtual.LocaleApp
import com.ld.library.virtual.VirtualApplication

import me.kang.engine.disable
import me.kang.engine.enable
import me.kang.engine.gone
import me.kang.engine.setOnClickListeners
import me.kang.engine.visible
import me.kang.engine.arch.mvvm.ArchActivity

import log.Logger

/**
 * 虚拟应用界面 （查看本地应用，并选择一定的操作, 再返回给外部，进一步操作）
 */
class AppActivity : ArchActivity<ActAppSearchBinding, AppViewModel>(
    ActAppSearchBinding::inflate
), View.OnClickListener {

    /**
     * Lazy with no locking; every use in this class comes from lifecycle, observer or click
     * callbacks.
     */
    val adapter by lazy(mode = LazyThreadSafetyMode.NONE) {
        AppAdapter()
    }

    /**
     * Null until the first updateAddButton call, then cleared and refilled in place from the
     * adapter's selected LocaleApp items on each call.
     */
    var selectedApps: ArrayList<LocaleApp>? = null


    override fun initData() {
        super.initData()
        try {
            // If the request itself throws, the catch still calls loadApps so the loading group
            // does not stay on screen.
            XXPermissions.with(this)
                .permission("com.android.permission.GET_INSTALLED_APPS")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        if (all) loadApps()
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) { // 获取个消息提示
                        // When the permission is denied, the list is still loaded so the loading
                        // group is hidden and the empty hint can be shown.
                        showToast("Please allow permissions to query the list of apps")
                        loadApps()
                    }
                })
        } catch (e: Throwable) {
            Logger.e("query install permission request fail.")
            loadApps()
        }
    }

    override fun initObserver() {
        super.initObserver()
        // Each emitted list goes to the adapter through o000O0Oo; the emptiness check then reads
        // the adapter's own list from OoooO00, not the emitted value.
        viewModel.apps.observe(this) {
            binding.groupLoading.gone()
            adapter.o000O0Oo(it)
            if (adapter.OoooO00().isEmpty()) {
                adapter.o0000o0O(R.layout.item_empty_common)
                showToast("Check whether the query app permission is set")
            } else {
                adapter.o0000()
            }
        }
    }

    override fun getTitleView(): View {
        return binding.clAppTitleContainer
    }

    override fun initView() {
        super.initView()
        setOnClickListeners(this, binding.ivBack, binding.rtvAddApp)
        // 应用列表
        binding.rvApp.apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = this@AppActivity.adapter
        }
        // 查询应用列表，展示 loading
        binding.groupLoading.visible()
        // 绘制item的点击事件
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.OoooO00()[position]
            // Entries that are not LocaleApp are ignored; only the tapped row is redrawn before
            // the button and selectedApps are recounted.
            if (item is LocaleApp) {
                item.isSelect = !item.isSelect
                adapter.notifyItemChanged(position)
                updateAddButton()
            }
        }
        // 修改info文本
        updateAddButton()
        // 手机虚拟机不支持
        if (!VirtualApplication.isSupported()) {

            showToast("Current Device unsupported multi-app feature")

            // finish() only closes the screen later, so return here to skip VirtualApplication.start
            // on an unsupported device.
            finish()
            return
        }
        VirtualApplication.start(lifecycleScope)
    }


    /**
     * 刷新添加按钮的文本信息
     */
    @SuppressLint("SetTextI18n")
    fun updateAddButton() {
        var selectedCount = 0
        // The list is cleared rather than replaced, so it always matches the current isSelect
        // flags; with three selected items, selectedCount is 3, the list has three entries and the
        // label reads add_application followed by " (3)".
        selectedApps?.clear()
        if (selectedApps ==null){
            selectedApps = arrayListOf()
        }
        adapter.OoooO00().forEach {
            if (it is LocaleApp && it.isSelect) {
                selectedCount++
                selectedApps!!.add(it)
            }
        }
        if (selectedCount > 0) { // 启用 add 按钮
            binding.rtvAddApp.enable()
            binding.rtvAddApp.alpha = 1.0f
            binding.rtvAddApp.text = getString(R.string.add_application) + " (" + selectedCount + ")"
        } else { // 禁用 add 按钮
            // With nothing selected, the button is disabled and drawn at 0.4 alpha, so the add
            // branch of onClick is not normally reached with an empty list.
            binding.rtvAddApp.disable()
            binding.rtvAddApp.alpha = 0.4f
            binding.rtvAddApp.text = getString(R.string.add_application)
        }
    }


    override fun onClick(v: View?) {
        when (v) {
            binding.ivBack -> finish()

            binding.rtvAddApp -> {
                if (selectedApps.isNullOrEmpty()) {
                    Logger.e("wtf? How can you still click on the disabled property?")
                } else {
                    VirtualApplication.sendApps(selectedApps ?: emptyList())
                    Logger.d("multi observe ready pkgs(send) >>>$selectedApps")
                    finish()
                }
            }
        }
    }




    /**
     * 查询手机上应用
     */
    fun loadApps() {
        // Results come back through the apps observer registered in initObserver, not as a return
        // value.
        viewModel.loadList(this)
    }
}
