/*
 * Binds the views of the pop_yun_left_dialog_di_ui_land layout to typed final fields, so callers
 * can reach each child without their own lookups. Both inflate overloads build the hierarchy from
 * that layout and pass its root to bind. bind looks up 48 child views by id in a fixed order and
 * hands them, with the root cast to FrameLayout, to the constructor. If any id is not found, bind
 * stops at that id and throws a NullPointerException naming it, so bind only returns a binding
 * when every lookup succeeded. An instance holds no state beyond these view references, and
 * getRoot returns the top of the hierarchy.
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
import com.ruffian.library.widget.RView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements ViewBinding so code that works with any binding can reach the root through getRoot.
 * Every field is final and assigned once in the constructor, so a binding always points at one
 * fixed view tree; inflate a new binding to get a new tree.
 */
public final class PopYunLeftDialogDiUiLandBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. The other fields refer to views found beneath it by bind, so
   * they share its lifetime; a reference kept to this binding also keeps the whole tree reachable.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Comes from the id cl_current_device, not from an id matching the field name, so searching the
   * layout for the field name will not find this view.
   */
  @NonNull
  public final RConstraintLayout currentDeviceLayout;

  @NonNull
  public final RView fpsLandContainerLine;

  @NonNull
  public final RImageView ivCurrentDevice;

  @NonNull
  public final AppCompatImageView ivDeviceNavIcon;

  @NonNull
  public final AppCompatImageView ivPopLeftClose;

  @NonNull
  public final AppCompatImageView ivPopLeftImage1;

  @NonNull
  public final RecyclerView leftDialogFpsList;

  @NonNull
  public final ConstraintLayout llPopLeftFpsContainer;

  /**
   * Two separate fields, phoneGroup (a MagicIndicator) and vpPhoneGroup (a ViewPager2), are found
   * by different ids. Nothing in this class connects them to each other; any pairing has to be set
   * up by the caller.
   */
  @NonNull
  public final MagicIndicator phoneGroup;

  @NonNull
  public final RConstraintLayout popCopyDeviceId;

  @NonNull
  public final AppCompatImageView popDeviceClose;

  @NonNull
  public final RFrameLayout popFeatureLangEditContainer;

  @NonNull
  public final RFrameLayout popFeatureLangExit;

  @NonNull
  public final RecyclerView popFeatureLangList;

  @NonNull
  public final LinearLayoutCompat popLeftConnectContainer;

  @NonNull
  public final ConstraintLayout popLeftDeviceContainer;

  @NonNull
  public final ConstraintLayout popLeftInitPage;

  @NonNull
  public final RConstraintLayout popMenuContainer;

  @NonNull
  public final LinearLayoutCompat popMenuFeatureContainer4;

  /**
   * The four numbered image fields here and the four numbered text fields below map to ids ending
   * in 1 to 4. Each number selects its own view, and code that walks them in sequence has to keep
   * the image and text indexes in step.
   */
  @NonNull
  public final AppCompatImageView popMenuFeatureLangImage1;

  @NonNull
  public final AppCompatImageView popMenuFeatureLangImage2;

  @NonNull
  public final AppCompatImageView popMenuFeatureLangImage3;

  @NonNull
  public final AppCompatImageView popMenuFeatureLangImage4;

  @NonNull
  public final AppCompatTextView popMenuFeatureLangText1;

  @NonNull
  public final AppCompatTextView popMenuFeatureLangText2;

  @NonNull
  public final AppCompatTextView popMenuFeatureLangText3;

  @NonNull
  public final AppCompatTextView popMenuFeatureLangText4;

  @NonNull
  public final LinearLayoutCompat popMenuRestartContainer;

  /**
   * Found by the id pop_menu_screenshost_container, whose spelling differs from this field name. A
   * rename of the layout id must be matched in bind, or the lookup fails at runtime.
   */
  @NonNull
  public final LinearLayoutCompat popMenuScreenshotContainer;

  @NonNull
  public final LinearLayoutCompat popMenuUploadContainer;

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
  public final AppCompatTextView tvPopLeftRemainText;

  /**
   * Last field and last lookup in bind. Because bind runs its lookups in field order, a missing
   * vp_phone_group id is only reported when all 47 earlier views were present.
   */
  @NonNull
  public final ViewPager2 vpPhoneGroup;

  public PopYunLeftDialogDiUiLandBinding(@NonNull FrameLayout rootView,
      @NonNull RConstraintLayout currentDeviceLayout, @NonNull RView fpsLandContainerLine,
      @NonNull RImageView ivCurrentDevice, @NonNull AppCompatImageView ivDeviceNavIcon,
      @NonNull AppCompatImageView ivPopLeftClose, @NonNull AppCompatImageView ivPopLeftImage1,
      @NonNull RecyclerView leftDialogFpsList, @NonNull ConstraintLayout llPopLeftFpsContainer,
      @NonNull MagicIndicator phoneGroup, @NonNull RConstraintLayout popCopyDeviceId,
      @NonNull AppCompatImageView popDeviceClose,
      @NonNull RFrameLayout popFeatureLangEditContainer,
      @NonNull RFrameLayout popFeatureLangExit, @NonNull RecyclerView popFeatureLangList,
      @NonNull LinearLayoutCompat popLeftConnectContainer,
      @NonNull ConstraintLayout popLeftDeviceContainer, @NonNull ConstraintLayout popLeftInitPage,
      @NonNull RConstraintLayout popMenuContainer,
      @NonNull LinearLayoutCompat popMenuFeatureContainer4,
      @NonNull AppCompatImageView popMenuFeatureLangImage1,
      @NonNull AppCompatImageView popMenuFeatureLangImage2,
      @NonNull AppCompatImageView popMenuFeatureLangImage3,
      @NonNull AppCompatImageView popMenuFeatureLangImage4,
      @NonNull AppCompatTextView popMenuFeatureLangText1,
      @NonNull AppCompatTextView popMenuFeatureLangText2,
      @NonNull AppCompatTextView popMenuFeatureLangText3,
      @NonNull AppCompatTextView popMenuFeatureLangText4,
      @NonNull LinearLayoutCompat popMenuRestartContainer,
      @NonNull LinearLayoutCompat popMenuScreenshotContainer,
      @NonNull LinearLayoutCompat popMenuUploadContainer,
      @NonNull LinearLayoutCompat popNavBackContainer, @NonNull RConstraintLayout popNavContainer,
      @NonNull LinearLayoutCompat popNavHomeContainer,
      @NonNull LinearLayoutCompat popNavMenuContainer,
      @NonNull LinearLayoutCompat popNavOutNavContainer,
      @NonNull RConstraintLayout rlPopLeftFpsContainer,
      @NonNull RFrameLayout rlPopLeftRemainTips, @NonNull AppCompatTextView tvCurrentDevice,
      @NonNull AppCompatTextView tvCurrentDeviceId,
      @NonNull AppCompatTextView tvCurrentDeviceName,
      @NonNull AppCompatTextView tvDeviceNavText, @NonNull AppCompatTextView tvLeftDialogArea,
      @NonNull AppCompatTextView tvLeftDialogFps, @NonNull AppCompatTextView tvLeftDialogLoss,
      @NonNull AppCompatTextView tvPopConnTips, @NonNull AppCompatTextView tvPopLeftDeviceId,
      @NonNull AppCompatTextView tvPopLeftRemainText, @NonNull ViewPager2 vpPhoneGroup) {
    // The 49 assignments only copy references; no view is created, detached or changed here, so
    // the views stay where they are in the hierarchy.
    this.rootView = rootView;
    this.currentDeviceLayout = currentDeviceLayout;
    this.fpsLandContainerLine = fpsLandContainerLine;
    this.ivCurrentDevice = ivCurrentDevice;
    this.ivDeviceNavIcon = ivDeviceNavIcon;
    this.ivPopLeftClose = ivPopLeftClose;
    this.ivPopLeftImage1 = ivPopLeftImage1;
    this.leftDialogFpsList = leftDialogFpsList;
    this.llPopLeftFpsContainer = llPopLeftFpsContainer;
    this.phoneGroup = phoneGroup;
    this.popCopyDeviceId = popCopyDeviceId;
    this.popDeviceClose = popDeviceClose;
    this.popFeatureLangEditContainer = popFeatureLangEditContainer;
    this.popFeatureLangExit = popFeatureLangExit;
    this.popFeatureLangList = popFeatureLangList;
    this.popLeftConnectContainer = popLeftConnectContainer;
    this.popLeftDeviceContainer = popLeftDeviceContainer;
    this.popLeftInitPage = popLeftInitPage;
    this.popMenuContainer = popMenuContainer;
    this.popMenuFeatureContainer4 = popMenuFeatureContainer4;
    this.popMenuFeatureLangImage1 = popMenuFeatureLangImage1;
    this.popMenuFeatureLangImage2 = popMenuFeatureLangImage2;
    this.popMenuFeatureLangImage3 = popMenuFeatureLangImage3;
    this.popMenuFeatureLangImage4 = popMenuFeatureLangImage4;
    this.popMenuFeatureLangText1 = popMenuFeatureLangText1;
    this.popMenuFeatureLangText2 = popMenuFeatureLangText2;
    this.popMenuFeatureLangText3 = popMenuFeatureLangText3;
    this.popMenuFeatureLangText4 = popMenuFeatureLangText4;
    this.popMenuRestartContainer = popMenuRestartContainer;
    this.popMenuScreenshotContainer = popMenuScreenshotContainer;
    this.popMenuUploadContainer = popMenuUploadContainer;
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
    this.tvPopLeftRemainText = tvPopLeftRemainText;
    this.vpPhoneGroup = vpPhoneGroup;
  }

  /**
   * Returns the same FrameLayout that bind received and cast, so this is the view to attach or
   * display; every other field is one of its descendants.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and attachToParent false. Without a
   * parent, the inflater has no parent type to build the root's layout params from, so the root
   * may have none until it is added somewhere.
   */
  @NonNull
  public static PopYunLeftDialogDiUiLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false here makes the null parent harmless, because the addView branch in the other
    // overload is skipped.
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, lets the inflater build layout params for the root from that parent's
   * type. attachToParent true needs a non-null parent, because the method then calls
   * parent.addView and a null parent throws a NullPointerException.
   */
  @NonNull
  public static PopYunLeftDialogDiUiLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach. The inflater
    // then returns the layout's own root rather than the parent, and that is the view bind must
    // receive to find the children and cast the root.
    View root = inflater.inflate(R.layout.pop_yun_left_dialog_di_ui_land, parent, false);
    // Attaching is done by hand after inflation. addView with a single argument keeps the layout
    // params the inflater already built from the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id makes bind throw at this point, so with attachToParent true the root is
    // already added to the parent when the exception is raised.
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which searches the views under
   * rootView and not rootView itself. rootView must be a FrameLayout, and the cast happens only
   * after all 48 children were found, so a wrong root type with every child present ends in a
   * ClassCastException, not in the missing-view error.
   */
  @NonNull
  public static PopYunLeftDialogDiUiLandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block works as a single exit for failures: any break jumps past the return
    // straight to the error code below it, with id still holding the id that was being looked up.
    missingId: {
      // id is set before each lookup so a break leaves it pointing at the view that was not found.
      // Only the first missing view is reported; for example, if iv_current_device and
      // tv_pop_conn_tips are both absent, the error names iv_current_device and the later lookup
      // never runs.
      id = R.id.cl_current_device;
      // The result is typed by assignment to RConstraintLayout. If the view under this id has an
      // incompatible class, the assignment fails with a ClassCastException, not with a null and
      // the missing-view error.
      RConstraintLayout currentDeviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentDeviceLayout == null) {
        break missingId;
      }

      id = R.id.fps_land_container_line;
      RView fpsLandContainerLine = ViewBindings.findChildViewById(rootView, id);
      if (fpsLandContainerLine == null) {
        break missingId;
      }

      id = R.id.iv_current_device;
      RImageView ivCurrentDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentDevice == null) {
        break missingId;
      }

      id = R.id.iv_device_nav_icon;
      AppCompatImageView ivDeviceNavIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceNavIcon == null) {
        break missingId;
      }

      id = R.id.iv_pop_left_close;
      AppCompatImageView ivPopLeftClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPopLeftClose == null) {
        break missingId;
      }

      id = R.id.iv_pop_left_image1;
      AppCompatImageView ivPopLeftImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPopLeftImage1 == null) {
        break missingId;
      }

      id = R.id.left_dialog_fps_list;
      RecyclerView leftDialogFpsList = ViewBindings.findChildViewById(rootView, id);
      if (leftDialogFpsList == null) {
        break missingId;
      }

      id = R.id.ll_pop_left_fps_container;
      ConstraintLayout llPopLeftFpsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPopLeftFpsContainer == null) {
        break missingId;
      }

      // Each lookup is independent of the others; reordering these steps changes only which
      // missing id gets reported first, not the result when every view is present.
      id = R.id.phone_group;
      MagicIndicator phoneGroup = ViewBindings.findChildViewById(rootView, id);
      if (phoneGroup == null) {
        break missingId;
      }

      id = R.id.pop_copy_device_id;
      RConstraintLayout popCopyDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (popCopyDeviceId == null) {
        break missingId;
      }

      id = R.id.pop_device_close;
      AppCompatImageView popDeviceClose = ViewBindings.findChildViewById(rootView, id);
      if (popDeviceClose == null) {
        break missingId;
      }

      id = R.id.pop_feature_lang_edit_container;
      RFrameLayout popFeatureLangEditContainer = ViewBindings.findChildViewById(rootView, id);
      if (popFeatureLangEditContainer == null) {
        break missingId;
      }

      id = R.id.pop_feature_lang_exit;
      RFrameLayout popFeatureLangExit = ViewBindings.findChildViewById(rootView, id);
      if (popFeatureLangExit == null) {
        break missingId;
      }

      id = R.id.pop_feature_lang_list;
      RecyclerView popFeatureLangList = ViewBindings.findChildViewById(rootView, id);
      if (popFeatureLangList == null) {
        break missingId;
      }

      id = R.id.pop_left_connect_container;
      LinearLayoutCompat popLeftConnectContainer = ViewBindings.findChildViewById(rootView, id);
      if (popLeftConnectContainer == null) {
        break missingId;
      }

      id = R.id.pop_left_device_container;
      ConstraintLayout popLeftDeviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (popLeftDeviceContainer == null) {
        break missingId;
      }

      id = R.id.pop_left_init_page;
      ConstraintLayout popLeftInitPage = ViewBindings.findChildViewById(rootView, id);
      if (popLeftInitPage == null) {
        break missingId;
      }

      id = R.id.pop_menu_container;
      RConstraintLayout popMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (popMenuContainer == null) {
        break missingId;
      }

      // Only container 4 of this menu group is looked up, so it is the only container with its own
      // field.
      id = R.id.pop_menu_feature_container4;
      LinearLayoutCompat popMenuFeatureContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (popMenuFeatureContainer4 == null) {
        break missingId;
      }

      id = R.id.pop_menu_feature_lang_image1;
      AppCompatImageView popMenuFeatureLangImage1 = ViewBindings.findChildViewById(rootView, id);
      if (popMenuFeatureLangImage1 == null) {
        break missingId;
      }

      id = R.id.pop_menu_feature_lang_image2;
      AppCompatImageView popMenuFeatureLangImage2 = ViewBindings.findChildViewById(rootView, id);
      if (popMenuFeatureLangImage2 == null) {
        break missingId;
      }

      id = R.id.pop_menu_feature_lang_image3;
      AppCompatImageView popMenuFeatureLangImage3 = ViewBindings.findChildViewById(rootView, id);
      if (popMenuFeatureLangImage3 == null) {
        break missingId;
      }

      id = R.id.pop_menu_feature_lang_image4;
      AppCompatImageView popMenuFeatureLangImage4 = ViewBindings.findChildViewById(rootView, id);
      if (popMenuFeatureLangImage4 == null) {
        break missingId;
      }

      id = R.id.pop_menu_feature_lang_text1;
      AppCompatTextView popMenuFeatureLangText1 = ViewBindings.findChildViewById(rootView, id);
      if (popMenuFeatureLangText1 == null) {
        break missingId;
      }

      id = R.id.pop_menu_feature_lang_text2;
      AppCompatTextView popMenuFeatureLangText2 = ViewBindings.findChildViewById(rootView, id);
      if (popMenuFeatureLangText2 == null) {
        break missingId;
      }

      id = R.id.pop_menu_feature_lang_text3;
      AppCompatTextView popMenuFeatureLangText3 = ViewBindings.findChildViewById(rootView, id);
      if (popMenuFeatureLangText3 == null) {
        break missingId;
      }

      id = R.id.pop_menu_feature_lang_text4;
      AppCompatTextView popMenuFeatureLangText4 = ViewBindings.findChildViewById(rootView, id);
      if (popMenuFeatureLangText4 == null) {
        break missingId;
      }

      id = R.id.pop_menu_restart_container;
      LinearLayoutCompat popMenuRestartContainer = ViewBindings.findChildViewById(rootView, id);
      if (popMenuRestartContainer == null) {
        break missingId;
      }

      // The id name here is screenshost, matching the layout resource, while the local and field
      // use screenshot. This step must keep the resource spelling to find the view.
      id = R.id.pop_menu_screenshost_container;
      LinearLayoutCompat popMenuScreenshotContainer = ViewBindings.findChildViewById(rootView, id);
      if (popMenuScreenshotContainer == null) {
        break missingId;
      }

      id = R.id.pop_menu_upload_container;
      LinearLayoutCompat popMenuUploadContainer = ViewBindings.findChildViewById(rootView, id);
      if (popMenuUploadContainer == null) {
        break missingId;
      }

      id = R.id.pop_nav_back_container;
      LinearLayoutCompat popNavBackContainer = ViewBindings.findChildViewById(rootView, id);
      if (popNavBackContainer == null) {
        break missingId;
      }

      id = R.id.pop_nav_container;
      RConstraintLayout popNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (popNavContainer == null) {
        break missingId;
      }

      id = R.id.pop_nav_home_container;
      LinearLayoutCompat popNavHomeContainer = ViewBindings.findChildViewById(rootView, id);
      if (popNavHomeContainer == null) {
        break missingId;
      }

      id = R.id.pop_nav_menu_container;
      LinearLayoutCompat popNavMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (popNavMenuContainer == null) {
        break missingId;
      }

      id = R.id.pop_nav_out_nav_container;
      LinearLayoutCompat popNavOutNavContainer = ViewBindings.findChildViewById(rootView, id);
      if (popNavOutNavContainer == null) {
        break missingId;
      }

      // The layout id starts with rl even though the view is typed as RConstraintLayout; the
      // lookup works because the type comes from this declaration, not from the id.
      id = R.id.rl_pop_left_fps_container;
      RConstraintLayout rlPopLeftFpsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPopLeftFpsContainer == null) {
        break missingId;
      }

      id = R.id.rl_pop_left_remain_tips;
      RFrameLayout rlPopLeftRemainTips = ViewBindings.findChildViewById(rootView, id);
      if (rlPopLeftRemainTips == null) {
        break missingId;
      }

      id = R.id.tv_current_device;
      AppCompatTextView tvCurrentDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDevice == null) {
        break missingId;
      }

      id = R.id.tv_current_device_id;
      AppCompatTextView tvCurrentDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_current_device_name;
      AppCompatTextView tvCurrentDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_nav_text;
      AppCompatTextView tvDeviceNavText = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceNavText == null) {
        break missingId;
      }

      id = R.id.tv_left_dialog_area;
      AppCompatTextView tvLeftDialogArea = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftDialogArea == null) {
        break missingId;
      }

      id = R.id.tv_left_dialog_fps;
      AppCompatTextView tvLeftDialogFps = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftDialogFps == null) {
        break missingId;
      }

      id = R.id.tv_left_dialog_loss;
      AppCompatTextView tvLeftDialogLoss = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftDialogLoss == null) {
        break missingId;
      }

      id = R.id.tv_pop_conn_tips;
      AppCompatTextView tvPopConnTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPopConnTips == null) {
        break missingId;
      }

      id = R.id.tv_pop_left_device_id;
      AppCompatTextView tvPopLeftDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvPopLeftDeviceId == null) {
        break missingId;
      }

      id = R.id.tv_pop_left_remain_text;
      AppCompatTextView tvPopLeftRemainText = ViewBindings.findChildViewById(rootView, id);
      if (tvPopLeftRemainText == null) {
        break missingId;
      }

      // Final lookup. Reaching the return below means all 48 ids resolved to non-null views of the
      // declared types.
      id = R.id.vp_phone_group;
      ViewPager2 vpPhoneGroup = ViewBindings.findChildViewById(rootView, id);
      if (vpPhoneGroup == null) {
        break missingId;
      }

      // Constructor arguments are positional, so their order must match the constructor's
      // parameter list. Two parameters of the same type that are swapped would still compile but
      // bind the wrong views, for example two of the AppCompatTextView fields.
      return new PopYunLeftDialogDiUiLandBinding((FrameLayout) rootView, currentDeviceLayout,
          fpsLandContainerLine, ivCurrentDevice, ivDeviceNavIcon, ivPopLeftClose, ivPopLeftImage1,
          leftDialogFpsList, llPopLeftFpsContainer, phoneGroup, popCopyDeviceId, popDeviceClose,
          popFeatureLangEditContainer, popFeatureLangExit, popFeatureLangList,
          popLeftConnectContainer, popLeftDeviceContainer, popLeftInitPage, popMenuContainer,
          popMenuFeatureContainer4, popMenuFeatureLangImage1, popMenuFeatureLangImage2,
          popMenuFeatureLangImage3, popMenuFeatureLangImage4, popMenuFeatureLangText1,
          popMenuFeatureLangText2, popMenuFeatureLangText3, popMenuFeatureLangText4,
          popMenuRestartContainer, popMenuScreenshotContainer, popMenuUploadContainer,
          popNavBackContainer, popNavContainer, popNavHomeContainer, popNavMenuContainer,
          popNavOutNavContainer, rlPopLeftFpsContainer, rlPopLeftRemainTips, tvCurrentDevice,
          tvCurrentDeviceId, tvCurrentDeviceName, tvDeviceNavText, tvLeftDialogArea,
          tvLeftDialogFps, tvLeftDialogLoss, tvPopConnTips, tvPopLeftDeviceId,
          tvPopLeftRemainText, vpPhoneGroup);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full resource name,
    // in the form package:id/name, so the message shows which view is missing rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, which keeps its @NonNull result; callers that
    // want to handle a layout without one of these views must catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
