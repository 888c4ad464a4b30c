package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RFrameLayout;

/**
 * Holder for a list with a header row inside an RFrameLayout, under a LinearLayout root.
 */
public final class ListWithHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RFrameLayout frameContent;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * layoutLeft and layoutRight are both LinearLayouts, like the root, so order matters.
   */
  public ListWithHeaderBinding(@NonNull LinearLayout rootLayout,
      @NonNull RFrameLayout frameContent, @NonNull LinearLayout layoutLeft,
      @NonNull LinearLayout layoutRight, @NonNull RecyclerView recyclerList,
      @NonNull AppCompatTextView titleText) {
    this.rootLayout = rootLayout;
    this.frameContent = frameContent;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.recyclerList = recyclerList;
    this.titleText = titleText;
  }

  /**
   * Returns the root LinearLayout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
