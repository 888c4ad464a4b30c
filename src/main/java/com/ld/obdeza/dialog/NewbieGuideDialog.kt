/*
 * Shows a four-step newbie guide as a full-screen, transparent dialog holding a ViewPager2.
 * onViewCreated builds the page list from string and drawable resources, hands it to an
 * ActionHolder adapter together with close, buy, next and previous callbacks, and attaches that
 * adapter to the pager. Swiping is turned off, so page changes come only from those callbacks,
 * which move the pager by one index or dismiss the dialog.
 */
package com.ld.obdeza.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.viewpager2.widget.ViewPager2
import com.ld.base.arch.base.android.BaseDialogFragment
import com.ld.common.R as CommonR
import com.ld.obdeza.R
import ui.binding3.PagerLayoutBinding
import app.buy.price.ActionHolder
import app.buy.price.GuidePosition
import app.buy.price.NewbieGuidePage

class NewbieGuideDialog : BaseDialogFragment() {
    var binding: PagerLayoutBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireActivity(), CommonR.style.DialogTheme).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_newbie_guide)
            // Clearing the window background and using MATCH_PARENT in both directions makes the
            // dialog cover the screen, with only the layout's own drawing visible.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            window?.attributes?.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PagerLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here turns any later binding?. call into a no-op instead of one
        // that touches a destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tap that reaches the root view, rather than a child that handles it, closes the guide.
        view.setOnClickListener {
            dismiss()
        }
        // Order and GuidePosition tags go together: index 0 is FIRST, 1 and 2 are MIDDLE, and 3 is
        // LAST, matching the pager positions that the next and previous callbacks step through.
        val pages = listOf<NewbieGuidePage>(
            NewbieGuidePage(
                getString(CommonR.string.home_newbie_guide_step1_title),
                getString(CommonR.string.home_newbie_guide_step1_subtitle),
                R.drawable.img_newbie_guide_step1,
                GuidePosition.FIRST
            ),
            NewbieGuidePage(
                getString(CommonR.string.home_newbie_guide_step2_title),
                getString(CommonR.string.home_newbie_guide_step2_subtitle),
                R.drawable.img_newbie_guide_step2,
                GuidePosition.MIDDLE
            ),
            NewbieGuidePage(
                getString(CommonR.string.home_newbie_guide_step3_title),
                getString(CommonR.string.home_newbie_guide_step3_subtitle),
                R.drawable.img_newbie_guide_step3,
                GuidePosition.MIDDLE
            ),
            NewbieGuidePage(
                getString(CommonR.string.home_newbie_guide_step4_title),
                getString(CommonR.string.home_newbie_guide_step4_subtitle),
                R.drawable.img_newbie_guide_step4,
                GuidePosition.LAST
            ),
        )
        // Page callbacks: close, finish, next page, previous page
        val adapter = ActionHolder(pages, onClose = { dismiss() }, onBuy = {
            dismiss()
        }, onNext = {
            binding?.pager?.currentItem = it + 1
        }, onPrev = {
            binding?.pager?.currentItem = it - 1
        })
        // onNext and onPrev add one to or subtract one from the index they receive, so a call with
        // 1 shows index 2 or index 0.
        binding?.pager?.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            isUserInputEnabled = false
            setAdapter(adapter)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0x0
    }
}
