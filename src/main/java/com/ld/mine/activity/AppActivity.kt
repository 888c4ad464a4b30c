/*
 * Lets the user pick installed apps from a four-column grid and hands the picked ones to another
 * screen through an event bus. initView sets up the grid and the add button, then starts the
 * virtual engine or closes the screen. afterViewReady requests the installed-apps permission and
 * then asks the view model to load. The localeApps observer fills the adapter and hides the
 * loading group. Each tap toggles an item and updateAddButton rebuilds selectedApps and the
 * button, which onClick then posts.
 */
package com.ld.mine.activity

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity2
import views.disableView
import views.enableView
import app.coroutine.setOnClickListeners
import app.coroutine.showView
import app.device3.LocaleAppViewModel
import app.install.VirtualAppManager
import app.install.startVirtualEngine
import app.log.ServiceLocator
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.library.virtual.LocaleApp
import com.ld.mine.adapter.AppAdapter
import com.ld.mine.databinding.ActAppSearchBinding

class AppActivity : BaseActivity2<ActAppSearchBinding, LocaleAppViewModel>(ActAppSearchBinding::inflate), View.OnClickListener {

    /**
     * Rebuilt from the adapter's selected items on every updateAddButton call; null until the
     * first call, and onClick posts this same list.
     */
    var selectedApps: ArrayList<LocaleApp>? = null
    val adapter by lazy(LazyThreadSafetyMode.NONE) {
        AppAdapter()
    }

    override fun getImmersionTitleBar(): View = binding.clAppTitleContainer

    override fun initView() {
        super.initView()
        setOnClickListeners(this, binding.ivAppListBack, binding.rtvAddApp)
        binding.rvAppList.layoutManager = GridLayoutManager(binding.rvAppList.context, 4)
        binding.rvAppList.adapter = adapter
        // The loading group stays visible until the localeApps observer delivers a result, even an
        // empty one.
        binding.groupLoading.showView()
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            // Only LocaleApp items toggle; after isSelect flips, only that row is redrawn and the
            // button is recomputed.
            if (item is LocaleApp) {
                item.isSelect = !item.isSelect
                adapter.notifyItemChanged(position)
                updateAddButton()
            }
        }
        // Runs once while the adapter is still empty, so the button starts disabled at 0.4 alpha.
        updateAddButton()
        // The && short-circuits, so initVirtualApp runs only when canRunVirtual is true; if either
        // check fails, a toast is shown and the screen closes.
        if (VirtualAppManager.canRunVirtual(application) && VirtualAppManager.initVirtualApp(application)) {
            VirtualAppManager.startVirtualEngine(lifecycleScope)
        } else {
            showToast("Current Device unsupported multi-app feature")
            finish()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.localeApps.observe(this) { result ->
            val list = result ?: arrayListOf()
            adapter.setList(list)
            binding.groupLoading.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.ivAppListBack) return finish()
        if (v == binding.rtvAddApp) {
            // Posts only when at least one app is selected; the ?: emptyList() only satisfies the
            // non-null type.
            if (selectedApps.isNullOrEmpty().not()) {
                LiveEventBus.get<List<LocaleApp>>("multi_app_ready_install_key").post(selectedApps ?: emptyList())
                ServiceLocator.logMessage("multi observe ready pkgs(send) >>>$selectedApps")
                return finish()
            }
            ServiceLocator.logErrorMessage("wtf? How can you still click on the disabled property?")
        }
    }

    override fun afterViewReady() {
        super.afterViewReady()
        // Skips the permission request when initView has already called finish on an unsupported
        // device.
        if (isFinishing || isDestroyed) return
        try {
            XXPermissions.with(this)
                .permission("com.android.permission.GET_INSTALLED_APPS")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        queryInstalledApps()
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        queryInstalledApps()
                    }
                })
        } catch (throwable: Throwable) {
            ServiceLocator.logErrorMessage("query install permission request fail.")
            queryInstalledApps()
        }

    }

    fun queryInstalledApps() {
        viewModel.loadAppLaunchInfo(context = this)
    }

    @SuppressLint("SetTextI18n")
    fun updateAddButton() {
        // Reuses one list instance, creating it on the first call and emptying it before
        // refilling.
        selectedApps?.clear()
        selectedApps = selectedApps ?: arrayListOf()
        adapter.data.forEach {
            if (it is LocaleApp && it.isSelect) {
                selectedApps?.add(it)
            }
        }
        // With three selected items the button is enabled at full alpha and reads the
        // add_application text followed by " (3)".
        val selectCount = adapter.data.count {
            it is LocaleApp && it.isSelect
        }
        if (selectCount > 0) {
            enableView(binding.rtvAddApp)
            binding.rtvAddApp.alpha = 1f
            binding.rtvAddApp.text = "${getString(R.string.add_application)} ($selectCount)"
        } else {
            disableView(binding.rtvAddApp)
            binding.rtvAddApp.alpha = 0.4f
            binding.rtvAddApp.text = getString(R.string.add_application)
        }
    }
}
