/*
 * Gives typed access to the eight required child views of the yun_phone_pay_head layout and to its
 * RLinearLayout root. The inflate overloads build the layout and hand its root to bind. bind looks
 * up each child by id in a fixed order and builds the binding only when every lookup succeeds;
 * otherwise it throws, naming the missing id. The fields are final and set once in the
 * constructor, so a binding always refers to the same view instances.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.ui.view.AndroidVersionView;
import com.ld.obdeza.R;
import com.ld.obdeza.view.ServerListView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;

public final class ObdeZaPayHeadBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat containerAndroidVersion;

  @NonNull
  public final RConstraintLayout headerInfoBg;

  /**
   * This view is typed as plain View, so the lookup accepts any view class at line_header, while
   * the other fields need their exact declared types.
   */
  @NonNull
  public final View lineHeader;

  @NonNull
  public final ServerListView mrsLocal;

  @NonNull
  public final RecyclerView rvYunFunction;

  @NonNull
  public final AndroidVersionView systemVersion;

  @NonNull
  public final AppCompatTextView tvAndroidVersion;

  @NonNull
  public final AppCompatTextView tvInfo;

  public ObdeZaPayHeadBinding(@NonNull RLinearLayout rootView,
      @NonNull LinearLayoutCompat containerAndroidVersion,
      @NonNull RConstraintLayout headerInfoBg, @NonNull View lineHeader,
      @NonNull ServerListView mrsLocal, @NonNull RecyclerView rvYunFunction,
      @NonNull AndroidVersionView systemVersion, @NonNull AppCompatTextView tvAndroidVersion,
      @NonNull AppCompatTextView tvInfo) {
    this.rootView = rootView;
    this.containerAndroidVersion = containerAndroidVersion;
    this.headerInfoBg = headerInfoBg;
    this.lineHeader = lineHeader;
    this.mrsLocal = mrsLocal;
    this.rvYunFunction = rvYunFunction;
    this.systemVersion = systemVersion;
    this.tvAndroidVersion = tvAndroidVersion;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObdeZaPayHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObdeZaPayHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false; attaching
    // happens only through the addView below, and that call needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.yun_phone_pay_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObdeZaPayHeadBinding bind(@NonNull View rootView) {
    // id holds the view id that is looked up last, so a missing view can be reported by name.
    int id;
    // The lookups run in declaration order and stop at the first null, so if both header_info_bg
    // and tv_info are missing, only header_info_bg is reported. Every null breaks to the code
    // after this block, and the constructor runs only when all eight views are found.
    missingId: {
      id = R.id.containerAndroidVersion;
      LinearLayoutCompat containerAndroidVersion = ViewBindings.findChildViewById(rootView, id);
      if (containerAndroidVersion == null) {
        break missingId;
      }

      id = R.id.header_info_bg;
      RConstraintLayout headerInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (headerInfoBg == null) {
        break missingId;
      }

      id = R.id.line_header;
      View lineHeader = ViewBindings.findChildViewById(rootView, id);
      if (lineHeader == null) {
        break missingId;
      }

      id = R.id.mrs_local;
      ServerListView mrsLocal = ViewBindings.findChildViewById(rootView, id);
      if (mrsLocal == null) {
        break missingId;
      }

      id = R.id.rv_yun_function;
      RecyclerView rvYunFunction = ViewBindings.findChildViewById(rootView, id);
      if (rvYunFunction == null) {
        break missingId;
      }

      id = R.id.systemVersion;
      AndroidVersionView systemVersion = ViewBindings.findChildViewById(rootView, id);
      if (systemVersion == null) {
        break missingId;
      }

      id = R.id.tvAndroidVersion;
      AppCompatTextView tvAndroidVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidVersion == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is an RLinearLayout; if the layout's root type
      // changes, this cast and the field type must change with it.
      return new ObdeZaPayHeadBinding((RLinearLayout) rootView, containerAndroidVersion,
          headerInfoBg, lineHeader, mrsLocal, rvYunFunction, systemVersion, tvAndroidVersion,
          tvInfo);
    }
    // getResourceName gives the full package:type/entry name of the last id tried, which is the
    // one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
