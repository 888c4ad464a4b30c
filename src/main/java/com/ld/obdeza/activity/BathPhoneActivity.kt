/*
 * Shows one group's phone records as a paged list and lets the user rename or delete the group,
 * move a record to another group, or add devices to it. The group id and title come from the
 * launching intent. Pull-to-refresh, load-more and event 10 all call mViewModel.fetchDevices with
 * pageSize, pageNum and pageId, and the results come back through the phones observer into
 * updateRecords or onLoadFailed. pageNum is shared state: it is reset to 1 on refresh, raised on
 * load-more and lowered again when a load fails. The group-change, group-delete and add-device
 * results go through finishAndNotify, which posts events 17 and 21.
 */
package com.ld.obdeza.activity

import action.GroupDeleteClickListener
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.base.arch.base.android.BaseViewBindingActivity
import com.ld.base.mui.bar.TopBarLayout
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemChildClickListener
import com.ld.common.R as CommonR
import com.ld.common.bean.PhoneRsp
import com.ld.network.observer.StateLiveData2
import com.ld.obdeza.R
import com.ld.obdeza.adapter.NewBathPhoneAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zyyoona7.popup.EasyPopup
import com.ld.obdeza.databinding.ActBathPhoneBinding
import event.EventCenter
import app.callbacks2.GroupRenameClickListener
import app.devicelist.PhoneViewModel

class BathPhoneActivity : BaseViewBindingActivity<PhoneViewModel, ActBathPhoneBinding>(ActBathPhoneBinding::inflate) {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Stays null until initView creates it, and every use goes through ?. so earlier calls do
     * nothing.
     */
    var adapter: NewBathPhoneAdapter? = null

    /**
     * These three views are assigned in butterKnifeCompat from the view binding; until then they
     * are null and all calls on them are skipped.
     */
    var titleBar: TopBarLayout? = null
    var recyclerView: RecyclerView? = null
    var refreshLayout: SmartRefreshLayout? = null

    /**
     * Comes from the intent extra, defaulting to 0, and is sent with every fetch and as groupId to
     * addJob.
     */
    var pageId = 0
    var pageTitle: String? = null

    val pageSize = 10
    /**
     * One-based page counter that is kept in step with the adapter's load-more state.
     */
    var pageNum = 1

    override fun getImmersionTitleBar(): View? {
        return titleBar
    }

    override fun initData() {
        mViewModel.fetchDevices(pageSize, pageNum, pageId)
        // The subscription is handed to addDisposable, so its lifetime is managed by the base
        // activity.
        val builder = EventCenter.observe(10)
        // Event 10 resets pageNum to 1 and reloads from the first page.
        builder.onEvent = {
            pageNum = 1
            mViewModel.fetchDevices(pageSize, pageNum, pageId)
        }
        addDisposable(builder.subscribe())
    }

    override fun initParams() {
        intent?.apply {
            pageId = getIntExtra("skip_key_page_id", 0)
            pageTitle = getStringExtra("skip_key_page_title")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        titleBar?.setTitle(pageTitle)
        titleBar?.addLeftBackImageButton()?.setOnClickListener {
            onBackPressed()
        }
        titleBar?.addRightTextButton(getString(CommonR.string.group_manage))?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val popup = EasyPopup(0)
                popup.backgroundDimEnable = true
                popup.context = this@BathPhoneActivity
                popup.contentView = null
                popup.layoutId = R.layout.pop_group_manage
                popup.width = -1
                popup.height = -2
                popup.createPopup()
                popup.animationStyle = CommonR.style.SelectStyle
                // createPopup is run a second time only if the first call left popupWindow null.
                if (popup.popupWindow == null) {
                    popup.createPopup()
                }
                // dim the whole window behind the popup
                if (popup.backgroundDimEnable && popup.getContentView() != null && popup.getContentView().context != null && popup.getContentView().context is Activity) {
                    val rootView = (popup.getContentView().context as Activity).window.decorView.rootView as ViewGroup
                    val drawable: Drawable = ColorDrawable(-16777216)
                    drawable.setBounds(0, 0, rootView.width, rootView.height)
                    drawable.alpha = 178
                    rootView.overlay.add(drawable)
                }
                popup.anchorView = v
                popup.popupWindow.showAtLocation(v, 80, 0, 0)
                // If pop_group_manage lacks any of these ids, the !! below throws when the popup
                // opens.
                val change = popup.getContentView()?.findViewById<TextView>(R.id.change)
                val delete = popup.getContentView()?.findViewById<TextView>(R.id.delete)
                val cancel = popup.getContentView()?.findViewById<TextView>(R.id.cancel)
                change!!.setOnClickListener(GroupRenameClickListener(this@BathPhoneActivity, popup))
                delete!!.setOnClickListener(GroupDeleteClickListener(2, this@BathPhoneActivity, popup))
                cancel!!.setOnClickListener { popup.dismiss() }
            }
        })
        adapter = NewBathPhoneAdapter()
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.adapter = adapter
        adapter?.setEmptyView(CommonR.layout.item_empty_common)
        // The page is reset before fetching; finishRefresh is called later, in updateRecords or
        // onLoadFailed, once the result arrives.
        refreshLayout?.setOnRefreshListener { refreshLayout ->
            pageNum = 1
            mViewModel.fetchDevices(pageSize, pageNum, pageId)
            refreshLayout.finishLoadMore()
        }
        adapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // getOrNull returns null for a stale position, which the null check then turns
                // into a no-op.
                val rsp = this@BathPhoneActivity.adapter?.data?.getOrNull(position)
                if (rsp == null || view == null) {
                    return
                }
                when (view.id) {
                    R.id.tv_more -> {
                        // The tapped record's deviceId is sent as a string under the same key this
                        // screen reads its own page id from.
                        val groupId = rsp.deviceId.toString()
                        val intent = Intent(this@BathPhoneActivity, ChangeGroupActivity::class.java)
                        intent.putExtra("skip_key_page_id", groupId)
                        startActivity(intent)
                    }
                }
            }
        })
        // The counter is raised before the fetch; if the fetch fails, onLoadFailed lowers it so
        // the same page is requested on the next try.
        adapter?.loadMoreModule?.setOnLoadMoreListener {
            pageNum++
            mViewModel.fetchDevices(pageSize, pageNum, pageId)
        }
    }

    override fun initViewObservable() {
        mViewModel.phones.observeState(this, object : StateLiveData2.StateListener<PhoneRsp> {
            // With a load-more in progress this ends paging; otherwise neither branch of
            // updateRecords matches, so the current list stays as it is.
            override fun onEmpty() {
                updateRecords(null)
            }

            override fun onSuccess(t: PhoneRsp?) {
                updateRecords(t)
            }

            override fun onFailed(code: Int?, msg: String?) {
                showToast("${getString(CommonR.string.get_yun_phone_error_code)}=$code;$msg")
                onLoadFailed()
            }

            override fun onException(e: Throwable?) {
                showToast("${getString(CommonR.string.get_yun_phone_error_code)}${e?.message}")
                onLoadFailed()
            }
        })

        mViewModel.changeGroupState.observeState(this, object : StateLiveData2.StateListener<Any> {
            override fun onEmpty() {
                finishAndNotify(0)
            }

            override fun onSuccess(t: Any?) {
                finishAndNotify(0)
            }
        })

        mViewModel.deleteGroupState.observeState(this, object : StateLiveData2.StateListener<Any> {
            override fun onEmpty() {
                finishAndNotify(1)
            }

            override fun onSuccess(t: Any?) {
                finishAndNotify(1)
            }
        })
        mViewModel.addDeviceState.observeState(this, object : StateLiveData2.StateListener<Any> {
            override fun onEmpty() {
                finishAndNotify(2)
            }

            override fun onSuccess(t: Any?) {
                finishAndNotify(2)
            }
        })
    }

    /**
     * Types 0 and 1 close the screen, while type 2 keeps it open. Every type posts events 17 and
     * 21 with the value 0.
     */
    fun finishAndNotify(type:Int) {
        if(type == 0) {
            finish()
        }else if(type == 1) {
            finish()
        }
        EventCenter.getInstance().post(17, 0)
        EventCenter.getInstance().post(21, 0)
    }

    private fun onLoadFailed() {
        refreshLayout?.finishRefresh()
        // pageNum is lowered only when a load-more failed. A failed first-page load leaves it at
        // 1.
        if (adapter?.loadMoreModule?.isLoading == true) {
            pageNum--
            adapter?.loadMoreModule?.loadMoreFail()
        }
    }

    fun updateRecords(data: PhoneRsp?) {
        refreshLayout?.finishRefresh()
        when {
            adapter?.loadMoreModule?.isLoading == true -> {
                // With pageSize 10, a page of 10 records calls loadMoreComplete so more pages can
                // be requested; a page of 7 calls loadMoreEnd(true) and paging stops.
                if (data?.records?.size ?: 0 >= pageSize) {
                    adapter?.loadMoreModule?.loadMoreComplete()
                } else {
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                }
                data?.records?.let { adapter?.addData(it) }
            }
            // A first page with records replaces the list. For example, 4 records is fewer than
            // 10, so load-more is also ended at once.
            data != null && data.records?.isNotEmpty() == true -> {
                adapter?.setList(data.records)
                val records = data.records
                if ((records?.size ?: 0) < pageSize) {
                    adapter?.loadMoreModule?.loadMoreEnd(true)
                }
            }
        }
    }

    override fun butterKnifeCompat() {
        titleBar = mBinding.topBar
        recyclerView = mBinding.rcyBath
        refreshLayout = mBinding.refresh
        mBinding.add.setOnClickListener { onViewClicked(it) }
    }

    fun onViewClicked(view: View) {
        val intent = Intent(this, AddDeviceActivity::class.java)
        // The request code is 0, but onActivityResult does not check it; it only checks resultCode
        // and the data.
        startActivityForResult(intent, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(resultCode == Activity.RESULT_OK && data != null) {
            // The returned records are shown at once, before addJob reports back. Their ids are
            // joined with commas, so deviceIds 5 and 9 become "5,9" once the trailing comma is
            // removed.
            data.getParcelableArrayListExtra<PhoneRsp.RecordsBean>("yunList").apply {
                this?.let {
                    adapter?.addData(it)
                    val ids = StringBuilder()
                    it.forEach {
                        ids.append(it.deviceId)
                        ids.append(",")
                    }
                    ids.deleteCharAt(ids.length - 1)
                    mViewModel.addJob(groupId = pageId, deviceIds = ids.toString())
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }
}
