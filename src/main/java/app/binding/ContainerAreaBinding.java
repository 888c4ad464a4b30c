package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RLinearLayout;

/**
 * Binding whose root is an RLinearLayout. It holds an inner ConstraintLayout, a second
 * RLinearLayout and a text view.
 */
public final class ContainerAreaBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAreaContainer;

  @NonNull
  public final RLinearLayout ivArrow;

  @NonNull
  public final AppCompatTextView rllContainer;

  /**
   * The field types follow the parameter types exactly. ivArrow is a layout and rllContainer is a
   * text view, whatever their names suggest.
   */
  public ContainerAreaBinding(@NonNull RLinearLayout rootView,
      @NonNull ConstraintLayout clAreaContainer, @NonNull RLinearLayout ivArrow,
      @NonNull AppCompatTextView rllContainer) {
    this.rootView = rootView;
    this.clAreaContainer = clAreaContainer;
    this.ivArrow = ivArrow;
    this.rllContainer = rllContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
