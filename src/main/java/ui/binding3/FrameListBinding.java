package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RFrameLayout;

/**
 * Binds a list inside an RFrameLayout card, all within a plain FrameLayout root.
 */
public final class FrameListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final RFrameLayout frameCard;

    @NonNull
    public final RecyclerView itemList;

    public FrameListBinding(@NonNull FrameLayout rootLayout, @NonNull RFrameLayout frameCard,
            @NonNull RecyclerView itemList) {
        this.rootLayout = rootLayout;
        this.frameCard = frameCard;
        this.itemList = itemList;
    }

    /**
     * Returns rootLayout, not frameCard, though both are frame layouts.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
