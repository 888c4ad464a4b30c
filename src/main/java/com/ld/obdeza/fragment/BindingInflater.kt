/*
 * Inflates the act_new_yun_phone layout and builds a HomeBinding from it, failing fast when any
 * required child view is absent. The view is inflated detached and then added to the parent only
 * when asked. Each required ID is then looked up in a fixed order, with the search-bar children
 * looked up inside the search_bar view and wrapped in their own SearchBarBinding. The local viewId
 * always holds the ID being looked up, so the shared failure path after the nested checks can name
 * exactly which view was missing.
 */
package com.ld.obdeza.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.ld.obdeza.R
import com.ld.obdeza.view.ListAnnouncementView
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.jvm.internal.FunctionReferenceImpl
import ui.binding3.HomeBinding
import ui.binding3.SearchBarBinding
import views.ViewFinder

/**
 * Implements the three-argument inflate shape (inflater, parent, attach flag) so a single shared
 * instance can be passed wherever such a function is expected.
 */
class BindingInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : Function3<LayoutInflater, ViewGroup?, Boolean, HomeBinding> {
  override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): HomeBinding {
    // The root is always inflated with attachToRoot false; attaching is handled by the branch
    // below so the caller's flag is honoured in one place.
    val root: android.view.View = p1.inflate(R.layout.act_new_yun_phone, p2, false)
    if (p3) {
      if (p2 == null) {
        // Asking to attach without a parent is rejected with a message-less NullPointerException
        // before any lookups run.
        throw java.lang.NullPointerException()
      } else {
        p2.addView(root)
      }
    }
    // viewId is reassigned before every lookup; if a lookup returns null, the code falls through
    // the nesting to the end with viewId still naming that view.
    var viewId = R.id.buy
    // A view that exists but has a different class fails the cast with a ClassCastException
    // instead of reaching the missing-view message.
    val buy: AppCompatImageView? = ViewFinder.findChildViewById(viewId, root) as AppCompatImageView?
    if (buy != null) {
      viewId = R.id.dropdown
      val dropdown: AppCompatImageView? = ViewFinder.findChildViewById(viewId, root) as AppCompatImageView?
      if (dropdown != null) {
        viewId = R.id.fl_skeleton
        val flSkeleton: FrameLayout? = ViewFinder.findChildViewById(viewId, root) as FrameLayout?
        if (flSkeleton != null) {
          viewId = R.id.iv_home_bg_guide
          val ivHomeBgGuide: AppCompatImageView? = ViewFinder.findChildViewById(viewId, root) as AppCompatImageView?
          if (ivHomeBgGuide != null) {
            viewId = R.id.iv_nav_search
            val ivNavSearch: AppCompatImageView? = ViewFinder.findChildViewById(viewId, root) as AppCompatImageView?
            if (ivNavSearch != null) {
              viewId = R.id.ll_newbie_guide_chip
              val llNewbieGuideChip: RLinearLayout? = ViewFinder.findChildViewById(viewId, root) as RLinearLayout?
              if (llNewbieGuideChip != null) {
                viewId = R.id.ll_tab
                val llTab: LinearLayout? = ViewFinder.findChildViewById(viewId, root) as LinearLayout?
                if (llTab != null) {
                  viewId = R.id.menu
                  val menu: AppCompatImageView? = ViewFinder.findChildViewById(viewId, root) as AppCompatImageView?
                  if (menu != null) {
                    viewId = R.id.rcy_phone
                    val rcyPhone: RecyclerView? = ViewFinder.findChildViewById(viewId, root) as RecyclerView?
                    if (rcyPhone != null) {
                      viewId = R.id.refresh
                      val refresh: SmartRefreshLayout? = ViewFinder.findChildViewById(viewId, root) as SmartRefreshLayout?
                      if (refresh != null) {
                        viewId = R.id.root
                        val rootLayout: ConstraintLayout? = ViewFinder.findChildViewById(viewId, root) as ConstraintLayout?
                        if (rootLayout != null) {
                          viewId = R.id.search_bar
                          // Kept as a plain View because it acts as the search root for the next
                          // four lookups, which search only inside it, not the whole layout.
                          val searchBar: android.view.View? = ViewFinder.findChildViewById(viewId, root)
                          if (searchBar != null) {
                            viewId = R.id.et_search
                            val etSearch: EditText? = ViewFinder.findChildViewById(viewId, searchBar) as EditText?
                            if (etSearch != null) {
                              viewId = R.id.iv_search_clear
                              val ivSearchClear: ImageView? = ViewFinder.findChildViewById(viewId, searchBar) as ImageView?
                              if (ivSearchClear != null) {
                                viewId = R.id.iv_search_icon
                                val ivSearchIcon: ImageView? = ViewFinder.findChildViewById(viewId, searchBar) as ImageView?
                                if (ivSearchIcon != null) {
                                  viewId = R.id.tv_search_cancel
                                  val tvSearchCancel: TextView? = ViewFinder.findChildViewById(viewId, searchBar) as TextView?
                                  if (tvSearchCancel != null) {
                                    // The search-bar container must be a LinearLayout; any other
                                    // type throws a ClassCastException here.
                                    val searchBarBinding: SearchBarBinding = SearchBarBinding(searchBar as LinearLayout, etSearch, ivSearchClear, tvSearchCancel)
                                    viewId = R.id.tad_num
                                    // Lookups go back to searching the full inflated root from
                                    // here on.
                                    val tadNum: AppCompatTextView? = ViewFinder.findChildViewById(viewId, root) as AppCompatTextView?
                                    if (tadNum != null) {
                                      viewId = R.id.tv_refresh
                                      val tvRefresh: RTextView? = ViewFinder.findChildViewById(viewId, root) as RTextView?
                                      if (tvRefresh != null) {
                                        viewId = R.id.view_notice
                                        val viewNotice: ListAnnouncementView? = ViewFinder.findChildViewById(viewId, root) as ListAnnouncementView?
                                        if (viewNotice != null) {
                                          viewId = R.id.view_stub_no_device
                                          val viewStubNoDevice: ViewStub? = ViewFinder.findChildViewById(viewId, root) as ViewStub?
                                          if (viewStubNoDevice != null) {
                                            // Reached only when every lookup succeeded; the
                                            // inflated root itself must be a ConstraintLayout,
                                            // separate from the child looked up under R.id.root.
                                            return HomeBinding(root as ConstraintLayout, buy, dropdown, flSkeleton, ivHomeBgGuide, ivNavSearch, llNewbieGuideChip, llTab, menu, rcyPhone, refresh, rootLayout, searchBarBinding, tadNum, tvRefresh, viewNotice, viewStubNoDevice)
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
          }
        }
      }
    }
    // Only reached after some lookup returned null; getResourceName turns the numeric ID in viewId
    // into its readable resource name for the message.
    val missingId: String = root.getResources().getResourceName(viewId)
    throw java.lang.NullPointerException("Missing required view with ID: ".plus(missingId))
  }

  public companion object {
    /**
     * One shared instance, so callers reuse it rather than building a new inflater each time.
     */
    public val INFLATER: BindingInflater = BindingInflater(3, HomeBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/ld/obdeza/databinding/ActNewObdeZaBinding;", 0)
  }
}
