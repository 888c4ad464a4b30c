/*
 * Binds the custom-device purchase card for a CustomDeviceInfo. It shows a game grid, an area
 * selector, a preinstalled-device spec panel and a ping indicator. convert wires the grid to the
 * adapter's single GameSelectAdapter. A game click writes selectedGame, then recomputes the area
 * list, then refreshes the ping, then tells the page listener. The companion helpers
 * initAreaSelector and updatePing share state through the CustomDeviceInfo fields selectedGame,
 * selectArea and ping, and through the serverList view's current selection. initAreaSelector must
 * run before updatePing, because the ping is read for whatever area serverList currently holds.
 * onCreateViewBinding builds the CustomPageBinding that convert and both helpers read.
 */
package app.buy.price

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.coroutine.parseColorOrTransparent
import app.dispatch.ClickDispatcher6
import app.log.ServiceLocator
import app.ui.adapter.BaseViewBindingAdapter
import app.util.BusinessKit
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.obdeza.R
import com.ld.obdeza.adapter.CustomBuyPriceAdapter
import com.ld.obdeza.adapter.GameSelectAdapter
import com.ld.obdeza.bean.CustomDeviceInfo
import com.ld.obdeza.view.ServerListUIView
import com.ruffian.library.widget.RLinearLayout
import me.jessyan.autosize.utils.AutoSizeUtils
import support.ViewFinder
import ui.binding3.CustomPageBinding
import java.math.BigDecimal

/**
 * Renders the custom purchase card; the holder must wrap a CustomPageBinding and the item must be
 * a CustomDeviceInfo, or the casts throw.
 */
class CustomBuyInfoAdapter : BaseViewBindingAdapter() {

    override fun convert(holder: BaseViewHolder, data: Any) {
        holder as BindingViewHolder
        data as CustomDeviceInfo
        val binding = holder.viewBinding as CustomPageBinding
        val type = data
        val root = binding.root
        val llPreinstallInfo = binding.preinstallInfo
        val mrsLocal = binding.serverList
        val context = root.context
        val cardContainer = binding.cardContainer
        // The card background drawable is reassigned on every bind.
        run {
            cardContainer.background =
                ContextCompat.getDrawable(context, R.drawable.bg_custom_buy_card)
        }
        // All rows of this adapter share the same GameSelectAdapter instance held in the
        // gameAdapter field.
        val gameAdapter = gameAdapter
        val rvGameSelect = binding.gameList
        // A null layout manager marks a grid that has not been set up yet. This keeps the spacing
        // decoration from being added again on later binds, which would stack the spacing.
        if (rvGameSelect.layoutManager == null) {
            rvGameSelect.layoutManager = GridLayoutManager(context, 5)
            rvGameSelect.itemAnimator = null
            rvGameSelect.adapter = gameAdapter
            val spacingPx = AutoSizeUtils.dp2px(context, 4f)
            rvGameSelect.addItemDecoration(GridSpacingItemDecoration(5, spacingPx))
        }
        // When displayGames is empty, the grid shows at most the first five entries of games,
        // matching the five grid columns.
        val displayGames = if (type.displayGames.isEmpty()) type.games.take(5) else type.displayGames
        // indexOf gives -1 when selectedGame is null or absent, and coercing that to 0 highlights
        // the first tile instead. For example, a missing game in a 3-item list selects index 0.
        val selectedIndex = displayGames.indexOf(type.selectedGame).coerceAtLeast(0)
        // An empty list gets -1 so no tile is highlighted; otherwise the index is clamped into 0
        // to size-1.
        gameAdapter.selectedPosition =
            if (displayGames.isEmpty()) -1 else selectedIndex.coerceIn(0, displayGames.size - 1)
        gameAdapter.setList(displayGames)
        ServiceLocator.log("GameSelectAdapter setGames: size=${displayGames.size}, selected=${gameAdapter.selectedPosition}")
        // The listener is replaced on every bind and captures this bind's displayGames and item.
        // getOrNull ignores clicks whose index is past the list.
        gameAdapter.setOnItemClickListener { _, _, index ->
            val gameBean = displayGames.getOrNull(index) ?: return@setOnItemClickListener
            type.selectedGame = gameBean
            gameAdapter.selectedPosition = index
            // The area list is rebuilt before the ping refresh, because updatePing reads the area
            // that serverList currently holds.
            initAreaSelector(binding, type)
            updatePing(binding, type)
            // The page renders the picked game's plans (OnCustomItemListener.onCustomGameSelected).
            (adapter as? CustomBuyPriceAdapter)?.itemListener?.onCustomGameSelected(gameBean)
        }
        initAreaSelector(binding, type)

        // Choosing another area stores it on the item and refreshes the ping for it.
        mrsLocal.setOnChangeListener { language ->
            type.selectArea = language
            updatePing(binding, type)
        }
        // Both search buttons open the custom search page through the page's listener.
        binding.btnSearch.setOnClickListener(ClickDispatcher6(this, 7))
        binding.btnSearchCircle.setOnClickListener(ClickDispatcher6(this, 7))

        // The spec panel needs the price entry for the selected game and area, plus the device
        // info for the game's cardType.
        val selectedGame = type.selectedGame
        val area = type.selectArea
        // Areas are matched by identity with ===, so this relies on parseArea returning the
        // same instance as the one stored in selectArea.
        val customPriceBean = selectedGame?.priceList
            ?.firstOrNull { BusinessKit.parseArea(it.area.orEmpty(), null) === area }
        // The cardType is resolved through the strategy server's getDeviceInfoByCardType; a null
        // game or cardType leaves deviceInfo null.
        val deviceInfo = selectedGame?.cardType
            ?.let(ServiceLocator.getStrategyCompatServer()::getDeviceInfoByCardType)

        ServiceLocator.log(
            "customMachine bindPreinstallInfo: game=${selectedGame?.storeAppId}, " +
                "gameCardType=${selectedGame?.cardType}, area=$area, beanId=${customPriceBean?.id}, " +
                "info=${deviceInfo?.cardType ?: "null"}"
        )
        // All three lookups must succeed for the panel to show; if any one is missing, the whole
        // panel is hidden.
        if (selectedGame != null && customPriceBean != null && deviceInfo != null) {
            val romText = binding.romText
            val ramText = binding.ramText
            val coreText = binding.coreText
            val androidText = binding.androidText
            llPreinstallInfo.visibility = View.VISIBLE
            androidText.visibility = View.VISIBLE
            coreText.visibility = View.VISIBLE
            ramText.visibility = View.VISIBLE
            romText.visibility = View.VISIBLE
            val ctx = binding.root.context
            // Removes an "Android" prefix and trims, so "Android 12" shows "Android:12". A blank
            // result shows just "Android:".
            val androidVersion = deviceInfo.os.removePrefix("Android").trim().ifBlank { null }
            androidText.text = "Android:${androidVersion ?: ""}"
            coreText.text = "${ctx.getString(com.ld.common.R.string.cores_buy)}:${deviceInfo.core}x"
            val ramMb = deviceInfo.ramV
            // The extra ramV amount is added only when it parses as a number above zero. For
            // example, ramM 4 with ramV 2 gives "4+2GB", while a null, zero or unparseable ramV
            // gives "4GB".
            val ramText1 = if (ramMb?.toBigDecimalOrNull()?.let { it > BigDecimal.ZERO } == true) {
                "${deviceInfo.ramM}+${deviceInfo.ramV}GB"
            } else {
                "${deviceInfo.ramM}GB"
            }
            ramText.text = "${ctx.getString(com.ld.common.R.string.ram)}:$ramText1"
            romText.text = "${ctx.getString(com.ld.common.R.string.storage)}:${deviceInfo.rom}GB"
        } else {
            llPreinstallInfo.visibility = View.GONE
        }

        // Hands the ping map to the area selector, or clears it with null when the item has no
        // ping or no map.
        val ping = type.ping
        ping?.pingMap?.let {
            mrsLocal.setServerPingList(ping.pingMap)
        } ?: mrsLocal.setServerPingList(null)

        // Run again at the end so the ping indicator matches the area chosen during this bind.
        updatePing(binding, type)
    }

    /**
     * Exposed as a plain Java field; convert installs it as the grid's adapter the first time a
     * grid is set up.
     */
    @JvmField
    val gameAdapter = GameSelectAdapter()

    /**
     * Same lookup chain as other bindings: each id is assigned before its search, so the thrown
     * message names the first missing view.
     */
    override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val rootView = inflater.inflate(R.layout.item_custom_buy_prices_info, parent, false)
        var id = R.id.btn_search
        val btnSearch = ViewFinder.findChildViewById<RLinearLayout>(id, rootView)
        if (btnSearch != null) {
            id = R.id.btn_search_circle
            val btnSearchCircle = ViewFinder.findChildViewById<RLinearLayout>(id, rootView)
            if (btnSearchCircle != null) {
                id = R.id.iv_ping_wifi
                val ivPingWifi = ViewFinder.findChildViewById<AppCompatImageView>(id, rootView)
                if (ivPingWifi != null) {
                    id = R.id.mrs_local
                    val mrsLocalSearchView = ViewFinder.findChildViewById<ServerListUIView>(id, rootView)
                    if (mrsLocalSearchView != null) {
                        // The inflated root itself is the card container; it is passed twice, for
                        // the binding's root and for cardContainer.
                        val cardContainer = rootView as RLinearLayout
                        id = R.id.rll_preinstall_info
                        val llPreinstallInfo = ViewFinder.findChildViewById<RLinearLayout>(id, rootView)
                        if (llPreinstallInfo != null) {
                            id = R.id.rv_game_select
                            val rvGameSelect = ViewFinder.findChildViewById<RecyclerView>(id, rootView)
                            if (rvGameSelect != null) {
                                id = R.id.tv_android
                                val tvAndroid = ViewFinder.findChildViewById<AppCompatTextView>(id, rootView)
                                if (tvAndroid != null) {
                                    id = R.id.tv_core
                                    val tvCore = ViewFinder.findChildViewById<AppCompatTextView>(id, rootView)
                                    if (tvCore != null) {
                                        id = R.id.tv_ping_value
                                        val tvPingValue = ViewFinder.findChildViewById<AppCompatTextView>(id, rootView)
                                        if (tvPingValue != null) {
                                            id = R.id.tv_preinstall_tip
                                            val tvPreinstallTip = ViewFinder.findChildViewById<AppCompatTextView>(id, rootView)
                                            if (tvPreinstallTip != null) {
                                                id = R.id.tv_ram
                                                val tvRam = ViewFinder.findChildViewById<AppCompatTextView>(id, rootView)
                                                if (tvRam != null) {
                                                    id = R.id.tv_rom
                                                    val tvRom = ViewFinder.findChildViewById<AppCompatTextView>(id, rootView)
                                                    if (tvRom != null) {
                                                        id = R.id.tv_select_game_title
                                                        val tvSelectGameTitle = ViewFinder.findChildViewById<AppCompatTextView>(id, rootView)
                                                        if (tvSelectGameTitle != null) {
                                                            return CustomPageBinding(
                                                                cardContainer,
                                                                btnSearch,
                                                                btnSearchCircle,
                                                                ivPingWifi,
                                                                mrsLocalSearchView,
                                                                cardContainer,
                                                                llPreinstallInfo,
                                                                rvGameSelect,
                                                                tvAndroid,
                                                                tvCore,
                                                                tvPingValue,
                                                                tvRam,
                                                                tvRom
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        throw java.lang.NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }

    /**
     * Static helpers so the click and area listeners can call them with just a binding and an
     * item.
     */
    companion object {
        @JvmStatic
        fun initAreaSelector(
            binding: CustomPageBinding,
            customDeviceInfo: CustomDeviceInfo
        ) {
            // Falls back to the first game when none is selected; with no games at all, nothing
            // changes.
            val customGame = customDeviceInfo.selectedGame
                ?: customDeviceInfo.games.firstOrNull()
                ?: return
            // Distinct raw area strings are parsed, and any that parse to null are dropped. A null
            // priceList yields an empty list.
            val areaList = customGame.priceList
                ?.mapNotNull { it.area }
                ?.distinct()
                ?.mapNotNull { BusinessKit.parseArea(it, null) }
                .orEmpty()
            // With no usable areas, both selectArea and the selector keep whatever they held
            // before.
            if (areaList.isEmpty()) return
            // Precedence: the current selectArea if it is still offered, then the area marked
            // defaultSelected in areaPriceList if offered, then the first area. For example, a
            // stale selectArea not in the list falls through to the default.
            val selectedArea = customDeviceInfo.selectArea?.takeIf(areaList::contains)
                ?: customGame.areaPriceList
                    ?.firstOrNull { it.defaultSelected }
                    ?.let { areaPrice ->
                        BusinessKit.parseArea(areaPrice.area.orEmpty(), null)
                    }
                    ?.takeIf(areaList::contains)
                ?: areaList.first()
            // Written back to the item so convert's price lookup and updatePing use the same area
            // the selector shows.
            customDeviceInfo.selectArea = selectedArea
            binding.serverList.setLanguage(areaList, selectedArea)
        }

        @JvmStatic
        fun updatePing(
            binding: CustomPageBinding,
            customDeviceInfo: CustomDeviceInfo
        ) {
            // Any exception from the selector is treated like no selection. In that case the ping
            // views keep their previous state.
            val caResult = runCatching { binding.serverList.getCurrentSelectType() }
            val currentArea = caResult.getOrNull()
            if (currentArea == null) return
            val ping = customDeviceInfo.ping?.pingMap?.get(currentArea)
            // A missing, zero or negative ping hides both the icon and the value.
            if (ping == null || ping <= 0) {
                binding.ivPingWifi.isGone = true
                binding.tvPingValue.isGone = true
                return
            }
            // Latency bands: 1 to 200 ms is green, 201 to 400 ms is orange, above 400 ms is red.
            // For example, 250 gives the orange icon with #FFB83D.
            val (latencyIconRes, latencyColorHex) = when (ping) {
                in 1..200 -> R.drawable.ic_ping_wifi_green to "#37C98C"
                in 201..400 -> R.drawable.ic_ping_wifi_orange to "#FFB83D"
                else -> R.drawable.ic_ping_wifi_red to "#FF4444"
            }
            binding.run {
                ivPingWifi.setImageResource(latencyIconRes)
                ivPingWifi.isVisible = true
                // For example, a ping of 150 shows "150ms".
                tvPingValue.text = ping.toString() + "ms"
                tvPingValue.setTextColor(latencyColorHex.parseColorOrTransparent())
                tvPingValue.isVisible = true
            }
        }
    }
}
