package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * The empty-list block included in the message lists (fragment_comment, fragment_official). The
 * included root is itself the block that is shown or hidden, so flEmptyView is the root.
 */
public final class EmptyViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final View flEmptyView;

    public EmptyViewBinding(@NonNull LinearLayoutCompat rootView, @NonNull View flEmptyView) {
        this.rootView = rootView;
        this.flEmptyView = flEmptyView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
