package com.ld.welfare.pop

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coroutine.getStringFromContext
import coroutine.getStringFromRes
import app.reward.VipInfoData
import app.ui.RecyclerPanelBinding
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.b0_2
import com.blankj.utilcode.util.i_2
import com.ld.common.R.color
import com.ld.common.R.string
import com.ld.welfare.R
import com.ld.welfare.WelfareViewModel
import com.lxj.xpopup.core.BottomPopupView

/**
 * The constructor takes a view model, so this view cannot be inflated from XML; the lint warning
 * about that is suppressed.
 */
@SuppressLint("ViewConstructor")
class PopWelfareInfo(context: Context, private val viewModel: WelfareViewModel)
    : BottomPopupView(context){

    companion object

    override fun getImplLayoutId(): Int {
        return R.layout.pop_welfare_info
    }
    // At most 80% of the screen height
    override fun getMaxHeight(): Int {
        return (b0_2.a() * 0.8).toInt()
    }


    private var popBinding: RecyclerPanelBinding? = null

    override fun onCreate() {
        super.onCreate()
        // The binding is kept in popBinding so that later code can reach the views after onCreate.
        val binding = RecyclerPanelBinding.bind(popupImplView)
        popBinding = binding
        binding.ivWelInfoClose.setOnClickListener {
            dismiss()
        }

        // Holds the resource id, not a resolved color. It is converted through i_2.a each time it
        // is assigned.
        val color_666666 = color.color_666666
        val diamondSpan = SpanUtils.i(binding.tvWelText1)
        // Each section follows the same pattern: a title line ending in "\n", styled at 13 with
        // bold set and the black color, then the body, styled at 12 with color_666666. The call at
        // the end applies the built text to the view.
        diamondSpan.a(getStringFromRes(string.wel_info_diamond_title) + "\n")
        diamondSpan.g(13)
        diamondSpan.o = true
        val color_333333 = color.black
        diamondSpan.d =
            i_2.a(color_333333)
        diamondSpan.a(
            getStringFromRes(string.wel_info_diamond_content)
        )
        diamondSpan.g(12)
        diamondSpan.d =i_2.a(
            color_666666
        )
        diamondSpan.d()

        val adSpan = SpanUtils.i(binding.tvWelText2)
        adSpan.a(getStringFromRes(string.wel_info_ad_title) + "\n")
        adSpan.g(13)
        adSpan.o = true
        adSpan.d =i_2.a(
            color_333333
        )
        adSpan.a(
            getStringFromRes(string.wel_info_ad_conent)
        )
        adSpan.g(12)
        adSpan.d =i_2.a(
            color_666666
        )
        adSpan.d()

        val checkInSpan = SpanUtils.i(binding.tvWelText3)
        checkInSpan.a(
            getStringFromRes(string.wel_info_check_in_title) + "\n"
        )
        checkInSpan.g(13)
        checkInSpan.o = true
        checkInSpan.d =i_2.a(
            color_333333
        )
        checkInSpan.a(
            getStringFromRes(string.wel_info_check_in_content)
        )
        checkInSpan.g(12)
        checkInSpan.d =i_2.a(
            color_666666
        )
        checkInSpan.d()

        val downloadSpan = SpanUtils.i(binding.tvWelText4)
        downloadSpan.a(
            getStringFromRes(string.wel_info_download_task) + "\n"
        )
        downloadSpan.g(13)
        downloadSpan.o = true
        downloadSpan.d =i_2.a(
            color_333333
        )
        downloadSpan.a(
            getStringFromRes(string.wel_info_download_content)
        )
        downloadSpan.g(12)
        downloadSpan.d =i_2.a(
            color_666666
        )
        downloadSpan.d()

        val shareSpan = SpanUtils.i(binding.tvWelText5)
        shareSpan.a(getStringFromRes(string.share_app) + "\n")
        shareSpan.g(13)
        shareSpan.o = true
        shareSpan.d =i_2.a(
            color_333333
        )
        shareSpan.a(
            getStringFromRes(string.wel_info_share)
        )
        shareSpan.g(12)
        shareSpan.d =i_2.a(
            color_666666
        )
        shareSpan.d()

        val vipSpan = SpanUtils.i(binding.tvWelText6)
        // Checks VIP state from the latest diamond balance first, and falls back to the view
        // model's own VIP flag only when no balance has been loaded yet.
        val vipExplain = if (viewModel.diamondBalance.value?.safeCheckVip() ?: viewModel.isVip()) {
            getStringFromContext(string.wel_diamond_vip_explain, context)
        } else {
            // When the balance carries no VIP standard price, "16.99" is used, so the text reads
            // "$16.99". The "$" is always prefixed here rather than taken from the resource.
            val standard = "$" + (viewModel.diamondBalance.value?.safeVipStandard ?: "16.99")
            context.getString(string.wel_vip_standard_info, standard)
        }
        // The title is a fixed "VIP" rather than a string resource, so it is not localized like
        // the other section titles.
        vipSpan.a("VIP\n")
        vipSpan.g(13)
        vipSpan.o = true
        vipSpan.d =i_2.a(color_333333)
        vipSpan.a(
            vipExplain
        )
        vipSpan.g(12)
        vipSpan.d =i_2.a(color_666666)
        vipSpan.d()
        // The VIP benefit list comes from the static VipInfoData.vipList. It is filled once on
        // create and is not refreshed if VIP state changes while the popup is open.
        binding.rvWelVipInfoList.apply {
            val mAdapter = VipInfoAdapter()
            layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
            adapter = mAdapter
            mAdapter.setList(VipInfoData.vipList)
        }

        val codeSpan = SpanUtils.i(binding.tvWelText7)
        codeSpan.a(
            getStringFromRes(string.cpi_diamond_code) + "\n"
        )
        codeSpan.g(13)
        codeSpan.o = true
        codeSpan.d =i_2.a(
            color_333333
        )
        codeSpan.a(
            getStringFromRes(string.cpi_diamond_code_content)
        )
        codeSpan.g(12)
        codeSpan.d =i_2.a(
            color_666666
        )
        codeSpan.d()
    }
}
