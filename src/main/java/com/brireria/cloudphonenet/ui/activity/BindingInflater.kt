/*
 * Builds a VerifyCodeBinding by inflating the act_login_verify_phone layout with no parent and
 * then looking up each required child view in a fixed order. Each lookup runs only if the one
 * before it found a view, so the first missing view ends the chain and its resource name goes into
 * a NullPointerException. The iv_m1, ll_input and tv_1 lookups only check that the view exists and
 * are not passed to the binding. The object is itself a function from LayoutInflater to binding,
 * which lets VerifyPhoneActivity hand it straight to its base class.
 */
package com.brireria.cloudphonenet.ui.activity

import android.view.LayoutInflater
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.layoutbinding.VerifyCodeBinding
import com.ld.base.mui.bar.TopBarLayout
import com.ld.common.ui.ClearEditText
import com.ld.common.ui.CountDownTextView
import com.ld.cph.gl.R
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import support.ViewFinder

object BindingInflater : (LayoutInflater) -> VerifyCodeBinding {
  override fun invoke(inflater: LayoutInflater): VerifyCodeBinding {
    // With a null parent and attachToRoot false, the root stays detached; the binding later casts
    // it to ConstraintLayout, which throws ClassCastException if the layout's root is another
    // type.
    val root = inflater.inflate(R.layout.act_login_verify_phone, null, false)

    // Tracks the id of the view being looked up, reported if it is missing
    var i = R.id.et_code
    val phoneInput = ViewFinder.findView(i, root) as EditText?
    if (phoneInput != null) {
      i = R.id.et_phone
      val etPhone = ViewFinder.findView(i, root) as ClearEditText?
      if (etPhone != null) {
        i = R.id.iv_m1
        if (ViewFinder.findView(i, root) as AppCompatImageView? != null) {
          i = R.id.ll_code
          val codeRow = ViewFinder.findView(i, root) as RLinearLayout?
          if (codeRow != null) {
            i = R.id.ll_input
            if (ViewFinder.findView(i, root) as RelativeLayout? != null) {
              i = R.id.ll_phone
              val llPhone = ViewFinder.findView(i, root) as RLinearLayout?
              if (llPhone != null) {
                i = R.id.top_bar
                val topBar = ViewFinder.findView(i, root) as TopBarLayout?
                if (topBar != null) {
                  i = R.id.tv_1
                  if (ViewFinder.findView(i, root) as AppCompatTextView? != null) {
                    i = R.id.tv_country_code
                    val tvCountryCode = ViewFinder.findView(i, root) as AppCompatTextView?
                    if (tvCountryCode != null) {
                      i = R.id.tv_got
                      val countDownText = ViewFinder.findView(i, root) as CountDownTextView?
                      if (countDownText != null) {
                        i = R.id.tv_next
                        val tvNext = ViewFinder.findView(i, root) as RTextView?
                        if (tvNext != null) {
                          // Arguments are positional, so their order decides which binding field
                          // each view lands in; for example, the et_code view goes second and the
                          // et_phone view goes third.
                          return VerifyCodeBinding(
                            root as ConstraintLayout,
                            phoneInput,
                            etPhone,
                            codeRow,
                            llPhone,
                            topBar,
                            tvCountryCode,
                            countDownText,
                            tvNext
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

    // Reached only when a lookup returned null, and i still holds that view's id; if tv_got is
    // absent, i is R.id.tv_got and the message names that resource.
    val resourceName = root.resources.getResourceName(i)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
