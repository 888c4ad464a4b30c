/*
 * Binds an existing dialog tree by fetching its children with ViewFinder.find and casting each one
 * to the type its field expects. bind treats a null result as a missing view and throws with that
 * id's resource name. Otherwise it builds the binding with the root view in two roles, as both
 * rootView and dialogSelectContainer.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.common.R;
import com.ruffian.library.widget.RLinearLayout;

import support.ViewFinder;

public final class DialogSelectBinding implements ViewBinding {
  @NonNull
  public final RLinearLayout rootView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final AppCompatTextView btnLeft;

  @NonNull
  public final AppCompatTextView btnRight;

  @NonNull
  public final RLinearLayout dialogSelectContainer;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTip;

  public DialogSelectBinding(@NonNull RLinearLayout rootView, @NonNull LinearLayout bottom,
      @NonNull AppCompatTextView btnLeft, @NonNull AppCompatTextView btnRight,
      @NonNull RLinearLayout dialogSelectContainer, @NonNull AppCompatImageView ivIcon,
      @NonNull View line, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.dialogSelectContainer = dialogSelectContainer;
    this.ivIcon = ivIcon;
    this.line = line;
    this.tvContent = tvContent;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each find, so after a break the throw below names the view that came back
      // null. The cast runs on that result, and casting null succeeds in Java, so the null check
      // still sees it.
      id = R.id.bottom;
      LinearLayout bottom = (LinearLayout) ViewFinder.find(id, rootView);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btn_left;
      AppCompatTextView btnLeft = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      AppCompatTextView btnRight = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (btnRight == null) {
        break missingId;
      }

      // The container is the root itself, cast to RLinearLayout rather than looked up, so no id
      // check guards it. A root of another type fails here with ClassCastException.
      RLinearLayout dialogSelectContainer = (RLinearLayout) rootView;

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = (AppCompatImageView) ViewFinder.find(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewFinder.find(id, rootView);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewFinder.find(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // dialogSelectContainer is passed twice and fills both the rootView and
      // dialogSelectContainer fields, so getRoot and that field return the same object.
      return new DialogSelectBinding(dialogSelectContainer, bottom, btnLeft, btnRight,
          dialogSelectContainer, ivIcon, line, tvContent, tvTip);
    }
    // A break from any of the null checks lands here with id still holding the id that was just
    // searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
