package com.ld.obdeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds one reference to each view this class looks up in the pop_yun_left_dialog_di_ui layout,
 * with rootLayout as its root. Instances come only from bind() or the inflate methods, which check
 * that every listed view exists first.
 */
public final class PopYunLeftDialogDiUiBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final RConstraintLayout currentDeviceLayout;

    @NonNull
    public final RConstraintLayout featureGuideContent;

    @NonNull
    public final RView fpsContainerLine;

    @NonNull
    public final RImageView currentDeviceIcon;

    @NonNull
    public final AppCompatImageView deviceNavIcon;

    @NonNull
    public final AppCompatImageView featureGuideFinger;

    @NonNull
    public final AppCompatImageView leftCloseIcon;

    @NonNull
    public final AppCompatImageView leftImage1;

    @NonNull
    public final RecyclerView leftFpsList;

    @NonNull
    public final ConstraintLayout leftFpsContainer;

    @NonNull
    public final MagicIndicator phoneGroupIndicator;

    @NonNull
    public final RConstraintLayout copyDeviceIdLayout;

    @NonNull
    public final AppCompatImageView deviceCloseIcon;

    @NonNull
    public final AppCompatTextView guideContentText;

    @NonNull
    public final AppCompatTextView guideTitleText;

    @NonNull
    public final LinearLayoutCompat leftConnectContainer;

    @NonNull
    public final ConstraintLayout leftDeviceContainer;

    @NonNull
    public final View leftGuideBg;

    @NonNull
    public final ConstraintLayout leftInitPage;

    @NonNull
    public final RConstraintLayout menuContainer;

    @NonNull
    public final RTextView menuFeatureBottomQuit;

    @NonNull
    public final RConstraintLayout menuFeatureEdit;

    @NonNull
    public final RecyclerView menuFeatureEditList;

    @NonNull
    public final AppCompatImageView menuFeatureImage1;

    @NonNull
    public final AppCompatImageView menuFeatureImage2;

    @NonNull
    public final AppCompatImageView menuFeatureImage3;

    @NonNull
    public final AppCompatImageView menuFeatureImage4;

    @NonNull
    public final AppCompatImageView menuFeatureImage5;

    @NonNull
    public final AppCompatTextView menuFeatureText1;

    @NonNull
    public final AppCompatTextView menuFeatureText2;

    @NonNull
    public final AppCompatTextView menuFeatureText3;

    @NonNull
    public final AppCompatTextView menuFeatureText4;

    @NonNull
    public final AppCompatTextView menuFeatureText5;

    @NonNull
    public final View menuScrollNav;

    @NonNull
    public final View menuScrollNavSwipe;

    @NonNull
    public final LinearLayoutCompat navBackContainer;

    @NonNull
    public final RConstraintLayout navContainer;

    @NonNull
    public final LinearLayoutCompat navHomeContainer;

    @NonNull
    public final LinearLayoutCompat navMenuContainer;

    @NonNull
    public final LinearLayoutCompat navOutContainer;

    @NonNull
    public final RConstraintLayout leftFpsWrapper;

    @NonNull
    public final RFrameLayout remainTipsLayout;

    @NonNull
    public final AppCompatTextView currentDeviceText;

    @NonNull
    public final AppCompatTextView currentDeviceIdText;

    @NonNull
    public final AppCompatTextView currentDeviceNameText;

    @NonNull
    public final AppCompatTextView deviceNavText;

    @NonNull
    public final AppCompatTextView leftDialogAreaText;

    @NonNull
    public final AppCompatTextView leftDialogFpsText;

    @NonNull
    public final AppCompatTextView leftDialogLossText;

    @NonNull
    public final AppCompatTextView connTipsText;

    @NonNull
    public final AppCompatTextView leftDeviceIdText;

    @NonNull
    public final RTextView guideOkButton;

    @NonNull
    public final AppCompatTextView remainText;

    @NonNull
    public final ViewPager2 phoneGroupPager;

    /**
     * Stores the views exactly as given. Every argument is expected to be non-null; bind() is the
     * path that guarantees this.
     */
    public PopYunLeftDialogDiUiBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull RConstraintLayout currentDeviceLayout,
            @NonNull RConstraintLayout featureGuideContent,
            @NonNull RView fpsContainerLine,
            @NonNull RImageView currentDeviceIcon,
            @NonNull AppCompatImageView deviceNavIcon,
            @NonNull AppCompatImageView featureGuideFinger,
            @NonNull AppCompatImageView leftCloseIcon,
            @NonNull AppCompatImageView leftImage1,
            @NonNull RecyclerView leftFpsList,
            @NonNull ConstraintLayout leftFpsContainer,
            @NonNull MagicIndicator phoneGroupIndicator,
            @NonNull RConstraintLayout copyDeviceIdLayout,
            @NonNull AppCompatImageView deviceCloseIcon,
            @NonNull AppCompatTextView guideContentText,
            @NonNull AppCompatTextView guideTitleText,
            @NonNull LinearLayoutCompat leftConnectContainer,
            @NonNull ConstraintLayout leftDeviceContainer,
            @NonNull View leftGuideBg,
            @NonNull ConstraintLayout leftInitPage,
            @NonNull RConstraintLayout menuContainer,
            @NonNull RTextView menuFeatureBottomQuit,
            @NonNull RConstraintLayout menuFeatureEdit,
            @NonNull RecyclerView menuFeatureEditList,
            @NonNull AppCompatImageView menuFeatureImage1,
            @NonNull AppCompatImageView menuFeatureImage2,
            @NonNull AppCompatImageView menuFeatureImage3,
            @NonNull AppCompatImageView menuFeatureImage4,
            @NonNull AppCompatImageView menuFeatureImage5,
            @NonNull AppCompatTextView menuFeatureText1,
            @NonNull AppCompatTextView menuFeatureText2,
            @NonNull AppCompatTextView menuFeatureText3,
            @NonNull AppCompatTextView menuFeatureText4,
            @NonNull AppCompatTextView menuFeatureText5,
            @NonNull View menuScrollNav,
            @NonNull View menuScrollNavSwipe,
            @NonNull LinearLayoutCompat navBackContainer,
            @NonNull RConstraintLayout navContainer,
            @NonNull LinearLayoutCompat navHomeContainer,
            @NonNull LinearLayoutCompat navMenuContainer,
            @NonNull LinearLayoutCompat navOutContainer,
            @NonNull RConstraintLayout leftFpsWrapper,
            @NonNull RFrameLayout remainTipsLayout,
            @NonNull AppCompatTextView currentDeviceText,
            @NonNull AppCompatTextView currentDeviceIdText,
            @NonNull AppCompatTextView currentDeviceNameText,
            @NonNull AppCompatTextView deviceNavText,
            @NonNull AppCompatTextView leftDialogAreaText,
            @NonNull AppCompatTextView leftDialogFpsText,
            @NonNull AppCompatTextView leftDialogLossText,
            @NonNull AppCompatTextView connTipsText,
            @NonNull AppCompatTextView leftDeviceIdText,
            @NonNull RTextView guideOkButton,
            @NonNull AppCompatTextView remainText,
            @NonNull ViewPager2 phoneGroupPager
    ) {
        this.rootLayout = rootLayout;
        this.currentDeviceLayout = currentDeviceLayout;
        this.featureGuideContent = featureGuideContent;
        this.fpsContainerLine = fpsContainerLine;
        this.currentDeviceIcon = currentDeviceIcon;
        this.deviceNavIcon = deviceNavIcon;
        this.featureGuideFinger = featureGuideFinger;
        this.leftCloseIcon = leftCloseIcon;
        this.leftImage1 = leftImage1;
        this.leftFpsList = leftFpsList;
        this.leftFpsContainer = leftFpsContainer;
        this.phoneGroupIndicator = phoneGroupIndicator;
        this.copyDeviceIdLayout = copyDeviceIdLayout;
        this.deviceCloseIcon = deviceCloseIcon;
        this.guideContentText = guideContentText;
        this.guideTitleText = guideTitleText;
        this.leftConnectContainer = leftConnectContainer;
        this.leftDeviceContainer = leftDeviceContainer;
        this.leftGuideBg = leftGuideBg;
        this.leftInitPage = leftInitPage;
        this.menuContainer = menuContainer;
        this.menuFeatureBottomQuit = menuFeatureBottomQuit;
        this.menuFeatureEdit = menuFeatureEdit;
        this.menuFeatureEditList = menuFeatureEditList;
        this.menuFeatureImage1 = menuFeatureImage1;
        this.menuFeatureImage2 = menuFeatureImage2;
        this.menuFeatureImage3 = menuFeatureImage3;
        this.menuFeatureImage4 = menuFeatureImage4;
        this.menuFeatureImage5 = menuFeatureImage5;
        this.menuFeatureText1 = menuFeatureText1;
        this.menuFeatureText2 = menuFeatureText2;
        this.menuFeatureText3 = menuFeatureText3;
        this.menuFeatureText4 = menuFeatureText4;
        this.menuFeatureText5 = menuFeatureText5;
        this.menuScrollNav = menuScrollNav;
        this.menuScrollNavSwipe = menuScrollNavSwipe;
        this.navBackContainer = navBackContainer;
        this.navContainer = navContainer;
        this.navHomeContainer = navHomeContainer;
        this.navMenuContainer = navMenuContainer;
        this.navOutContainer = navOutContainer;
        this.leftFpsWrapper = leftFpsWrapper;
        this.remainTipsLayout = remainTipsLayout;
        this.currentDeviceText = currentDeviceText;
        this.currentDeviceIdText = currentDeviceIdText;
        this.currentDeviceNameText = currentDeviceNameText;
        this.deviceNavText = deviceNavText;
        this.leftDialogAreaText = leftDialogAreaText;
        this.leftDialogFpsText = leftDialogFpsText;
        this.leftDialogLossText = leftDialogLossText;
        this.connTipsText = connTipsText;
        this.leftDeviceIdText = leftDeviceIdText;
        this.guideOkButton = guideOkButton;
        this.remainText = remainText;
        this.phoneGroupPager = phoneGroupPager;
    }

    @NonNull
    public static PopYunLeftDialogDiUiBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout parameters are not resolved against any
        // container and the root stays detached.
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, and binds it. A layout missing any
     * required view fails in bind() with the missing id's name.
     */
    @NonNull
    public static PopYunLeftDialogDiUiBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the layout's root can read its layout parameters from it.
        // Attaching is left to the step below, so inflate() always returns the inflated root
        // rather than the parent.
        View root = inflater.inflate(R.layout.pop_yun_left_dialog_di_ui, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind() runs after attaching, so an attached view whose layout lacks a required child
        // still throws here, even though it is already in the parent.
        return bind(root);
    }

    /**
     * Binds an already-inflated view tree, such as one inflated elsewhere or reused. Each required
     * child is checked in turn before the binding object is built.
     */
    @NonNull
    public static PopYunLeftDialogDiUiBinding bind(@NonNull View rootView) {
        // The id variable always holds the id of the lookup in progress. When any lookup fails,
        // the code after the block reports exactly that id. Any new lookup must assign id before
        // calling findChildViewById, or the error will name the wrong view.
        int id = R.id.cl_current_device;
        // Each failed lookup breaks out of this labeled block. That skips the constructor and
        // falls through to the exception below. The lookups stop at the first missing view, so
        // only that one is reported, even if several are absent.
        missingId:
        {
            // findChildViewById searches the descendants of rootView by id and returns null when
            // no view has that id. Every view this binding exposes is required, so no field is
            // ever null on a returned binding.
            RConstraintLayout currentDeviceLayout = ViewBindings.findChildViewById(rootView, id);
            if (currentDeviceLayout == null) break missingId;

            id = R.id.cl_pop_feature_guide_content;
            RConstraintLayout featureGuideContent = ViewBindings.findChildViewById(rootView, id);
            if (featureGuideContent == null) break missingId;

            id = R.id.fps_container_line;
            RView fpsContainerLine = ViewBindings.findChildViewById(rootView, id);
            if (fpsContainerLine == null) break missingId;

            id = R.id.iv_current_device;
            RImageView currentDeviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (currentDeviceIcon == null) break missingId;

            id = R.id.iv_device_nav_icon;
            AppCompatImageView deviceNavIcon = ViewBindings.findChildViewById(rootView, id);
            if (deviceNavIcon == null) break missingId;

            id = R.id.iv_pop_feature_guide_finger;
            AppCompatImageView featureGuideFinger = ViewBindings.findChildViewById(rootView, id);
            if (featureGuideFinger == null) break missingId;

            id = R.id.iv_pop_left_close;
            AppCompatImageView leftCloseIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftCloseIcon == null) break missingId;

            id = R.id.iv_pop_left_image1;
            AppCompatImageView leftImage1 = ViewBindings.findChildViewById(rootView, id);
            if (leftImage1 == null) break missingId;

            id = R.id.left_dialog_fps_list;
            RecyclerView leftFpsList = ViewBindings.findChildViewById(rootView, id);
            if (leftFpsList == null) break missingId;

            id = R.id.ll_pop_left_fps_container;
            ConstraintLayout leftFpsContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftFpsContainer == null) break missingId;

            id = R.id.phone_group;
            MagicIndicator phoneGroupIndicator = ViewBindings.findChildViewById(rootView, id);
            if (phoneGroupIndicator == null) break missingId;

            id = R.id.pop_copy_device_id;
            RConstraintLayout copyDeviceIdLayout = ViewBindings.findChildViewById(rootView, id);
            if (copyDeviceIdLayout == null) break missingId;

            id = R.id.pop_device_close;
            AppCompatImageView deviceCloseIcon = ViewBindings.findChildViewById(rootView, id);
            if (deviceCloseIcon == null) break missingId;

            id = R.id.pop_guide_content;
            AppCompatTextView guideContentText = ViewBindings.findChildViewById(rootView, id);
            if (guideContentText == null) break missingId;

            id = R.id.pop_guide_title1;
            AppCompatTextView guideTitleText = ViewBindings.findChildViewById(rootView, id);
            if (guideTitleText == null) break missingId;

            id = R.id.pop_left_connect_container;
            LinearLayoutCompat leftConnectContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftConnectContainer == null) break missingId;

            id = R.id.pop_left_device_container;
            ConstraintLayout leftDeviceContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftDeviceContainer == null) break missingId;

            id = R.id.pop_left_guide_bg;
            View leftGuideBg = ViewBindings.findChildViewById(rootView, id);
            if (leftGuideBg == null) break missingId;

            id = R.id.pop_left_init_page;
            ConstraintLayout leftInitPage = ViewBindings.findChildViewById(rootView, id);
            if (leftInitPage == null) break missingId;

            id = R.id.pop_menu_container;
            RConstraintLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
            if (menuContainer == null) break missingId;

            id = R.id.pop_menu_feature_bottom_quit;
            RTextView menuFeatureBottomQuit = ViewBindings.findChildViewById(rootView, id);
            if (menuFeatureBottomQuit == null) break missingId;

            id = R.id.pop_menu_feature_edit;
            RConstraintLayout menuFeatureEdit = ViewBindings.findChildViewById(rootView, id);
            if (menuFeatureEdit == null) break missingId;

            id = R.id.pop_menu_feature_edit_list;
            RecyclerView menuFeatureEditList = ViewBindings.findChildViewById(rootView, id);
            if (menuFeatureEditList == null) break missingId;

            id = R.id.pop_menu_feature_image1;
            AppCompatImageView menuFeatureImage1 = ViewBindings.findChildViewById(rootView, id);
            if (menuFeatureImage1 == null) break missingId;

            id = R.id.pop_menu_feature_image2;
            AppCompatImageView menuFeatureImage2 = ViewBindings.findChildViewById(rootView, id);
            if (menuFeatureImage2 == null) break missingId;

            id = R.id.pop_menu_feature_image3;
            AppCompatImageView menuFeatureImage3 = ViewBindings.findChildViewById(rootView, id);
            if (menuFeatureImage3 == null) break missingId;

            id = R.id.pop_menu_feature_image4;
            AppCompatImageView menuFeatureImage4 = ViewBindings.findChildViewById(rootView, id);
            if (menuFeatureImage4 == null) break missingId;

            id = R.id.pop_menu_feature_image5;
            AppCompatImageView menuFeatureImage5 = ViewBindings.findChildViewById(rootView, id);
            if (menuFeatureImage5 == null) break missingId;

            id = R.id.pop_menu_feature_text1;
            AppCompatTextView menuFeatureText1 = ViewBindings.findChildViewById(rootView, id);
            if (menuFeatureText1 == null) break missingId;

            id = R.id.pop_menu_feature_text2;
            AppCompatTextView menuFeatureText2 = ViewBindings.findChildViewById(rootView, id);
            if (menuFeatureText2 == null) break missingId;

            id = R.id.pop_menu_feature_text3;
            AppCompatTextView menuFeatureText3 = ViewBindings.findChildViewById(rootView, id);
            if (menuFeatureText3 == null) break missingId;

            id = R.id.pop_menu_feature_text4;
            AppCompatTextView menuFeatureText4 = ViewBindings.findChildViewById(rootView, id);
            if (menuFeatureText4 == null) break missingId;

            id = R.id.pop_menu_feature_text5;
            AppCompatTextView menuFeatureText5 = ViewBindings.findChildViewById(rootView, id);
            if (menuFeatureText5 == null) break missingId;

            id = R.id.pop_menu_scroll_nav;
            View menuScrollNav = ViewBindings.findChildViewById(rootView, id);
            if (menuScrollNav == null) break missingId;

            id = R.id.pop_menu_scroll_nav_swipe;
            View menuScrollNavSwipe = ViewBindings.findChildViewById(rootView, id);
            if (menuScrollNavSwipe == null) break missingId;

            id = R.id.pop_nav_back_container;
            LinearLayoutCompat navBackContainer = ViewBindings.findChildViewById(rootView, id);
            if (navBackContainer == null) break missingId;

            id = R.id.pop_nav_container;
            RConstraintLayout navContainer = ViewBindings.findChildViewById(rootView, id);
            if (navContainer == null) break missingId;

            id = R.id.pop_nav_home_container;
            LinearLayoutCompat navHomeContainer = ViewBindings.findChildViewById(rootView, id);
            if (navHomeContainer == null) break missingId;

            id = R.id.pop_nav_menu_container;
            LinearLayoutCompat navMenuContainer = ViewBindings.findChildViewById(rootView, id);
            if (navMenuContainer == null) break missingId;

            id = R.id.pop_nav_out_nav_container;
            LinearLayoutCompat navOutContainer = ViewBindings.findChildViewById(rootView, id);
            if (navOutContainer == null) break missingId;

            id = R.id.rl_pop_left_fps_container;
            RConstraintLayout leftFpsWrapper = ViewBindings.findChildViewById(rootView, id);
            if (leftFpsWrapper == null) break missingId;

            id = R.id.rl_pop_left_remain_tips;
            RFrameLayout remainTipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (remainTipsLayout == null) break missingId;

            id = R.id.tv_current_device;
            AppCompatTextView currentDeviceText = ViewBindings.findChildViewById(rootView, id);
            if (currentDeviceText == null) break missingId;

            id = R.id.tv_current_device_id;
            AppCompatTextView currentDeviceIdText = ViewBindings.findChildViewById(rootView, id);
            if (currentDeviceIdText == null) break missingId;

            id = R.id.tv_current_device_name;
            AppCompatTextView currentDeviceNameText = ViewBindings.findChildViewById(rootView, id);
            if (currentDeviceNameText == null) break missingId;

            id = R.id.tv_device_nav_text;
            AppCompatTextView deviceNavText = ViewBindings.findChildViewById(rootView, id);
            if (deviceNavText == null) break missingId;

            id = R.id.tv_left_dialog_area;
            AppCompatTextView leftDialogAreaText = ViewBindings.findChildViewById(rootView, id);
            if (leftDialogAreaText == null) break missingId;

            id = R.id.tv_left_dialog_fps;
            AppCompatTextView leftDialogFpsText = ViewBindings.findChildViewById(rootView, id);
            if (leftDialogFpsText == null) break missingId;

            id = R.id.tv_left_dialog_loss;
            AppCompatTextView leftDialogLossText = ViewBindings.findChildViewById(rootView, id);
            if (leftDialogLossText == null) break missingId;

            id = R.id.tv_pop_conn_tips;
            AppCompatTextView connTipsText = ViewBindings.findChildViewById(rootView, id);
            if (connTipsText == null) break missingId;

            id = R.id.tv_pop_left_device_id;
            AppCompatTextView leftDeviceIdText = ViewBindings.findChildViewById(rootView, id);
            if (leftDeviceIdText == null) break missingId;

            id = R.id.tv_pop_left_guide_ok;
            RTextView guideOkButton = ViewBindings.findChildViewById(rootView, id);
            if (guideOkButton == null) break missingId;

            id = R.id.tv_pop_left_remain_text;
            AppCompatTextView remainText = ViewBindings.findChildViewById(rootView, id);
            if (remainText == null) break missingId;

            id = R.id.vp_phone_group;
            ViewPager2 phoneGroupPager = ViewBindings.findChildViewById(rootView, id);
            if (phoneGroupPager == null) break missingId;

            // The root is cast without a check, so bind() accepts only a rootView that is a
            // FrameLayout. Any other root type throws ClassCastException after all the lookups
            // have succeeded. The argument order must match the constructor parameter order
            // exactly. Several neighbours share a type, such as the five menuFeatureImage and five
            // menuFeatureText views, so a swap would still compile but bind the wrong views.
            return new PopYunLeftDialogDiUiBinding((FrameLayout) rootView, currentDeviceLayout, featureGuideContent, fpsContainerLine, currentDeviceIcon, deviceNavIcon, featureGuideFinger, leftCloseIcon, leftImage1, leftFpsList, leftFpsContainer, phoneGroupIndicator, copyDeviceIdLayout, deviceCloseIcon, guideContentText, guideTitleText, leftConnectContainer, leftDeviceContainer, leftGuideBg, leftInitPage, menuContainer, menuFeatureBottomQuit, menuFeatureEdit, menuFeatureEditList, menuFeatureImage1, menuFeatureImage2, menuFeatureImage3, menuFeatureImage4, menuFeatureImage5, menuFeatureText1, menuFeatureText2, menuFeatureText3, menuFeatureText4, menuFeatureText5, menuScrollNav, menuScrollNavSwipe, navBackContainer, navContainer, navHomeContainer, navMenuContainer, navOutContainer, leftFpsWrapper, remainTipsLayout, currentDeviceText, currentDeviceIdText, currentDeviceNameText, deviceNavText, leftDialogAreaText, leftDialogFpsText, leftDialogLossText, connTipsText, leftDeviceIdText, guideOkButton, remainText, phoneGroupPager);
        }
        // Reached only through a break out of the missingId block, with id holding the missing
        // view's id. getResourceName converts that id into its resource name so the message
        // identifies the view. A successful bind never gets here, because the block ends in a
        // return.
        String resourceName = rootView.getResources().getResourceName(id);
        // The failure is raised as NullPointerException rather than returning null. The method's
        // @NonNull contract always holds, and callers do not need to null-check the result.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same FrameLayout that bind() received as rootView. It is the view to add to
        // a window or dialog.
        return rootLayout;
    }
}
