package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ruffian.library.widget.RFrameLayout;

/**
 * The root and secondaryFrame are separate RFrameLayout fields; getRoot returns the root.
 */
public final class FrameTextBinding implements ViewBinding {
    @NonNull
    public final RFrameLayout root;
    @NonNull
    public final RFrameLayout secondaryFrame;
    @NonNull
    public final AppCompatTextView textView;

    public FrameTextBinding(@NonNull RFrameLayout rootView, @NonNull RFrameLayout secondaryFrame, @NonNull AppCompatTextView textView) {
        this.root = rootView;
        this.secondaryFrame = secondaryFrame;
        this.textView = textView;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }
}
