/*
 * Holds direct references to the views of the pop_yun_left_secen_end layout so callers can reach
 * them without repeated lookups. A caller gets an instance from one of the inflate overloads,
 * which inflate the layout and pass its root to bind, or calls bind directly on a view tree that
 * already exists. bind resolves every required child by ID in a fixed order and either builds the
 * holder or throws, naming the first ID it could not find. Every field is final and set once by
 * the constructor, so an instance never changes which views it points to.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class PopYunLeftSecenEndBinding implements ViewBinding {
  /**
   * The layout's root: the same object getRoot returns and the object bind casts, so the inflated
   * root must be a MotionLayout.
   */
  @NonNull
  public final MotionLayout rootView;

  @NonNull
  public final RTextView bottomQuit;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final AppCompatImageView image3;

  @NonNull
  public final AppCompatImageView image4;

  @NonNull
  public final AppCompatImageView image5;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView text2;

  @NonNull
  public final AppCompatTextView text3;

  @NonNull
  public final AppCompatTextView text4;

  @NonNull
  public final AppCompatTextView text5;

  /**
   * scrollNav and scrollNavSwipe are typed only as View, so anything beyond View methods needs a
   * cast by the caller.
   */
  @NonNull
  public final View scrollNav;

  @NonNull
  public final View scrollNavSwipe;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each argument
   * was actually found, so a direct caller must keep the non-null rule itself.
   */
  public PopYunLeftSecenEndBinding(@NonNull MotionLayout rootView, @NonNull RTextView bottomQuit,
      @NonNull AppCompatImageView image1, @NonNull AppCompatImageView image2,
      @NonNull AppCompatImageView image3, @NonNull AppCompatImageView image4,
      @NonNull AppCompatImageView image5, @NonNull AppCompatTextView text1,
      @NonNull AppCompatTextView text2, @NonNull AppCompatTextView text3,
      @NonNull AppCompatTextView text4, @NonNull AppCompatTextView text5,
      @NonNull View scrollNav, @NonNull View scrollNavSwipe) {
    this.rootView = rootView;
    this.bottomQuit = bottomQuit;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.scrollNav = scrollNav;
    this.scrollNavSwipe = scrollNavSwipe;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopYunLeftSecenEndBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without a container's layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopYunLeftSecenEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and the returned view is the layout's own root; with true, inflate would
    // return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.pop_yun_left_secen_end, parent, false);
    // attachToParent true needs a non-null parent, because the addView call below dereferences it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopYunLeftSecenEndBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the ID that was not found,
    // and the code after the block reports it. Lookups run in field order, so if several views are
    // absent only the first is named, for example bottom quit before image1.
    missingId: {
      id = R.id.pop_menu_feature_bottom_quit;
      // The found view is cast to the declared type on assignment, so a view of another class
      // under this ID throws ClassCastException instead of reaching the null check.
      RTextView bottomQuit = ViewBindings.findChildViewById(rootView, id);
      if (bottomQuit == null) {
        break missingId;
      }

      id = R.id.pop_menu_feature_image1;
      AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.pop_menu_feature_image2;
      AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.pop_menu_feature_image3;
      AppCompatImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.pop_menu_feature_image4;
      AppCompatImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.pop_menu_feature_image5;
      AppCompatImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.pop_menu_feature_text1;
      AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.pop_menu_feature_text2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.pop_menu_feature_text3;
      AppCompatTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.pop_menu_feature_text4;
      AppCompatTextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.pop_menu_feature_text5;
      AppCompatTextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.pop_menu_scroll_nav;
      View scrollNav = ViewBindings.findChildViewById(rootView, id);
      if (scrollNav == null) {
        break missingId;
      }

      id = R.id.pop_menu_scroll_nav_swipe;
      View scrollNavSwipe = ViewBindings.findChildViewById(rootView, id);
      if (scrollNavSwipe == null) {
        break missingId;
      }

      // Reached only when all thirteen child lookups succeeded; the root cast throws
      // ClassCastException if bind was given a root that is not a MotionLayout.
      return new PopYunLeftSecenEndBinding((MotionLayout) rootView, bottomQuit, image1, image2,
          image3, image4, image5, text1, text2, text3, text4, text5, scrollNav, scrollNavSwipe);
    }
    // Turns the numeric ID into its full resource name so the message says which view is absent;
    // the NullPointerException type is what callers see for a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
