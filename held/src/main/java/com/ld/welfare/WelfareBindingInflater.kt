/*
 * Builds a WelNewFragmentBinding from the wel_new_fragment layout and exposes that builder as a
 * three-argument function object. Callers pass an inflater, an optional parent and an attach flag.
 * invoke inflates the layout, adds it to the parent when asked, and then resolves each required
 * child by id through ViewFinder. Every lookup either yields a view of the expected type or aborts
 * the whole build with an exception, so a returned binding never holds a missing child. The
 * resolved views and the root are finally handed positionally to the binding constructor.
 */
package com.ld.welfare

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.ld.common.ui.view.NumberRunningTextView
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView

import databinding.WelNewFragmentBinding

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

import views.ViewFinder

/**
 * As a FunctionReferenceImpl of arity 3, the object describes itself as a reference to inflate on
 * WelNewFragmentBinding, using the JVM method descriptor below: LayoutInflater, ViewGroup and
 * boolean in, the binding out. Because it is a Kotlin object, one shared instance serves every
 * caller, and it keeps no state between calls.
 */
object WelfareBindingInflater : FunctionReferenceImpl(
        3,
        WelNewFragmentBinding::class.java,
        "inflate",
        "inflate(" +
                "Landroid/view/LayoutInflater;" +
                "Landroid/view/ViewGroup;" +
                "Z" +
                ")" +
                "Lcom/ld/welfare/databinding/WelNewFragmentBinding;",
        0
), Function3<LayoutInflater, ViewGroup?, Boolean, WelNewFragmentBinding> {

    /**
     * Precondition: when value is true, parent must be non-null, or the !! below throws
     * NullPointerException before any lookup runs. For example, invoke(inflater, null, false)
     * returns a binding with a detached root, while invoke(inflater, container, true) returns one
     * whose root is already a child of container.
     */
    override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            value: Boolean
    ): WelNewFragmentBinding {
        // Inflating with the parent but with attachToRoot set to false lets LayoutInflater build
        // layout params for root from the parent's type, and leaves the attach step to the code
        // below. With a null parent, root gets no parent-derived layout params.
        val root = inflater.inflate(
                R.layout.wel_new_fragment, parent, false
        )
        // addView appends root as the last child of parent, keeping the layout params that the
        // inflate call produced.
        if (value) {
            parent!!.addView(root)
        }
        // viewId is one mutable variable reused for every lookup. Each block reassigns it first,
        // so the failure message built inside runCatching names the id currently being resolved.
        // Moving an assignment below its lookup would make a failure report the previous id.
        var viewId = R.id.cl_title_bar
        // Each lookup follows one pattern. findChildView searches under root. The cast to
        // ConstraintLayout? throws ClassCastException if a view of another type carries this id,
        // and a null result falls to the elvis branch. There, runCatching captures the
        // NullPointerException built from the resource's full name, and getOrThrow rethrows it at
        // once, so the branch never yields a value. If getResourceName itself cannot resolve the
        // id, its Resources.NotFoundException is rethrown instead.
        val clTitleBar = ViewFinder.findChildView(viewId, root) as ConstraintLayout? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.cpi_container
        val cpiContainer = ViewFinder.findChildView(viewId, root) as FrameLayout? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.diamond_balance
        // NumberRunningTextView comes from the common UI module, and the cast requires the
        // diamond_balance element to be that class or a subclass of it.
        val diamondBalance = ViewFinder.findChildView(viewId, root) as NumberRunningTextView? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.group_vip_flag_info
        // Group is a ConstraintLayout helper rather than a drawn view, yet it is looked up and
        // required in the same way as the others.
        val groupVipFlagInfo = ViewFinder.findChildView(viewId, root) as Group? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.iv_sign
        // The fully qualified AppCompatImageView name refers to the same class as the import, so
        // this cast behaves exactly like one written with the short name.
        val ivSign = ViewFinder.findChildView(viewId, root) as androidx.appcompat.widget.AppCompatImageView?
                ?: runCatching {
                    val viewName = root.resources.getResourceName(viewId)
                    throw NullPointerException(
                            "Missing required view with ID: $viewName"
                    )
                }.getOrThrow()
        viewId = R.id.iv_wel_bg
        val ivWelBg = ViewFinder.findChildView(viewId, root) as androidx.appcompat.widget.AppCompatImageView?
                ?: runCatching {
                    val viewName = root.resources.getResourceName(viewId)
                    throw NullPointerException(
                            "Missing required view with ID: $viewName"
                    )
                }.getOrThrow()
        viewId = R.id.iv_wel_diamond_balance
        val ivWelDiamondBalance =
                ViewFinder.findChildView(viewId, root) as androidx.appcompat.widget.AppCompatImageView? ?: runCatching {
                    val viewName = root.resources.getResourceName(viewId)
                    throw NullPointerException(
                            "Missing required view with ID: $viewName"
                    )
                }.getOrThrow()
        viewId = R.id.iv_wel_scroll_title_bg
        val ivWelScrollTitleBg =
                ViewFinder.findChildView(viewId, root) as androidx.appcompat.widget.AppCompatImageView? ?: runCatching {
                    val viewName = root.resources.getResourceName(viewId)
                    throw NullPointerException(
                            "Missing required view with ID: $viewName"
                    )
                }.getOrThrow()
        viewId = R.id.iv_welfare_question_copy
        val ivWelfareQuestionCopy =
                ViewFinder.findChildView(viewId, root) as androidx.appcompat.widget.AppCompatImageView?
                        ?: runCatching {
                            val viewName = root.resources.getResourceName(viewId)
                            throw NullPointerException(
                                    "Missing required view with ID: $viewName"
                            )
                        }.getOrThrow()
        viewId = R.id.iv_welfare_vip_flag
        val ivWelfareVipFlag = ViewFinder.findChildView(viewId, root) as androidx.appcompat.widget.AppCompatImageView?
                ?: runCatching {
                    val viewName = root.resources.getResourceName(viewId)
                    throw NullPointerException(
                            "Missing required view with ID: $viewName"
                    )
                }.getOrThrow()
        viewId = R.id.iv_welfare_vip_flag_info
        val ivWelfareVipFlagInfo =
                ViewFinder.findChildView(viewId, root) as androidx.appcompat.widget.AppCompatImageView?
                        ?: runCatching {
                            val viewName = root.resources.getResourceName(viewId)
                            throw NullPointerException(
                                    "Missing required view with ID: $viewName"
                            )
                        }.getOrThrow()
        viewId = R.id.ll_invite_container
        // RLinearLayout, RConstraintLayout and RTextView come from the com.ruffian widget library.
        // The casts require the layout to declare these classes or their subclasses, so replacing
        // one with a plain LinearLayout or TextView in the XML makes the build fail here.
        val llInviteContainer = ViewFinder.findChildView(viewId, root) as RLinearLayout? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.ll_watch_ad_container
        val llWatchAdContainer = ViewFinder.findChildView(viewId, root) as RLinearLayout? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.nest_scroll_view
        // nest_scroll_view must be a NestedScrollView; a plain ScrollView with this id fails the
        // cast.
        val nestScrollView = ViewFinder.findChildView(viewId, root) as NestedScrollView? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.rcl_ld_shop_container
        val rclLdShopContainer = ViewFinder.findChildView(viewId, root) as RConstraintLayout? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.rll_share_container
        val rllShareContainer = ViewFinder.findChildView(viewId, root) as RLinearLayout? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.rtv_exchange
        val rtvExchange = ViewFinder.findChildView(viewId, root) as RTextView? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.rtv_ld_shop_more
        val rtvLdShopMore = ViewFinder.findChildView(viewId, root) as RTextView? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.rtv_record
        val rtvRecord = ViewFinder.findChildView(viewId, root) as RTextView? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.rtv_sign
        val rtvSign = ViewFinder.findChildView(viewId, root) as RTextView? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.rtv_vip_flag_text
        val rtvVipFlagText = ViewFinder.findChildView(viewId, root) as RTextView? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.rtv_wel_ad_btn
        val rtvWelAdBtn = ViewFinder.findChildView(viewId, root) as RTextView? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.rtv_wel_code
        val rtvWelCode = ViewFinder.findChildView(viewId, root) as RTextView? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.rtv_wel_invite_btn
        val rtvWelInviteBtn = ViewFinder.findChildView(viewId, root) as RTextView? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.rtv_wel_share_btn
        val rtvWelShareBtn = ViewFinder.findChildView(viewId, root) as RTextView? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.rv_ld_shop_list
        // rv_ld_shop_list is only required to exist as a RecyclerView; no adapter or layout
        // manager is set during binding.
        val rvLdShopList = ViewFinder.findChildView(viewId, root) as RecyclerView? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.tv_diamond_exchange_duration
        val tvDiamondExchangeDuration =
                ViewFinder.findChildView(viewId, root) as androidx.appcompat.widget.AppCompatTextView? ?: runCatching {
                    val viewName = root.resources.getResourceName(viewId)
                    throw NullPointerException(
                            "Missing required view with ID: $viewName"
                    )
                }.getOrThrow()
        viewId = R.id.tv_ld_shop_title
        ViewFinder.findChildView(viewId, root) as TextView? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.view_share_margin
        // view_share_margin has no cast, so any View subclass satisfies this lookup, and only its
        // absence fails.
        val viewShareMargin = ViewFinder.findChildView(viewId, root) ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.wel_ads_title
        ViewFinder.findChildView(viewId, root) as androidx.appcompat.widget.AppCompatTextView? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.wel_banner_container
        val welBannerContainer = ViewFinder.findChildView(viewId, root) as CardView? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.wel_bar
        val welBar = ViewFinder.findChildView(viewId, root) as ConstraintLayout? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.wel_invite_title
        ViewFinder.findChildView(viewId, root) as androidx.appcompat.widget.AppCompatTextView? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        viewId = R.id.wel_share_title
        ViewFinder.findChildView(viewId, root) as androidx.appcompat.widget.AppCompatTextView? ?: runCatching {
            val viewName = root.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $viewName")
        }.getOrThrow()
        // root is cast to ConstraintLayout only here, after all child lookups, so a layout whose
        // top element has another type fails at this point with ClassCastException. The arguments
        // are positional and must follow the constructor's parameter order exactly. Since several
        // share a type, such as the many RTextView fields, a swapped pair would still compile and
        // bind the wrong views.
        return WelNewFragmentBinding(
                root as ConstraintLayout,
                clTitleBar,
                cpiContainer,
                diamondBalance,
                groupVipFlagInfo,
                ivSign,
                ivWelBg,
                ivWelDiamondBalance,
                ivWelScrollTitleBg,
                ivWelfareQuestionCopy,
                ivWelfareVipFlag,
                ivWelfareVipFlagInfo,
                llInviteContainer,
                llWatchAdContainer,
                nestScrollView,
                rclLdShopContainer,
                rllShareContainer,
                rtvExchange,
                rtvLdShopMore,
                rtvRecord,
                rtvSign,
                rtvVipFlagText,
                rtvWelAdBtn,
                rtvWelCode,
                rtvWelInviteBtn,
                rtvWelShareBtn,
                rvLdShopList,
                tvDiamondExchangeDuration,
                viewShareMargin,
                welBannerContainer,
                welBar
        )
    }
}
