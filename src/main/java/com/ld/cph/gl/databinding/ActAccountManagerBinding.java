/*
 * Binds the account-manager layout to typed fields. inflate builds the view tree and passes it to
 * bind, which finds four required child views by id and stores them with the root in final fields.
 * If a child is missing, bind throws NullPointerException naming that id, so any change to the
 * layout must keep these ids.
 */
package com.ld.cph.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.cph.gl.R;

public final class ActAccountManagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final RecyclerView accountList;

  @NonNull
  public final AppCompatTextView editView;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * The parameter order differs from the field order: titleLayout comes second here, so callers
   * must follow this order, not the declaration order above.
   */
  public ActAccountManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout titleLayout, @NonNull AppCompatImageView backIcon,
      @NonNull RecyclerView accountList, @NonNull AppCompatTextView editView) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.accountList = accountList;
    this.editView = editView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only supplies layout params, and it is
    // added afterwards if requested. Passing true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.act_account_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAccountManagerBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before searching, so after a break out of the labeled block id still
    // holds the first id that was not found.
    int id;
    missingId: {
      id = R.id.cl_acm_title;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.iv_acm_back;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.rv_acm_list;
      RecyclerView accountList = ViewBindings.findChildViewById(rootView, id);
      if (accountList == null) {
        break missingId;
      }

      id = R.id.tv_acm_edit;
      AppCompatTextView editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActAccountManagerBinding((ConstraintLayout) rootView, titleLayout, backIcon,
          accountList, editView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
