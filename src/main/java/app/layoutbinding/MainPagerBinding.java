/*
 * View binding for activity_main that reuses ActivityMainBinding rather than finding views itself.
 * Both inflate overloads end in bind, and bind copies three views and the root from the generated
 * binding under new names. Missing-view handling is left to ActivityMainBinding.
 */
package app.layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brireria.cloudphonenet.ui.view.LightBottomBar;
import com.ld.cph.gl.databinding.ActivityMainBinding;

public final class MainPagerBinding implements ViewBinding {

    @NonNull
    public final LightBottomBar bottomBar;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ViewPager2 viewPager;

    public MainPagerBinding(@NonNull ConstraintLayout root,
                            @NonNull LightBottomBar bottomBar,
                            @NonNull ViewPager2 viewPager,
                            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.bottomBar = bottomBar;
        this.viewPager = viewPager;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static MainPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand that inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates R.layout.activity_main (the same layout as ActivityMainBinding) and binds it.
     */
    @NonNull
    public static MainPagerBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The generated binding is used only for its root, which is then bound again through bind.
        return bind(ActivityMainBinding.inflate(inflater, parent, attachToParent).getRoot());
    }

    /**
     * Looks the views up through ActivityMainBinding, which throws when one is missing.
     */
    @NonNull
    public static MainPagerBinding bind(@NonNull View rootView) {
        ActivityMainBinding binding = ActivityMainBinding.bind(rootView);
        // Mapping: activityMainBootomBar becomes bottomBar, mainViewpager becomes viewPager and
        // rvEggs becomes recyclerView. The root comes from the generated binding's rootView field.
        return new MainPagerBinding(binding.rootView, binding.activityMainBootomBar,
                binding.mainViewpager, binding.rvEggs);
    }
}
