package com.ld.obdeza.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.MultiListener
import app.callbacks.DispatchClickListener
import app.callbacks2.CustomMachineSearchEditorListener
import app.dispatch.ClickDispatcher5
import app.dispatch.DialogClickRouter
import app.log.ServiceLocator
import com.ld.common.bean.CustomAppBean
import com.ld.obdeza.adapter.GameSelectAdapter
import ui.binding3.SearchTopBarBinding

/**
 * Search page of the custom-machine tab: lists the loaded custom games filtered by the typed name
 * and hands the picked game's storeAppId back as "extra_selected_store_app_id"; its wishlist entry
 * opens the wishlist for a game that is not there.
 */
class CustomMachineSearchActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    lateinit var binding: SearchTopBarBinding

    val recommendAdapter = GameSelectAdapter()

    /** The whole custom game list, as last delivered by the strategy server. */
    private var games: List<CustomAppBean> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchTopBarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.resultList.layoutManager = LinearLayoutManager(this)
        binding.resultList.adapter = recommendAdapter
        recommendAdapter.setOnItemClickListener(MultiListener(this, 0))
        binding.searchInput.setOnEditorActionListener(CustomMachineSearchEditorListener(this))
        binding.clearIcon.setOnClickListener(ClickDispatcher5(this, 4))
        binding.emptyText.setOnClickListener(DialogClickRouter(this, 1))
        findViewById<View>(com.ld.obdeza.R.id.tv_wishlist)?.setOnClickListener(DispatchClickListener(this, 2))
        val server = ServiceLocator.getStrategyCompatServer()
        server.observeCustomList(this) { list ->
            games = list ?: emptyList()
            searchGames()
        }
        server.requestCustomList()
    }

    /** Search button: runs the search on the current input. */
    fun onSearchClick() {
        searchGames()
    }

    /** Shows the games whose name contains the input (all of them when the input is blank). */
    fun searchGames() {
        val keyword = binding.searchInput.text?.toString()?.trim().orEmpty()
        val result = if (keyword.isEmpty()) games else games.filter { it.name?.contains(keyword, true) == true }
        recommendAdapter.selectedPosition = -1
        recommendAdapter.setList(result)
        binding.countText.text = result.size.toString()
        binding.emptyText.visibility = if (result.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Returns the picked game to the custom-machine tab and closes the page. */
    fun onGameSelected(item: CustomAppBean, position: Int) {
        recommendAdapter.selectedPosition = position
        recommendAdapter.notifyDataSetChanged()
        ServiceLocator.logBusinessLdap("定制机搜索选中: storeAppId=${item.storeAppId}, name=${item.name}")
        setResult(RESULT_OK, Intent().putExtra("extra_selected_store_app_id", item.storeAppId))
        finish()
    }
}
