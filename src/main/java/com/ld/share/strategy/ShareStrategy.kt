package com.ld.share.strategy

import com.ld.share.ShareCallback

/**
 * One way of sharing a message with a link (Facebook, Line, ...). The callback may be null when
 * the caller does not need the outcome.
 */
interface ShareStrategy {
    fun share(msg: String, shareUrl: String, callback: ShareCallback?)
}
