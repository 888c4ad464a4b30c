/*
 * Shows a list of reward games and reacts to taps and to game status events. setGameList copies
 * the incoming games into mGameList and calls refreshView, which builds a GameListAdapter and a
 * tap handler keyed on each game's status. initObserver listens for status events, finds the
 * matching game by package name in the adapter's list, and either updates the status and redraws
 * that row (statuses 0 to 2) or removes the row (statuses 3 and 4). When the list has no games,
 * the list is hidden, the header is shown or hidden as configured, and the empty view is shown if
 * one is set.
 */
package com.ld.growing.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ld.device.timer2.LDGameInfo
import com.ld.device.timer2.LDGrowing
import com.ld.device.timer2.R
import com.ld.growing.event.GameEventObserver
import com.ld.growing.event.GameStatusEvent
import com.ld.growing.event.LDGameHelper
import com.ld.growing.install.GooglePlayUtils
import com.ld.growing.ui.adapter.GameListAdapter
import com.ld.share2.LDBaseFragment
import com.ld.smile.internal.LDValidate
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil

class LDRewardFragment : LDBaseFragment() {

    /**
     * Backing list for tap handling; its indices are what the click listener and removeIndex work
     * on.
     */
    private val mGameList = ArrayList<LDGameInfo>()
    private lateinit var llGame: LinearLayout
    private lateinit var rvGame: RecyclerView
    private lateinit var flEmpty: FrameLayout
    private lateinit var flHeader: FrameLayout
    private val mGameEventManager = GameEventObserver()
    private var ldGameAdapter: GameListAdapter? = null

    /**
     * 重置adapter
     */
    private fun refreshView(gameData: List<LDGameInfo>) {
        // A new adapter is built on each call, so tap handling and row data are replaced together.
        val gameListAdapter = GameListAdapter(requireContext(), gameData)
        gameListAdapter.setItemClickListener { index ->
            if (index < 0 || index >= mGameList.size) {
                return@setItemClickListener
            }
            val gameInfo = mGameList[index]
            LDLog.e("setOnItemClickListener: $gameInfo, status: ${gameInfo.status}")
            when (gameInfo.status) {
                // not installed yet
                0 -> {
                    // If there is no config or no canDownload callback, this is false, so the
                    // limit message path is taken.
                    val canDownload = LDGrowing.growingConfig?.canDownload?.invoke() ?: false
                    if (canDownload) {
                        LDGameHelper.installGame(requireContext(), gameInfo)
                    } else {
                        val limitText = LDGrowing.cpiThemeStyle?.downloadCountLimitTextResId ?: 0
                        if (LDValidate.areGreaterThanZero(limitText)) {
                            LDUtil.toast(limitText)
                        } else {
                            LDLog.e("please set >> downloadCountLimitTextResId << in LDGrowingStyle")
                        }
                    }
                }
                // installed
                1 -> {
                    if (GooglePlayUtils.isAppEnabled(gameInfo.packageName)) {
                        LDGameHelper.startGame(gameInfo)
                    } else {
                        // Sending status 0 reaches the observer in initObserver, which marks the
                        // game as not installed and redraws its row.
                        LDGameHelper.sendGameEvent(GameStatusEvent(gameInfo.packageName, 0))
                    }
                }
                // reward can be received
                2 -> {
                    val openGame = true
                    LDGameHelper.receiveAward(gameInfo, openGame)
                }
            }
        }
        ldGameAdapter = gameListAdapter
        // The layout manager reports that it cannot scroll vertically, so the RecyclerView never
        // scrolls on its own.
        rvGame.layoutManager = object : LinearLayoutManager(rvGame.context, LinearLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rvGame.adapter = ldGameAdapter
    }

    /**
     * Drops a row after its game reaches status 3 or 4, then switches to the empty state once the
     * adapter reports zero items.
     */
    private fun removeIndex(index: Int) {
        val size = mGameList.size
        if (index >= 0 && index < size) {
            mGameList.removeAt(index)
        }
        ldGameAdapter?.notifyItemRemoved(index)
        // This mirrors the empty branch of setGameList, so both paths leave the views in the same
        // state.
        if (null != ldGameAdapter && ldGameAdapter!!.itemCount == 0) {
            val hide = LDGrowing.growingConfig?.headerViewGoneAfterListEmpty ?: false
            flHeader.visibility = if (hide) View.GONE else View.VISIBLE
            rvGame.visibility = View.GONE
            LDGrowing.cpiThemeStyle?.let {
                if (it.mainLayoutEmptyView != null) {
                    flEmpty.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun initObserver() {
        super.initObserver()
        // The observer is tied to the activity, not the fragment. Events are ignored until
        // refreshView has set an adapter.
        mGameEventManager.observeGameEvents(requireActivity()) {
            val gameInfos = ldGameAdapter?.getGames()
            gameInfos?.let { list ->
                val packageName = it.packageName
                // Games are matched by package name. For example, an event for a package that is
                // not in the list is ignored.
                val result = list.find { game -> game.packageName == packageName }
                if (null != result) {
                    val index = ldGameAdapter?.getGames()?.indexOf(result) ?: -1
                    LDLog.e("GameEventManager receive event: $it ,index = $index")
                    // Statuses 0, 1 and 2 keep the row and redraw it. Statuses 3 and 4 remove it.
                    // Any other status is ignored.
                    when (it.status) {
                        0 -> {
                            result.status = 0
                            ldGameAdapter?.notifyItemChanged(index)
                        }

                        1 -> {
                            result.status = 1
                            ldGameAdapter?.notifyItemChanged(index)
                        }

                        2 -> {
                            result.status = 2
                            ldGameAdapter?.notifyItemChanged(index)
                        }

                        3 -> {
                            result.status = 3
                            removeIndex(index)
                        }

                        4 -> {
                            result.status = 4
                            removeIndex(index)
                        }
                    }
                }

            }
        }
    }

    override fun createRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return LayoutInflater.from(context)
            .inflate(R.layout.ld_growing_fragment_reward, container, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // These lookups throw if the inflated layout lacks any of the four ids.
        llGame = mRootView?.findViewById<LinearLayout>(R.id.ll_game)!!
        rvGame = mRootView?.findViewById<RecyclerView>(R.id.rv_game)!!
        flEmpty = mRootView?.findViewById<FrameLayout>(R.id.fl_empty)!!
        flHeader = mRootView?.findViewById<FrameLayout>(R.id.fl_header)!!
        val gameDataList = LDGameHelper.gameListLiveData.value
        // Loads any game list that was already published before this fragment's views existed.
        if (!gameDataList.isNullOrEmpty()) {
            setGameList(gameDataList as ArrayList<LDGameInfo>)
        }
        LDGrowing.cpiThemeStyle?.let {
            it.mainLayoutHeaderView?.let { headerView ->
                (headerView.parent as? ViewGroup)?.removeAllViews()
                flHeader.addView(headerView)
            }
            it.mainLayoutEmptyView?.let { headerEmpty ->
                (headerEmpty.parent as? ViewGroup)?.removeAllViews()
                flEmpty.addView(headerEmpty)
            }

            // A nonzero color takes precedence. The background resource is used only when no color
            // is set.
            if (it.mainLayoutBackgroundColor != 0) {
                llGame.setBackgroundColor(it.mainLayoutBackgroundColor)
            } else if (LDValidate.areGreaterThanZero(it.mainLayoutBackgroundResource)) {
                llGame.setBackgroundResource(it.mainLayoutBackgroundResource)
            }
        }
    }

    /**
     * 设置 游戏集合数据
     */
    fun setGameList(gameList: List<LDGameInfo>?) {
        // A fragment whose views are not made yet (FixLeakLifecycle swaps in a fresh one when the
        // main screen is created again) takes the list in initView.
        if (!::flHeader.isInitialized) return
        // For a null or empty list, only visibility changes; mGameList and the current adapter are
        // left as they were.
        if (gameList.isNullOrEmpty()) {
            val hide = LDGrowing.growingConfig?.headerViewGoneAfterListEmpty ?: false
            flHeader.visibility = if (hide) View.GONE else View.VISIBLE
            rvGame.visibility = View.GONE
            LDGrowing.cpiThemeStyle?.let {
                if (it.mainLayoutEmptyView != null) {
                    flEmpty.visibility = View.VISIBLE
                }
            }
            return
        }
        // Copies the games into mGameList, so later changes to the caller's list do not change the
        // rows tapped by index.
        this.mGameList.clear()
        this.mGameList.addAll(gameList)
        flHeader.visibility = View.VISIBLE
        rvGame.visibility = View.VISIBLE
        flEmpty.visibility = View.GONE
        refreshView(this.mGameList)
    }

}
