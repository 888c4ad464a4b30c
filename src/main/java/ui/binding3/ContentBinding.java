/*
 * Groups the views of a LinearLayout screen as final, non-null references: an icon, a frame
 * container, a SmartRefreshLayout, a RecyclerView, a plain text view and an RTextView. Nothing
 * here inflates or searches the tree. Whatever builds the binding must find every view itself and
 * hand it to the constructor.
 */
package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ContentBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;

    @NonNull public final AppCompatImageView iconView;

    @NonNull public final FrameLayout frameContainer;

    @NonNull public final SmartRefreshLayout refreshLayout;

    @NonNull public final RecyclerView recyclerView;

    @NonNull public final TextView textView;

    @NonNull public final RTextView actionText;

    /**
     * The parameter order differs from the field order (frameContainer comes before iconView,
     * actionText before textView). Match arguments to this list, not to the field declarations.
     */
    public ContentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameContainer,
        @NonNull AppCompatImageView iconView, @NonNull SmartRefreshLayout refreshLayout,
        @NonNull RecyclerView recyclerView, @NonNull RTextView actionText,
        @NonNull TextView textView) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.iconView = iconView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.actionText = actionText;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
