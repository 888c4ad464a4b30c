package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a titled group that holds an inner RecyclerView.
 */
public final class ClassificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView classificationTitle;

  @NonNull
  public final RecyclerView rvInnerList;

  /**
   * The arguments are stored one to one, in the order given.
   */
  public ClassificationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView classificationTitle, @NonNull RecyclerView rvInnerList) {
    this.rootView = rootView;
    this.classificationTitle = classificationTitle;
    this.rvInnerList = rvInnerList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
