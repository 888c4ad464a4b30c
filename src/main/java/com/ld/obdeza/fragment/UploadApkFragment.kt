/*
 * Shows the uploadable apps in a four-column grid and lets the user tick them by tapping.
 * refreshList is the one entry point for loading: it empties the list and the ticks, then starts a
 * view-model load if IApkServer reports the grant. Otherwise it shows an empty view: a permission
 * button when the server supports the permission, and a contact-service button when it does not.
 * Loaded items arrive through viewModel.uploadFiles, which closes the loading dialog that loadApks
 * opened. onResume re-runs refreshList until permissionRequested records a grant.
 */
package com.ld.obdeza.fragment

import android.os.Build
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.devicelist.UploadApkViewModel
import app.fragment.ContactServiceClickListener
import app.log.ServiceLocator
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.ld.common.bean.UploadFileInfo
import com.ld.common.server.IApkServer
import com.ld.obdeza.activity.YunUploadActivity
import com.ld.obdeza.adapter.UploadAppAdapter
import me.kang.engine.arch.mvvm.ArchFragment
import ui.binding3.ListWithHeaderBinding
import ui.binding3.SimpleButtonBinding
import ui.binding3.TextButtonBinding2
import java.util.concurrent.atomic.AtomicBoolean

class UploadApkFragment :
    ArchFragment<UploadApkViewModel, ListWithHeaderBinding>(ListWithHeaderBinding::inflate, false, true) {

    val adapter by lazy {
        UploadAppAdapter()
    }

    // true: scan apk files on storage, false: list installed apps
    val permissionRequired by lazy {
        activity is YunUploadActivity
    }

    /**
     * Set to true only when refreshList sees the grant; until then each onResume retries, so
     * coming back from the system permission screen loads the list.
     */
    private val permissionRequested = AtomicBoolean(false)

    val apkList by lazy {
        mutableListOf<UploadFileInfo>()
    }

    private val emptyBinding by lazy {
        SimpleButtonBinding.inflate(layoutInflater)
    }

    private val permissionBinding by lazy {
        TextButtonBinding2.inflate(layoutInflater)
    }

    override fun prepareData() {
        super.prepareData()
        (activity as? YunUploadActivity)?.mViewModel?.isLoading?.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading == true) {
                showLoadingDialog()
            } else {
                cancelLoadingDialog()
            }
        }
    }

    override fun initListeners() {
        binding.recyclerList.layoutManager = GridLayoutManager(
            binding.recyclerList.context,
            4
        )
        binding.recyclerList.adapter = adapter
        (binding.recyclerList.itemAnimator as? SimpleItemAnimator)?.let {
            // With change animations off and all durations at zero, toggling a tick through
            // notifyItemChanged redraws the cell at once instead of cross-fading it.
            it.supportsChangeAnimations = false
            it.setMoveDuration(0)
            it.setAddDuration(0)
            it.setRemoveDuration(0)
            it.setChangeDuration(0)
        }

        // checkedIds holds adapter positions, so the ticks only fit the current list; refreshList
        // clears them whenever the list is replaced.
        adapter.setOnItemClickListener { _, _, position ->
            val checked = adapter.checkedIds
            if (checked.contains(position)) {
                checked.remove(position)
            } else {
                checked.add(position)
            }
            adapter.notifyItemChanged(position)
        }
        binding.frameContent.setOnClickListener {
            // Skips the grant check, so a tap here only empties the list and shows the empty view.
            refreshList(false)
        }
        permissionBinding.actionButton.setOnClickListener {
            // UploadApkPermissionCallback loads apks on both grant and denial, so this tap always
            // ends in a load.
            XXPermissions.with(this)
                .permission(Permission.GET_INSTALLED_APPS)
                .request(UploadApkPermissionCallback(this))
        }
    }

    override fun initViews() {
        viewModel.uploadFiles.observe(viewLifecycleOwner) {
            cancelLoadingDialog()
            adapter.setList(it)
        }

        viewModel.yunPanData.observeWith(viewLifecycleOwner) {
            onSuccess = {
                refreshList(true)
            }
        }

        viewModel.lazyState.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }

    }

    override fun onResume() {
        super.onResume()
        // All four conditions must hold: the server supports the permission, no grant has been
        // seen yet, the page is a YunUploadActivity, and the device runs Android 11 or later.
        if (ServiceLocator.getService(IApkServer::class.java).supportPermission() && !permissionRequested.get() && permissionRequired && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            refreshList(true)
        }
    }

    fun loadApks() {
        showLoadingDialog()
        val context = requireContext()
        viewModel.loadApks(context, permissionRequired)
    }

    fun refreshList(withPermission: Boolean) {
        // Clearing first means that any path that does not load leaves an empty adapter, so the
        // chosen empty view is shown.
        adapter.setList(null)
        adapter.checkedIds.clear()
        if (withPermission) {
            val apkServer = ServiceLocator.getService(IApkServer::class.java)
            val context = requireContext()
            if (apkServer.isGranted(context)) {
                permissionRequested.set(true)
                loadApks()

                return
            }
        }

        if (ServiceLocator.getService(IApkServer::class.java).supportPermission()) {
            adapter.setEmptyView(permissionBinding.root)
        } else {
            adapter.setEmptyView(emptyBinding.root)
            adapter.setList(null)
            emptyBinding.button.setOnClickListener(ContactServiceClickListener())
        }
    }

    override fun initData() {
        // the first show lists the apps (and ends the loading that the page's storage grant opened)
        refreshList(true)
    }

}
