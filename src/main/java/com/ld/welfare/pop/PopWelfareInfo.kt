/*
 * Shows a bottom popup that explains the welfare features: seven text blocks, each a bold title
 * over a smaller grey body, plus a list of VIP entries. show() hands a new instance to XPopup,
 * which inflates the layout named by getImplLayoutId and then calls onCreate. onCreate binds that
 * inflated view and fills every block. The VIP block's wording depends on the view model's diamond
 * balance and VIP state, read once when the popup is created. The popup's height is capped by
 * getMaxHeight.
 */
package com.ld.welfare.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coroutine.getStringFromContext
import app.coroutine.getStringFromRes
import app.reward.VipInfoData
import com.ld.welfare.databinding.PopWelfareInfoBinding
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.ld.common.R.color
import com.ld.common.R.string
import com.ld.welfare.R
import com.ld.welfare.WelfareViewModel
import com.lxj.xpopup.core.BottomPopupView

/**
 * Lint wants a (Context, AttributeSet) constructor for views; this one is only built in code with
 * a view model, so the check is silenced.
 */
@SuppressLint("ViewConstructor")
class PopWelfareInfo(context: Context, private val viewModel: WelfareViewModel)
    : BottomPopupView(context){

    companion object {
        /** The close icon dismisses the popup. */
        @JvmStatic
        fun dismissOnClick(pop: PopWelfareInfo, v: View) = pop.dismiss()

        /**
         * Uses the clicked view's context both for the builder and the popup, so the caller needs
         * no separate Context.
         */
        fun show(view: View, viewModel: WelfareViewModel) {
            XPopup.Builder(view.context).asCustom(PopWelfareInfo(view.context, viewModel)).show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_welfare_info
    }
    // At most 80% of the screen height
    override fun getMaxHeight(): Int {
        // toInt truncates, e.g. a 2339 px screen gives 1871.2, so 1871.
        return (ScreenUtils.getScreenHeight() * 0.8).toInt()
    }


    /**
     * Stays null until onCreate binds the inflated layout.
     */
    private var popBinding: PopWelfareInfoBinding? = null

    override fun onCreate() {
        super.onCreate()
        // Binds the view XPopup inflated from getImplLayoutId, so it must not run before
        // super.onCreate().
        val binding = PopWelfareInfoBinding.bind(popupImplView)
        popBinding = binding
        binding.ivWelInfoClose.setOnClickListener {
            dismiss()
        }

        // Holds the resource id, not a resolved color. It is converted through ColorUtils.getColor each time it
        // is assigned.
        val color_666666 = color.color_666666
        // Every block follows the same order: append the title with a trailing newline, style it
        // 13 sp bold in black, then append the body and style it 12 sp grey. SpanUtils applies
        // each setter to the most recently appended piece, so moving a setter above its append
        // would restyle the previous piece.
        val diamondSpan = SpanUtils.with(binding.tvWelText1)
        diamondSpan.append(getStringFromRes(string.wel_info_diamond_title) + "\n")
        diamondSpan.setFontSize(13, true)
        diamondSpan.setBold()
        // Despite its name, this refers to the black color resource.
        val color_333333 = color.black
        diamondSpan.setForegroundColor(ColorUtils.getColor(color_333333))
        diamondSpan.append(
            getStringFromRes(string.wel_info_diamond_content)
        )
        diamondSpan.setFontSize(12, true)
        diamondSpan.setForegroundColor(ColorUtils.getColor(color_666666))
        // create() writes the built spans into the bound text view; without it the view keeps its
        // layout text.
        diamondSpan.create()

        val adSpan = SpanUtils.with(binding.tvWelText2)
        adSpan.append(getStringFromRes(string.wel_info_ad_title) + "\n")
        adSpan.setFontSize(13, true)
        adSpan.setBold()
        adSpan.setForegroundColor(ColorUtils.getColor(color_333333))
        adSpan.append(
            getStringFromRes(string.wel_info_ad_conent)
        )
        adSpan.setFontSize(12, true)
        adSpan.setForegroundColor(ColorUtils.getColor(color_666666))
        adSpan.create()

        val checkInSpan = SpanUtils.with(binding.tvWelText3)
        checkInSpan.append(
            getStringFromRes(string.wel_info_check_in_title) + "\n"
        )
        checkInSpan.setFontSize(13, true)
        checkInSpan.setBold()
        checkInSpan.setForegroundColor(ColorUtils.getColor(color_333333))
        checkInSpan.append(
            getStringFromRes(string.wel_info_check_in_content)
        )
        checkInSpan.setFontSize(12, true)
        checkInSpan.setForegroundColor(ColorUtils.getColor(color_666666))
        checkInSpan.create()

        val downloadSpan = SpanUtils.with(binding.tvWelText4)
        downloadSpan.append(
            getStringFromRes(string.wel_info_download_task) + "\n"
        )
        downloadSpan.setFontSize(13, true)
        downloadSpan.setBold()
        downloadSpan.setForegroundColor(ColorUtils.getColor(color_333333))
        downloadSpan.append(
            getStringFromRes(string.wel_info_download_content)
        )
        downloadSpan.setFontSize(12, true)
        downloadSpan.setForegroundColor(ColorUtils.getColor(color_666666))
        downloadSpan.create()

        val shareSpan = SpanUtils.with(binding.tvWelText5)
        shareSpan.append(getStringFromRes(string.share_app) + "\n")
        shareSpan.setFontSize(13, true)
        shareSpan.setBold()
        shareSpan.setForegroundColor(ColorUtils.getColor(color_333333))
        shareSpan.append(
            getStringFromRes(string.wel_info_share)
        )
        shareSpan.setFontSize(12, true)
        shareSpan.setForegroundColor(ColorUtils.getColor(color_666666))
        shareSpan.create()

        val vipSpan = SpanUtils.with(binding.tvWelText6)
        // When the diamond balance is loaded, its VIP check decides. If the balance has no value,
        // or the check yields null, viewModel.isVip() is used instead.
        val vipExplain = if (viewModel.diamondBalance.value?.safeCheckVip() ?: viewModel.isVip()) {
            getStringFromContext(string.wel_diamond_vip_explain, context)
        } else {
            // Falls back to "16.99" when the balance or its standard is missing, so the text reads
            // "$16.99". A standard of "9.99" gives "$9.99".
            val standard = "$" + (viewModel.diamondBalance.value?.safeVipStandard ?: "16.99")
            context.getString(string.wel_vip_standard_info, standard)
        }
        // The VIP title is a literal, not a string resource like the other titles.
        vipSpan.append("VIP\n")
        vipSpan.setFontSize(13, true)
        vipSpan.setBold()
        vipSpan.setForegroundColor(ColorUtils.getColor(color_333333))
        vipSpan.append(
            vipExplain
        )
        vipSpan.setFontSize(12, true)
        vipSpan.setForegroundColor(ColorUtils.getColor(color_666666))
        vipSpan.create()
        binding.rvWelVipInfoList.apply {
            val mAdapter = VipInfoAdapter()
            // Inside apply, context resolves to the RecyclerView's own context. The list is
            // vertical and not reversed.
            layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
            adapter = mAdapter
            // The list is filled only after the adapter is attached, using the shared
            // VipInfoData.vipList entries.
            mAdapter.setList(VipInfoData.vipList)
        }

        // The seventh block uses the same title-then-body styling as the others.
        val codeSpan = SpanUtils.with(binding.tvWelText7)
        codeSpan.append(
            getStringFromRes(string.cpi_diamond_code) + "\n"
        )
        codeSpan.setFontSize(13, true)
        codeSpan.setBold()
        codeSpan.setForegroundColor(ColorUtils.getColor(color_333333))
        codeSpan.append(
            getStringFromRes(string.cpi_diamond_code_content)
        )
        codeSpan.setFontSize(12, true)
        codeSpan.setForegroundColor(ColorUtils.getColor(color_666666))
        codeSpan.create()
    }
}
