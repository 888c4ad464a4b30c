/*
 * Holds a ConstraintLayout root with an REditText and an RTextView, both passed in ready-made.
 * getRoot returns the root unchanged.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public final class CommentPopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final REditText popCommEdit;

  @NonNull
  public final RTextView postCommentBtn;

  /**
   * Stores the three views as given; no lookup or null check happens here.
   */
  public CommentPopupBinding(@NonNull ConstraintLayout rootView, @NonNull REditText popCommEdit,
      @NonNull RTextView postCommentBtn) {
    this.rootView = rootView;
    this.popCommEdit = popCommEdit;
    this.postCommentBtn = postCommentBtn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
