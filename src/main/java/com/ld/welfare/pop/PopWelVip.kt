/*
 * Center popup describing VIP welfare, with a width capped at 300dp. When isVip is set it hides
 * the upgrade button and shows the VIP-user title. Otherwise it formats vipStandard into the title
 * and attaches WelfareVipClickListener(1) to the button. show builds and displays it through
 * XPopup.
 */
package com.ld.welfare.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.click.WelfareVipClickListener

import app.bootstrap.ResourceStrings
import app.click2.ClickDebounceUtils
import ext.hideView
import com.ld.welfare.databinding.PopWelVipBinding
import com.lxj.xpopup.XPopup

import com.ld.common.R as CommonR
import com.ld.common.arouter.LauncherArouterHelper
import com.ld.welfare.R
import com.lxj.xpopup.core.CenterPopupView

import me.jessyan.autosize.utils.AutoSizeUtils

@SuppressLint("ViewConstructor")
class PopWelVip(context: Context, private val vipStandard: String, private val isVip: Boolean = false) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_wel_vip
    }

    private var binding: PopWelVipBinding? = null
    /**
     * 300dp is converted to pixels for the current density, so the cap keeps the same physical
     * width across screens.
     */
    override fun getMaxWidth(): Int {
        return AutoSizeUtils.dp2px(context, 300f)
    }

    override fun onCreate() {
        super.onCreate()
        PopWelVipBinding.bind(popupImplView).apply {
            binding = this
            // isVip defaults to false, so a pop built with only context and vipStandard gets the
            // non-VIP title and a live upgrade button.
            if (isVip) {
                rtvToVip.hideView()
                tvWelVipTitle.text = ResourceStrings.getString(CommonR.string.welfare_vip_user)
            } else {
                tvWelVipTitle.text = ResourceStrings.getString(CommonR.string.wel_vip_standard, vipStandard)
                // The button gets a listener only in this branch, because in the VIP branch it is
                // hidden.
                rtvToVip.setOnClickListener(WelfareVipClickListener(1))
            }
        }
    }

    companion object {
        /** The upgrade button (WelfareVipClickListener case 1): opens the shop. */
        @JvmStatic
        fun onVipButtonClick(view: View) {
            ClickDebounceUtils.disableBriefly(view)
            LauncherArouterHelper.launcherShop("wel_vip_pop")
        }

        fun show(context: Context, vipStandard: String, isVip: Boolean) {
            XPopup.Builder(context).asCustom(PopWelVip(context, vipStandard, isVip)).show()
        }
    }
}
