/*
 * Wraps a LinearLayout chip row. bind() requires two children, iv_check and tv_chip_text, to be
 * present under the given root and throws if either is absent. Only the root is stored, so the
 * binding exposes nothing but getRoot().
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

import support.ViewFinder;

public final class ChipItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  public ChipItemBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ChipItemBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so it holds the failing id when control leaves the
    // labelled block.
    int id;
    // Required children are checked in order; the first missing id is reported below.
    missingId: {
      id = R.id.iv_check;
      // A null from ViewFinder means missing. iv_check is checked first, so when both children are
      // absent, the exception names iv_check.
      AppCompatImageView ivCheck = ViewFinder.findChildViewById(id, rootView);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_chip_text;
      AppCompatTextView tvChipText = ViewFinder.findChildViewById(id, rootView);
      if (tvChipText == null) {
        break missingId;
      }

      // The two found views serve only as presence checks here. The cast throws ClassCastException
      // when rootView is not a LinearLayout.
      return new ChipItemBinding((LinearLayout) rootView);
    }
    // Turns the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
