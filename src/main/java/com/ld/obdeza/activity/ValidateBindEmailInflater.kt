/*
 * Builds the bind-email validation binding by inflating its layout without a parent and looking up
 * thirteen required views one after another. Each lookup is nested inside the success of the
 * previous one. Because id keeps the ID of the latest lookup, a missing view ends the chain and
 * the thrown exception names that first missing ID. Local variable names do not always match the
 * IDs they hold, since the binding gets its views by argument position only.
 */
package com.ld.obdeza.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.ld.obdeza.R
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import support.ViewFinder
import com.ld.obdeza.databinding.ActValidateBindEmailBinding

internal object ValidateBindEmailInflater : (LayoutInflater) -> ActValidateBindEmailBinding {
  public override fun invoke(p1: LayoutInflater): ActValidateBindEmailBinding {
    val root: View = p1.inflate(R.layout.act_validate_bind_email, null, false)
    var id: Int
    id = R.id.et_bind_verify_code_input
    // The lookup order decides which missing view is reported. If both this input and a later view
    // are absent, only this ID appears in the message.
    val searchInput: EditText? = ViewFinder.findChild(id, root)
    val __binding:Boolean =searchInput!=null
    if (__binding) {
      id = R.id.fl_security_email_back_container
      val flSecurityEmailBackContainer: FrameLayout? = ViewFinder.findChild(id, root)
      val __binding_1:Boolean =flSecurityEmailBackContainer!=null
      if (__binding_1) {
        id = R.id.iv_security_pwd_arrow
        val iv_security_pwd_arrow: AppCompatImageView? = ViewFinder.findChild(id, root)
        val __binding_2:Boolean =iv_security_pwd_arrow!=null
        if (__binding_2) {
          id = R.id.iv_validate_security_email_back
          // icon holds the view with ID iv_validate_security_email_back; only its position in the
          // constructor call matters.
          val icon: AppCompatImageView? = ViewFinder.findChild(id, root)
          val __binding_3:Boolean =icon!=null
          if (__binding_3) {
            id = R.id.iv_validate_security_icon
            val iv_validate_security_icon: AppCompatImageView? = ViewFinder.findChild(id, root)
            val __binding_4:Boolean =iv_validate_security_icon!=null
            if (__binding_4) {
              id = R.id.llc_bind_contact_us
              // In the same way, buttonRow, panel, titleText and hintText hold
              // llc_bind_contact_us, rl_bind_verify_code_container, tv_bind_email and
              // tv_validate_bind_obtain_code, in that order.
              val buttonRow: LinearLayoutCompat? = ViewFinder.findChild(id, root)
              val __binding_5:Boolean =buttonRow!=null
              if (__binding_5) {
                id = R.id.rl_bind_verify_code_container
                val panel: RLinearLayout? = ViewFinder.findChild(id, root)
                val __binding_6:Boolean =panel!=null
                if (__binding_6) {
                  id = R.id.rtv_validate_bind_confirm
                  val rtvValidateBindConfirm: RTextView? = ViewFinder.findChild(id, root)
                  val __binding_7:Boolean =rtvValidateBindConfirm!=null
                  if (__binding_7) {
                    id = R.id.tv_bind_email
                    val titleText: AppCompatTextView? = ViewFinder.findChild(id, root)
                    val __binding_8:Boolean =titleText!=null
                    if (__binding_8) {
                      id=R.id.tv_security_pwd_contact_us
                      val tv_security_pwd_contact_us: AppCompatTextView? = ViewFinder.findChild(id, root)
                      val __binding_9:Boolean =tv_security_pwd_contact_us!=null
                      if (__binding_9) {
                        id=R.id.tv_validate_bind_obtain_code
                        val hintText: AppCompatTextView? = ViewFinder.findChild(id, root)
                        val __binding_10:Boolean =hintText!=null
                        if (__binding_10) {
                          id=R.id.tv_validate_security_subtitle
                          val tv_validate_security_subtitle: AppCompatTextView? = ViewFinder.findChild(id, root)
                          val __binding_11:Boolean =tv_validate_security_subtitle!=null
                          if (__binding_11) {
                            id = R.id.tv_validate_security_title
                            val tv_validate_security_title: AppCompatTextView? = ViewFinder.findChild(id, root)
                            val __binding_12:Boolean =tv_validate_security_title!=null
                            if (__binding_12) {
                              var __ui_component_binding_result:ActValidateBindEmailBinding
                              run {
                                  // The fourteen arguments must follow the binding constructor's
                                  // order, with the root first. The root cast throws
                                  // ClassCastException if the layout root is not a
                                  // ConstraintLayout, and the !! calls cannot fail because every
                                  // value was checked above.
                                  __ui_component_binding_result = ActValidateBindEmailBinding( root as ConstraintLayout , searchInput!! , flSecurityEmailBackContainer!! , iv_security_pwd_arrow!! , icon!! , iv_validate_security_icon!! , buttonRow!! , panel!! , rtvValidateBindConfirm!! , titleText!! , tv_security_pwd_contact_us!! , hintText!! , tv_validate_security_subtitle!! , tv_validate_security_title!! )
                              }
                            return __ui_component_binding_result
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
    // This is reachable only after a failed lookup. Since id was set just before that lookup, the
    // message names the view that stopped the chain, for example R.id.tv_bind_email if only that
    // view is missing.
    val __handleNullId:String =root.getResources().getResourceName(id)
    throw  NullPointerException("Missing required view with ID: "+ __handleNullId)
  }
}
