/*
 * Shows a commodity list that can be searched by typing. Each text change goes to the view model's
 * filter. The router's commodity list and the view model's filtered list are both observed with
 * this activity as owner. initView sets up clicks, the adapter and the starting empty state, and
 * adds a text watcher and a keyboard listener; onDestroy removes both. When the keyboard closes,
 * the search field loses focus.
 */
package com.ld.welfare.shop

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity2
import analytics.reportEvent
import app.track.ActionDispatchFunction
import app.click2.ClickDebounceUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.comm.api.bean.third_party.LdShopCommodity
import com.ld.common.R
import com.ld.welfare.adapter.LdShopAdapter
import com.ld.welfare.delegate.LdShopDelegate
import app.dispatch.ResultHandler2
import app.reward2.RewardPageViewTracker
import shop.CommodityFilterViewModel
import shop.FocusChangeListener
import app.watcher.SimpleTextWatcher
import views.invisibleView
import views.setOnClickListeners
import views.showView
import com.ld.welfare.databinding.ActShopCommodityBinding

class LdShopCommodityActivity() : BaseActivity2<ActShopCommodityBinding, CommodityFilterViewModel>(ActShopCommodityBinding::inflate), View.OnClickListener {
    /**
     * A single adapter is created with the activity and shared by the list and the item click
     * handler.
     */
    val commodityAdapter = LdShopAdapter()

    override fun getImmersionTitleBar(): View = binding.clHeadContainer

    /**
     * The keyboard is hidden first, and false is returned in every case.
     */
    override fun consumeSysBackEvent(): Boolean {
        KeyboardUtils.hideSoftInput(binding.etCommodity)
        return false
    }

    /**
     * These are kept as fields so the same watcher can be removed in onDestroy.
     */
    private val searchWatcher = ShopSearchWatcher()
    private val softInputListener = ShopSoftInputListener()

    override fun initView() {
        super.initView()
        setOnClickListeners(this, binding.ivCommodityBack, binding.rclSearchContainer, binding.ivSearch)
        // Starting state: the empty image is shown and the list is hidden.
        showView(binding.ivCommodityEmpty)
        invisibleView(binding.rvCommodityList)
        with(binding.rvCommodityList) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = commodityAdapter
            commodityAdapter.setOnItemChildClickListener { _, _, position ->
                (commodityAdapter.data.getOrNull(position) as? LdShopCommodity)?.let {
                    LdShopDelegate.ShopRouter.openCommodity(this@LdShopCommodityActivity, it)
                }
            }
        }
        binding.etCommodity.addTextChangedListener(searchWatcher)
        LdAnalytics.getInstance().reportEvent("gamerechargePage_view")
        // The border is set only once here: color_FFB83D if the field already has focus, otherwise
        // white.
        binding.rclSearchContainer.helper.setBorderColorNormal(if (binding.etCommodity.hasFocus()) ColorUtils.getColor(R.color.color_FFB83D) else ColorUtils.getColor(
            R.color.white))
        binding.etCommodity.setOnFocusChangeListener(FocusChangeListener(this, DEFAULT_INDEX))
        // Registered on the window and undone in onDestroy.
        KeyboardUtils.registerSoftInputChangedListener(window, softInputListener)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        LdShopDelegate.ShopRouter.getInstance()
            .apply {
                getCommodities().observe(this@LdShopCommodityActivity,
                    ActionDispatchFunction(this@LdShopCommodityActivity, 2)::invoke)
            }
        viewModel.filteredCommodities.observe(this, ResultHandler2(this, 2)::invoke)
    }

    override fun onClick(v: View?) {
        if (null == v) return
        // Every tapped view is briefly disabled before dispatch, so fast repeated taps are
        // dropped.
        ClickDebounceUtils.disableBriefly(v)
        when (v) {
            binding.ivCommodityBack -> {
                finish()
            }

            binding.rclSearchContainer -> KeyboardUtils.showSoftInput(binding.etCommodity)
        }
    }

    private inner class ShopSearchWatcher : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Runs on every change, including a deletion that empties the field, and the text is
            // passed on as is.
            viewModel.filter(s)
        }
    }

    private inner class ShopSoftInputListener : KeyboardUtils.OnSoftInputChangedListener {
        override fun onSoftInputChanged(height: Int) {
            // A height of zero or less is read as the keyboard being closed.
            if (height <= 0) {
                binding.etCommodity.clearFocus()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.etCommodity.removeTextChangedListener(searchWatcher)
        // This removes the listener registered for this window in initView.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one.
        RewardPageViewTracker.endPage("game_benefits")
    }

    private companion object {
        private const val DEFAULT_INDEX = 0
    }

}
