package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.welfare.R;

/**
 * Typed view holder for the exchange_record_activity layout; all three fields are non-null after a
 * successful bind.
 */
public final class ExchangeRecordActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView exchangeRecordBack;

  @NonNull
  public final ConstraintLayout exchangeRecordBar;

  @NonNull
  public final RecyclerView exchangeRecordList;

  public ExchangeRecordActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView exchangeRecordBack, @NonNull ConstraintLayout exchangeRecordBar,
      @NonNull RecyclerView exchangeRecordList) {
    this.rootView = rootView;
    this.exchangeRecordBack = exchangeRecordBack;
    this.exchangeRecordBar = exchangeRecordBar;
    this.exchangeRecordList = exchangeRecordList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExchangeRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExchangeRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets this layout's root, not the parent.
    View root = inflater.inflate(R.layout.exchange_record_activity, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws if any of the three required ids is absent from the view tree under rootView.
   */
  @NonNull
  public static ExchangeRecordActivityBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the constructor and falls through to the throw, carrying the failing id.
    missingId: {
      id = R.id.exchange_record_back;
      AppCompatImageView exchangeRecordBack = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRecordBack == null) {
        break missingId;
      }

      id = R.id.exchange_record_bar;
      ConstraintLayout exchangeRecordBar = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRecordBar == null) {
        break missingId;
      }

      id = R.id.exchange_record_list;
      RecyclerView exchangeRecordList = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRecordList == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type fails this cast.
      return new ExchangeRecordActivityBinding((ConstraintLayout) rootView, exchangeRecordBack,
          exchangeRecordBar, exchangeRecordList);
    }
    // Converts the failing id to its resource name so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
