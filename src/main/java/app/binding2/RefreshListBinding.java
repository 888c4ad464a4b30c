package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The root and innerRefreshLayout are separate SmartRefreshLayout fields; getRoot returns the
 * outer one.
 */
public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final SmartRefreshLayout innerRefreshLayout;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout rootView;

    /**
     * Arguments are stored as given, with the root view in rootView.
     */
    public RefreshListBinding(@NonNull SmartRefreshLayout rootView, @NonNull SmartRefreshLayout innerRefreshLayout, @NonNull LottieAnimationView loadingAnimation, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.innerRefreshLayout = innerRefreshLayout;
        this.loadingAnimation = loadingAnimation;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
