/*
 * Binds a tree whose root is a SmartRefreshLayout wrapping a RecyclerView with id recycleView.
 * bind requires that one child and throws with its resource name if ViewFinder.find returns null.
 * Otherwise it exposes the root under two names.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import support.ViewFinder;

public final class RecycleRefreshBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout refreshView;

  public RecycleRefreshBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout refreshView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleRefreshBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycleView;
      RecyclerView recycleView = (RecyclerView) ViewFinder.find(id, rootView);
      if (recycleView == null) {
        break missingId;
      }

      // The refresh layout is the root itself, cast rather than searched for. It is passed twice,
      // so rootView and refreshView hold the same object.
      SmartRefreshLayout refreshView = (SmartRefreshLayout) rootView;

      return new RecycleRefreshBinding(refreshView, recycleView, refreshView);
    }
    // Only a null recycleView reaches this point, so the message always names recycleView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
