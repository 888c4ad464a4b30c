package com.ld.help.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.log.ServiceLocator
import app.util.BrowserFallback
import com.ld.base.arch.base.android.BaseApplication
import com.ld.comm.api.bean.game.GameRecordBean
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.server.IConfigServer
import com.ld.help.bean.ArticleItemRecord
import com.ld.help.h5game.PlayGameActivity

/**
 * Where the discover page's banners, game previews and tutorials lead.
 */
object AppRouter {

    /** Opens customer service, tagged as coming from the discover page. */
    fun openKefu(activity: Activity) {
        ServiceLocator.getService(IConfigServer::class.java).contactService(activity, "discover")
    }

    /**
     * Opens [link] inside the app when one of the app's own screens handles it; false (nothing
     * opened) for an empty link or one no screen of the app accepts.
     */
    fun routeApp(activity: Activity, link: String?): Boolean {
        if (link.isNullOrEmpty()) return false
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(activity.packageName)
        if (intent.resolveActivity(activity.packageManager) == null) return false
        activity.startActivity(intent)
        return true
    }

    /** Opens [link] in the in-app web page. */
    fun openWeb(link: String?) {
        if (link.isNullOrEmpty()) return
        LauncherArouterHelper.launchWebNoTitle(link)
    }

    /** Plays [game] in the game page; false when it has no game url. */
    fun openGameDetail(game: GameRecordBean): Boolean {
        val gameUrl = game.gameUrl
        if (gameUrl.isNullOrEmpty()) return false
        val context = BaseApplication.getInstance()
        context.startActivity(Intent(context, PlayGameActivity::class.java).apply {
            putExtra("game_url", gameUrl)
            putExtra("game_id", game.id)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
        return true
    }

    /** Opens [url] in the device browser. */
    fun openBrowser(url: String?) {
        BrowserFallback.open(BaseApplication.getInstance(), url)
    }

    /** Opens the article page of tutorial [record]; a record without id opens nothing. */
    fun openTutorialDetail(record: ArticleItemRecord) {
        val id = record.id ?: return
        LauncherArouterHelper.launcherArticleDetails(id, "", record.title.orEmpty(), record.ctime.orEmpty())
    }
}
