package com.ld.help.fragment

import com.ld.comm.api.bean.game.GameRecordBean
import com.ld.help.bean.ArticleItemRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hands the discover page's loaded records to its list adapters; callable from any thread, the
 * adapters are updated on the main thread.
 */
class DiscoverRecordLogic(private val fragment: NewDiscoverFragment) {

    suspend fun setGameRecords(records: List<GameRecordBean>?) = withContext(Dispatchers.Main) {
        fragment.gamePreAdapter.setList(records)
    }

    suspend fun setArticleRecords(records: List<ArticleItemRecord>) = withContext(Dispatchers.Main) {
        fragment.tutorialAdapter.setList(records)
    }
}
