/*
 * Wraps the itemlist_tutorial layout, an RConstraintLayout root holding a title text view, a
 * read-count text view and a read icon. The inflate overloads inflate the layout and pass the root
 * to bind. bind looks up the three children in the order read count, read icon, title, and either
 * returns the binding or throws a NullPointerException naming the first missing one.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.help.R;
import com.ruffian.library.widget.RConstraintLayout;

public final class ItemlistTutorialBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView itemlistTutorialReadCount;

  @NonNull
  public final AppCompatImageView itemlistTutorialReadIcon;

  @NonNull
  public final AppCompatTextView itemlistTutorialTitle;

  public ItemlistTutorialBinding(@NonNull RConstraintLayout rootView,
      @NonNull AppCompatTextView itemlistTutorialReadCount,
      @NonNull AppCompatImageView itemlistTutorialReadIcon,
      @NonNull AppCompatTextView itemlistTutorialTitle) {
    this.rootView = rootView;
    this.itemlistTutorialReadCount = itemlistTutorialReadCount;
    this.itemlistTutorialReadIcon = itemlistTutorialReadIcon;
    this.itemlistTutorialTitle = itemlistTutorialTitle;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemlistTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemlistTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView below rather than by the inflater, so parent only
    // lends layout params; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.itemlist_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemlistTutorialBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so breaking from any check leaves the failing view's id for
    // the message. If the icon is missing, for example, the title is never looked up.
    missingId: {
      id = R.id.itemlist_tutorial_read_count;
      AppCompatTextView itemlistTutorialReadCount = ViewBindings.findChildViewById(rootView, id);
      if (itemlistTutorialReadCount == null) {
        break missingId;
      }

      id = R.id.itemlist_tutorial_read_icon;
      AppCompatImageView itemlistTutorialReadIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemlistTutorialReadIcon == null) {
        break missingId;
      }

      id = R.id.itemlist_tutorial_title;
      AppCompatTextView itemlistTutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemlistTutorialTitle == null) {
        break missingId;
      }

      // Children found before a failure are dropped; the root cast throws ClassCastException if
      // the view is not an RConstraintLayout.
      return new ItemlistTutorialBinding((RConstraintLayout) rootView, itemlistTutorialReadCount,
          itemlistTutorialReadIcon, itemlistTutorialTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
