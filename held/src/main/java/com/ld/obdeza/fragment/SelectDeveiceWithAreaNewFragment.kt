/*
 * Reads a TabBean from the fragment arguments during initData and keeps its type, then sets up a
 * vertical list. The ViewModel is created with shareViewModel set to true.
 */
package com.ld.obdeza.fragment

import android.os.Build
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.common.bean.TabBean
import com.ld.obdeza.databinding.FragSelectDeviceWithAreaBinding
import com.ld.obdeza.viewmodel.SelectDeviceWithAreaViewModel
import log.LogHelper
import me.kang.engine.arch.mvvm.ArchFragment

class SelectDeveiceWithAreaNewFragment :
    ArchFragment<SelectDeviceWithAreaViewModel, FragSelectDeviceWithAreaBinding>(
        FragSelectDeviceWithAreaBinding::inflate, useDataBinding = true, shareViewModel = true
    ) {
    /**
     * Stays -1 when the tab argument is missing or is not a TabBean.
     */
    private var tabType = -1

    override fun initData() {
        super.initData()
        var bean: TabBean? = null
        // On API 33 and later the typed getSerializable is used. Older versions use the untyped
        // call plus an is check, which also filters out null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("ld-tab-arg", TabBean::class.java)?.let {
                bean = it
            }
        } else {
            arguments?.getSerializable("ld-tab-arg").let {
                if(it is TabBean) {
                    bean = it
                }
            }
        }
        // A missing bean is only logged, and initData returns early, leaving tabType at -1.
        if (bean == null) {
            LogHelper.log("select with area page: tab bean is null!")
            return
        }
        tabType = bean!!.type
    }

    override fun initView() {
        super.initView()
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter
        }
    }
}
