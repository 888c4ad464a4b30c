/*
 * Inflates the act_login_mobile layout and checks its required child views in a fixed order,
 * nesting one check inside the next. It builds a LoginBinding only once every lookup has
 * succeeded. Some ids are checked for presence only and are not stored in the binding, and the
 * ll_privacy view is wrapped in its own ItemCheckBinding. If any lookup returns null, control
 * falls out of the nesting to the final throw, which names the id that was being looked up.
 */
package com.brireria.cloudphonenet.ui.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.ld.base.mui.bar.TopBarLayout
import com.ld.common.ui.ClearEditText
import com.ld.cph.gl.R
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import app.layoutbinding.ItemCheckBinding
import app.layoutbinding.LoginBinding
import support.ViewFinder

object LoginMobileBindingInflater : Function1<LayoutInflater, LoginBinding> {
    override fun invoke(inflater: LayoutInflater): LoginBinding {
        // Inflated with a null parent and no attach, so the caller decides where the returned root
        // is attached.
        val rootView = inflater.inflate(R.layout.act_login_mobile, null, false)
        // 记录当前查找的 id，缺失时用于报错
        var viewId: Int = R.id.et_phone
        // A view that exists under this id but has another type fails the cast with a
        // ClassCastException rather than reaching the missing-view error.
        val etPhone: ClearEditText? = ViewFinder.findChildView(viewId, rootView) as ClearEditText?
        if (etPhone != null) {
            viewId = R.id.et_pwd
            val codeInput: EditText? = ViewFinder.findChildView(viewId, rootView) as EditText?
            if (codeInput != null) {
                viewId = R.id.iv_clear_pwd
                val ivClearPwd: AppCompatImageView? = ViewFinder.findChildView(viewId, rootView) as AppCompatImageView?
                if (ivClearPwd != null) {
                    viewId = R.id.iv_m1
                    // iv_m1, ll_input, scroll_content, tv_1 and tv_register are only checked for
                    // presence. Their views are not passed to LoginBinding.
                    if ((ViewFinder.findChildView(viewId, rootView) as AppCompatImageView?) != null) {
                        viewId = R.id.ll_input
                        if ((ViewFinder.findChildView(viewId, rootView) as RelativeLayout?) != null) {
                            viewId = R.id.ll_phone
                            val llPhone: RLinearLayout? = ViewFinder.findChildView(viewId, rootView) as RLinearLayout?
                            if (llPhone != null) {
                                viewId = R.id.ll_privacy
                                val includedRowView: View? = ViewFinder.findChildView(viewId, rootView)
                                if (includedRowView != null) {
                                    // The ll_privacy view is bound as a nested ItemCheckBinding,
                                    // so its own children are looked up by that binding rather
                                    // than here.
                                    val itemCheckBinding: ItemCheckBinding = ItemCheckBinding.bind(includedRowView)
                                    viewId = R.id.ll_pwd
                                    val llTitle: RConstraintLayout? = ViewFinder.findChildView(viewId, rootView) as RConstraintLayout?
                                    if (llTitle != null) {
                                        viewId = R.id.scroll_content
                                        if ((ViewFinder.findChildView(viewId, rootView) as NestedScrollView?) != null) {
                                            viewId = R.id.top_bar
                                            val topBar: TopBarLayout? = ViewFinder.findChildView(viewId, rootView) as TopBarLayout?
                                            if (topBar != null) {
                                                viewId = R.id.tv_1
                                                if ((ViewFinder.findChildView(viewId, rootView) as AppCompatTextView?) != null) {
                                                    viewId = R.id.tv_country_code
                                                    val tvCountryCode: AppCompatTextView? = ViewFinder.findChildView(viewId, rootView) as AppCompatTextView?
                                                    if (tvCountryCode != null) {
                                                        viewId = R.id.tv_forget
                                                        val subtitleText: AppCompatTextView? = ViewFinder.findChildView(viewId, rootView) as AppCompatTextView?
                                                        if (subtitleText != null) {
                                                            viewId = R.id.tv_login
                                                            val tvLogin: RTextView? = ViewFinder.findChildView(viewId, rootView) as RTextView?
                                                            if (tvLogin != null) {
                                                                viewId = R.id.footerText
                                                                val footerText: AppCompatTextView? = ViewFinder.findChildView(viewId, rootView) as AppCompatTextView?
                                                                if (footerText != null) {
                                                                    viewId = R.id.tv_register
                                                                    if ((ViewFinder.findChildView(viewId, rootView) as AppCompatTextView?) != null) {
                                                                        // The root must be a ConstraintLayout. The twelve
                                                                        // arguments are passed by position, so their order
                                                                        // must match LoginBinding's constructor.
                                                                        return LoginBinding(
                                                                            rootView as ConstraintLayout,
                                                                            etPhone,
                                                                            codeInput,
                                                                            ivClearPwd,
                                                                            llPhone,
                                                                            itemCheckBinding,
                                                                            llTitle,
                                                                            topBar,
                                                                            tvCountryCode,
                                                                            subtitleText,
                                                                            tvLogin,
                                                                            footerText
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full resource name, for example ending in ":id/et_pwd" when
        // the password field is absent.
        val missingId = rootView.resources.getResourceName(viewId)
        // A missing view is reported as a NullPointerException, not as a checked or custom error.
        throw NullPointerException(("Missing required view with ID: ") + missingId)
    }
}
