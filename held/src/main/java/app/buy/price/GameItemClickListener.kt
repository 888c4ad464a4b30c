/*
 * Handles a tap in the custom purchase game list. It moves the highlighted row, stores the chosen
 * game, rebuilds the area selector, sends a click event and notifies the price adapter's listener.
 * The tracking params are first filled by PurchaseTracker and then extended with game fields and
 * view ids.
 */
package app.buy.price

import android.view.View
import app.device2.PurchaseTracker
import app.track.PageTrackStore
import app.track.Tracker
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemClickListener
import com.ld.common.bean.CustomAppBean
import com.ld.obdeza.adapter.CustomBuyPriceAdapter
import com.ld.obdeza.bean.CustomDeviceInfo
import org.json.JSONObject
import ui.binding3.CustomPageBinding

internal class GameItemClickListener(
    private val items: List<*>,
    private val ctrl: CustomBuyInfoAdapter,
    private val cdInfo: CustomDeviceInfo,
    private val ui: CustomPageBinding
) : OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>, view: View, position: Int
    ) {
        // Ignores taps outside the item list, so the index and cast below stay valid.
        if (position < 0 || position >= items.size) return
        val old = ctrl.gameAdapter.selectedPosition
        if (position != old) {
            ctrl.gameAdapter.selectedPosition = position
            // Only the two changed rows are redrawn: with old 2 and a tap on 5, rows 2 and 5 are
            // redrawn. A negative old means no row was selected.
            if (old >= 0) ctrl.gameAdapter.notifyItemChanged(old)
            if (position >= 0) ctrl.gameAdapter.notifyItemChanged(position)
        }
        // Throws ClassCastException if the tapped item is not a CustomAppBean.
        val game = items[position] as CustomAppBean
        cdInfo.selectedGame = game
        CustomBuyInfoAdapter.initAreaSelector(ui, cdInfo)
        // 自定义购买 — 游戏选择漏斗
        game.name?.let { PurchaseTracker.gameName = it }
        PurchaseTracker.useGameName = true
        val params = JSONObject()
        PurchaseTracker.putCommonProps(params)
        PurchaseTracker.putPriceProps(params, PurchaseTracker.currentPriceBean, "user", null)
        // optJSONObject returns null when the prepared params hold no "obj" object, and then
        // game_id and index are skipped.
        val obj = params.optJSONObject("obj")
        obj?.put("game_id", game.storeAppId)
        // Index is one-based: position 0 is sent as 1.
        obj?.put("index", position + 1)
        params.put("view_id", "select_game")
        params.put("page_view_id", PurchaseTracker.pageViewId)
        Tracker.trackClickSite(
            "device_purchase", "custom_game", params
        )
        PageTrackStore.updatePageTag("custom_game", "select_game")
        (ctrl.getAdapter() as? CustomBuyPriceAdapter)?.itemListener?.onCustomGameSelected(game)
    }
}
