/*
 * Bundles a ConstraintLayout root and eight child views: two image icons, a FrameLayout, a
 * LinearLayout, an RLinearLayout, a RecyclerView and two text views. The class offers no lookup of
 * its own, so the caller must supply every view already found through the constructor. All fields
 * are final, so the binding always refers to the views it was built with.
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

public final class ChannelListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView iconBack;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final AppCompatImageView iconAction;

  @NonNull
  public final LinearLayout linearContent;

  /**
   * An RLinearLayout kept apart from linearContent. Since RLinearLayout is imported separately
   * from LinearLayout, the two fields are declared with different types and cannot be passed in
   * each other's places.
   */
  @NonNull
  public final RLinearLayout filterLayout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Parameters are positional, and iconBack/iconAction and titleText/subtitleText are same-typed
   * pairs. Swapping either pair at a call site compiles but binds the wrong views.
   */
  public ChannelListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView iconBack, @NonNull FrameLayout frameContent,
      @NonNull AppCompatImageView iconAction, @NonNull LinearLayout linearContent,
      @NonNull RLinearLayout filterLayout, @NonNull RecyclerView recyclerList,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.rootLayout = rootLayout;
    this.iconBack = iconBack;
    this.frameContent = frameContent;
    this.iconAction = iconAction;
    this.linearContent = linearContent;
    this.filterLayout = filterLayout;
    this.recyclerList = recyclerList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Returns the ConstraintLayout root given to the constructor, never one of the children.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
