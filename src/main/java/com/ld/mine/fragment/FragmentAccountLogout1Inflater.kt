package com.ld.mine.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.viewbinding.CheckTopBarBinding
import com.ld.base.mui.bar.TopBarLayout
import com.ld.mine.R
import com.ruffian.library.widget.RImageView
import com.ruffian.library.widget.RTextView
import support.ViewFinder

// Inflates the first logout step layout; throws if a required child view is missing
class FragmentAccountLogout1Inflater : (LayoutInflater, ViewGroup?, Boolean) -> CheckTopBarBinding {
    companion object {
        @JvmStatic
        val INFLATER = FragmentAccountLogout1Inflater()
    }

    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean): CheckTopBarBinding {
        val view = layoutInflater.inflate(R.layout.fragment_account_logout_1, viewGroup, false)
        if (attachToRoot) {
            viewGroup!!.addView(view)
        }
        // viewId holds the last looked-up id, so on failure it names the first missing child.
        var viewId = R.id.cb_fal1_agree
        val checkBox: CheckBox? = ViewFinder.findChildViewById(viewId, view)
        if (checkBox != null) {
            viewId = R.id.riv_fal1_user_img
            val image: RImageView? = ViewFinder.findChildViewById(viewId, view)
            if (image != null) {
                viewId = R.id.rtv_fal1_apply
                val actionText: RTextView? = ViewFinder.findChildViewById(viewId, view)
                if (actionText != null) {
                    viewId = R.id.tbl_fal1_title
                    val topBar: TopBarLayout? = ViewFinder.findChildViewById(viewId, view)
                    if (topBar != null) {
                        viewId = R.id.tv_fal1_container_text
                        val titleText: AppCompatTextView? = ViewFinder.findChildViewById(viewId, view)
                        if (titleText != null) {
                            viewId = R.id.tv_fal1_user_name
                            val subtitleText: AppCompatTextView? = ViewFinder.findChildViewById(viewId, view)
                            if (subtitleText != null) {
                                return CheckTopBarBinding(
                                    view as ConstraintLayout, checkBox, image, actionText, topBar,
                                    titleText, subtitleText,
                                )
                            }
                        }
                    }
                }
            }
        }
        val missingId = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
