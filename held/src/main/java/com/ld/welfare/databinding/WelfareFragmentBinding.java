/*
 * Binds a welfare screen layout to typed view references. The inflate methods turn the layout
 * resource into views, bind looks up each required child by id under the root, and the constructor
 * stores the results in public final fields. The fields are set once and never change, so a
 * binding belongs to one inflated view tree, and a new tree needs a fresh inflate or bind. All
 * forty-one child lookups must succeed: one absent child aborts binding with an exception instead
 * of leaving a null field.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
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
import com.ruffian.library.widget.RTextView;

public final class WelfareFragmentBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, narrowed to ConstraintLayout; getRoot returns it
   * unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RConstraintLayout checkInContainer;

  @NonNull
  public final FrameLayout cpiContainer;

  @NonNull
  public final NumberRunningTextView diamondBalance;

  @NonNull
  public final LinearLayoutCompat diamondBalanceContainer;

  @NonNull
  public final FrameLayout flImageView1Container;

  /**
   * A ConstraintLayout Group is itself a View, so it is looked up and stored like any other child
   * even though it only groups other views.
   */
  @NonNull
  public final Group groupCheckin;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final AppCompatImageView ivWelBg;

  @NonNull
  public final AppCompatImageView ivWelDiamondBalance;

  @NonNull
  public final ImageView ivWelVipFlag;

  @NonNull
  public final AppCompatImageView ivWelfareQuestion;

  @NonNull
  public final LinearLayout llWelContainer;

  @NonNull
  public final NestedScrollView nestScrollView;

  @NonNull
  public final RConstraintLayout rclLdShopContainer;

  @NonNull
  public final RConstraintLayout rlAdContainer;

  @NonNull
  public final RConstraintLayout rlAdContainer2;

  @NonNull
  public final LinearLayoutCompat rlOtherContainer;

  @NonNull
  public final RConstraintLayout rlShareContainer;

  @NonNull
  public final RTextView rtvCheckInButton;

  @NonNull
  public final RTextView rtvLdShopMore;

  @NonNull
  public final RTextView rtvVipFlagText;

  @NonNull
  public final RTextView rtvWelAds;

  @NonNull
  public final RTextView rtvWelAds2;

  @NonNull
  public final RTextView rtvWelShare;

  @NonNull
  public final RecyclerView rvLdShopList;

  @NonNull
  public final TextView tvCheckInSubtitle;

  @NonNull
  public final AppCompatTextView tvCheckInTitle;

  @NonNull
  public final TextView tvDiamondExchangeDuration;

  @NonNull
  public final TextView tvLdShopTitle;

  @NonNull
  public final TextView tvShareTitle;

  @NonNull
  public final RTextView tvWelAdFlag2;

  @NonNull
  public final RTextView tvWelfareRecharge;

  /**
   * Typed as plain View, so any view class carrying this id passes the lookup in bind.
   */
  @NonNull
  public final View viewWelBar;

  @NonNull
  public final View viewWelPage;

  @NonNull
  public final AppCompatTextView welAdsSubTitle2;

  @NonNull
  public final TextView welAdsTitle;

  @NonNull
  public final AppCompatTextView welAdsTitle2;

  @NonNull
  public final RConstraintLayout welBalanceContainer;

  @NonNull
  public final CardView welBannerContainer;

  @NonNull
  public final ConstraintLayout welBar;

  @NonNull
  public final RecyclerView welCheckInList;

  /**
   * Stores each reference as given, with no lookup or null check of its own; the non-null promise
   * on the fields holds only because bind refuses to call this until every child has been found.
   */
  public WelfareFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RConstraintLayout checkInContainer, @NonNull FrameLayout cpiContainer,
      @NonNull NumberRunningTextView diamondBalance,
      @NonNull LinearLayoutCompat diamondBalanceContainer,
      @NonNull FrameLayout flImageView1Container, @NonNull Group groupCheckin,
      @NonNull ImageView imageView2, @NonNull AppCompatImageView ivWelBg,
      @NonNull AppCompatImageView ivWelDiamondBalance, @NonNull ImageView ivWelVipFlag,
      @NonNull AppCompatImageView ivWelfareQuestion, @NonNull LinearLayout llWelContainer,
      @NonNull NestedScrollView nestScrollView, @NonNull RConstraintLayout rclLdShopContainer,
      @NonNull RConstraintLayout rlAdContainer, @NonNull RConstraintLayout rlAdContainer2,
      @NonNull LinearLayoutCompat rlOtherContainer, @NonNull RConstraintLayout rlShareContainer,
      @NonNull RTextView rtvCheckInButton, @NonNull RTextView rtvLdShopMore,
      @NonNull RTextView rtvVipFlagText, @NonNull RTextView rtvWelAds,
      @NonNull RTextView rtvWelAds2, @NonNull RTextView rtvWelShare,
      @NonNull RecyclerView rvLdShopList, @NonNull TextView tvCheckInSubtitle,
      @NonNull AppCompatTextView tvCheckInTitle, @NonNull TextView tvDiamondExchangeDuration,
      @NonNull TextView tvLdShopTitle, @NonNull TextView tvShareTitle,
      @NonNull RTextView tvWelAdFlag2, @NonNull RTextView tvWelfareRecharge,
      @NonNull View viewWelBar, @NonNull View viewWelPage, @NonNull AppCompatTextView welAdsSubTitle2,
      @NonNull TextView welAdsTitle, @NonNull AppCompatTextView welAdsTitle2,
      @NonNull RConstraintLayout welBalanceContainer, @NonNull CardView welBannerContainer,
      @NonNull ConstraintLayout welBar, @NonNull RecyclerView welCheckInList) {
    // The parameter order here must match the argument order in bind's final constructor call,
    // because many parameters share a type and a swap would still compile.
    this.rootView = rootView;
    this.checkInContainer = checkInContainer;
    this.cpiContainer = cpiContainer;
    this.diamondBalance = diamondBalance;
    this.diamondBalanceContainer = diamondBalanceContainer;
    this.flImageView1Container = flImageView1Container;
    this.groupCheckin = groupCheckin;
    this.imageView2 = imageView2;
    this.ivWelBg = ivWelBg;
    this.ivWelDiamondBalance = ivWelDiamondBalance;
    this.ivWelVipFlag = ivWelVipFlag;
    this.ivWelfareQuestion = ivWelfareQuestion;
    this.llWelContainer = llWelContainer;
    this.nestScrollView = nestScrollView;
    this.rclLdShopContainer = rclLdShopContainer;
    this.rlAdContainer = rlAdContainer;
    this.rlAdContainer2 = rlAdContainer2;
    this.rlOtherContainer = rlOtherContainer;
    this.rlShareContainer = rlShareContainer;
    this.rtvCheckInButton = rtvCheckInButton;
    this.rtvLdShopMore = rtvLdShopMore;
    this.rtvVipFlagText = rtvVipFlagText;
    this.rtvWelAds = rtvWelAds;
    this.rtvWelAds2 = rtvWelAds2;
    this.rtvWelShare = rtvWelShare;
    this.rvLdShopList = rvLdShopList;
    this.tvCheckInSubtitle = tvCheckInSubtitle;
    this.tvCheckInTitle = tvCheckInTitle;
    this.tvDiamondExchangeDuration = tvDiamondExchangeDuration;
    this.tvLdShopTitle = tvLdShopTitle;
    this.tvShareTitle = tvShareTitle;
    this.tvWelAdFlag2 = tvWelAdFlag2;
    this.tvWelfareRecharge = tvWelfareRecharge;
    this.viewWelBar = viewWelBar;
    this.viewWelPage = viewWelPage;
    this.welAdsSubTitle2 = welAdsSubTitle2;
    this.welAdsTitle = welAdsTitle;
    this.welAdsTitle2 = welAdsTitle2;
    this.welBalanceContainer = welBalanceContainer;
    this.welBannerContainer = welBannerContainer;
    this.welBar = welBar;
    this.welCheckInList = welCheckInList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // No lookup happens here; the stored root is handed back as is on every call.
    return rootView;
  }

  @NonNull
  public static WelfareFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is inflated without parent layout params and is
    // left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted, because inflating with
    // attach true returns the parent instead of the new root, and bind needs the layout's own
    // root.
    View root = inflater.inflate(R.layout.welfare_fragment, parent, false);
    // With attachToParent true and a null parent, the addView call below throws a
    // NullPointerException; callers that attach must supply a parent.
    if (attachToParent) {
      // Attaching happens before bind, so the root is already in the parent if bind later throws
      // for a missing child.
      parent.addView(root);
    }
    // Shares the lookup path with callers that inflate the layout themselves and only call bind.
    return bind(root);
  }

  @NonNull
  public static WelfareFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the lookup.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; falling
    // out of the block is impossible except by break, because its last statement returns.
    missingId: {
      // The id variable is updated before each lookup so that, on a break, it still holds the id
      // that failed; the error message is built from it.
      id = R.id.check_in_container;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none carries the id; the result type is taken from this local, so a view with this id but
      // an unrelated class fails at this assignment with a ClassCastException rather than a null.
      RConstraintLayout checkInContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkInContainer == null) {
        break missingId;
      }

      id = R.id.cpi_container;
      FrameLayout cpiContainer = ViewBindings.findChildViewById(rootView, id);
      // Order of checks decides which id is reported: if both cpi_container and image_view2 are
      // absent, the break here fires first and only cpi_container is named.
      if (cpiContainer == null) {
        break missingId;
      }

      id = R.id.diamond_balance;
      NumberRunningTextView diamondBalance = ViewBindings.findChildViewById(rootView, id);
      if (diamondBalance == null) {
        break missingId;
      }

      id = R.id.diamond_balance_container;
      LinearLayoutCompat diamondBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (diamondBalanceContainer == null) {
        break missingId;
      }

      id = R.id.fl_image_view1_container;
      FrameLayout flImageView1Container = ViewBindings.findChildViewById(rootView, id);
      if (flImageView1Container == null) {
        break missingId;
      }

      id = R.id.group_checkin;
      // Found by id like the others; a Group missing from the layout aborts binding just as a
      // missing visible view would.
      Group groupCheckin = ViewBindings.findChildViewById(rootView, id);
      if (groupCheckin == null) {
        break missingId;
      }

      id = R.id.image_view2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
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

      id = R.id.iv_wel_vip_flag;
      ImageView ivWelVipFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivWelVipFlag == null) {
        break missingId;
      }

      id = R.id.iv_welfare_question;
      AppCompatImageView ivWelfareQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivWelfareQuestion == null) {
        break missingId;
      }

      id = R.id.ll_wel_container;
      LinearLayout llWelContainer = ViewBindings.findChildViewById(rootView, id);
      if (llWelContainer == null) {
        break missingId;
      }

      id = R.id.nest_scroll_view;
      // Only the id is checked, not where the view sits, so this scroll container may be any
      // descendant of the root, not necessarily its direct child.
      NestedScrollView nestScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestScrollView == null) {
        break missingId;
      }

      id = R.id.rcl_ld_shop_container;
      RConstraintLayout rclLdShopContainer = ViewBindings.findChildViewById(rootView, id);
      if (rclLdShopContainer == null) {
        break missingId;
      }

      id = R.id.rl_ad_container;
      RConstraintLayout rlAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlAdContainer == null) {
        break missingId;
      }

      id = R.id.rl_ad_container2;
      RConstraintLayout rlAdContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (rlAdContainer2 == null) {
        break missingId;
      }

      id = R.id.rl_other_container;
      LinearLayoutCompat rlOtherContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlOtherContainer == null) {
        break missingId;
      }

      id = R.id.rl_share_container;
      RConstraintLayout rlShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlShareContainer == null) {
        break missingId;
      }

      id = R.id.rtv_check_in_button;
      RTextView rtvCheckInButton = ViewBindings.findChildViewById(rootView, id);
      if (rtvCheckInButton == null) {
        break missingId;
      }

      id = R.id.rtv_ld_shop_more;
      RTextView rtvLdShopMore = ViewBindings.findChildViewById(rootView, id);
      if (rtvLdShopMore == null) {
        break missingId;
      }

      id = R.id.rtv_vip_flag_text;
      RTextView rtvVipFlagText = ViewBindings.findChildViewById(rootView, id);
      if (rtvVipFlagText == null) {
        break missingId;
      }

      id = R.id.rtv_wel_ads;
      RTextView rtvWelAds = ViewBindings.findChildViewById(rootView, id);
      if (rtvWelAds == null) {
        break missingId;
      }

      id = R.id.rtv_wel_ads2;
      RTextView rtvWelAds2 = ViewBindings.findChildViewById(rootView, id);
      if (rtvWelAds2 == null) {
        break missingId;
      }

      id = R.id.rtv_wel_share;
      RTextView rtvWelShare = ViewBindings.findChildViewById(rootView, id);
      if (rtvWelShare == null) {
        break missingId;
      }

      id = R.id.rv_ld_shop_list;
      // A RecyclerView found here is bound without an adapter or layout manager; none is set
      // anywhere in this class.
      RecyclerView rvLdShopList = ViewBindings.findChildViewById(rootView, id);
      if (rvLdShopList == null) {
        break missingId;
      }

      id = R.id.tv_check_in_subtitle;
      TextView tvCheckInSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_check_in_title;
      AppCompatTextView tvCheckInTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckInTitle == null) {
        break missingId;
      }

      id = R.id.tv_diamond_exchange_duration;
      TextView tvDiamondExchangeDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondExchangeDuration == null) {
        break missingId;
      }

      id = R.id.tv_ld_shop_title;
      TextView tvLdShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLdShopTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.tv_wel_ad_flag2;
      RTextView tvWelAdFlag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWelAdFlag2 == null) {
        break missingId;
      }

      id = R.id.tv_welfare_recharge;
      RTextView tvWelfareRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareRecharge == null) {
        break missingId;
      }

      id = R.id.view_wel_bar;
      // Because the local is a plain View, only a missing id can break here; any view class with
      // this id is accepted.
      View viewWelBar = ViewBindings.findChildViewById(rootView, id);
      if (viewWelBar == null) {
        break missingId;
      }

      id = R.id.view_wel_page;
      // Same plain View typing as the bar view above, so only a missing id can stop the lookup at
      // this point.
      View viewWelPage = ViewBindings.findChildViewById(rootView, id);
      if (viewWelPage == null) {
        break missingId;
      }

      id = R.id.wel_ads_sub_title2;
      AppCompatTextView welAdsSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (welAdsSubTitle2 == null) {
        break missingId;
      }

      id = R.id.wel_ads_title;
      TextView welAdsTitle = ViewBindings.findChildViewById(rootView, id);
      if (welAdsTitle == null) {
        break missingId;
      }

      id = R.id.wel_ads_title2;
      AppCompatTextView welAdsTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (welAdsTitle2 == null) {
        break missingId;
      }

      id = R.id.wel_balance_container;
      RConstraintLayout welBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (welBalanceContainer == null) {
        break missingId;
      }

      id = R.id.wel_banner_container;
      CardView welBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (welBannerContainer == null) {
        break missingId;
      }

      id = R.id.wel_bar;
      // The root itself is also a ConstraintLayout, but the lookup searches below the root, so
      // this id must belong to a child and not to the root.
      ConstraintLayout welBar = ViewBindings.findChildViewById(rootView, id);
      if (welBar == null) {
        break missingId;
      }

      id = R.id.wel_check_in_list;
      // Last lookup; reaching the return below means every preceding lookup found its view, so no
      // constructor argument is null.
      RecyclerView welCheckInList = ViewBindings.findChildViewById(rootView, id);
      if (welCheckInList == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a ConstraintLayout, even
      // when every child was found; adding a view to this binding means adding a field, a
      // constructor parameter and assignment, and a lookup block before this call.
      return new WelfareFragmentBinding((ConstraintLayout) rootView, checkInContainer,
          cpiContainer, diamondBalance, diamondBalanceContainer, flImageView1Container,
          groupCheckin, imageView2, ivWelBg, ivWelDiamondBalance, ivWelVipFlag, ivWelfareQuestion,
          llWelContainer, nestScrollView, rclLdShopContainer, rlAdContainer, rlAdContainer2,
          rlOtherContainer, rlShareContainer, rtvCheckInButton, rtvLdShopMore, rtvVipFlagText,
          rtvWelAds, rtvWelAds2, rtvWelShare, rvLdShopList, tvCheckInSubtitle, tvCheckInTitle,
          tvDiamondExchangeDuration, tvLdShopTitle, tvShareTitle, tvWelAdFlag2, tvWelfareRecharge,
          viewWelBar, viewWelPage, welAdsSubTitle2, welAdsTitle, welAdsTitle2, welBalanceContainer,
          welBannerContainer, welBar, welCheckInList);
    }
    // Reached only through a break, so id is the first lookup that returned null; getResourceName
    // gives the full package:type/entry form, for example ending in id/diamond_balance if that
    // lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException naming the resource, so a layout that
    // drops or renames one of these ids fails at bind time instead of later on first use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
