/*
 * Hosts a casual web game in a WebView that is built in code. initParams reads the game URL and id
 * from the intent, logs an access through the game API, and sends the view and start-play
 * analytics events. initView wires a progress bar to the page load, and onDestroy sends the
 * end-play event. The start and end events share one operationId, so their timing can be paired.
 */
package com.ld.help.h5game

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.viewModelScope
import com.ld.cloud.sdk.report.ktx.LdAnalyticsEvent
import com.ld.cloud.sdk.report.ktx.LdOperationProperties
import com.ld.cloud.sdk.report.ktx.reportOperation
import app.base.BaseActivity2
import app.coroutine.hideView
import app.coroutine.launchCatching
import app.coroutine.showView
import app.log.ServiceLocator
import com.ld.cloud.sdk.report.LdAnalytics
import com.ld.help.databinding.ActPlayGameBinding
import com.ld.web.view.HWebView

class PlayGameActivity : BaseActivity2<ActPlayGameBinding, PlayGameViewModel>(PlayGameInflater) {
    
    private var gameUrl: String = ""
    private var gameId: Long = 0L
    /**
     * Created lazily from the clock on first use in initParams, then reused in onDestroy, so both
     * duration events carry the same value.
     */
    private val operationId: String by lazy { System.currentTimeMillis().toString() }
    
    override fun getImmersionTitleBar(): View {
        return binding.clGameTitle
    }
    
    override fun initParams() {
        super.initParams()
        gameUrl = intent.getStringExtra("game_url") ?: ""
        // A missing extra leaves the id at 0, the same value WebGameListActivity sends for a
        // record without an id.
        gameId = intent.getLongExtra("game_id", 0L)
        val id = gameId
        // Reports the access to the game; the outcome is only logged
        viewModel.viewModelScope.launchCatching(
            { ServiceLocator.getApiProvider().obtainGameApi().updateAccessLog(id) },
            { result ->
                ServiceLocator.log("report game(" + id + ") access log, result:(" + result.getOrNull()?.code + ", " + result.getOrNull()?.msg + ")")
            }
        )
        // A page-view event carrying the game id, separate from the start and end duration pair.
        LdAnalytics.getInstance().reportOperation(
            LdAnalyticsEvent.USER_OPERATION,
            LdOperationProperties.OPERATION_EVENT to "casualgameplayPage_view",
            LdOperationProperties.GAME_ID to gameId
        )
        LdAnalytics.getInstance().reportOperation(
            LdAnalyticsEvent.USER_OPERATION_DURATION,
            LdOperationProperties.GAME_ID to gameId,
            LdOperationProperties.OPERATION_EVENT to "start_play_game",
            LdOperationProperties.OPERATION_ID to operationId
        )
    }
    
    override fun initView() {
        super.initView()
        binding.aivGameBack.setOnClickListener {
            onBackPressed()
        }

        // The clients are set and the view is added to the container before loadUrl, so the first
        // load already drives the progress bar.
        HWebView(this, this, true).run {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.progressBar.hideView()
                }
            }
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    // A bar hidden by onPageFinished shows again when later progress arrives, for
                    // example on another navigation.
                    if (binding.progressBar.visibility != View.VISIBLE) {
                        binding.progressBar.showView()
                    }
                    binding.progressBar.setWebProgress(newProgress)
                }
            }
            binding.wvGameContainer.addView(this)
            loadUrl(gameUrl)
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Sent after super.onDestroy, with the gameId and operationId fixed in initParams.
        LdAnalytics.getInstance().reportOperation(
            LdAnalyticsEvent.USER_OPERATION_DURATION,
            LdOperationProperties.GAME_ID to gameId,
            LdOperationProperties.OPERATION_EVENT to "end_play_game",
            LdOperationProperties.OPERATION_ID to operationId
        )
    }
}
