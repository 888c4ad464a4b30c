/*
 * Pays an existing order from the wallet, using the LoginSession uid and token and the order id
 * from payBean.
 */
package ads.impl

import app.log.AppLog
import com.ld.comm.api.bean.device.ObdeZaPayBean
import login.LoginSession

private suspend fun walletPay(payBean: ObdeZaPayBean): Any =
    AppLog.apiProvider.obtainWalletApi().walletPayOrder(LoginSession.instance.uid, LoginSession.instance.token, payBean.id)
