/*
 * Lists groups so the page identified by pageId can be assigned to one of them. initData loads the
 * groups through the view model, and pull-to-refresh reloads them. Each success replaces the
 * adapter list and each completion stops the refresh spinner. Tapping a row hands its group to
 * GroupApplyClickListener, which asks the view model to apply it. When the apply result reports
 * success or empty, event 10 is posted through EventCenter and the screen closes.
 */
package com.ld.obdeza.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.base.arch.base.android.BaseViewBindingActivity
import com.ld.base.mui.bar.TopBarLayout
import com.ld.base.mui.utils.DensityUtils
import com.ld.common.bean.GroupRsps
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.adapter.ChangeGroupAdapter
import ui.binding3.ListScreenBinding
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.decoration.FirstItemMarginDecoration
import event.EventCenter
import app.devicelist.GroupListViewModel

/**
 * ------------------------------------------------
 * info(变更分组界面)
 * ------------------------------------------------*/
open class ChangeGroupActivity : BaseViewBindingActivity<GroupListViewModel, ListScreenBinding>(ListScreenBinding::inflate) {

    lateinit var topBar: TopBarLayout
    lateinit var recyclerView: RecyclerView
    lateinit var refreshLayout: SmartRefreshLayout
    lateinit var adapter: ChangeGroupAdapter
    /**
     * Read from the skip_key_page_id extra; GroupApplyClickListener asserts it non-null, so
     * tapping a row without that extra throws.
     */
    var pageId: String? = null

    override fun getImmersionTitleBar(): View? = topBar

    /**
     * initView reads these lateinit fields, so they must be assigned before it runs.
     */
    override fun butterKnifeCompat() {
        topBar = mBinding.topBar
        recyclerView = mBinding.recyclerView
        refreshLayout = mBinding.refreshLayout
    }

    override fun initData() {
        mViewModel.loadGroups()
    }

    override fun initParams() {
        if (null != intent) pageId = intent.getStringExtra("skip_key_page_id")
    }

    override fun initView(savedInstanceState: Bundle?) {
        topBar.setTitle(getString(com.ld.common.R.string.change_group))
        topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        recyclerView.addItemDecoration(FirstItemMarginDecoration(DensityUtils.dpToPx(this@ChangeGroupActivity, 10)))
        recyclerView.layoutManager = LinearLayoutManager(this@ChangeGroupActivity)
        adapter = ChangeGroupAdapter()
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, view, position ->
            GroupApplyClickListener(this, adapter.getItem(position)).onClick(view)
        }

        //刷新控件监听
        refreshLayout.setOnRefreshListener { refreshLayout -> mViewModel.loadGroups() }
    }

    override fun initViewObservable() {
        mViewModel.groupList.observeState(this, object : StateLiveData2.StateListener<List<GroupRsps.DataBean>> {
            override fun onSuccess(data: List<GroupRsps.DataBean>?) {
                // A null payload leaves the current list as it is.
                data?.let { adapter.setList(it) }
            }

            override fun onComplete() {
                refreshLayout.finishRefresh()
            }
        })

        mViewModel.actionResult.observeState(this, object : StateLiveData2.StateListener<Any> {
            override fun onSuccess(data: Any?) {
                EventCenter.getInstance().post(10, 0)
                finish()
            }

            // An empty result is handled like success: the same event is posted and the screen
            // finishes.
            override fun onEmpty() {
                EventCenter.getInstance().post(10, 0)
                finish()
            }
        })
    }
}
