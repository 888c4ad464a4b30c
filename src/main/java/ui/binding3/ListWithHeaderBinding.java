/*
 * Binds views of frag_upload_app. inflate() creates the layout, optionally attaches it to a
 * parent, and passes the result to bind(). bind() looks up four required children in order and
 * throws on the first absent one. layoutRight is filled with the root itself rather than a
 * looked-up child.
 */
package ui.binding3;

import android.view.View;
import com.ld.obdeza.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RFrameLayout;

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

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /** Inflates frag_upload_app (the upload app page: list, bottom bar and its button). */
  @NonNull
  public static ListWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params here. Attaching is decided just below, so it happens
    // before bind() checks anything.
    View root = inflater.inflate(R.layout.frag_upload_app, parent, false);
    // Attaches only when asked and when a parent exists. For example, attachToParent true with a
    // null parent yields a detached view, and a binding is still returned.
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    // If a child is missing, bind() throws after any attach has already happened, so the view
    // stays in parent.
    return bind(root);
  }

  @NonNull
  public static ListWithHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_upload_app;
      // ViewBindings.findChildViewById searches each direct child of rootView and its subtree, but
      // not rootView itself. A rootView that is not a ViewGroup returns null, so the first lookup
      // fails and the exception names btn_upload_app.
      RFrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
        break missingId;
      }
      id = R.id.line_bottom;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }
      id = R.id.rv_app;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }
      id = R.id.tv_upload_app;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // Throws ClassCastException when the layout root is not a LinearLayout. This runs only after
      // all four lookups pass.
      LinearLayout root = (LinearLayout) rootView;
      // The same root object goes in as both rootLayout and layoutRight, so those two fields
      // always refer to one LinearLayout.
      return new ListWithHeaderBinding(root, frameContent, layoutLeft, root, recyclerList,
          titleText);
    }
    // Converts the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
