/*
 * Lists casual web games in a two-column grid and opens PlayGameActivity for the tapped game.
 * afterViewReady asks the view model to load, and two observers react. gameRecords replaces the
 * adapter's data and toggles the empty image. A failed loadState only reveals the list, and also
 * the empty image if the adapter holds nothing. Both paths reset the loading flag.
 */
package com.ld.help.h5game

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.ld.cloud.sdk.report.ktx.reportOperationEvent
import app.base.BaseActivity2
import app.coroutine.hideView
import app.coroutine.showView
import app.decoration.SpaceItemDecoration
import app.state.LoadState
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.comm.api.bean.game.GameRecordBean
import com.ld.help.databinding.ActWebGameBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.concurrent.atomic.AtomicBoolean

class WebGameListActivity : BaseActivity2<ActWebGameBinding, WebGameListViewModel>(WebGameListInflater) {
    
    val adapter by lazy { WebGameAdapter() }
    val loading = AtomicBoolean(false)
    
    override fun getImmersionTitleBar(): View {
        return binding.clGameTitle
    }
    
    override fun initView() {
        super.initView()
        binding.rvGameList.apply {
            layoutManager = GridLayoutManager(context, 2)
            // 创建一个 GridLayoutManager，并设置其布局方向为垂直方向
            // SpanCount 表示一排显示的列数
            adapter = this@WebGameListActivity.adapter
            // 16dp converted to pixels; the decoration receives this value and half of it.
            val spacing = AutoSizeUtils.dp2px(context, 16f)
            addItemDecoration(SpaceItemDecoration(spacing, spacing / 2))
        }
        binding.aivGameBack.setOnClickListener { onBackPressed() }
        adapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as? GameRecordBean)?.let {
                startActivity(
                    Intent(this, PlayGameActivity::class.java)
                        .putExtra("game_url", it.gameUrl)
                        .putExtra("game_id", it.id ?: 0L)
                )
            }
        }
        // The list page's own view event; PlayGameActivity sends a separate play-page view event.
        LdAnalytics.getInstance().reportOperationEvent("casualgamePage_view")
    }
    
    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.gameRecords.observe(this) {
            loading.set(false)
            binding.rvGameList.showView()
            // Null records clear the list.
            adapter.setDiffNewData(it?.filterNotNull()?.toMutableList<Any>())
            // The empty image shows when the page brought no records.
            if (it.isNullOrEmpty()) {
                binding.ivCommodityEmpty.showView()
            } else {
                binding.ivCommodityEmpty.hideView()
            }
        }
        // On failure the list is left as it was; the empty image shows only when it holds no items.
        viewModel.loadState.observe(this) {
            // Other states are ignored here; the displayed data comes only from the gameRecords
            // observer.
            if (it != LoadState.Fail) return@observe
            loading.set(false)
            binding.rvGameList.showView()
            if (adapter.data.isEmpty()) {
                binding.ivCommodityEmpty.showView()
            }
        }
    }
    
    override fun afterViewReady() {
        super.afterViewReady()
        // Triggers the initial load; its results reach the screen only through the two observers
        // above.
        viewModel.loadMore()
    }
}
