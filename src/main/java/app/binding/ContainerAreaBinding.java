/*
 * Binds an already-inflated view_machine_room_select tree. bind looks up three required children
 * under the given root, stops at the first one that is missing, and wraps them with the root cast
 * to RLinearLayout. There is no inflate method, so the caller must supply a root it has inflated
 * itself.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ruffian.library.widget.RLinearLayout;

/**
 * Binding of view_machine_room_select: an RLinearLayout root holding the clickable rllContainer,
 * the inner clAreaContainer and the tvCurAddress label.
 */
public final class ContainerAreaBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAreaContainer;

  @NonNull
  public final RLinearLayout rllContainer;

  @NonNull
  public final AppCompatTextView tvCurAddress;

  /**
   * Views come in the alphabetical order of their ids.
   */
  public ContainerAreaBinding(@NonNull RLinearLayout rootView,
      @NonNull ConstraintLayout clAreaContainer, @NonNull RLinearLayout rllContainer,
      @NonNull AppCompatTextView tvCurAddress) {
    this.rootView = rootView;
    this.clAreaContainer = clAreaContainer;
    this.rllContainer = rllContainer;
    this.tvCurAddress = tvCurAddress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the constructor's argument order. id is updated before each one, so the
      // exception reports exactly which of cl_area_container, rll_container or tv_cur_address was
      // absent.
      id = R.id.cl_area_container;
      ConstraintLayout clAreaContainer = ViewBindings.findChildViewById(rootView, id);
      if (clAreaContainer == null) {
        break missingId;
      }

      // rll_container is an RLinearLayout like the root, but it must be a descendant.
      // findChildViewById skips the root, so this lookup cannot resolve to rootView.
      id = R.id.rll_container;
      RLinearLayout rllContainer = ViewBindings.findChildViewById(rootView, id);
      if (rllContainer == null) {
        break missingId;
      }

      id = R.id.tv_cur_address;
      AppCompatTextView tvCurAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvCurAddress == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a missing child is reported
      // before any ClassCastException from a root of the wrong type.
      return new ContainerAreaBinding((RLinearLayout) rootView, clAreaContainer, rllContainer,
          tvCurAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
