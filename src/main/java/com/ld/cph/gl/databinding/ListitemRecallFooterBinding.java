/*
 * Turns the listitem_recall_footer layout into a holder of typed views. inflate builds the tree
 * and passes its root to bind, which looks up five required descendants by id. bind stores them in
 * public final fields, together with the root cast to ConstraintLayout. It returns a holder with
 * every field non-null, or throws NullPointerException naming the first missing id. The root cast
 * comes only after all five lookups.
 */
package com.ld.cph.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.cph.gl.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

public final class ListitemRecallFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView listitemRecallActRule;

  @NonNull
  public final AppCompatTextView listitemRecallActRuleTitle;

  @NonNull
  public final RTextView listitemRecallFeedbackDiscord;

  @NonNull
  public final RTextView listitemRecallFeedbackFb;

  /**
   * This container is found by id like the views before it, so listitemRecallActRule and its title
   * are bound whether or not the layout nests them inside it.
   */
  @NonNull
  public final RConstraintLayout listitemRecallRuleContainer;

  public ListitemRecallFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView listitemRecallActRule,
      @NonNull AppCompatTextView listitemRecallActRuleTitle,
      @NonNull RTextView listitemRecallFeedbackDiscord, @NonNull RTextView listitemRecallFeedbackFb,
      @NonNull RConstraintLayout listitemRecallRuleContainer) {
    this.rootView = rootView;
    this.listitemRecallActRule = listitemRecallActRule;
    this.listitemRecallActRuleTitle = listitemRecallActRuleTitle;
    this.listitemRecallFeedbackDiscord = listitemRecallFeedbackDiscord;
    this.listitemRecallFeedbackFb = listitemRecallFeedbackFb;
    this.listitemRecallRuleContainer = listitemRecallRuleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemRecallFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemRecallFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is the separate step below, taken
    // only when attachToParent is true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.listitem_recall_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemRecallFooterBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves the first missing id. For example, if
    // listitem_recall_feedback_fb is absent, three lookups have succeeded, the rule container is
    // never searched, and the message names listitem_recall_feedback_fb.
    missingId: {
      id = R.id.listitem_recall_act_rule;
      AppCompatTextView listitemRecallActRule = ViewBindings.findChildViewById(rootView, id);
      if (listitemRecallActRule == null) {
        break missingId;
      }

      id = R.id.listitem_recall_act_rule_title;
      AppCompatTextView listitemRecallActRuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (listitemRecallActRuleTitle == null) {
        break missingId;
      }

      id = R.id.listitem_recall_feedback_discord;
      RTextView listitemRecallFeedbackDiscord = ViewBindings.findChildViewById(rootView, id);
      if (listitemRecallFeedbackDiscord == null) {
        break missingId;
      }

      id = R.id.listitem_recall_feedback_fb;
      RTextView listitemRecallFeedbackFb = ViewBindings.findChildViewById(rootView, id);
      if (listitemRecallFeedbackFb == null) {
        break missingId;
      }

      id = R.id.listitem_recall_rule_container;
      RConstraintLayout listitemRecallRuleContainer = ViewBindings.findChildViewById(rootView, id);
      if (listitemRecallRuleContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here. A found view of the
      // wrong class throws it at its own lookup. Neither case reaches the missing-view message.
      return new ListitemRecallFooterBinding((ConstraintLayout) rootView, listitemRecallActRule,
          listitemRecallActRuleTitle, listitemRecallFeedbackDiscord, listitemRecallFeedbackFb,
          listitemRecallRuleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
