/*
 * Holds forty-two views of a landscape side panel, plus an optional forty-third view in
 * delayWarningView. bind delegates every lookup to PopYunLeftDialogDiUiLandBinding.bind. It then
 * passes that binding's fields to this class's constructor in a fixed positional order, so the
 * names here are a second set of names for the same views. The constructor stores them as final
 * fields. delayWarningView is the one mutable field and is filled only after construction. getRoot
 * returns container, which is the other binding's rootView when built through bind.
 */
package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.obdeza.databinding.PopYunLeftDialogDiUiLandBinding;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class HomePageBinding implements ViewBinding {
    /**
     * Returned by getRoot. When the binding comes from bind, this is the source binding's
     * rootView.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RImageView backgroundImage;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final RecyclerView topList;

    /**
     * Through bind this slot receives b.phoneGroup. The field names here do not follow the source
     * names, so the source mapping is the reliable guide to which view this is.
     */
    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final RConstraintLayout headerCard;

    @NonNull
    public final RFrameLayout frameOne;

    @NonNull
    public final RFrameLayout frameTwo;

    @NonNull
    public final RecyclerView bottomList;

    @NonNull
    public final LinearLayoutCompat filterRow;

    @NonNull
    public final ConstraintLayout sectionOne;

    @NonNull
    public final ConstraintLayout sectionTwo;

    @NonNull
    public final RConstraintLayout cardOne;

    @NonNull
    public final LinearLayoutCompat rowOne;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    @NonNull
    public final AppCompatTextView labelFour;

    @NonNull
    public final LinearLayoutCompat rowTwo;

    @NonNull
    public final LinearLayoutCompat rowThree;

    @NonNull
    public final LinearLayoutCompat rowFour;

    @NonNull
    public final LinearLayoutCompat rowFive;

    @NonNull
    public final RConstraintLayout cardTwo;

    @NonNull
    public final LinearLayoutCompat rowSix;

    @NonNull
    public final LinearLayoutCompat rowSeven;

    @NonNull
    public final LinearLayoutCompat rowEight;

    @NonNull
    public final RConstraintLayout cardThree;

    @NonNull
    public final RFrameLayout frameCard;

    @NonNull
    public final AppCompatTextView valueOne;

    @NonNull
    public final AppCompatTextView valueTwo;

    @NonNull
    public final AppCompatTextView valueThree;

    @NonNull
    public final AppCompatTextView valueFour;

    @NonNull
    public final AppCompatTextView valueFive;

    @NonNull
    public final AppCompatTextView valueSix;

    @NonNull
    public final AppCompatTextView valueSeven;

    @NonNull
    public final AppCompatTextView valueEight;

    /**
     * Through bind this receives b.vpPhoneGroup, the forty-second and last argument.
     */
    @NonNull
    public final ViewPager2 pager;

    /**
     * Stores each argument unchanged. It leaves delayWarningView null, and bind fills that field
     * in afterwards.
     */
    public HomePageBinding(@NonNull FrameLayout container, @NonNull RImageView backgroundImage,
            @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView shareIcon,
            @NonNull RecyclerView topList, @NonNull MagicIndicator tabIndicator,
            @NonNull RConstraintLayout headerCard, @NonNull RFrameLayout frameOne,
            @NonNull RFrameLayout frameTwo, @NonNull RecyclerView bottomList,
            @NonNull LinearLayoutCompat filterRow, @NonNull ConstraintLayout sectionOne,
            @NonNull ConstraintLayout sectionTwo, @NonNull RConstraintLayout cardOne,
            @NonNull LinearLayoutCompat rowOne, @NonNull AppCompatImageView iconOne,
            @NonNull AppCompatImageView iconTwo, @NonNull AppCompatImageView iconThree,
            @NonNull AppCompatImageView iconFour, @NonNull AppCompatTextView labelOne,
            @NonNull AppCompatTextView labelTwo, @NonNull AppCompatTextView labelThree,
            @NonNull AppCompatTextView labelFour, @NonNull LinearLayoutCompat rowTwo,
            @NonNull LinearLayoutCompat rowThree, @NonNull LinearLayoutCompat rowFour,
            @NonNull LinearLayoutCompat rowFive, @NonNull RConstraintLayout cardTwo,
            @NonNull LinearLayoutCompat rowSix, @NonNull LinearLayoutCompat rowSeven,
            @NonNull LinearLayoutCompat rowEight, @NonNull RConstraintLayout cardThree,
            @NonNull RFrameLayout frameCard, @NonNull AppCompatTextView valueOne,
            @NonNull AppCompatTextView valueTwo, @NonNull AppCompatTextView valueThree,
            @NonNull AppCompatTextView valueFour, @NonNull AppCompatTextView valueFive,
            @NonNull AppCompatTextView valueSix, @NonNull AppCompatTextView valueSeven,
            @NonNull AppCompatTextView valueEight, @NonNull ViewPager2 pager) {
        this.container = container;
        this.backgroundImage = backgroundImage;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.topList = topList;
        this.tabIndicator = tabIndicator;
        this.headerCard = headerCard;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.bottomList = bottomList;
        this.filterRow = filterRow;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.cardOne = cardOne;
        this.rowOne = rowOne;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.cardTwo = cardTwo;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.cardThree = cardThree;
        this.frameCard = frameCard;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
        this.valueEight = valueEight;
        this.pager = pager;
    }

    /**
     * The network panel's delay warning icon (iv_pop_left_image1); bind() sets it, a binding built
     * from views alone has none.
     */
    @Nullable
    public AppCompatImageView delayWarningView;

    /**
     * Returns container, not delayWarningView or any part of the source binding other than its
     * root.
     */
    @Override
    @NonNull
    public View getRoot() {
        return container;
    }

    /**
     * Binds the landscape left menu (pop_yun_left_dialog_di_ui_land) through its generated binding,
     * so a missing view fails the same way.
     */
    @NonNull
    public static HomePageBinding bind(@NonNull View rootView) {
        // If this call throws, nothing below runs, so no partly filled HomePageBinding is
        // returned.
        PopYunLeftDialogDiUiLandBinding b = PopYunLeftDialogDiUiLandBinding.bind(rootView);
        // The mapping is positional: the 42 source fields fill the constructor slots in order. For
        // example, b.rootView becomes container, b.ivCurrentDevice becomes backgroundImage,
        // b.popFeatureLangList becomes bottomList and b.vpPhoneGroup becomes pager. Each source
        // field must have a type assignable to its slot. Reordering either list silently rebinds
        // views wherever neighbouring types match.
        HomePageBinding binding = new HomePageBinding(b.rootView, b.ivCurrentDevice, b.ivDeviceNavIcon, b.ivPopLeftClose,
                b.leftDialogFpsList, b.phoneGroup, b.popCopyDeviceId, b.popFeatureLangEditContainer,
                b.popFeatureLangExit, b.popFeatureLangList, b.popLeftConnectContainer,
                b.popLeftDeviceContainer, b.popLeftInitPage, b.popMenuContainer,
                b.popMenuFeatureContainer4, b.popMenuFeatureLangImage1, b.popMenuFeatureLangImage2,
                b.popMenuFeatureLangImage3, b.popMenuFeatureLangImage4, b.popMenuFeatureLangText1,
                b.popMenuFeatureLangText2, b.popMenuFeatureLangText3, b.popMenuFeatureLangText4,
                b.popMenuRestartContainer, b.popMenuScreenshotContainer, b.popMenuUploadContainer,
                b.popNavBackContainer, b.popNavContainer, b.popNavHomeContainer, b.popNavMenuContainer,
                b.popNavOutNavContainer, b.rlPopLeftFpsContainer, b.rlPopLeftRemainTips,
                b.tvCurrentDeviceId, b.tvCurrentDeviceName, b.tvDeviceNavText, b.tvLeftDialogArea,
                b.tvLeftDialogFps, b.tvLeftDialogLoss, b.tvPopLeftDeviceId, b.tvPopLeftRemainText,
                b.vpPhoneGroup);
        // Assigned after construction because the constructor has no slot for this view. A
        // HomePageBinding created directly with new leaves it null, so callers must null-check it.
        binding.delayWarningView = b.ivPopLeftImage1;
        return binding;
    }
}
