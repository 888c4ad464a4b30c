/*
 * Binds the views of the emoji_panel layout to final fields for direct access. The inflate
 * overloads build the tree from R.layout.emoji_panel and pass its root to bind, which checks six
 * child ids in turn and throws on the first missing one. rlEmojiPanel and rootView hold the same
 * RelativeLayout, the root of the tree.
 */
package com.ld.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ld.common.R;

public final class EmojiPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llDotContainer;

  @NonNull
  public final RelativeLayout rlEmojiPanel;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvLeftEmoji;

  @NonNull
  public final AppCompatTextView tvSend;

  @NonNull
  public final View vEmoji;

  @NonNull
  public final ViewPager vpEmoji;

  public EmojiPanelBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llDotContainer,
      @NonNull RelativeLayout rlEmojiPanel, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvLeftEmoji, @NonNull AppCompatTextView tvSend,
      @NonNull View vEmoji, @NonNull ViewPager vpEmoji) {
    this.rootView = rootView;
    this.llDotContainer = llDotContainer;
    this.rlEmojiPanel = rlEmojiPanel;
    this.tvError = tvError;
    this.tvLeftEmoji = tvLeftEmoji;
    this.tvSend = tvSend;
    this.vEmoji = vEmoji;
    this.vpEmoji = vpEmoji;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so attachment happens only through the addView below; parent,
    // when given, supplies the LayoutParams type for the root. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.emoji_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiPanelBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Every break leaves id naming the view that was not found, and the code after the block
    // builds the error from it. The return inside the block is the only exit when all lookups
    // succeed.
    missingId: {
      id = R.id.ll_dot_container;
      LinearLayout llDotContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDotContainer == null) {
        break missingId;
      }

      // This is a cast, not a lookup: the panel is the root itself, so the root must be a
      // RelativeLayout or this line throws ClassCastException.
      RelativeLayout rlEmojiPanel = (RelativeLayout) rootView;

      id = R.id.tv_error;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_left_emoji;
      AppCompatTextView tvLeftEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftEmoji == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.v_emoji;
      View vEmoji = ViewBindings.findChildViewById(rootView, id);
      if (vEmoji == null) {
        break missingId;
      }

      id = R.id.vp_emoji;
      ViewPager vpEmoji = ViewBindings.findChildViewById(rootView, id);
      if (vpEmoji == null) {
        break missingId;
      }

      return new EmojiPanelBinding((RelativeLayout) rootView, llDotContainer, rlEmojiPanel, tvError,
          tvLeftEmoji, tvSend, vEmoji, vpEmoji);
    }
    // For example, if vp_emoji is absent, the five lookups before it pass, id ends as
    // R.id.vp_emoji, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
