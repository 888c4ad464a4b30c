/*
 * Holds direct references to the root and the 34 views found by ID in the wel_new_fragment layout,
 * so callers reach them without repeated lookups. inflate builds the view tree from
 * R.layout.wel_new_fragment and hands its root to bind. bind can also wrap a tree that was
 * inflated elsewhere. bind looks up each required view by ID in a fixed order, then either passes
 * all of them to the constructor or throws naming the first ID it could not find. All fields are
 * final and set once by the constructor.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.view.NumberRunningTextView;
import com.ld.welfare.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Every field ends up non-null when built through bind, because bind only calls the constructor
 * after all 34 lookups return a view, and nothing reassigns a field afterwards.
 */
public final class WelNewFragmentBinding implements ViewBinding {
  /**
   * The inflated layout's own top view, not a child found by ID. bind casts it to
   * ConstraintLayout, so a layout whose root is another type fails with ClassCastException, but
   * only after every child lookup has passed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /** 标题栏 */
  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final FrameLayout cpiContainer;

  /** 钻石余额 */
  @NonNull
  public final NumberRunningTextView diamondBalance;

  /** VIP 钻石 楼层 info图标 分组 */
  @NonNull
  public final Group groupVipFlagInfo;

  /** 签到图标 */
  @NonNull
  public final AppCompatImageView ivSign;

  @NonNull
  public final AppCompatImageView ivWelBg;

  @NonNull
  public final AppCompatImageView ivWelDiamondBalance;

  @NonNull
  public final AppCompatImageView ivWelScrollTitleBg;

  @NonNull
  public final AppCompatImageView ivWelfareQuestionCopy;

  /** VIP 钻石 楼层 背景图 */
  @NonNull
  public final AppCompatImageView ivWelfareVipFlag;

  /** VIP 钻石 楼层 info图标 */
  @NonNull
  public final AppCompatImageView ivWelfareVipFlagInfo;

  /** 邀请码按钮 */
  @NonNull
  public final RLinearLayout llInviteContainer;

  /** 观看视频按钮布局 */
  @NonNull
  public final RLinearLayout llWatchAdContainer;

  @NonNull
  public final NestedScrollView nestScrollView;

  /** 乐钻商城楼层 */
  @NonNull
  public final RConstraintLayout rclLdShopContainer;

  /** 分享按钮布局 */
  @NonNull
  public final RLinearLayout rllShareContainer;

  /** 兑换 */
  @NonNull
  public final RTextView rtvExchange;

  /** 查看更多按钮 */
  @NonNull
  public final RTextView rtvLdShopMore;

  /** 记录 */
  @NonNull
  public final RTextView rtvRecord;

  /** 签到 */
  @NonNull
  public final RTextView rtvSign;

  /** VIP 钻石 楼层 文案 */
  @NonNull
  public final RTextView rtvVipFlagText;

  /** 观看视频按钮 */
  @NonNull
  public final RTextView rtvWelAdBtn;

  /** 邀请码 */
  @NonNull
  public final RTextView rtvWelCode;

  /** 复制邀请码按钮 */
  @NonNull
  public final RTextView rtvWelInviteBtn;

  /** 分享按钮 */
  @NonNull
  public final RTextView rtvWelShareBtn;

  /** 乐钻商城楼层内容 */
  @NonNull
  public final RecyclerView rvLdShopList;

  /** 钻石兑换提醒块 */
  @NonNull
  public final AppCompatTextView tvDiamondExchangeDuration;

  /** 乐钻商城楼层 title */
  @NonNull
  public final TextView tvLdShopTitle;

  /**
   * Declared as plain View, so whatever widget sits under R.id.view_share_margin is accepted; only
   * its presence is checked.
   */
  @NonNull
  public final View viewShareMargin;

  @NonNull
  public final AppCompatTextView welAdsTitle;

  /** 系统banner广告展示布局 */
  @NonNull
  public final CardView welBannerContainer;

  /** 标题栏 */
  @NonNull
  public final ConstraintLayout welBar;

  @NonNull
  public final AppCompatTextView welInviteTitle;

  @NonNull
  public final AppCompatTextView welShareTitle;

  /**
   * Stores each reference exactly as given and does no null or type checks of its own. bind is the
   * path that guarantees every argument was found beneath rootView.
   */
  public WelNewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleBar, @NonNull FrameLayout cpiContainer,
      @NonNull NumberRunningTextView diamondBalance, @NonNull Group groupVipFlagInfo,
      @NonNull AppCompatImageView ivSign, @NonNull AppCompatImageView ivWelBg,
      @NonNull AppCompatImageView ivWelDiamondBalance,
      @NonNull AppCompatImageView ivWelScrollTitleBg,
      @NonNull AppCompatImageView ivWelfareQuestionCopy,
      @NonNull AppCompatImageView ivWelfareVipFlag,
      @NonNull AppCompatImageView ivWelfareVipFlagInfo, @NonNull RLinearLayout llInviteContainer,
      @NonNull RLinearLayout llWatchAdContainer, @NonNull NestedScrollView nestScrollView,
      @NonNull RConstraintLayout rclLdShopContainer, @NonNull RLinearLayout rllShareContainer,
      @NonNull RTextView rtvExchange, @NonNull RTextView rtvLdShopMore,
      @NonNull RTextView rtvRecord, @NonNull RTextView rtvSign, @NonNull RTextView rtvVipFlagText,
      @NonNull RTextView rtvWelAdBtn, @NonNull RTextView rtvWelCode,
      @NonNull RTextView rtvWelInviteBtn, @NonNull RTextView rtvWelShareBtn,
      @NonNull RecyclerView rvLdShopList, @NonNull AppCompatTextView tvDiamondExchangeDuration,
      @NonNull TextView tvLdShopTitle, @NonNull View viewShareMargin,
      @NonNull AppCompatTextView welAdsTitle, @NonNull CardView welBannerContainer,
      @NonNull ConstraintLayout welBar, @NonNull AppCompatTextView welInviteTitle,
      @NonNull AppCompatTextView welShareTitle) {
    this.rootView = rootView;
    this.clTitleBar = clTitleBar;
    this.cpiContainer = cpiContainer;
    this.diamondBalance = diamondBalance;
    this.groupVipFlagInfo = groupVipFlagInfo;
    this.ivSign = ivSign;
    this.ivWelBg = ivWelBg;
    this.ivWelDiamondBalance = ivWelDiamondBalance;
    this.ivWelScrollTitleBg = ivWelScrollTitleBg;
    this.ivWelfareQuestionCopy = ivWelfareQuestionCopy;
    this.ivWelfareVipFlag = ivWelfareVipFlag;
    this.ivWelfareVipFlagInfo = ivWelfareVipFlagInfo;
    this.llInviteContainer = llInviteContainer;
    this.llWatchAdContainer = llWatchAdContainer;
    this.nestScrollView = nestScrollView;
    this.rclLdShopContainer = rclLdShopContainer;
    this.rllShareContainer = rllShareContainer;
    this.rtvExchange = rtvExchange;
    this.rtvLdShopMore = rtvLdShopMore;
    this.rtvRecord = rtvRecord;
    this.rtvSign = rtvSign;
    this.rtvVipFlagText = rtvVipFlagText;
    this.rtvWelAdBtn = rtvWelAdBtn;
    this.rtvWelCode = rtvWelCode;
    this.rtvWelInviteBtn = rtvWelInviteBtn;
    this.rtvWelShareBtn = rtvWelShareBtn;
    this.rvLdShopList = rvLdShopList;
    this.tvDiamondExchangeDuration = tvDiamondExchangeDuration;
    this.tvLdShopTitle = tvLdShopTitle;
    this.viewShareMargin = viewShareMargin;
    this.welAdsTitle = welAdsTitle;
    this.welBannerContainer = welBannerContainer;
    this.welBar = welBar;
    this.welInviteTitle = welInviteTitle;
    this.welShareTitle = welShareTitle;
  }

  /**
   * Returns the root passed to bind, narrowed to ConstraintLayout by the covariant return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has no container to build the root's layout params
   * from and the root's layout_ attributes are not applied. Use the three-argument form when a
   * parent is available.
   */
  @NonNull
  public static WelNewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so LayoutInflater returns the layout's own root rather than the
    // parent. A non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.wel_new_fragment, parent, false);
    // The root is added by hand only when asked. parent must be non-null whenever attachToParent
    // is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups in bind search below root, so whether root was just attached to a parent does not
    // change which views are found.
    return bind(root);
  }

  @NonNull
  public static WelNewFragmentBinding bind(@NonNull View rootView) {
    // Set to the ID about to be looked up before each lookup. When a lookup returns null and the
    // block is left, id still names the view that was missing.
    int id;
    // Any break leaves this block, skipping the return and falling through to the throw.
    // Completing every lookup is the only way out of bind that yields a binding.
    missingId: {
      // Lookups run in this fixed order. When several IDs are missing, only the first one reaches
      // the exception: for example, if both cl_title_bar and cpi_container are absent, only
      // cl_title_bar is reported.
      id = R.id.cl_title_bar;
      // findChildViewById searches the views below rootView and returns null when none has the ID.
      // The result is cast to the declared type on assignment, so a view of an incompatible class
      // under this ID throws ClassCastException here instead of being reported as missing.
      ConstraintLayout clTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBar == null) {
        break missingId;
      }

      id = R.id.cpi_container;
      FrameLayout cpiContainer = ViewBindings.findChildViewById(rootView, id);
      if (cpiContainer == null) {
        break missingId;
      }

      id = R.id.diamond_balance;
      NumberRunningTextView diamondBalance = ViewBindings.findChildViewById(rootView, id);
      if (diamondBalance == null) {
        break missingId;
      }

      // Group is a ConstraintLayout helper and is found like any other view. It draws nothing
      // itself, but its visibility is applied to the views it references.
      id = R.id.group_vip_flag_info;
      Group groupVipFlagInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupVipFlagInfo == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      AppCompatImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.iv_wel_bg;
      AppCompatImageView ivWelBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWelBg == null) {
        break missingId;
      }

      id = R.id.iv_wel_diamond_balance;
      AppCompatImageView ivWelDiamondBalance = ViewBindings.findChildViewById(rootView, id);
      if (ivWelDiamondBalance == null) {
        break missingId;
      }

      id = R.id.iv_wel_scroll_title_bg;
      AppCompatImageView ivWelScrollTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWelScrollTitleBg == null) {
        break missingId;
      }

      id = R.id.iv_welfare_question_copy;
      AppCompatImageView ivWelfareQuestionCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivWelfareQuestionCopy == null) {
        break missingId;
      }

      id = R.id.iv_welfare_vip_flag;
      AppCompatImageView ivWelfareVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivWelfareVipFlag == null) {
        break missingId;
      }

      id = R.id.iv_welfare_vip_flag_info;
      AppCompatImageView ivWelfareVipFlagInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivWelfareVipFlagInfo == null) {
        break missingId;
      }

      id = R.id.ll_invite_container;
      RLinearLayout llInviteContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInviteContainer == null) {
        break missingId;
      }

      id = R.id.ll_watch_ad_container;
      RLinearLayout llWatchAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWatchAdContainer == null) {
        break missingId;
      }

      id = R.id.nest_scroll_view;
      NestedScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.rcl_ld_shop_container;
      RConstraintLayout rclLdShopContainer = ViewBindings.findChildViewById(rootView, id);
      if (rclLdShopContainer == null) {
        break missingId;
      }

      id = R.id.rll_share_container;
      RLinearLayout rllShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (rllShareContainer == null) {
        break missingId;
      }

      id = R.id.rtv_exchange;
      RTextView rtvExchange = ViewBindings.findChildViewById(rootView, id);
      if (rtvExchange == null) {
        break missingId;
      }

      id = R.id.rtv_ld_shop_more;
      RTextView rtvLdShopMore = ViewBindings.findChildViewById(rootView, id);
      if (rtvLdShopMore == null) {
        break missingId;
      }

      id = R.id.rtv_record;
      RTextView rtvRecord = ViewBindings.findChildViewById(rootView, id);
      if (rtvRecord == null) {
        break missingId;
      }

      id = R.id.rtv_sign;
      RTextView rtvSign = ViewBindings.findChildViewById(rootView, id);
      if (rtvSign == null) {
        break missingId;
      }

      id = R.id.rtv_vip_flag_text;
      RTextView rtvVipFlagText = ViewBindings.findChildViewById(rootView, id);
      if (rtvVipFlagText == null) {
        break missingId;
      }

      id = R.id.rtv_wel_ad_btn;
      RTextView rtvWelAdBtn = ViewBindings.findChildViewById(rootView, id);
      if (rtvWelAdBtn == null) {
        break missingId;
      }

      id = R.id.rtv_wel_code;
      RTextView rtvWelCode = ViewBindings.findChildViewById(rootView, id);
      if (rtvWelCode == null) {
        break missingId;
      }

      id = R.id.rtv_wel_invite_btn;
      RTextView rtvWelInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (rtvWelInviteBtn == null) {
        break missingId;
      }

      id = R.id.rtv_wel_share_btn;
      RTextView rtvWelShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (rtvWelShareBtn == null) {
        break missingId;
      }

      id = R.id.rv_ld_shop_list;
      RecyclerView rvLdShopList = ViewBindings.findChildViewById(rootView, id);
      if (rvLdShopList == null) {
        break missingId;
      }

      id = R.id.tv_diamond_exchange_duration;
      AppCompatTextView tvDiamondExchangeDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondExchangeDuration == null) {
        break missingId;
      }

      id = R.id.tv_ld_shop_title;
      TextView tvLdShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLdShopTitle == null) {
        break missingId;
      }

      id = R.id.view_share_margin;
      // Typed as View, so this lookup can fail only by absence, never by a class mismatch.
      View viewShareMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewShareMargin == null) {
        break missingId;
      }

      id = R.id.wel_ads_title;
      AppCompatTextView welAdsTitle = ViewBindings.findChildViewById(rootView, id);
      if (welAdsTitle == null) {
        break missingId;
      }

      id = R.id.wel_banner_container;
      CardView welBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (welBannerContainer == null) {
        break missingId;
      }

      id = R.id.wel_bar;
      ConstraintLayout welBar = ViewBindings.findChildViewById(rootView, id);
      if (welBar == null) {
        break missingId;
      }

      id = R.id.wel_invite_title;
      AppCompatTextView welInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (welInviteTitle == null) {
        break missingId;
      }

      id = R.id.wel_share_title;
      AppCompatTextView welShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (welShareTitle == null) {
        break missingId;
      }

      // Reached only when all 34 lookups found a view. The cast of rootView is the last check: it
      // ties this binding to a layout whose top element is a ConstraintLayout.
      return new WelNewFragmentBinding((ConstraintLayout) rootView, clTitleBar, cpiContainer,
          diamondBalance, groupVipFlagInfo, ivSign, ivWelBg, ivWelDiamondBalance,
          ivWelScrollTitleBg, ivWelfareQuestionCopy, ivWelfareVipFlag, ivWelfareVipFlagInfo,
          llInviteContainer, llWatchAdContainer, nestScrollView, rclLdShopContainer,
          rllShareContainer, rtvExchange, rtvLdShopMore, rtvRecord, rtvSign, rtvVipFlagText,
          rtvWelAdBtn, rtvWelCode, rtvWelInviteBtn, rtvWelShareBtn, rvLdShopList,
          tvDiamondExchangeDuration, tvLdShopTitle, viewShareMargin, welAdsTitle,
          welBannerContainer, welBar, welInviteTitle, welShareTitle);
    }
    // id still holds the first ID whose lookup failed. getResourceName turns it into the
    // package:type/entry form, so the message shows a readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of bind. The message carries
    // the resource name built on the previous line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
