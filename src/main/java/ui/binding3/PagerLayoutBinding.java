/*
 * Inflates and binds the dialog_newbie_guide layout, whose root is a ConstraintLayout holding a
 * ViewPager2. inflate builds the view tree and hands it to bind, which looks up the pager by id
 * and throws at once if it is absent.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.obdeza.R;

public final class PagerLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ViewPager2 pager;

    public PagerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.pager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }


    /**
     * Inflates dialog_newbie_guide, the layout this binding stands for.
     */
    @NonNull
    public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach false lets a non-null parent supply layout params, while attaching
        // stays under the flag. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_newbie_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.vp_newbie_guide;
        ViewPager2 pager = rootView.findViewById(id);
        if (pager == null) {
            // getResourceName turns the int id into its resource name, so the message names the
            // missing view.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast assumes the root is a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new PagerLayoutBinding((ConstraintLayout) rootView, pager);
    }
}
