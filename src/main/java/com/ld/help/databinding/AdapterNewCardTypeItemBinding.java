/*
 * Holds typed references to the four required children of a new-card-type list item whose root is
 * a ConstraintLayout. Inflation always ends in bind. bind checks each child in a fixed order and
 * builds the holder only when all of them are present. Otherwise it throws a NullPointerException
 * carrying the missing id's resource name.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.help.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class AdapterNewCardTypeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RFrameLayout cardTypeMantle;

  @NonNull
  public final AppCompatImageView cardTypeIcon;

  @NonNull
  public final RConstraintLayout cardTypeContainer;

  @NonNull
  public final RTextView cardTypeNameText;

  public AdapterNewCardTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RFrameLayout cardTypeMantle, @NonNull AppCompatImageView cardTypeIcon,
      @NonNull RConstraintLayout cardTypeContainer, @NonNull RTextView cardTypeNameText) {
    this.rootView = rootView;
    this.cardTypeMantle = cardTypeMantle;
    this.cardTypeIcon = cardTypeIcon;
    this.cardTypeContainer = cardTypeContainer;
    this.cardTypeNameText = cardTypeNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNewCardTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNewCardTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the parent can derive layout params while
    // the caller's flag decides whether addView happens.
    View root = inflater.inflate(R.layout.adapter_new_card_type_item, parent, false);
    // A true flag with a null parent fails at addView, so parent must be supplied whenever
    // attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNewCardTypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in this order; the first absent child ends the block, and later ids are
      // not checked.
      id = R.id.fl_new_card_type_mantle;
      RFrameLayout cardTypeMantle = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeMantle == null) {
        break missingId;
      }

      id = R.id.ig_card_type;
      AppCompatImageView cardTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeIcon == null) {
        break missingId;
      }

      // Found by its own id as a descendant of the root, so it is a separate view from the
      // ConstraintLayout that getRoot returns.
      id = R.id.itemlist_new_card_type_container;
      RConstraintLayout cardTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeContainer == null) {
        break missingId;
      }

      id = R.id.tv_card_type_name;
      RTextView cardTypeNameText = ViewBindings.findChildViewById(rootView, id);
      if (cardTypeNameText == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new AdapterNewCardTypeItemBinding((ConstraintLayout) rootView, cardTypeMantle,
          cardTypeIcon, cardTypeContainer, cardTypeNameText);
    }
    // Example: if tv_card_type_name is the only absent child, id still holds
    // R.id.tv_card_type_name and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
