package app.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.message.R;

/**
 * Binds layout item_message, one row of the message lists (official and activity messages).
 */
public final class MessageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView timeView;

  @NonNull
  public final AppCompatTextView contentView;

  @NonNull
  public final View unreadFlag;

  public MessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView timeView,
      @NonNull AppCompatTextView contentView, @NonNull View unreadFlag) {
    this.rootView = rootView;
    this.icon = icon;
    this.titleView = titleView;
    this.timeView = timeView;
    this.contentView = contentView;
    this.unreadFlag = unreadFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates a row for parent without attaching it; the list adds it. */
  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return bind(inflater.inflate(R.layout.item_message, parent, false));
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivMessageIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.tvMessageTitle;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.tvMessageTime;
      AppCompatTextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }
      id = R.id.tvMessageContent;
      AppCompatTextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      id = R.id.viewUnreadFlag;
      View unreadFlag = ViewBindings.findChildViewById(rootView, id);
      if (unreadFlag == null) {
        break missingId;
      }
      return new MessageItemBinding((ConstraintLayout) rootView, icon, titleView, timeView,
          contentView, unreadFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
