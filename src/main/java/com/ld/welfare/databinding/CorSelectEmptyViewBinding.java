/*
 * Holds typed references to the icon, the subtitle text and the add-device button of the
 * cor_select_empty_view layout under a ConstraintLayout root. inflate builds the view tree and
 * delegates to bind, which finds the three children by id and throws on the first missing one.
 * Field names differ from the layout ids: emptyIcon is ic_empty, emptySubTitle is
 * ic_empty_sub_title and addDeviceButton is tv_empty_add_device.
 */
package com.ld.welfare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.welfare.R;
import com.ruffian.library.widget.RTextView;

public final class CorSelectEmptyViewBinding implements ViewBinding{
    @NonNull public final ConstraintLayout rootView;
    /**
     * 添加设备
     */
    @NonNull public final RTextView addDeviceButton;
    /**
     * 空状态图标
     */
    @NonNull public final AppCompatImageView emptyIcon;
    /**
     * 子标题
     */
    @NonNull public final AppCompatTextView emptySubTitle;

    /**
     * Parameters run icon, subtitle, button, unlike the field order in which the button comes
     * first; callers must follow the parameter order.
     */
    public CorSelectEmptyViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView emptyIcon, @NonNull AppCompatTextView emptySubTitle,
            @NonNull RTextView addDeviceButton) {
        this.rootView = rootView;
        this.addDeviceButton = addDeviceButton;
        this.emptyIcon = emptyIcon;
        this.emptySubTitle = emptySubTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CorSelectEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CorSelectEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false, so the root takes layout params from parent but is itself
        // returned; attaching happens only when attachToParent is true, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.cor_select_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CorSelectEmptyViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id holds the id being searched, so after a break it is the missing one; for example,
        // without tv_empty_add_device the icon and subtitle are found and the message names
        // tv_empty_add_device.
        missingId: {
            id = R.id.ic_empty;
            AppCompatImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.ic_empty_sub_title;
            AppCompatTextView emptySubTitle = ViewBindings.findChildViewById(rootView, id);
            if (emptySubTitle == null) {
                break missingId;
            }

            id = R.id.tv_empty_add_device;
            RTextView addDeviceButton = ViewBindings.findChildViewById(rootView, id);
            if (addDeviceButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new CorSelectEmptyViewBinding((ConstraintLayout) rootView, emptyIcon,
                    emptySubTitle, addDeviceButton);
        }
        // Converts the failed id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
