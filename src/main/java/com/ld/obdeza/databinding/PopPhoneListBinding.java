/*
 * Holds typed references to the pop_phone_list layout: its LinearLayout root, the keyboard text
 * view and the phoneRv RecyclerView. Callers either inflate the layout through one of the inflate
 * overloads or pass an existing root to bind, and each path ends in bind's id lookups.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public final class PopPhoneListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RTextView keyboard;

  @NonNull
  public final RecyclerView phoneRv;

  private PopPhoneListBinding(@NonNull LinearLayout rootView, @NonNull RTextView keyboard,
      @NonNull RecyclerView phoneRv) {
    this.rootView = rootView;
    this.keyboard = keyboard;
    this.phoneRv = phoneRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopPhoneListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopPhoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_phone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopPhoneListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its id first; a null result leaves the labeled block, and the stored id
      // becomes a resource name in the exception, so a missing phone_rv is reported by that name.
      id = R.id.keyboard;
      RTextView keyboard = rootView.findViewById(id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.phone_rv;
      RecyclerView phoneRv = rootView.findViewById(id);
      if (phoneRv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here.
      return new PopPhoneListBinding((LinearLayout) rootView, keyboard, phoneRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
