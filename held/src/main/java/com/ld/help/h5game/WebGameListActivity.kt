package com.ld.help.h5game

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.reportOperationEvent
import app.base.BaseActivity2
import app.coroutine.hideView
import app.coroutine.showView
import app.decoration.SpaceItemDecoration
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.comm.api.bean.game.GameRecordBean
import com.ld.help.databinding.ActWebGameBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shows casual games in a two-column grid and opens the selected one in PlayGameActivity.
 */
class WebGameListActivity : BaseActivity2<ActWebGameBinding, WebGameListViewModel>(WebGameListInflater) {
    
    private val adapter by lazy { WebGameAdapter() }
    /**
     * Reset on every result or failure; it is never set to true here.
     */
    private val loading = AtomicBoolean(false)
    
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
            val spacing = AutoSizeUtils.dp2px(context, 16f)
            // Spacing is converted from 16dp so gaps scale with screen density; the second
            // argument is half of it.
            addItemDecoration(SpaceItemDecoration(spacing, spacing / 2))
        }
        binding.aivGameBack.setOnClickListener { onBackPressed() }
        adapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as? GameRecordBean)?.let {
                startActivity(
                    Intent(this, PlayGameActivity::class.java)
                        .putExtra("game_url", it.url)
                        .putExtra("game_id", it.id)
                )
            }
        }
        LdAnalytics.getInstance().reportOperationEvent("casualgamePage_view")
    }
    
    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.gameList.observe(this) {
            loading.set(false)
            binding.rvGameList.showView()
            // A null response clears the list, since null records give a null list.
            adapter.setDiffNewData(it?.records?.toMutableList())
            // Emptiness follows the server total, not the size of records, so a nonzero total with
            // no records hides the empty image.
            if (it == null || it.total == 0) {
                binding.ivCommodityEmpty.showView()
            } else {
                binding.ivCommodityEmpty.hideView()
            }
        }
        // On failure the list is left as it was, with the empty image shown above it.
        viewModel.loadFailed.observe(this) {
            loading.set(false)
            binding.rvGameList.showView()
            binding.ivCommodityEmpty.showView()
        }
    }
    
    override fun afterViewReady() {
        super.afterViewReady()
        // The game list request starts only after the view is ready, so its observers are already
        // registered.
        viewModel.convertToken()
    }
}
