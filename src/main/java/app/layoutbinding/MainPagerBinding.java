package app.layoutbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.brireria.cloudphonenet.ui.view.LightBottomBar;

/**
 * View references for the main screen: bottom bar, pager and a list.
 */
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
}
