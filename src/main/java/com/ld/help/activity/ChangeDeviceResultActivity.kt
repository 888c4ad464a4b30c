/*
 * Shows the outcome of a device change. initParams reads a ChangeDeviceResultBean from the
 * "skip_key_data" extra. initView then builds a header that switches between success and failure
 * layouts, and lists the failed phones below it through ChangeDeviceResultAdapter. initView
 * dereferences the fields set in butterKnifeCompat with !!, so that binding must run first.
 * Leaving through the top-bar back button or the textView sends event 44 before finish.
 */
package com.ld.help.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ListPageBinding
import app.click2.ClickDebounceUtils
import app.log.ServiceLocator
import app.shop.ActivityBindingInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.ld.base.arch.base.android.BaseViewBindingActivity
import com.ld.base.arch.base.android.NonViewModel
import com.ld.base.mui.bar.TopBarLayout
import com.ld.common.R as CommonR
import com.ld.common.bean.ChangeDeviceResultBean
import com.ld.help.R
import com.ld.help.adapter.ChangeDeviceResultAdapter
import com.ruffian.library.widget.RTextView
import event.EventCenter

/**
 * 换机结果
 */
@Route(path = "/module_discovery/change_result")
open class ChangeDeviceResultActivity : BaseViewBindingActivity<NonViewModel, ListPageBinding>(
    ActivityBindingInflater(1) as (LayoutInflater) -> ListPageBinding
), View.OnClickListener {
    /**
     * These public Java fields stay null until butterKnifeCompat copies them from the binding.
     */
    @JvmField
    var recyclerView: RecyclerView? = null

    @JvmField
    var contentLayout: FrameLayout? = null

    @JvmField
    var topBar: TopBarLayout? = null

    @JvmField
    var failedLayout: LinearLayout? = null

    private var result: ChangeDeviceResultBean? = null
    private var adapter: ChangeDeviceResultAdapter? = null

    final override fun butterKnifeCompat() {
        recyclerView = mBinding.recyclerView
        contentLayout = mBinding.frameContainer
        mBinding.footerLayout
        topBar = mBinding.topBar
        // failedLayout is the binding's contentLayout and is made visible only in the failure
        // state.
        failedLayout = mBinding.contentLayout
        mBinding.textView.setOnClickListener(this)
        mBinding.headerLayout.setOnClickListener(this)
    }

    final override fun getImmersionTitleBar(): View? {
        return topBar
    }

    final override fun initParams() {
        if (intent != null) {
            // If the extra is missing, result stays null: the header keeps its inflated defaults
            // and no list data is set.
            result = intent.getParcelableExtra("skip_key_data")
        }
    }

    final override fun initView(savedInstanceState: Bundle?) {
        // Throws if butterKnifeCompat has not run yet, because topBar is still null.
        topBar!!.setTitle(getString(CommonR.string.change_result)).textSize = 18f
        topBar!!.addLeftBackImageButton().setOnClickListener {
            EventCenter.getInstance().sendEvent(44, 0)
            finish()
        }

        // An existing adapter is reused rather than replaced.
        if (adapter == null) {
            adapter = ChangeDeviceResultAdapter()
        }
        val headerView = LayoutInflater.from(this)
            .inflate(R.layout.adapter_change_device_result_head_item, recyclerView!!.parent as ViewGroup, false)
        val tvMessage = headerView.findViewById<TextView>(R.id.tv_change_message)!!
        headerView.findViewById<View>(R.id.view_head_line)!!
        val changeDeviceFailedNumber = headerView.findViewById<TextView>(R.id.tv_change_device_failed_number)!!
        val tvSameTwiceSetMeal = headerView.findViewById<TextView>(R.id.tv_same_set_meal_change_once)!!
        val bgImage = headerView.findViewById<ImageView>(R.id.ig_new_card_type)!!
        val viewEmpty = headerView.findViewById<View>(R.id.view_empty)!!
        val howClick = headerView.findViewById<RTextView>(R.id.to_bottom_center)!!
        val faceBookClick = headerView.findViewById<LinearLayout>(R.id.line_face_book_center)!!
        val backClick = headerView.findViewById<LinearLayout>(R.id.line_back_center)!!
        val bottomImage = headerView.findViewById<ImageView>(R.id.icon)!!
        val backHomeTv = headerView.findViewById<TextView>(R.id.tv_back_home_refresh)!!
        howClick.setOnClickListener {
            startActivity(android.content.Intent(this@ChangeDeviceResultActivity, ChangeDeviceRuleActivity::class.java))
        }

        faceBookClick.setOnClickListener {
            ServiceLocator.getConfigServer().contactService(this@ChangeDeviceResultActivity, "change device result")
        }
        if (result != null) {
            val message = result!!.message
            val failedPhoneList = result!!.failedPhoneList
            tvMessage.text = message
            // && binds tighter than ||, so the failure layout shows when the list has entries or
            // isFailed is true. For example, isFailed with an empty list shows the failure layout
            // but hides the count and the hint.
            if (failedPhoneList != null && failedPhoneList.isNotEmpty() || result!!.isFailed) {
                viewEmpty.visibility = View.GONE
                backClick.visibility = View.GONE
                failedLayout!!.visibility = View.VISIBLE
                backHomeTv.visibility = View.GONE
                bottomImage.setImageResource(CommonR.mipmap.ic_transfer_error)
                if (failedPhoneList != null && failedPhoneList.isNotEmpty()) {
                    // With 3 failed phones this reads the change_fail string followed by ": 3".
                    changeDeviceFailedNumber.text = getString(CommonR.string.change_fail) + ": " + failedPhoneList.size
                    changeDeviceFailedNumber.visibility = View.VISIBLE
                    tvSameTwiceSetMeal.visibility = View.VISIBLE
                } else {
                    changeDeviceFailedNumber.visibility = View.GONE
                    tvSameTwiceSetMeal.visibility = View.GONE
                }
            } else {
                // Success state: the failure count and hint are hidden, and the back-home controls
                // and the success image are shown.
                changeDeviceFailedNumber.visibility = View.GONE
                tvSameTwiceSetMeal.visibility = View.GONE
                viewEmpty.visibility = View.VISIBLE
                backClick.visibility = View.VISIBLE
                failedLayout!!.visibility = View.GONE
                backHomeTv.visibility = View.VISIBLE
                bottomImage.setImageResource(CommonR.mipmap.ic_transfer_suc)
            }
        }
        // The header is added only when the adapter has none, so repeated calls do not stack
        // headers; -1 appends it.
        if (!adapter!!.hasHeaderLayout()) {
            adapter!!.addHeaderView(headerView, -1)
        }
        recyclerView!!.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView!!.adapter = adapter
        if (result != null) {
            // The list is copied into a MutableList<Any?> for the adapter, and a null
            // failedPhoneList passes through as null.
            adapter!!.setNewData(result!!.failedPhoneList?.toMutableList<Any?>())
        }

        // Both events are sent on every initView, after the list is bound.
        EventCenter.getInstance().sendEvent(42, 0)
        EventCenter.getInstance().sendEvent(11, 1)
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        // The clicked view is debounced before any dispatch.
        ClickDebounceUtils.disableBriefly(v)
        val viewId = v.id
        // textView does the same as the top-bar back button, and headerLayout opens the same
        // contact service as the header's Facebook row.
        if (viewId == mBinding.textView.id) {
            // 返回
            EventCenter.getInstance().sendEvent(44, 0)
            finish()
        } else if (viewId == mBinding.headerLayout.id) {
            ServiceLocator.getConfigServer().contactService(this, "change device result")
        }
    }

    final override fun initData() {}
    final override fun initViewObservable() {}

    companion object {

        @JvmField
        val DEFAULT_CODE = 0
    }
}
