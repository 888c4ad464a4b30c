/*
 * Gives typed access to the act_authorize_record layout. It holds a top bar, a search field with a
 * result line, a tab indicator, a view pager and a plain view found by id. bind looks up the six
 * children in a fixed order and throws a NullPointerException naming the first absent one, so a
 * returned binding holds no null fields. inflate inflates detached, attaches by hand when asked,
 * and then calls bind.
 */
package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.base.mui.viewpager.NoScrollViewPager;
import com.ld.obdeza.R;
import com.ruffian.library.widget.REditText;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActAuthorizeRecordBinding implements ViewBinding {
  /**
   * The root view given to bind, cast to LinearLayout rather than looked up by id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The id of the auth_stub_view.
   */
  @NonNull
  public final View authStubView;

  /**
   * The id of the authorize_tab.
   */
  @NonNull
  public final MagicIndicator authorizeTab;

  /**
   * The id of the search.
   */
  @NonNull
  public final REditText search;

  /**
   * The id of the top_bar.
   */
  @NonNull
  public final TopBarLayout topBar;

  /**
   * The id of the tv_search_result.
   */
  @NonNull
  public final AppCompatTextView tvSearchResult;

  /**
   * The id of the viewpager.
   */
  @NonNull
  public final NoScrollViewPager viewpager;

  /**
   * Stores the views as given, with no checks; bind is where their presence is verified.
   */
  public ActAuthorizeRecordBinding(@NonNull LinearLayout rootLayout, @NonNull View authStubView,
      @NonNull MagicIndicator authorizeTab, @NonNull REditText search,
      @NonNull TopBarLayout topBar, @NonNull AppCompatTextView tvSearchResult,
      @NonNull NoScrollViewPager viewpager) {
    this.rootLayout = rootLayout;
    this.authStubView = authStubView;
    this.authorizeTab = authorizeTab;
    this.search = search;
    this.topBar = topBar;
    this.tvSearchResult = tvSearchResult;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the layout root, the view to show or to add to a parent.
    return rootLayout;
  }

  @NonNull
  public static ActAuthorizeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAuthorizeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached always returns the layout root, which bind casts. Attaching through
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.act_authorize_record, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAuthorizeRecordBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup, so the error below names the exact view that was missing.
    int id;
    // Labelled block: any break skips the return and falls through to the error.
    missingId: {
      id = R.id.auth_stub_view;
      // Typed as a plain View, so a view of any class with this id satisfies the lookup.
      View authStubView = ViewBindings.findChildViewById(rootView, id);
      if (authStubView == null) {
        break missingId;
      }

      id = R.id.authorize_tab;
      MagicIndicator authorizeTab = ViewBindings.findChildViewById(rootView, id);
      if (authorizeTab == null) {
        break missingId;
      }

      id = R.id.search;
      REditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_search_result;
      AppCompatTextView tvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResult == null) {
        break missingId;
      }

      id = R.id.viewpager;
      NoScrollViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ActAuthorizeRecordBinding((LinearLayout) rootView, authStubView, authorizeTab,
          search, topBar, tvSearchResult, viewpager);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
