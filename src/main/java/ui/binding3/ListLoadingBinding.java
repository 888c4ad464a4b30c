package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Holds a loading list screen with two lists, a progress bar, a status text, a check box and a
 * button.
 */
public final class ListLoadingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView listFirst;

    @NonNull
    public final RecyclerView listSecond;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final RTextView button;

    /**
     * listFirst and listSecond are both RecyclerView, so their order is not checked. The rest of
     * the argument order must match the assignments below.
     */
    public ListLoadingBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppCompatCheckBox checkBox,
            @NonNull FrameLayout frame,
            @NonNull ProgressBar progress,
            @NonNull RecyclerView listFirst,
            @NonNull RecyclerView listSecond,
            @NonNull TopBarLayout topBar,
            @NonNull TextView statusText,
            @NonNull RTextView button
    ) {
        this.root = rootView;
        this.checkBox = checkBox;
        this.frame = frame;
        this.progress = progress;
        this.listFirst = listFirst;
        this.listSecond = listSecond;
        this.topBar = topBar;
        this.statusText = statusText;
        this.button = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}
