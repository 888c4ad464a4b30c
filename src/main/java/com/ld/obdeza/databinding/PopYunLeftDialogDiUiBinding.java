/*
 * Binds the views of the pop_yun_left_dialog_di_ui layout to typed, final fields, so callers can
 * reach each view without doing their own lookups. A caller either inflates the layout with
 * inflate or inflateAndAttach, which both end in bind, or passes an already inflated root straight
 * to bind. bind looks up 54 required child views by resource ID in a fixed order and builds an
 * instance only when every one of them is found. The first missing ID stops the process with an
 * exception that names that ID. An instance keeps nothing but these view references and exposes
 * the root FrameLayout through getRoot.
 */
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
 * Holds one reference per required view of the layout, plus the root. It is final and every field
 * is final, so a binding never changes after bind returns. To change which views are bound, keep
 * the field list, the constructor parameters and the positional constructor call in bind in the
 * same order, because nothing ties them together except position.
 */
public final class PopYunLeftDialogDiUiBinding implements ViewBinding {
    /**
     * The inflated root itself, not found by ID; bind casts the view it was given to FrameLayout
     * and stores it here, and getRoot returns it.
     */
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final RConstraintLayout clCurrentDevice;

    @NonNull
    public final RConstraintLayout clPopFeatureGuideContent;

    /**
     * Declared as RView rather than a plain View, so the library type's own methods are available
     * on it without a cast.
     */
    @NonNull
    public final RView fpsContainerLine;

    @NonNull
    public final RImageView ivCurrentDevice;

    @NonNull
    public final AppCompatImageView ivDeviceNavIcon;

    @NonNull
    public final AppCompatImageView ivPopFeatureGuideFinger;

    @NonNull
    public final AppCompatImageView ivPopLeftClose;

    @NonNull
    public final AppCompatImageView ivPopLeftImage1;

    /**
     * A RecyclerView; the binding only holds the reference, so setting a layout manager and
     * adapter is left to whoever uses this binding.
     */
    @NonNull
    public final RecyclerView leftDialogFpsList;

    @NonNull
    public final ConstraintLayout llPopLeftFpsContainer;

    /**
     * A MagicIndicator, held by reference like every other field; this class does not connect it
     * to vpPhoneGroup or any other view.
     */
    @NonNull
    public final MagicIndicator phoneGroup;

    @NonNull
    public final RConstraintLayout popCopyDeviceId;

    @NonNull
    public final AppCompatImageView popDeviceClose;

    @NonNull
    public final AppCompatTextView popGuideContent;

    @NonNull
    public final AppCompatTextView popGuideTitle1;

    @NonNull
    public final LinearLayoutCompat popLeftConnectContainer;

    @NonNull
    public final ConstraintLayout popLeftDeviceContainer;

    /**
     * Typed as plain View because that is the most specific type this binding asks for; code that
     * needs more must cast it itself.
     */
    @NonNull
    public final View popLeftGuideBg;

    @NonNull
    public final ConstraintLayout popLeftInitPage;

    @NonNull
    public final RConstraintLayout popMenuContainer;

    @NonNull
    public final RTextView popMenuFeatureBottomQuit;

    @NonNull
    public final RConstraintLayout popMenuFeatureEdit;

    @NonNull
    public final RecyclerView popMenuFeatureEditList;

    /**
     * popMenuFeatureImage1 through popMenuFeatureImage5 are five separate fields, not an array, so
     * code that treats them as a set must list all five by name.
     */
    @NonNull
    public final AppCompatImageView popMenuFeatureImage1;

    @NonNull
    public final AppCompatImageView popMenuFeatureImage2;

    @NonNull
    public final AppCompatImageView popMenuFeatureImage3;

    @NonNull
    public final AppCompatImageView popMenuFeatureImage4;

    @NonNull
    public final AppCompatImageView popMenuFeatureImage5;

    /**
     * popMenuFeatureText1 through popMenuFeatureText5 match the five image fields by number, but
     * this class does nothing to pair them.
     */
    @NonNull
    public final AppCompatTextView popMenuFeatureText1;

    @NonNull
    public final AppCompatTextView popMenuFeatureText2;

    @NonNull
    public final AppCompatTextView popMenuFeatureText3;

    @NonNull
    public final AppCompatTextView popMenuFeatureText4;

    @NonNull
    public final AppCompatTextView popMenuFeatureText5;

    /**
     * Like popLeftGuideBg, this one and popMenuScrollNavSwipe are held only as plain View.
     */
    @NonNull
    public final View popMenuScrollNav;

    @NonNull
    public final View popMenuScrollNavSwipe;

    @NonNull
    public final LinearLayoutCompat popNavBackContainer;

    @NonNull
    public final RConstraintLayout popNavContainer;

    @NonNull
    public final LinearLayoutCompat popNavHomeContainer;

    @NonNull
    public final LinearLayoutCompat popNavMenuContainer;

    @NonNull
    public final LinearLayoutCompat popNavOutNavContainer;

    @NonNull
    public final RConstraintLayout rlPopLeftFpsContainer;

    @NonNull
    public final RFrameLayout rlPopLeftRemainTips;

    @NonNull
    public final AppCompatTextView tvCurrentDevice;

    @NonNull
    public final AppCompatTextView tvCurrentDeviceId;

    @NonNull
    public final AppCompatTextView tvCurrentDeviceName;

    @NonNull
    public final AppCompatTextView tvDeviceNavText;

    @NonNull
    public final AppCompatTextView tvLeftDialogArea;

    @NonNull
    public final AppCompatTextView tvLeftDialogFps;

    @NonNull
    public final AppCompatTextView tvLeftDialogLoss;

    @NonNull
    public final AppCompatTextView tvPopConnTips;

    @NonNull
    public final AppCompatTextView tvPopLeftDeviceId;

    @NonNull
    public final RTextView tvPopLeftGuideOk;

    @NonNull
    public final AppCompatTextView tvPopLeftRemainText;

    /**
     * A ViewPager2; as with the RecyclerView fields, it has no adapter until other code sets one.
     */
    @NonNull
    public final ViewPager2 vpPhoneGroup;

    public PopYunLeftDialogDiUiBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull RConstraintLayout clCurrentDevice,
            @NonNull RConstraintLayout clPopFeatureGuideContent,
            @NonNull RView fpsContainerLine,
            @NonNull RImageView ivCurrentDevice,
            @NonNull AppCompatImageView ivDeviceNavIcon,
            @NonNull AppCompatImageView ivPopFeatureGuideFinger,
            @NonNull AppCompatImageView ivPopLeftClose,
            @NonNull AppCompatImageView ivPopLeftImage1,
            @NonNull RecyclerView leftDialogFpsList,
            @NonNull ConstraintLayout llPopLeftFpsContainer,
            @NonNull MagicIndicator phoneGroup,
            @NonNull RConstraintLayout popCopyDeviceId,
            @NonNull AppCompatImageView popDeviceClose,
            @NonNull AppCompatTextView popGuideContent,
            @NonNull AppCompatTextView popGuideTitle1,
            @NonNull LinearLayoutCompat popLeftConnectContainer,
            @NonNull ConstraintLayout popLeftDeviceContainer,
            @NonNull View popLeftGuideBg,
            @NonNull ConstraintLayout popLeftInitPage,
            @NonNull RConstraintLayout popMenuContainer,
            @NonNull RTextView popMenuFeatureBottomQuit,
            @NonNull RConstraintLayout popMenuFeatureEdit,
            @NonNull RecyclerView popMenuFeatureEditList,
            @NonNull AppCompatImageView popMenuFeatureImage1,
            @NonNull AppCompatImageView popMenuFeatureImage2,
            @NonNull AppCompatImageView popMenuFeatureImage3,
            @NonNull AppCompatImageView popMenuFeatureImage4,
            @NonNull AppCompatImageView popMenuFeatureImage5,
            @NonNull AppCompatTextView popMenuFeatureText1,
            @NonNull AppCompatTextView popMenuFeatureText2,
            @NonNull AppCompatTextView popMenuFeatureText3,
            @NonNull AppCompatTextView popMenuFeatureText4,
            @NonNull AppCompatTextView popMenuFeatureText5,
            @NonNull View popMenuScrollNav,
            @NonNull View popMenuScrollNavSwipe,
            @NonNull LinearLayoutCompat popNavBackContainer,
            @NonNull RConstraintLayout popNavContainer,
            @NonNull LinearLayoutCompat popNavHomeContainer,
            @NonNull LinearLayoutCompat popNavMenuContainer,
            @NonNull LinearLayoutCompat popNavOutNavContainer,
            @NonNull RConstraintLayout rlPopLeftFpsContainer,
            @NonNull RFrameLayout rlPopLeftRemainTips,
            @NonNull AppCompatTextView tvCurrentDevice,
            @NonNull AppCompatTextView tvCurrentDeviceId,
            @NonNull AppCompatTextView tvCurrentDeviceName,
            @NonNull AppCompatTextView tvDeviceNavText,
            @NonNull AppCompatTextView tvLeftDialogArea,
            @NonNull AppCompatTextView tvLeftDialogFps,
            @NonNull AppCompatTextView tvLeftDialogLoss,
            @NonNull AppCompatTextView tvPopConnTips,
            @NonNull AppCompatTextView tvPopLeftDeviceId,
            @NonNull RTextView tvPopLeftGuideOk,
            @NonNull AppCompatTextView tvPopLeftRemainText,
            @NonNull ViewPager2 vpPhoneGroup
    ) {
        // Each assignment copies a reference; the binding and the view tree share the same view
        // objects, so changes made through a field show up on screen.
        this.rootLayout = rootLayout;
        this.clCurrentDevice = clCurrentDevice;
        this.clPopFeatureGuideContent = clPopFeatureGuideContent;
        this.fpsContainerLine = fpsContainerLine;
        this.ivCurrentDevice = ivCurrentDevice;
        this.ivDeviceNavIcon = ivDeviceNavIcon;
        this.ivPopFeatureGuideFinger = ivPopFeatureGuideFinger;
        this.ivPopLeftClose = ivPopLeftClose;
        this.ivPopLeftImage1 = ivPopLeftImage1;
        this.leftDialogFpsList = leftDialogFpsList;
        this.llPopLeftFpsContainer = llPopLeftFpsContainer;
        this.phoneGroup = phoneGroup;
        this.popCopyDeviceId = popCopyDeviceId;
        this.popDeviceClose = popDeviceClose;
        this.popGuideContent = popGuideContent;
        this.popGuideTitle1 = popGuideTitle1;
        this.popLeftConnectContainer = popLeftConnectContainer;
        this.popLeftDeviceContainer = popLeftDeviceContainer;
        this.popLeftGuideBg = popLeftGuideBg;
        this.popLeftInitPage = popLeftInitPage;
        this.popMenuContainer = popMenuContainer;
        this.popMenuFeatureBottomQuit = popMenuFeatureBottomQuit;
        this.popMenuFeatureEdit = popMenuFeatureEdit;
        this.popMenuFeatureEditList = popMenuFeatureEditList;
        this.popMenuFeatureImage1 = popMenuFeatureImage1;
        this.popMenuFeatureImage2 = popMenuFeatureImage2;
        this.popMenuFeatureImage3 = popMenuFeatureImage3;
        this.popMenuFeatureImage4 = popMenuFeatureImage4;
        this.popMenuFeatureImage5 = popMenuFeatureImage5;
        this.popMenuFeatureText1 = popMenuFeatureText1;
        this.popMenuFeatureText2 = popMenuFeatureText2;
        this.popMenuFeatureText3 = popMenuFeatureText3;
        this.popMenuFeatureText4 = popMenuFeatureText4;
        this.popMenuFeatureText5 = popMenuFeatureText5;
        this.popMenuScrollNav = popMenuScrollNav;
        this.popMenuScrollNavSwipe = popMenuScrollNavSwipe;
        this.popNavBackContainer = popNavBackContainer;
        this.popNavContainer = popNavContainer;
        this.popNavHomeContainer = popNavHomeContainer;
        this.popNavMenuContainer = popNavMenuContainer;
        this.popNavOutNavContainer = popNavOutNavContainer;
        this.rlPopLeftFpsContainer = rlPopLeftFpsContainer;
        this.rlPopLeftRemainTips = rlPopLeftRemainTips;
        this.tvCurrentDevice = tvCurrentDevice;
        this.tvCurrentDeviceId = tvCurrentDeviceId;
        this.tvCurrentDeviceName = tvCurrentDeviceName;
        this.tvDeviceNavText = tvDeviceNavText;
        this.tvLeftDialogArea = tvLeftDialogArea;
        this.tvLeftDialogFps = tvLeftDialogFps;
        this.tvLeftDialogLoss = tvLeftDialogLoss;
        this.tvPopConnTips = tvPopConnTips;
        this.tvPopLeftDeviceId = tvPopLeftDeviceId;
        this.tvPopLeftGuideOk = tvPopLeftGuideOk;
        this.tvPopLeftRemainText = tvPopLeftRemainText;
        this.vpPhoneGroup = vpPhoneGroup;
    }

    /**
     * Inflates the layout without a parent and returns its binding. The root is not attached
     * anywhere, and layout parameters from the layout's root element are not resolved against a
     * parent, because no parent is given.
     */
    @NonNull
    public static PopYunLeftDialogDiUiBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null with false means inflateAndAttach never reaches the addView branch, so a
        // null parent is allowed on this path.
        return inflateAndAttach(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds the root to parent, then binds it. If attachToParent is
     * true, parent must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static PopYunLeftDialogDiUiBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot set to false even when attaching, so that inflate returns the
        // layout's own root instead of parent. The parent is still passed so the root's layout
        // parameters are built for that parent type.
        View root = inflater.inflate(R.layout.pop_yun_left_dialog_di_ui, parent, false);
        // Attaching is done by hand after inflation. The root is therefore already a child of
        // parent before bind runs, but bind only searches below root, so the order makes no
        // difference to the lookups.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root just inflated is handed to bind, so a layout that is missing any required view
        // fails here with the exception from bind.
        return bind(root);
    }

    /**
     * Builds a binding from a view tree that is already inflated. rootView must be a FrameLayout,
     * and each of the 54 required IDs must be found among its descendants. The lookups run one at
     * a time in a fixed order. Any miss jumps past the constructor call to the exception, so a
     * partly bound instance is never returned.
     */
    @NonNull
    public static PopYunLeftDialogDiUiBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up. After a break it still names the view
        // that failed, which is what the error message reports.
        int id = R.id.cl_current_device;
        // A labeled block used as a forward jump. Every break missingId leaves the block before
        // the return and lands on the throw below it.
        missingId:
        {
            // findChildViewById searches rootView's children and their descendants for the ID and
            // returns null when it finds none. The result is assigned straight to the declared
            // type, so a view of another class under this ID fails with a class cast error rather
            // than a null.
            RConstraintLayout clCurrentDevice = ViewBindings.findChildViewById(rootView, id);
            // Stops at the first missing view, so later IDs are not checked. If the layout lacked
            // both pop_device_close and vp_phone_group, only pop_device_close would be reported.
            if (clCurrentDevice == null) break missingId;

            id = R.id.cl_pop_feature_guide_content;
            RConstraintLayout clPopFeatureGuideContent = ViewBindings.findChildViewById(rootView, id);
            if (clPopFeatureGuideContent == null) break missingId;

            id = R.id.fps_container_line;
            RView fpsContainerLine = ViewBindings.findChildViewById(rootView, id);
            if (fpsContainerLine == null) break missingId;

            id = R.id.iv_current_device;
            RImageView ivCurrentDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivCurrentDevice == null) break missingId;

            id = R.id.iv_device_nav_icon;
            AppCompatImageView ivDeviceNavIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceNavIcon == null) break missingId;

            id = R.id.iv_pop_feature_guide_finger;
            AppCompatImageView ivPopFeatureGuideFinger = ViewBindings.findChildViewById(rootView, id);
            if (ivPopFeatureGuideFinger == null) break missingId;

            id = R.id.iv_pop_left_close;
            AppCompatImageView ivPopLeftClose = ViewBindings.findChildViewById(rootView, id);
            if (ivPopLeftClose == null) break missingId;

            id = R.id.iv_pop_left_image1;
            AppCompatImageView ivPopLeftImage1 = ViewBindings.findChildViewById(rootView, id);
            if (ivPopLeftImage1 == null) break missingId;

            id = R.id.left_dialog_fps_list;
            RecyclerView leftDialogFpsList = ViewBindings.findChildViewById(rootView, id);
            if (leftDialogFpsList == null) break missingId;

            id = R.id.ll_pop_left_fps_container;
            ConstraintLayout llPopLeftFpsContainer = ViewBindings.findChildViewById(rootView, id);
            if (llPopLeftFpsContainer == null) break missingId;

            id = R.id.phone_group;
            MagicIndicator phoneGroup = ViewBindings.findChildViewById(rootView, id);
            if (phoneGroup == null) break missingId;

            id = R.id.pop_copy_device_id;
            RConstraintLayout popCopyDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (popCopyDeviceId == null) break missingId;

            id = R.id.pop_device_close;
            AppCompatImageView popDeviceClose = ViewBindings.findChildViewById(rootView, id);
            if (popDeviceClose == null) break missingId;

            id = R.id.pop_guide_content;
            AppCompatTextView popGuideContent = ViewBindings.findChildViewById(rootView, id);
            if (popGuideContent == null) break missingId;

            // Example of a failure here: if every view up to pop_guide_content is present but
            // pop_guide_title1 is absent, the break leaves id set to R.id.pop_guide_title1, and
            // that name ends up in the message.
            id = R.id.pop_guide_title1;
            AppCompatTextView popGuideTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (popGuideTitle1 == null) break missingId;

            id = R.id.pop_left_connect_container;
            LinearLayoutCompat popLeftConnectContainer = ViewBindings.findChildViewById(rootView, id);
            if (popLeftConnectContainer == null) break missingId;

            id = R.id.pop_left_device_container;
            ConstraintLayout popLeftDeviceContainer = ViewBindings.findChildViewById(rootView, id);
            if (popLeftDeviceContainer == null) break missingId;

            id = R.id.pop_left_guide_bg;
            View popLeftGuideBg = ViewBindings.findChildViewById(rootView, id);
            // Looked up as plain View, so any view class with this ID passes. Stricter fields
            // above would fail if their view had a different class.
            if (popLeftGuideBg == null) break missingId;

            id = R.id.pop_left_init_page;
            ConstraintLayout popLeftInitPage = ViewBindings.findChildViewById(rootView, id);
            if (popLeftInitPage == null) break missingId;

            id = R.id.pop_menu_container;
            RConstraintLayout popMenuContainer = ViewBindings.findChildViewById(rootView, id);
            if (popMenuContainer == null) break missingId;

            id = R.id.pop_menu_feature_bottom_quit;
            RTextView popMenuFeatureBottomQuit = ViewBindings.findChildViewById(rootView, id);
            if (popMenuFeatureBottomQuit == null) break missingId;

            id = R.id.pop_menu_feature_edit;
            RConstraintLayout popMenuFeatureEdit = ViewBindings.findChildViewById(rootView, id);
            if (popMenuFeatureEdit == null) break missingId;

            id = R.id.pop_menu_feature_edit_list;
            RecyclerView popMenuFeatureEditList = ViewBindings.findChildViewById(rootView, id);
            if (popMenuFeatureEditList == null) break missingId;

            id = R.id.pop_menu_feature_image1;
            AppCompatImageView popMenuFeatureImage1 = ViewBindings.findChildViewById(rootView, id);
            if (popMenuFeatureImage1 == null) break missingId;

            id = R.id.pop_menu_feature_image2;
            AppCompatImageView popMenuFeatureImage2 = ViewBindings.findChildViewById(rootView, id);
            if (popMenuFeatureImage2 == null) break missingId;

            id = R.id.pop_menu_feature_image3;
            AppCompatImageView popMenuFeatureImage3 = ViewBindings.findChildViewById(rootView, id);
            if (popMenuFeatureImage3 == null) break missingId;

            id = R.id.pop_menu_feature_image4;
            AppCompatImageView popMenuFeatureImage4 = ViewBindings.findChildViewById(rootView, id);
            if (popMenuFeatureImage4 == null) break missingId;

            id = R.id.pop_menu_feature_image5;
            AppCompatImageView popMenuFeatureImage5 = ViewBindings.findChildViewById(rootView, id);
            if (popMenuFeatureImage5 == null) break missingId;

            id = R.id.pop_menu_feature_text1;
            AppCompatTextView popMenuFeatureText1 = ViewBindings.findChildViewById(rootView, id);
            if (popMenuFeatureText1 == null) break missingId;

            id = R.id.pop_menu_feature_text2;
            AppCompatTextView popMenuFeatureText2 = ViewBindings.findChildViewById(rootView, id);
            if (popMenuFeatureText2 == null) break missingId;

            id = R.id.pop_menu_feature_text3;
            AppCompatTextView popMenuFeatureText3 = ViewBindings.findChildViewById(rootView, id);
            if (popMenuFeatureText3 == null) break missingId;

            id = R.id.pop_menu_feature_text4;
            AppCompatTextView popMenuFeatureText4 = ViewBindings.findChildViewById(rootView, id);
            if (popMenuFeatureText4 == null) break missingId;

            id = R.id.pop_menu_feature_text5;
            AppCompatTextView popMenuFeatureText5 = ViewBindings.findChildViewById(rootView, id);
            if (popMenuFeatureText5 == null) break missingId;

            id = R.id.pop_menu_scroll_nav;
            View popMenuScrollNav = ViewBindings.findChildViewById(rootView, id);
            if (popMenuScrollNav == null) break missingId;

            id = R.id.pop_menu_scroll_nav_swipe;
            View popMenuScrollNavSwipe = ViewBindings.findChildViewById(rootView, id);
            if (popMenuScrollNavSwipe == null) break missingId;

            id = R.id.pop_nav_back_container;
            LinearLayoutCompat popNavBackContainer = ViewBindings.findChildViewById(rootView, id);
            if (popNavBackContainer == null) break missingId;

            id = R.id.pop_nav_container;
            RConstraintLayout popNavContainer = ViewBindings.findChildViewById(rootView, id);
            if (popNavContainer == null) break missingId;

            id = R.id.pop_nav_home_container;
            LinearLayoutCompat popNavHomeContainer = ViewBindings.findChildViewById(rootView, id);
            if (popNavHomeContainer == null) break missingId;

            id = R.id.pop_nav_menu_container;
            LinearLayoutCompat popNavMenuContainer = ViewBindings.findChildViewById(rootView, id);
            if (popNavMenuContainer == null) break missingId;

            id = R.id.pop_nav_out_nav_container;
            LinearLayoutCompat popNavOutNavContainer = ViewBindings.findChildViewById(rootView, id);
            if (popNavOutNavContainer == null) break missingId;

            id = R.id.rl_pop_left_fps_container;
            RConstraintLayout rlPopLeftFpsContainer = ViewBindings.findChildViewById(rootView, id);
            if (rlPopLeftFpsContainer == null) break missingId;

            id = R.id.rl_pop_left_remain_tips;
            RFrameLayout rlPopLeftRemainTips = ViewBindings.findChildViewById(rootView, id);
            if (rlPopLeftRemainTips == null) break missingId;

            id = R.id.tv_current_device;
            AppCompatTextView tvCurrentDevice = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentDevice == null) break missingId;

            id = R.id.tv_current_device_id;
            AppCompatTextView tvCurrentDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentDeviceId == null) break missingId;

            id = R.id.tv_current_device_name;
            AppCompatTextView tvCurrentDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentDeviceName == null) break missingId;

            id = R.id.tv_device_nav_text;
            AppCompatTextView tvDeviceNavText = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceNavText == null) break missingId;

            id = R.id.tv_left_dialog_area;
            AppCompatTextView tvLeftDialogArea = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftDialogArea == null) break missingId;

            id = R.id.tv_left_dialog_fps;
            AppCompatTextView tvLeftDialogFps = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftDialogFps == null) break missingId;

            id = R.id.tv_left_dialog_loss;
            AppCompatTextView tvLeftDialogLoss = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftDialogLoss == null) break missingId;

            id = R.id.tv_pop_conn_tips;
            AppCompatTextView tvPopConnTips = ViewBindings.findChildViewById(rootView, id);
            if (tvPopConnTips == null) break missingId;

            id = R.id.tv_pop_left_device_id;
            AppCompatTextView tvPopLeftDeviceId = ViewBindings.findChildViewById(rootView, id);
            if (tvPopLeftDeviceId == null) break missingId;

            id = R.id.tv_pop_left_guide_ok;
            RTextView tvPopLeftGuideOk = ViewBindings.findChildViewById(rootView, id);
            if (tvPopLeftGuideOk == null) break missingId;

            id = R.id.tv_pop_left_remain_text;
            AppCompatTextView tvPopLeftRemainText = ViewBindings.findChildViewById(rootView, id);
            if (tvPopLeftRemainText == null) break missingId;

            id = R.id.vp_phone_group;
            ViewPager2 vpPhoneGroup = ViewBindings.findChildViewById(rootView, id);
            // This is the last check. Reaching the return means all 54 lookups found a view.
            if (vpPhoneGroup == null) break missingId;

            // The cast to FrameLayout is unchecked. It works only if the root element of the
            // layout passed to bind is a FrameLayout, and otherwise fails with a class cast error
            // after all lookups have succeeded. The arguments are matched to the constructor by
            // position, not by name.
            return new PopYunLeftDialogDiUiBinding((FrameLayout) rootView, clCurrentDevice, clPopFeatureGuideContent, fpsContainerLine, ivCurrentDevice, ivDeviceNavIcon, ivPopFeatureGuideFinger, ivPopLeftClose, ivPopLeftImage1, leftDialogFpsList, llPopLeftFpsContainer, phoneGroup, popCopyDeviceId, popDeviceClose, popGuideContent, popGuideTitle1, popLeftConnectContainer, popLeftDeviceContainer, popLeftGuideBg, popLeftInitPage, popMenuContainer, popMenuFeatureBottomQuit, popMenuFeatureEdit, popMenuFeatureEditList, popMenuFeatureImage1, popMenuFeatureImage2, popMenuFeatureImage3, popMenuFeatureImage4, popMenuFeatureImage5, popMenuFeatureText1, popMenuFeatureText2, popMenuFeatureText3, popMenuFeatureText4, popMenuFeatureText5, popMenuScrollNav, popMenuScrollNavSwipe, popNavBackContainer, popNavContainer, popNavHomeContainer, popNavMenuContainer, popNavOutNavContainer, rlPopLeftFpsContainer, rlPopLeftRemainTips, tvCurrentDevice, tvCurrentDeviceId, tvCurrentDeviceName, tvDeviceNavText, tvLeftDialogArea, tvLeftDialogFps, tvLeftDialogLoss, tvPopConnTips, tvPopLeftDeviceId, tvPopLeftGuideOk, tvPopLeftRemainText, vpPhoneGroup);
        }
        // Turns the failing numeric ID back into its resource name, in Android's
        // package:type/entry form. For the pop_guide_title1 example this gives this app's package
        // followed by ":id/pop_guide_title1".
        String resourceName = rootView.getResources().getResourceName(id);
        // Fails with an unchecked exception instead of returning null, so callers do not test the
        // result. A mismatched layout surfaces as soon as binding is attempted, with the failing
        // ID in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Implements the ViewBinding contract and returns the same FrameLayout that bind received, not
     * a copy or a new view.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the stored field. Repeated calls give the same instance, whether or not the view
        // is attached to a parent.
        return rootLayout;
    }
}
