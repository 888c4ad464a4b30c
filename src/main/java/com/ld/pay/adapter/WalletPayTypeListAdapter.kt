/*
 * Shows a list of ApiPayTypeList payment methods as expandable rows in a RecyclerView. Each row
 * gets an icon and a label picked from the method's id string, plus a nested three-column grid of
 * price entries. The adapter listens to its own row-header clicks. A tap flips the item's isExpand
 * flag and asks for that row to be rebound. Rebinding runs convert again, which reads isExpand to
 * show or hide the grid, swaps the arrow icon, and rebuilds the grid's list from priceList and
 * customAmount, so the expanded state lives on the data items rather than in the view holders.
 */
package com.ld.pay.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decoration.RechargeItemSpacingDecoration
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.listener.OnItemChildClickListener
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.R.mipmap
import com.ld.common.bean.ApiPayMoneyList
import com.ld.common.bean.ApiPayTypeList
import com.ld.pay.R
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * Starts with no data (a null list) and the item_wallet_pay_type row layout, and acts as its own
 * OnItemChildClickListener.
 */
class WalletPayTypeListAdapter : BaseQuickAdapter<ApiPayTypeList, BaseViewHolder>(
    R.layout.item_wallet_pay_type, null
),
    OnItemChildClickListener {
    init {
        // Only clicks on rl_pay_type reach onItemChildClick, so other views in the row do not
        // toggle expansion.
        addChildClickViewIds(R.id.rl_pay_type)
        // Registering in init means callers need no setup before rows respond to taps.
        setOnItemChildClickListener(this)

    }


    /**
     * Runs on every bind, including when a recycled holder is reused for a different item, so each
     * view state is set on every path rather than only when it changes.
     */
    override fun convert(holder: BaseViewHolder, item: ApiPayTypeList) {
        // The id is matched as an exact string, and several ids share one icon. Any id not listed
        // falls to the Google Pay icon.
        holder.setImageResource(
            R.id.ig_pay_type, when (item.id) {
                "4001" -> mipmap.ic_mine_recharge_credit_card //Global credit card

                "2001" -> mipmap.ic_mine_recharge_credit_card //Credit card
                "3204" -> mipmap.ic_mine_recharge_credit_card //Credit Card-ID
                "3504" -> mipmap.ic_mine_recharge_credit_card //Credit Card-BR
                "3601" -> mipmap.ic_mine_recharge_credit_card //Credit card-KR
                "3703" -> mipmap.ic_mine_recharge_credit_card //Credit card-VN
                "2205" -> mipmap.ic_mine_recharge_credit_card //Credit Card-ID
                "2303" -> mipmap.ic_mine_recharge_credit_card //Credit Card-TH
                "3001" -> mipmap.ic_mine_recharge_credit_card //Global credit card
                "2405" -> mipmap.ic_mine_recharge_credit_card //Credit Card-MY
                "2504" -> mipmap.ic_mine_recharge_credit_card //Credit Card-PH
                "3502" -> mipmap.ic_mine_recharge_amepay
                "2106" -> mipmap.ic_mine_recharge_point_card
                "2104" -> mipmap.ic_mine_card_transfer
                "3606" -> mipmap.ic_mine_recharge_samsung
                "3603" -> mipmap.ic_mine_recharge_payco
                "3607" -> mipmap.ic_mine_recharge_naver_pay
                "3506" -> mipmap.ic_mine_recharge_boletofast
                "3507" -> mipmap.ic_mine_recharge_caixa
                "2102" -> mipmap.ic_mine_recharge_line_pay
                "3605" -> mipmap.ic_mine_recharge_ssg
                "3403" -> mipmap.ic_mine_recharge_pay_grabpay
                "2403" -> mipmap.ic_mine_recharge_pay_touch_ewallet
                "3402" -> mipmap.ic_mine_recharge_pay_touch_ewallet
                "2402" -> mipmap.ic_mine_recharge_pay_grabpay
                "2502" -> mipmap.ic_mine_recharge_pay_gcash
                "2501" -> mipmap.ic_mine_recharge_pay_grabpay
                "3302" -> mipmap.ic_mine_recharge_pay_gcash
                "2503" -> mipmap.ic_mine_recharge__pay_paymaya
                "3303" -> mipmap.ic_mine_recharge__pay_paymaya
                "3404" -> mipmap.ic_mine_recharge_boost
                "2404" -> mipmap.ic_mine_recharge_pay_fpx
                "2601" -> mipmap.ic_mine_recharge_bdt
                "1000000" -> mipmap.ic_mine_recharge_pay_pal
                "3" -> mipmap.ic_google_pay
                "3002" -> mipmap.ic_google_pay
                "3505" -> mipmap.ic_mine_recharge_pix
                "3401" -> mipmap.ic_mine_recharge_pay_fpx
                "3501" -> mipmap.ic_mine_recharge_pagseguro
                "50101" -> mipmap.ic_mine_recharge_haipay
                "50201" -> mipmap.ic_mine_recharge_haipay
                "50301" -> mipmap.ic_mine_recharge_haipay
                "3202" -> mipmap.ic_mine_recharge_doku
                "2202" -> mipmap.ic_mine_recharge_doku
                "3701" -> mipmap.ic_mine_recharge_nlwallet
                "3203" -> mipmap.ic_mine_recharge_linkaja
                "3602" -> mipmap.ic_mine_recharge_toss
                "3106" -> mipmap.ic_mine_recharge_onlinebank
                "3604" -> mipmap.ic_mine_recharge_kakao
                "3205" -> mipmap.ic_mine_recharge_dana
                "3206" -> mipmap.ic_mine_recharge_gopay
                "3207" -> mipmap.ic_mine_recharge_shopee
                "3208" -> mipmap.ic_mine_recharge_bca
                "2302" -> mipmap.ic_mine_recharge_shopee
                "3101" -> mipmap.ic_mine_recharge_shopee
                "2401" -> mipmap.ic_mine_recharge_shopee
                "3201" -> mipmap.ic_mine_recharge_ovo
                "2109" -> mipmap.ic_mine_recharge_my_card
                "2203" -> mipmap.ic_mine_recharge_ovo
                "2204" -> mipmap.ic_mine_recharge_dana
                "3702" -> mipmap.ic_mine_recharge_9pay
                "3801" -> mipmap.ic_mine_recharge_paynow
                "3803" -> mipmap.ic_mine_recharge_enets
                "3304" -> mipmap.ic_mine_recharge_dragonpay
                "3901" -> mipmap.ic_mine_recharge_alipay
                "3104" -> mipmap.ic_mine_recharge_rabbitline
                "2105" -> mipmap.ic_mine_taiwan_credit_card
                "2201" -> mipmap.ic_mine_recharge_linkaja
                "3802" -> mipmap.ic_mine_recharge_pay_grabpay
                "3902" -> mipmap.ic_mine_recharge_wechatpay
                "2101" -> mipmap.ic_mine_recharge_electronic_wallet
                "2103" -> mipmap.ic_mine_recharge_taiwan_pay
                "3503" -> mipmap.ic_mine_recharge_picpay
                "3102" -> mipmap.ic_mine_recharge_pay_truemoney
                "3301" -> mipmap.ic_mine_recharge_pay_grabpay
                "2301" -> mipmap.ic_mine_recharge_prompt
                "3103" -> mipmap.ic_mine_recharge_prompt
                else -> mipmap.ic_google_pay
            }
        )

        // The marker image is gone unless item.isPayerMaxWebp() returns true.
        holder.setGone(R.id.iv_webp_market, !item.isPayerMaxWebp())

        // An id missing from this table shows "Google Pay", the same fallback the icon table uses.
        holder.setText(
            R.id.tv_pay_type, when (item.id) {
                "4001" -> "Global Credit Card (S)"

                "2001" -> "Credit Card (Global)"
                "3204" -> "Credit Card (ID)"
                "3504" -> "Credit Card (BR)"
                "3601" -> "Credit Card (KR)"
                "3703" -> "Credit Card (VN)"
                "2205" -> "Credit Card (ID)"
                "2303" -> "Credit Card (TH)"
                "3001" -> "Global Credit Card (P)"
                "2405" -> "Credit Card (MY)"
                "2504" -> "Credit Card (PH)"
                "3502" -> "Ame"
                "2106" -> "Mycard點數卡"
                "2104" -> "銀行轉帳(台灣)"
                "3606" -> "PayerMax-Samsung"
                "3603" -> "Payco"
                "3607" -> "PayerMax-NaverPay"
                "3506" -> "BoletoFast"
                "3507" -> "Caixa"
                "2102" -> "LINE Pay"
                "3605" -> "PayerMax-SSG"
                "3403" -> "Grabpay"
                "2403" -> "Touch ‘n Go eWallet"
                "3402" -> "Touch'n GO"
                "2402" -> "GrabPay"
                "2502" -> "GCash"
                "2501" -> "GrabPay"
                "3302" -> "Gcash"
                "2503" -> "Paymaya"
                "3303" -> "Paymaya"
                "3404" -> "Boost"
                "2404" -> "FPX"
                "2601" -> "八達通"
                "1000000" -> "PayPal"
                "3" -> "Google Pay"
                "3002" -> "Google Pay"
                "3505" -> "Pix"
                "3401" -> "FPX"
                "3501" -> "Pagseguro"
                "50101" -> "PK-HaiPay"
                "50201" -> "EU-HaiPay"
                "50301" -> "AE-HaiPay"
                "3202" -> "DokuWallet"
                "2202" -> "DokuWallet"
                "3701" -> "Nl wallet"
                "3203" -> "LinkAja"
                "3602" -> "Toss"
                "3106" -> "OnlineBank"
                "3604" -> "Kakaopay"
                "3205" -> "DANA"
                "3206" -> "Gopay"
                "3207" -> "Shopeepay"
                "3208" -> "PayerMax-TRANSFER-BCA"
                "2302" -> "Shopeepay"
                "3101" -> "Shopeepay"
                "2401" -> "ShopeePay"
                "3201" -> "OVO"
                "2109" -> "行動電話專區"
                "2203" -> "OVO"
                "2204" -> "DANA"
                "3702" -> "9pay"
                "3801" -> "PayNow"
                "3803" -> "eNETS"
                "3304" -> "Dragonpay"
                "3901" -> "Alipay"
                "3104" -> "Rabbit LinePay"
                "2105" -> "台灣信用卡(3D認證)"
                "2201" -> "LinkAja"
                "3902" -> "WeChatPay"
                "2101" -> "Mycard電子錢包"
                "3802" -> "GrabPay"
                "2103" -> "台灣Pay"
                "3503" -> "Picpay"
                "3102" -> "True Money"
                "3301" -> "GrabPay"
                "2301" -> "PromptPay"
                "3103" -> "PromptPay"
                else -> "Google Pay"
            }
        )
        // This is the nested grid of price entries inside the row, and it is reused with the
        // holder.
        val productListView = holder.getView(R.id.rv_recharge) as RecyclerView
        // Gone rather than invisible, so a collapsed row takes no space for the grid.
        holder.setGone(R.id.rv_recharge, !item.isExpand)
        // The arrow follows isExpand: up when expanded, down when collapsed.
        holder.setImageResource(
            R.id.ig_more, if (item.isExpand) {
                mipmap.ic_upload_up
            } else {
                mipmap.ic_upload_down
            }
        )
        // A recycled holder keeps the decorations it already has. Adding one only when none exist
        // stops the spacing from stacking up on every bind.
        if (productListView.itemDecorationCount == 0) {
            // Sets gaps of 12dp above and below and 7dp at each side of every price cell,
            // converted to pixels for the current context.
            val top = AutoSizeUtils.dp2px(context, 12f)
            val right: Int = AutoSizeUtils.dp2px(context, 7f)
            val left: Int = AutoSizeUtils.dp2px(context, 7f)
            val bottom = AutoSizeUtils.dp2px(context, 12f)
            productListView.addItemDecoration(
                RechargeItemSpacingDecoration(
                    top,
                    right,
                    left,
                    bottom
                )
            )
        }
        // An empty but non-null priceList is used as it is, so no custom-amount cell is added even
        // when customAmount is 1. With customAmount == 1, five prices become six cells, and a null
        // priceList becomes a single custom cell. Any other customAmount passes priceList through
        // unchanged, which may be null.
        val productList: ArrayList<ApiPayMoneyList>? = if (item.priceList?.isEmpty() == true) {
            item.priceList
        } else if (item.customAmount == 1) {
            // extra entry for entering a custom amount
            ArrayList<ApiPayMoneyList>().apply {
                // Copying into a new list leaves item.priceList untouched, so repeated binds of
                // the same item do not keep appending custom-amount entries.
                addAll(item.priceList ?: emptyList())
                // The trailing entry carries only isCustomAmount = true and sits after all fixed
                // prices.
                add(ApiPayMoneyList(isCustomAmount = true))
            }
        } else {
            item.priceList
        }

        // A fresh adapter on each bind makes the grid show exactly the list built above for this
        // item.
        val productAdapter = WalletRechargeAdapter(productList)
        productListView.adapter = productAdapter
        // The grid has three columns, so seven entries fill three rows. Both scroll directions are
        // turned off, so the grid never scrolls by itself inside the row.
        productListView.layoutManager = object : GridLayoutManager(context, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        productAdapter.setOnItemClickListener { adapter, _, position ->
            when (adapter.getItem(position)) {
                is ApiPayMoneyList -> {

                }
            }
        }
    }


    /**
     * Position indexes data without any header offset, which is why the header count is added
     * before notifying. For example, position 2 with a header layout rebinds adapter row 3.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The flag is stored on the data item, so it survives scrolling and recycling and is what
        // convert reads on the next bind.
        data[position].isExpand = !data[position].isExpand
        // Only this row is rebound. Its convert call then applies the new isExpand to the grid
        // visibility and the arrow icon.
        notifyItemChanged(position + if (hasHeaderLayout()) 1 else 0)

    }

    interface WalletRechargeCallBack {

    }
}
