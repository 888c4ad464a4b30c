package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;

/**
 * Binding for one wishlist chip: the layout is a single text view, which is the root.
 */
public final class ItemWishlistChipBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView root;

    public ItemWishlistChipBinding(@NonNull AppCompatTextView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final AppCompatTextView getRoot() {
        return root;
    }

    @NonNull
    public static ItemWishlistChipBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_wishlist_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWishlistChipBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemWishlistChipBinding((AppCompatTextView) rootView);
    }
}
