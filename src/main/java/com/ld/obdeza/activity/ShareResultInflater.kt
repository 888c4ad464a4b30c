/*
 * Builds the share-result binding by inflating the layout without a parent and looking up eight
 * required child views in a fixed order. Each lookup runs only if the previous one found its view.
 * Because id always holds the ID of the latest lookup, the thrown exception names the first view
 * that is missing. The binding is created and returned only when all eight views are found.
 */
package com.ld.obdeza.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ld.base.mui.bar.TopBarLayout
import com.ld.obdeza.R
import com.ruffian.library.widget.RFrameLayout
import com.ruffian.library.widget.RTextView
import support.ViewFinder
import com.ld.obdeza.databinding.ActShareResultBinding

internal object ShareResultInflater : (LayoutInflater) -> ActShareResultBinding {
  public override fun invoke(p1: LayoutInflater): ActShareResultBinding {
    // The layout is inflated with no parent and is not attached, so the root view is returned on
    // its own.
    val root: View = p1.inflate(R.layout.act_share_result, null, false)
    var id: Int
    id = R.id.fl_facebook
    val fl_facebook: RFrameLayout? = ViewFinder.findChild(id, root)
    val __binding:Boolean =fl_facebook!=null
    if (__binding) {
      id = R.id.fl_share_record
      val fl_share_record: RFrameLayout? = ViewFinder.findChild(id, root)
      val __binding_1:Boolean =fl_share_record!=null
      if (__binding_1) {
        id = R.id.icon
        val icon: AppCompatImageView? = ViewFinder.findChild(id, root)
        val __binding_2:Boolean =icon!=null
        if (__binding_2) {
          id=R.id.line_facebook
          val line_facebook: LinearLayout? = ViewFinder.findChild(id, root)
          val __binding_3:Boolean =line_facebook!=null
          if (__binding_3) {
            id = R.id.line_share_record
            val line_share_record: LinearLayout? = ViewFinder.findChild(id, root)
            val __binding_4:Boolean =line_share_record!=null
            if (__binding_4) {
              id = R.id.to_home
              val to_home: RTextView? = ViewFinder.findChild(id, root)
              val __binding_5:Boolean =to_home!=null
              if (__binding_5) {
                id=R.id.top_bar
                val top_bar: TopBarLayout? = ViewFinder.findChild(id, root)
                val __binding_6:Boolean =top_bar!=null
                if (__binding_6) {
                  id=R.id.tv_result
                  val tv_result: AppCompatTextView? = ViewFinder.findChild(id, root)
                  val __binding_7:Boolean =tv_result!=null
                  if (__binding_7) {
                    var __ui_component_binding_result:ActShareResultBinding
                    run {
                        // The binding receives its views by position, so this argument order must
                        // match its constructor. The root cast throws ClassCastException if the
                        // layout's root is not a LinearLayout, and the !! calls cannot fail
                        // because every value was checked above.
                        __ui_component_binding_result = ActShareResultBinding( root as LinearLayout , fl_facebook!! , fl_share_record!! , icon!! , line_facebook!! , line_share_record!! , to_home!! , top_bar!! , tv_result!! )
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
    // This point is reached only after a lookup returns null. getResourceName turns the stored id
    // into a readable resource name for the exception message.
    val __handleNullId:String =root.getResources().getResourceName(id)
    throw  NullPointerException("Missing required view with ID: "+ __handleNullId)
  }
}
