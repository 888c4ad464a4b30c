/*
 * Wraps the itemlist_game layout, a ConstraintLayout root with one RImageView child. The inflate
 * overloads inflate it and pass the root to bind, which returns the binding or throws naming the
 * image id if that child is absent.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.help.R;
import com.ruffian.library.widget.RImageView;

public final class ItemlistGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RImageView rivGameItem;

  public ItemlistGameBinding(@NonNull ConstraintLayout rootView, @NonNull RImageView rivGameItem) {
    this.rootView = rootView;
    this.rivGameItem = rivGameItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemlistGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemlistGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and addView below attaches
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.itemlist_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemlistGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup the labeled block has one exit by break, so the throw below always
      // reports R.id.riv_game_item.
      id = R.id.riv_game_item;
      RImageView rivGameItem = ViewBindings.findChildViewById(rootView, id);
      if (rivGameItem == null) {
        break missingId;
      }

      return new ItemlistGameBinding((ConstraintLayout) rootView, rivGameItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
