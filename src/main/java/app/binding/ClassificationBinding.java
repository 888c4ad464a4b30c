/*
 * Wraps item_location_classification, a LinearLayout that holds a title text view and a
 * RecyclerView. inflate creates the tree and passes it to bind, which fetches both children by id
 * and casts them to their field types.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.R;

public final class ClassificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView classificationTitle;

  @NonNull
  public final RecyclerView rvInnerList;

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

  @NonNull
  public static ClassificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_location_classification, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds item_location_classification. */
  @NonNull
  public static ClassificationBinding bind(@NonNull View rootView) {
    // This method calls findViewById directly on the root and keeps whatever comes back, with no
    // missing-id error. The root cast requires the layout's top view to be a LinearLayout.
    return new ClassificationBinding((LinearLayout) rootView,
        (AppCompatTextView) rootView.findViewById(R.id.classification_title),
        (RecyclerView) rootView.findViewById(R.id.rv_inner_list));
  }
}
