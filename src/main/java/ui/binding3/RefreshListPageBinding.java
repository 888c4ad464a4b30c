/*
 * Bundles a ConstraintLayout page root with a header ConstraintLayout, two FrameLayouts and two
 * icons. It also holds a LinearLayout content area, a SmartRefreshLayout, an RLinearLayout, a
 * RecyclerView and three text views. All thirteen views come from the constructor and stay fixed
 * in final fields. getRoot() returns the outer ConstraintLayout.
 */
package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Same type as rootLayout. Only position in the constructor keeps the header from being taken as
   * the root.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * frameLeft and frameRight form one same-typed pair, and iconLeft and iconRight form another,
   * each passed in left-then-right order.
   */
  @NonNull
  public final FrameLayout frameLeft;

  @NonNull
  public final FrameLayout frameRight;

  @NonNull
  public final AppCompatImageView iconLeft;

  @NonNull
  public final AppCompatImageView iconRight;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The only SmartRefreshLayout, so this argument cannot be confused with any other at compile
   * time.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RLinearLayout filterLayout;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * titleText, subtitleText and countText are three consecutive AppCompatTextView parameters,
   * matched by position alone.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView countText;

  /**
   * Thirteen positional parameters with several same-typed runs: two ConstraintLayouts, two
   * FrameLayouts, two icons and three texts. A reordering compiles silently.
   */
  public RefreshListPageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull FrameLayout frameLeft,
      @NonNull FrameLayout frameRight, @NonNull AppCompatImageView iconLeft,
      @NonNull AppCompatImageView iconRight, @NonNull LinearLayout contentLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RLinearLayout filterLayout,
      @NonNull RecyclerView recyclerList, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView countText) {
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.frameLeft = frameLeft;
    this.frameRight = frameRight;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.filterLayout = filterLayout;
    this.recyclerList = recyclerList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  /**
   * Returns the first ConstraintLayout passed, not headerLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
