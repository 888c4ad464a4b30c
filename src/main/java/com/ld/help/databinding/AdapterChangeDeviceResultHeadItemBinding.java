/*
 * Wraps the inflated change-device result header layout in a holder with typed, non-null
 * references to its twelve required children. Both inflate overloads build the view tree and pass
 * it to bind. bind can also be called on a view that was inflated elsewhere. bind looks up each
 * child in turn and only constructs the holder when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.ld.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.help.R;
import com.ruffian.library.widget.RTextView;

public final class AdapterChangeDeviceResultHeadItemBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind fills it by casting the supplied root to
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView newCardTypeIcon;

  @NonNull
  public final LinearLayout lineBackCenter;

  @NonNull
  public final LinearLayout lineFaceBookCenter;

  @NonNull
  public final RTextView toBottomCenter;

  @NonNull
  public final AppCompatTextView backHomeRefreshText;

  @NonNull
  public final AppCompatTextView changeDeviceFailedNumber;

  @NonNull
  public final AppCompatTextView changeMessage;

  @NonNull
  public final AppCompatTextView newDeviceSetMeal;

  @NonNull
  public final AppCompatTextView sameSetMealChangeOnce;

  @NonNull
  public final View emptyView;

  @NonNull
  public final View headLineView;

  /**
   * Stores the references without checking them; bind is the path that guarantees each one was
   * found under the root and is non-null.
   */
  public AdapterChangeDeviceResultHeadItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView newCardTypeIcon,
      @NonNull LinearLayout lineBackCenter, @NonNull LinearLayout lineFaceBookCenter,
      @NonNull RTextView toBottomCenter, @NonNull AppCompatTextView backHomeRefreshText,
      @NonNull AppCompatTextView changeDeviceFailedNumber, @NonNull AppCompatTextView changeMessage,
      @NonNull AppCompatTextView newDeviceSetMeal,
      @NonNull AppCompatTextView sameSetMealChangeOnce, @NonNull View emptyView,
      @NonNull View headLineView) {
    this.rootView = rootView;
    this.icon = icon;
    this.newCardTypeIcon = newCardTypeIcon;
    this.lineBackCenter = lineBackCenter;
    this.lineFaceBookCenter = lineFaceBookCenter;
    this.toBottomCenter = toBottomCenter;
    this.backHomeRefreshText = backHomeRefreshText;
    this.changeDeviceFailedNumber = changeDeviceFailedNumber;
    this.changeMessage = changeMessage;
    this.newDeviceSetMeal = newDeviceSetMeal;
    this.sameSetMealChangeOnce = sameSetMealChangeOnce;
    this.emptyView = emptyView;
    this.headLineView = headLineView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params from the root's layout_ attributes, so
   * whatever container later adds the header supplies its own.
   */
  @NonNull
  public static AdapterChangeDeviceResultHeadItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChangeDeviceResultHeadItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent generate layout params for the
    // root without attaching it; attaching is left to the flag below.
    View root = inflater.inflate(R.layout.adapter_change_device_result_head_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChangeDeviceResultHeadItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a failed lookup breaks out with id still set, so the
    // error below can name the absent view.
    int id;
    missingId: {
      // Children are checked in this fixed order and the first missing one aborts, so only that id
      // is reported even when later ones are also absent.
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ig_new_card_type;
      AppCompatImageView newCardTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (newCardTypeIcon == null) {
        break missingId;
      }

      id = R.id.line_back_center;
      LinearLayout lineBackCenter = ViewBindings.findChildViewById(rootView, id);
      if (lineBackCenter == null) {
        break missingId;
      }

      id = R.id.line_face_book_center;
      LinearLayout lineFaceBookCenter = ViewBindings.findChildViewById(rootView, id);
      if (lineFaceBookCenter == null) {
        break missingId;
      }

      id = R.id.to_bottom_center;
      RTextView toBottomCenter = ViewBindings.findChildViewById(rootView, id);
      if (toBottomCenter == null) {
        break missingId;
      }

      id = R.id.tv_back_home_refresh;
      AppCompatTextView backHomeRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (backHomeRefreshText == null) {
        break missingId;
      }

      id = R.id.tv_change_device_failed_number;
      AppCompatTextView changeDeviceFailedNumber = ViewBindings.findChildViewById(rootView, id);
      if (changeDeviceFailedNumber == null) {
        break missingId;
      }

      id = R.id.tv_change_message;
      AppCompatTextView changeMessage = ViewBindings.findChildViewById(rootView, id);
      if (changeMessage == null) {
        break missingId;
      }

      id = R.id.tv_new_device_set_meal;
      AppCompatTextView newDeviceSetMeal = ViewBindings.findChildViewById(rootView, id);
      if (newDeviceSetMeal == null) {
        break missingId;
      }

      id = R.id.tv_same_set_meal_change_once;
      AppCompatTextView sameSetMealChangeOnce = ViewBindings.findChildViewById(rootView, id);
      if (sameSetMealChangeOnce == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.view_head_line;
      View headLineView = ViewBindings.findChildViewById(rootView, id);
      if (headLineView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // layout's top element is not a RelativeLayout.
      return new AdapterChangeDeviceResultHeadItemBinding((RelativeLayout) rootView, icon,
          newCardTypeIcon, lineBackCenter, lineFaceBookCenter, toBottomCenter,
          backHomeRefreshText, changeDeviceFailedNumber, changeMessage, newDeviceSetMeal,
          sameSetMealChangeOnce, emptyView, headLineView);
    }
    // Example: if tv_change_message is absent but the six children checked before it exist, id is
    // still R.id.tv_change_message, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
