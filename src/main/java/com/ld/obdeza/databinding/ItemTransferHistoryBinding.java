/*
 * Binds the item_transfer_history layout: a RelativeLayout root with three text views, stored as
 * descText, nodeText and timeText. inflate creates the view and passes it to bind. bind looks up
 * desc, node and time in that order. It throws with the resource name of the first one not found,
 * or returns a holder of final references to all three.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.obdeza.R;

public final class ItemTransferHistoryBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final AppCompatTextView nodeText;

  @NonNull
  public final AppCompatTextView timeText;

  public ItemTransferHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView descText, @NonNull AppCompatTextView nodeText,
      @NonNull AppCompatTextView timeText) {
    this.rootView = rootView;
    this.descText = descText;
    this.nodeText = nodeText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransferHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransferHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; adding it to parent is
    // done below, and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_transfer_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransferHistoryBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int id;
    missingId: {
      // The ids desc, node and time map to the fields descText, nodeText and timeText; if both
      // node and time are absent, only node is reported because the search stops there.
      id = R.id.desc;
      AppCompatTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.node;
      AppCompatTextView nodeText = ViewBindings.findChildViewById(rootView, id);
      if (nodeText == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, otherwise ClassCastException is thrown even
      // though all children were found.
      return new ItemTransferHistoryBinding((RelativeLayout) rootView, descText, nodeText,
          timeText);
    }
    // The exception carries the failing id's full resource name rather than its number, so the
    // message can be matched against the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
