/*
 * Binds the article list fragment layout, whose root is a SmartRefreshLayout holding a Lottie
 * loading animation and a RecyclerView. inflate creates the layout and calls bind, which looks up
 * the two children by id and throws, naming the first one missing. The root is stored twice, as
 * rootView and innerRefreshLayout, so both fields refer to one object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ld.help.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final SmartRefreshLayout innerRefreshLayout;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout rootView;

    public RefreshListBinding(@NonNull SmartRefreshLayout rootView, @NonNull SmartRefreshLayout innerRefreshLayout, @NonNull LottieAnimationView loadingAnimation, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.innerRefreshLayout = innerRefreshLayout;
        this.loadingAnimation = loadingAnimation;
        this.recyclerView = recyclerView;
    }

    /** Inflates frag_article_fragment, whose root is the refresh layout. */
    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflating with false returns the layout's own root rather than the parent, which is what
        // bind expects. Attaching afterwards with addView gives the same attached result.
        View root = inflater.inflate(R.layout.frag_article_fragment, parent, false);
        // With attachToParent true and a null parent, addView below throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        int id = R.id.disc_loading;
        LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
        if (loadingAnimation != null) {
            id = R.id.rv_article;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                // The cast assumes the layout root is a SmartRefreshLayout; a different root
                // throws ClassCastException.
                SmartRefreshLayout root = (SmartRefreshLayout) rootView;
                return new RefreshListBinding(root, root, loadingAnimation, recyclerView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
