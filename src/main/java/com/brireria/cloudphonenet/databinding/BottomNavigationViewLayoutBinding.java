/*
 * Binds a bottom navigation bar whose layout is inflated straight into a container the caller
 * supplies, instead of being built as a separate tree. That container becomes rootView. bind then
 * collects fifteen child views: help, home, mine and reward groups, plus one RView. Unlike a
 * standalone binding, there is no overload without a parent and no attach flag. The layout exists
 * only inside a container, so inflate must receive a parent.
 */
package com.brireria.cloudphonenet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brireria.cloudphonenet.R;
import com.ruffian.library.widget.RView;

public final class BottomNavigationViewLayoutBinding implements ViewBinding {
  /**
   * When the binding is built by inflate, this is the caller's own container, not a view this
   * layout created. It is typed View because any ViewGroup can serve, and getRoot returns it
   * without a cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView bootomNavigationViewHelpIv;

  @NonNull
  public final LinearLayout bootomNavigationViewHelpLl;

  @NonNull
  public final TextView bootomNavigationViewHelpTv;

  @NonNull
  public final ImageView bootomNavigationViewHomeIv;

  @NonNull
  public final LinearLayout bootomNavigationViewHomeLl;

  @NonNull
  public final TextView bootomNavigationViewHomeTv;

  /**
   * findChildViewById returns a generic type, so the type is checked only when the result is
   * assigned to this variable. If the view found under this ID is not an RView, bind throws
   * ClassCastException instead of the missing-view exception. The same holds for every lookup.
   */
  @NonNull
  public final RView bootomNavigationViewMeassageTv;

  @NonNull
  public final FrameLayout bootomNavigationViewMineCl;

  @NonNull
  public final ImageView bootomNavigationViewMineIv;

  @NonNull
  public final LinearLayout bootomNavigationViewMineLl;

  @NonNull
  public final TextView bootomNavigationViewMineTv;

  /**
   * The reward group's container is a ConstraintLayout. The mine group uses a FrameLayout in
   * addition to its LinearLayout, so the groups do not share one structure.
   */
  @NonNull
  public final ConstraintLayout bottomNavigationViewReward;

  @NonNull
  public final ImageView bottomNavigationViewRewardGif;

  @NonNull
  public final ImageView bottomNavigationViewRewardIv;

  @NonNull
  public final TextView bottomNavigationViewRewardTv;

  /**
   * The constructor only stores references and checks nothing. Any caller that skips bind must
   * itself supply views that belong to the same tree and in this exact order.
   */
  public BottomNavigationViewLayoutBinding(@NonNull View rootView,
      @NonNull ImageView bootomNavigationViewHelpIv,
      @NonNull LinearLayout bootomNavigationViewHelpLl,
      @NonNull TextView bootomNavigationViewHelpTv, @NonNull ImageView bootomNavigationViewHomeIv,
      @NonNull LinearLayout bootomNavigationViewHomeLl,
      @NonNull TextView bootomNavigationViewHomeTv, @NonNull RView bootomNavigationViewMeassageTv,
      @NonNull FrameLayout bootomNavigationViewMineCl,
      @NonNull ImageView bootomNavigationViewMineIv,
      @NonNull LinearLayout bootomNavigationViewMineLl,
      @NonNull TextView bootomNavigationViewMineTv,
      @NonNull ConstraintLayout bottomNavigationViewReward,
      @NonNull ImageView bottomNavigationViewRewardGif,
      @NonNull ImageView bottomNavigationViewRewardIv,
      @NonNull TextView bottomNavigationViewRewardTv) {
    this.rootView = rootView;
    this.bootomNavigationViewHelpIv = bootomNavigationViewHelpIv;
    this.bootomNavigationViewHelpLl = bootomNavigationViewHelpLl;
    this.bootomNavigationViewHelpTv = bootomNavigationViewHelpTv;
    this.bootomNavigationViewHomeIv = bootomNavigationViewHomeIv;
    this.bootomNavigationViewHomeLl = bootomNavigationViewHomeLl;
    this.bootomNavigationViewHomeTv = bootomNavigationViewHomeTv;
    this.bootomNavigationViewMeassageTv = bootomNavigationViewMeassageTv;
    this.bootomNavigationViewMineCl = bootomNavigationViewMineCl;
    this.bootomNavigationViewMineIv = bootomNavigationViewMineIv;
    this.bootomNavigationViewMineLl = bootomNavigationViewMineLl;
    this.bootomNavigationViewMineTv = bootomNavigationViewMineTv;
    this.bottomNavigationViewReward = bottomNavigationViewReward;
    this.bottomNavigationViewRewardGif = bottomNavigationViewRewardGif;
    this.bottomNavigationViewRewardIv = bottomNavigationViewRewardIv;
    this.bottomNavigationViewRewardTv = bottomNavigationViewRewardTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and does not stop a null at runtime. This explicit check
    // fails fast with a clear message before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, because attachToRoot
    // defaults to true when a root is given. That is why parent itself, not a returned view, is
    // passed to bind.
    inflater.inflate(R.layout.bottom_navigation_view_layout, parent);
    // bind searches the children of parent. If parent already held other views, a lookup returns
    // the first descendant found with each ID.
    return bind(parent);
  }

  @NonNull
  public static BottomNavigationViewLayoutBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order, and id keeps the last one tried. For example, if
    // bottom_navigation_view_reward_gif is missing, the twelve lookups before it succeed, id stays
    // at that resource, and the exception names it.
    int id;
    missingId: {
      id = R.id.bootom_navigation_view_help_iv;
      ImageView bootomNavigationViewHelpIv = ViewBindings.findChildViewById(rootView, id);
      if (bootomNavigationViewHelpIv == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_help_ll;
      LinearLayout bootomNavigationViewHelpLl = ViewBindings.findChildViewById(rootView, id);
      if (bootomNavigationViewHelpLl == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_help_tv;
      TextView bootomNavigationViewHelpTv = ViewBindings.findChildViewById(rootView, id);
      if (bootomNavigationViewHelpTv == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_homeIv;
      ImageView bootomNavigationViewHomeIv = ViewBindings.findChildViewById(rootView, id);
      if (bootomNavigationViewHomeIv == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_home_ll;
      LinearLayout bootomNavigationViewHomeLl = ViewBindings.findChildViewById(rootView, id);
      if (bootomNavigationViewHomeLl == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_home_tv;
      TextView bootomNavigationViewHomeTv = ViewBindings.findChildViewById(rootView, id);
      if (bootomNavigationViewHomeTv == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_meassage_tv;
      RView bootomNavigationViewMeassageTv = ViewBindings.findChildViewById(rootView, id);
      if (bootomNavigationViewMeassageTv == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_mine_cl;
      FrameLayout bootomNavigationViewMineCl = ViewBindings.findChildViewById(rootView, id);
      if (bootomNavigationViewMineCl == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_mine_iv;
      ImageView bootomNavigationViewMineIv = ViewBindings.findChildViewById(rootView, id);
      if (bootomNavigationViewMineIv == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_mine_ll;
      LinearLayout bootomNavigationViewMineLl = ViewBindings.findChildViewById(rootView, id);
      if (bootomNavigationViewMineLl == null) {
        break missingId;
      }

      id = R.id.bootom_navigation_view_mine_tv;
      TextView bootomNavigationViewMineTv = ViewBindings.findChildViewById(rootView, id);
      if (bootomNavigationViewMineTv == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view_reward;
      ConstraintLayout bottomNavigationViewReward = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationViewReward == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view_reward_gif;
      ImageView bottomNavigationViewRewardGif = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationViewRewardGif == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view_reward_iv;
      ImageView bottomNavigationViewRewardIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationViewRewardIv == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_view_reward_tv;
      TextView bottomNavigationViewRewardTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationViewRewardTv == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order exactly. Five are ImageViews, four
      // are TextViews and three are LinearLayouts, so swapping two of the same type would still
      // compile but attach the wrong view to a field.
      return new BottomNavigationViewLayoutBinding(rootView, bootomNavigationViewHelpIv,
          bootomNavigationViewHelpLl, bootomNavigationViewHelpTv, bootomNavigationViewHomeIv,
          bootomNavigationViewHomeLl, bootomNavigationViewHomeTv, bootomNavigationViewMeassageTv,
          bootomNavigationViewMineCl, bootomNavigationViewMineIv, bootomNavigationViewMineLl,
          bootomNavigationViewMineTv, bottomNavigationViewReward, bottomNavigationViewRewardGif,
          bottomNavigationViewRewardIv, bottomNavigationViewRewardTv);
    }
    // Reached only through a break, so id here is the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
