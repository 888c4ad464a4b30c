/*
 * Fetches the signed-in user's wallet balance from the wallet API, using the uid and token held in
 * the current user session.
 */
package com.brireria.cloudphonenet.service

import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.wallet.MyBalanceBean
import com.ld.common.server.ServerManager
import session.UserSession

suspend fun queryMyBalance(): LDResultWrapper<MyBalanceBean> {
    return ServerManager.instance().obtainWalletApi()
        .queryMyWallet(UserSession.instance().uid, UserSession.instance().token)
}
