package ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of item_newbie_guide_page, one page of the newbie guide; ActionHolder looks the views up
 * and builds it.
 */
public final class ItemNewbieGuidePageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivNewbieGuideClose;

    @NonNull
    public final ImageView ivNewbieGuideImage;

    @NonNull
    public final LinearLayout llNewbieGuideButtons;

    @NonNull
    public final LinearLayout llNewbieGuideIndicators;

    @NonNull
    public final TextView tvNewbieGuideSubtitle;

    @NonNull
    public final TextView tvNewbieGuideTitle;

    public ItemNewbieGuidePageBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull ImageView ivNewbieGuideClose,
                                      @NonNull ImageView ivNewbieGuideImage,
                                      @NonNull LinearLayout llNewbieGuideButtons,
                                      @NonNull LinearLayout llNewbieGuideIndicators,
                                      @NonNull TextView tvNewbieGuideSubtitle,
                                      @NonNull TextView tvNewbieGuideTitle) {
        this.rootView = rootView;
        this.ivNewbieGuideClose = ivNewbieGuideClose;
        this.ivNewbieGuideImage = ivNewbieGuideImage;
        this.llNewbieGuideButtons = llNewbieGuideButtons;
        this.llNewbieGuideIndicators = llNewbieGuideIndicators;
        this.tvNewbieGuideSubtitle = tvNewbieGuideSubtitle;
        this.tvNewbieGuideTitle = tvNewbieGuideTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
