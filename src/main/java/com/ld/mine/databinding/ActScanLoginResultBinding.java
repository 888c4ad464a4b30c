/*
 * Binds the four child views of the act_scan_login_result layout to final fields of a binding
 * whose root is a RelativeLayout. Both inflate methods end in bind. bind looks up cancel, login,
 * pc and top_bar in that order, throws with the first absent one, and otherwise builds the
 * instance.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.mine.R;
import com.ruffian.library.widget.RTextView;

public final class ActScanLoginResultBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final RTextView login;

  @NonNull
  public final AppCompatTextView pc;

  @NonNull
  public final TopBarLayout topBar;

  public ActScanLoginResultBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView cancel, @NonNull RTextView login, @NonNull AppCompatTextView pc,
      @NonNull TopBarLayout topBar) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.login = login;
    this.pc = pc;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActScanLoginResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActScanLoginResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is passed to bind. A true
    // attachToParent requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.act_scan_login_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActScanLoginResultBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id left on that view's id. For example, if cancel is found but
    // login is missing, the message names login and pc is never searched.
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.login;
      RTextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.pc;
      AppCompatTextView pc = ViewBindings.findChildViewById(rootView, id);
      if (pc == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or it throws ClassCastException.
      return new ActScanLoginResultBinding((RelativeLayout) rootView, cancel, login, pc, topBar);
    }
    // Turns the numeric id into its full resource name so the exception shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
