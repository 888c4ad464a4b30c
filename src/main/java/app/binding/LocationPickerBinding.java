/*
 * Binds a location picker laid out in a LinearLayout with cancel and confirm text views and a
 * WheelView. Only bind is provided, so the caller must inflate the layout first; bind then
 * resolves each required child by id and either builds the binding or throws.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.contrarywind.view.WheelView;
import com.ld.common.R;

import support.ViewFinder;

/** View 绑定类，消除 findViewById 样板代码 */
public final class LocationPickerBinding implements ViewBinding {
  @NonNull public final LinearLayout root;
  @NonNull public final AppCompatTextView cancelView;
  @NonNull public final AppCompatTextView confirmView;
  @NonNull public final WheelView locationWheel;

  public LocationPickerBinding(
      @NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvConfirm,
      @NonNull WheelView tvLocationSelect
      ) {
    this.root = rootView;
    this.cancelView = tvCancel;
    this.confirmView = tvConfirm;
    this.locationWheel = tvLocationSelect;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static LocationPickerBinding bind(@NonNull View rootView) {
    // The lookups run in a fixed order: tv_cancel, tv_confirm, tv_location_select, wheel_view. The
    // first missing view is the one reported, because id is updated just before each lookup.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      AppCompatTextView cancelView = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView confirmView = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.tv_location_select;
      AppCompatTextView tvLocationSelect = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (tvLocationSelect == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      WheelView locationWheel = (WheelView) ViewFinder.findChildView(id, rootView);
      if (locationWheel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a layout with another root type
      // throws a ClassCastException here instead of the NullPointerException below.
      return new LocationPickerBinding((LinearLayout) rootView, cancelView, confirmView, locationWheel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
