/*
 * Binds the activity_main layout's bottom bar, pager and list to typed fields. inflate creates the
 * view tree and passes it to bind. bind finds three children by ID in order and returns a binding
 * only if all exist; otherwise it throws with the name of the first missing one.
 */
package com.ld.cph.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.cph.gl.R;
import com.brireria.cloudphonenet.ui.view.LightBottomBar;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LightBottomBar activityMainBootomBar;

  @NonNull
  public final ViewPager2 mainViewpager;

  @NonNull
  public final RecyclerView rvEggs;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LightBottomBar activityMainBootomBar, @NonNull ViewPager2 mainViewpager,
      @NonNull RecyclerView rvEggs) {
    this.rootView = rootView;
    this.activityMainBootomBar = activityMainBootomBar;
    this.mainViewpager = mainViewpager;
    this.rvEggs = rvEggs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when attachToParent is true, then added by hand, so
    // the method returns the root rather than the parent. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each null result breaks out of this block, skipping the constructor and leaving id set to
    // the ID just looked up.
    missingId: {
      id = R.id.activity_main_bootomBar;
      LightBottomBar activityMainBootomBar = ViewBindings.findChildViewById(rootView, id);
      if (activityMainBootomBar == null) {
        break missingId;
      }

      id = R.id.main_viewpager;
      ViewPager2 mainViewpager = ViewBindings.findChildViewById(rootView, id);
      if (mainViewpager == null) {
        break missingId;
      }

      id = R.id.rv_eggs;
      RecyclerView rvEggs = ViewBindings.findChildViewById(rootView, id);
      if (rvEggs == null) {
        break missingId;
      }

      // Requires the passed root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, activityMainBootomBar,
          mainViewpager, rvEggs);
    }
    // For example, with the bottom bar and pager present but rv_eggs missing, id is R.id.rv_eggs
    // and its resource name ends up in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
