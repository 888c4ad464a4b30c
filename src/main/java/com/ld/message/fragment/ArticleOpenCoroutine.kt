/*
 * Opens the article behind a comment message, fetching its title through the fragment's view model
 * when a model exists.
 */
package com.ld.message.fragment

import com.ld.common.arouter.LauncherArouterHelper
import com.ld.common.bean.CommentBean
import app.log.ServiceLocator

suspend fun openArticleDetails(fragment: SysCommentFragment, msg: CommentBean) {
    val viewModel = fragment.viewModel
    val aid = msg.aid.toString()
    val model = viewModel.mModel
    // no model means no request, the article still opens without a title
    val rsp = if (model != null) {
        val uid = ServiceLocator.loginServer.getUid()
        model.executeHttp { model.getArticleDetail(aid, uid)!! }
    } else {
        null
    }
    // The launcher gets the id, an empty string, a possibly null title and the message's creation
    // time.
    LauncherArouterHelper.launcherArticleDetails(
        msg.aid,
        "",
        rsp?.data?.title,
        msg.ctime
    )
}
