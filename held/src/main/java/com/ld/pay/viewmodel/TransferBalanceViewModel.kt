/*
 * Drives a two-step wallet transfer. createTransferOrder turns the amount into a whole-number
 * string, asks the wallet API for an order and publishes the outcome as a TransferBean on
 * transferOrderEvent. confirmTransferOrder then takes that bean and the transfer password and
 * publishes the parsed confirmation on transferResultEvent. Both methods read uid and token from
 * UserSession at call time, run the request through viewModelScope.safeAsync and log the raw
 * response before parsing it.
 */
package com.ld.pay.viewmodel

import androidx.lifecycle.viewModelScope
import com.ld.base.arch.event.SingleLiveEvent
import com.ld.comm.api.bean.LDResultWrapper
import com.ld.comm.api.bean.wallet.MyBalanceBean
import com.ld.common.server.ServerManager
import com.ld.common.utils.ApiResultParser
import com.ld.pay.entity.TransferBean
import me.kang.engine.arch.mvvm.ArchViewModel
import me.kang.engine.safeAsync
import session.UserSession
import java.math.BigDecimal
import java.math.RoundingMode

class TransferBalanceViewModel: ArchViewModel() {
    var balance: MyBalanceBean? = null

    val transferOrderEvent = SingleLiveEvent<TransferBean>()

    val transferResultEvent = SingleLiveEvent<LDResultWrapper<Int>>()

    fun createTransferOrder(transferUid: String, amount: BigDecimal, remark: String?) {
        val uid = UserSession.instance.uid
        val token = UserSession.instance.token
        val amountText = try {
            // Floors to whole units and never rounds up, so 12.75 becomes "12" and 100.00 becomes
            // "100"; toPlainString stops stripTrailingZeros from producing exponent form such as
            // 1E+2.
            amount.setScale(0, RoundingMode.FLOOR)
                .stripTrailingZeros()
                .toPlainString()
        } catch (e: Throwable) {
            // If formatting throws, the original amount is logged and the order is requested with
            // "0".
            ServerManager.log("transfer amount fail, origin_amount:$amount")
            "0"
        }

        viewModelScope.safeAsync(
            {
                ServerManager.instance.obtainWalletApi().createTransferOrder(
                    uid!!, token!!, transferUid, amountText!!, remark
                )
            }, { result ->
                val baseResp = result.getOrNull()
                ServerManager.log("transfer create base resp:$baseResp")
                // resp can be null, and the event still fires then, with null order id, code and
                // msg.
                val resp = ApiResultParser.parseResult(result)
                // The event carries the floored amountText that was sent, so it matches the order.
                transferOrderEvent.value = TransferBean(
                    receiveUid = transferUid,
                    amount = BigDecimal(amountText),
                    remark = remark,
                    transferOrderId = resp?.data,
                    code = resp?.code,
                    msg = resp?.msg,
                    )
            }
        )
    }

    fun confirmTransferOrder(tranBean: TransferBean, transferPwd: String) {
        val uid = UserSession.instance.uid
        val token = UserSession.instance.token
        viewModelScope.safeAsync(
            {
                // The order id comes from the bean's safeTransferOrderId, so confirmation depends
                // on the bean emitted for the created order.
                ServerManager.instance.obtainWalletApi().confirmTransferOrder(
                    uid!!, token!!, tranBean.safeTransferOrderId.toString(), transferPwd
                )
            }, { result ->
                val baseResp = result.getOrNull()
                ServerManager.log("transfer confirm base resp:$baseResp")
                val resp = ApiResultParser.parseResult(result)
                transferResultEvent.value = resp
            }
        )
    }
}
