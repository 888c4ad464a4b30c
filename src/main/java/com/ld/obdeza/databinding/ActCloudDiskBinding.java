/*
 * Binds the act_cloud_disk layout: a LinearLayout root with eight child views, including a
 * ProgressBar, a ViewPager and a MagicIndicator. inflate loads the layout and delegates to bind,
 * which can also wrap a root inflated elsewhere. bind looks each child up by id in field order. It
 * passes the results to the constructor, or throws naming the first id it could not find.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RFrameLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActCloudDiskBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView igUploadDelete;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RFrameLayout rlUpload;

  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvRatio;

  @NonNull
  public final AppCompatTextView tvSize;

  /**
   * Filled by looking up R.id.viewpager, whose spelling differs from this field's name.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final MagicIndicator yunUploadTab;

  /**
   * Keeps the references as passed, with no null checks of its own.
   */
  public ActCloudDiskBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView igUploadDelete, @NonNull ProgressBar progress,
      @NonNull RFrameLayout rlUpload, @NonNull TopBarLayout topBar,
      @NonNull AppCompatTextView tvRatio, @NonNull AppCompatTextView tvSize,
      @NonNull ViewPager viewPager, @NonNull MagicIndicator yunUploadTab) {
    this.rootView = rootView;
    this.igUploadDelete = igUploadDelete;
    this.progress = progress;
    this.rlUpload = rlUpload;
    this.topBar = topBar;
    this.tvRatio = tvRatio;
    this.tvSize = tvSize;
    this.viewPager = viewPager;
    this.yunUploadTab = yunUploadTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCloudDiskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCloudDiskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. The view is added to parent only when attachToParent is true, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.act_cloud_disk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCloudDiskBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Each absent view breaks out of this block with id naming it, skipping the constructor call.
    missingId: {
      id = R.id.ig_upload_delete;
      AppCompatImageView igUploadDelete = ViewBindings.findChildViewById(rootView, id);
      if (igUploadDelete == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_upload;
      RFrameLayout rlUpload = ViewBindings.findChildViewById(rootView, id);
      if (rlUpload == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_ratio;
      AppCompatTextView tvRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvRatio == null) {
        break missingId;
      }

      id = R.id.tv_size;
      AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The id is viewpager even though the field is viewPager.
      id = R.id.viewpager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.yun_upload_tab;
      MagicIndicator yunUploadTab = ViewBindings.findChildViewById(rootView, id);
      if (yunUploadTab == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so another root type fails here with a ClassCastException.
      return new ActCloudDiskBinding((LinearLayout) rootView, igUploadDelete, progress, rlUpload,
          topBar, tvRatio, tvSize, viewPager, yunUploadTab);
    }
    // For example, if the first seven views are found but yun_upload_tab is not, id holds
    // R.id.yun_upload_tab, and its full name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
