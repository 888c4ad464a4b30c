/*
 * Binds the act_setting layout's views to typed final fields, so settings code can reach each row,
 * switch and label without calling findViewById itself. The inflate overloads build the view tree
 * from R.layout.act_setting, attach it to a parent if asked, and pass the root to bind. bind looks
 * up every required child by id in a fixed order and builds the binding only once all 37 are
 * found; otherwise it throws, naming the first id it could not find. An instance only holds view
 * references set once in the constructor and has no other state. getRoot returns the LinearLayout
 * at the top of the tree, which callers hand to setContentView or add to a container.
 */
package com.ld.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.mine.R;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Immutable holder of view references for one inflated act_setting tree; it is valid only while
 * that tree is in use, and a new inflate or bind call gives a new instance with different views.
 */
public final class ActSettingBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts its argument to LinearLayout, so if the root element of
   * act_setting becomes another type, bind fails with ClassCastException before any field is used.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Each field's declared type must match the class used for its id in the layout, because bind
   * assigns the generic lookup result to a typed local, and a mismatch throws ClassCastException
   * there.
   */
  @NonNull
  public final RConstraintLayout clSetScreenLock;

  @NonNull
  public final AppCompatTextView exitLogin;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivPwdManagerMore;

  @NonNull
  public final AppCompatImageView ivQuality;

  @NonNull
  public final AppCompatImageView ivScreenLockMore;

  @NonNull
  public final RTextView newVersion;

  @NonNull
  public final RRelativeLayout rlAboutLd;

  @NonNull
  public final RRelativeLayout rlAccountManager;

  @NonNull
  public final RRelativeLayout rlCleanCache;

  @NonNull
  public final RConstraintLayout rlCloudDeviceMenu;

  @NonNull
  public final RRelativeLayout rlDeleteAccount;

  @NonNull
  public final RConstraintLayout rlDeviceScreenSize;

  @NonNull
  public final RRelativeLayout rlExitLogin;

  @NonNull
  public final RConstraintLayout rlFloatSwitch;

  @NonNull
  public final RConstraintLayout rlInputSwitch;

  @NonNull
  public final RRelativeLayout rlLocalLd;

  @NonNull
  public final RConstraintLayout rlModifyPwd;

  @NonNull
  public final RConstraintLayout rlNewLine;

  @NonNull
  public final RConstraintLayout rlPreviewQuality;

  @NonNull
  public final RRelativeLayout rlReportLog;

  @NonNull
  public final RConstraintLayout rlSetSound;

  @NonNull
  public final RRelativeLayout rlUpdate;

  @NonNull
  public final RTextView rtvPwdManagerTips;

  @NonNull
  public final SwitchCompat switchCloudDeviceMenu;

  @NonNull
  public final SwitchCompat switchFloatSwitch;

  @NonNull
  public final SwitchCompat switchInputSwitch;

  @NonNull
  public final SwitchCompat switchNewLine;

  /**
   * switchScreen and switchScreenBeta are bound from two separate ids, so each can be read or
   * toggled on its own.
   */
  @NonNull
  public final SwitchCompat switchScreen;

  @NonNull
  public final SwitchCompat switchScreenBeta;

  @NonNull
  public final SwitchCompat switchSound;

  /**
   * Top bar view from the shared base module, bound here like any other required child.
   */
  @NonNull
  public final TopBarLayout topBar;

  @NonNull
  public final AppCompatTextView tvLocalSetting;

  @NonNull
  public final AppCompatTextView tvLockScreen;

  @NonNull
  public final AppCompatTextView tvPreviewQuantity;

  @NonNull
  public final AppCompatTextView tvSound;

  @NonNull
  public final AppCompatTextView version;

  public ActSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RConstraintLayout clSetScreenLock, @NonNull AppCompatTextView exitLogin,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivPwdManagerMore,
      @NonNull AppCompatImageView ivQuality, @NonNull AppCompatImageView ivScreenLockMore,
      @NonNull RTextView newVersion, @NonNull RRelativeLayout rlAboutLd,
      @NonNull RRelativeLayout rlAccountManager, @NonNull RRelativeLayout rlCleanCache,
      @NonNull RConstraintLayout rlCloudDeviceMenu, @NonNull RRelativeLayout rlDeleteAccount,
      @NonNull RConstraintLayout rlDeviceScreenSize, @NonNull RRelativeLayout rlExitLogin,
      @NonNull RConstraintLayout rlFloatSwitch, @NonNull RConstraintLayout rlInputSwitch,
      @NonNull RRelativeLayout rlLocalLd, @NonNull RConstraintLayout rlModifyPwd,
      @NonNull RConstraintLayout rlNewLine, @NonNull RConstraintLayout rlPreviewQuality,
      @NonNull RRelativeLayout rlReportLog, @NonNull RConstraintLayout rlSetSound,
      @NonNull RRelativeLayout rlUpdate, @NonNull RTextView rtvPwdManagerTips,
      @NonNull SwitchCompat switchCloudDeviceMenu, @NonNull SwitchCompat switchFloatSwitch,
      @NonNull SwitchCompat switchInputSwitch, @NonNull SwitchCompat switchNewLine,
      @NonNull SwitchCompat switchScreen, @NonNull SwitchCompat switchScreenBeta,
      @NonNull SwitchCompat switchSound, @NonNull TopBarLayout topBar,
      @NonNull AppCompatTextView tvLocalSetting, @NonNull AppCompatTextView tvLockScreen,
      @NonNull AppCompatTextView tvPreviewQuantity, @NonNull AppCompatTextView tvSound,
      @NonNull AppCompatTextView version) {
    this.rootView = rootView;
    this.clSetScreenLock = clSetScreenLock;
    this.exitLogin = exitLogin;
    this.ivMore = ivMore;
    this.ivPwdManagerMore = ivPwdManagerMore;
    this.ivQuality = ivQuality;
    this.ivScreenLockMore = ivScreenLockMore;
    this.newVersion = newVersion;
    this.rlAboutLd = rlAboutLd;
    this.rlAccountManager = rlAccountManager;
    this.rlCleanCache = rlCleanCache;
    this.rlCloudDeviceMenu = rlCloudDeviceMenu;
    this.rlDeleteAccount = rlDeleteAccount;
    this.rlDeviceScreenSize = rlDeviceScreenSize;
    this.rlExitLogin = rlExitLogin;
    this.rlFloatSwitch = rlFloatSwitch;
    this.rlInputSwitch = rlInputSwitch;
    this.rlLocalLd = rlLocalLd;
    this.rlModifyPwd = rlModifyPwd;
    this.rlNewLine = rlNewLine;
    this.rlPreviewQuality = rlPreviewQuality;
    this.rlReportLog = rlReportLog;
    this.rlSetSound = rlSetSound;
    this.rlUpdate = rlUpdate;
    this.rtvPwdManagerTips = rtvPwdManagerTips;
    this.switchCloudDeviceMenu = switchCloudDeviceMenu;
    this.switchFloatSwitch = switchFloatSwitch;
    this.switchInputSwitch = switchInputSwitch;
    this.switchNewLine = switchNewLine;
    this.switchScreen = switchScreen;
    this.switchScreenBeta = switchScreenBeta;
    this.switchSound = switchSound;
    this.topBar = topBar;
    this.tvLocalSetting = tvLocalSetting;
    this.tvLockScreen = tvLockScreen;
    this.tvPreviewQuantity = tvPreviewQuantity;
    this.tvSound = tvSound;
    this.version = version;
  }

  /**
   * Returns the same LinearLayout given to the constructor, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root's layout_ attributes are not
   * resolved against any container; the caller adds the returned root itself.
   */
  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is wanted, because with true the inflater
    // would return the parent rather than the new root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.act_setting, parent, false);
    // Attaching is done by hand after inflation; attachToParent true needs a non-null parent,
    // since a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view is reported only after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Checks each id in the order the fields are declared, stopping at the first one that is absent;
   * it does not collect every missing id.
   */
  @NonNull
  public static ActSettingBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it still names the view that was not found and
    // the error message can report it.
    int id;
    // Labeled block: each break jumps past the return to the error code below, and the code inside
    // the block stays simple; reaching the end of the block means all lookups succeeded.
    missingId: {
      id = R.id.cl_set_screen_lock;
      // ViewBindings.findChildViewById searches the children of rootView, so the root's own id is
      // never matched here; a null result means no view in the tree has this id.
      RConstraintLayout clSetScreenLock = ViewBindings.findChildViewById(rootView, id);
      if (clSetScreenLock == null) {
        break missingId;
      }

      id = R.id.exit_login;
      AppCompatTextView exitLogin = ViewBindings.findChildViewById(rootView, id);
      if (exitLogin == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_pwd_manager_more;
      AppCompatImageView ivPwdManagerMore = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdManagerMore == null) {
        break missingId;
      }

      id = R.id.iv_quality;
      AppCompatImageView ivQuality = ViewBindings.findChildViewById(rootView, id);
      if (ivQuality == null) {
        break missingId;
      }

      id = R.id.iv_screen_lock_more;
      AppCompatImageView ivScreenLockMore = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenLockMore == null) {
        break missingId;
      }

      id = R.id.new_version;
      RTextView newVersion = ViewBindings.findChildViewById(rootView, id);
      if (newVersion == null) {
        break missingId;
      }

      id = R.id.rl_about_ld;
      RRelativeLayout rlAboutLd = ViewBindings.findChildViewById(rootView, id);
      if (rlAboutLd == null) {
        break missingId;
      }

      id = R.id.rl_account_manager;
      RRelativeLayout rlAccountManager = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountManager == null) {
        break missingId;
      }

      id = R.id.rl_clean_cache;
      RRelativeLayout rlCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (rlCleanCache == null) {
        break missingId;
      }

      // For example, if rl_cloud_device_menu were missing, id would still equal
      // R.id.rl_cloud_device_menu when the break runs, and the exception would name it, even
      // though the later ids were never checked.
      id = R.id.rl_cloud_device_menu;
      RConstraintLayout rlCloudDeviceMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudDeviceMenu == null) {
        break missingId;
      }

      id = R.id.rl_delete_account;
      RRelativeLayout rlDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteAccount == null) {
        break missingId;
      }

      id = R.id.rl_device_screen_size;
      RConstraintLayout rlDeviceScreenSize = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceScreenSize == null) {
        break missingId;
      }

      id = R.id.rl_exit_login;
      RRelativeLayout rlExitLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlExitLogin == null) {
        break missingId;
      }

      id = R.id.rl_float_switch;
      RConstraintLayout rlFloatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlFloatSwitch == null) {
        break missingId;
      }

      id = R.id.rl_input_switch;
      RConstraintLayout rlInputSwitch = ViewBindings.findChildViewById(rootView, id);
      if (rlInputSwitch == null) {
        break missingId;
      }

      id = R.id.rl_local_ld;
      RRelativeLayout rlLocalLd = ViewBindings.findChildViewById(rootView, id);
      if (rlLocalLd == null) {
        break missingId;
      }

      id = R.id.rl_modify_pwd;
      RConstraintLayout rlModifyPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlModifyPwd == null) {
        break missingId;
      }

      id = R.id.rl_new_line;
      RConstraintLayout rlNewLine = ViewBindings.findChildViewById(rootView, id);
      if (rlNewLine == null) {
        break missingId;
      }

      id = R.id.rl_preview_quality;
      RConstraintLayout rlPreviewQuality = ViewBindings.findChildViewById(rootView, id);
      if (rlPreviewQuality == null) {
        break missingId;
      }

      id = R.id.rl_report_log;
      RRelativeLayout rlReportLog = ViewBindings.findChildViewById(rootView, id);
      if (rlReportLog == null) {
        break missingId;
      }

      id = R.id.rl_set_sound;
      RConstraintLayout rlSetSound = ViewBindings.findChildViewById(rootView, id);
      if (rlSetSound == null) {
        break missingId;
      }

      id = R.id.rl_update;
      RRelativeLayout rlUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdate == null) {
        break missingId;
      }

      id = R.id.rtv_pwd_manager_tips;
      RTextView rtvPwdManagerTips = ViewBindings.findChildViewById(rootView, id);
      if (rtvPwdManagerTips == null) {
        break missingId;
      }

      // The seven switch lookups follow the row and label lookups; each is a SwitchCompat, so a
      // plain Switch in the layout under these ids would fail the cast.
      id = R.id.switch_cloud_device_menu;
      SwitchCompat switchCloudDeviceMenu = ViewBindings.findChildViewById(rootView, id);
      if (switchCloudDeviceMenu == null) {
        break missingId;
      }

      id = R.id.switch_float_switch;
      SwitchCompat switchFloatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (switchFloatSwitch == null) {
        break missingId;
      }

      id = R.id.switch_input_switch;
      SwitchCompat switchInputSwitch = ViewBindings.findChildViewById(rootView, id);
      if (switchInputSwitch == null) {
        break missingId;
      }

      id = R.id.switch_new_line;
      SwitchCompat switchNewLine = ViewBindings.findChildViewById(rootView, id);
      if (switchNewLine == null) {
        break missingId;
      }

      id = R.id.switch_screen;
      SwitchCompat switchScreen = ViewBindings.findChildViewById(rootView, id);
      if (switchScreen == null) {
        break missingId;
      }

      id = R.id.switch_screen_beta;
      SwitchCompat switchScreenBeta = ViewBindings.findChildViewById(rootView, id);
      if (switchScreenBeta == null) {
        break missingId;
      }

      id = R.id.switch_sound;
      SwitchCompat switchSound = ViewBindings.findChildViewById(rootView, id);
      if (switchSound == null) {
        break missingId;
      }

      // Resolved like the other children; a layout that left out the top bar fails here, before
      // the text labels are checked.
      id = R.id.top_bar;
      TopBarLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_local_setting;
      AppCompatTextView tvLocalSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalSetting == null) {
        break missingId;
      }

      id = R.id.tv_lock_screen;
      AppCompatTextView tvLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvLockScreen == null) {
        break missingId;
      }

      id = R.id.tv_preview_quantity;
      AppCompatTextView tvPreviewQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewQuantity == null) {
        break missingId;
      }

      id = R.id.tv_sound;
      AppCompatTextView tvSound = ViewBindings.findChildViewById(rootView, id);
      if (tvSound == null) {
        break missingId;
      }

      // Last required view; passing this check means all 37 children exist with the expected
      // types.
      id = R.id.version;
      AppCompatTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup has succeeded, so a wrong root type
      // is reported as ClassCastException rather than as a missing id.
      return new ActSettingBinding((LinearLayout) rootView, clSetScreenLock, exitLogin, ivMore,
          ivPwdManagerMore, ivQuality, ivScreenLockMore, newVersion, rlAboutLd, rlAccountManager,
          rlCleanCache, rlCloudDeviceMenu, rlDeleteAccount, rlDeviceScreenSize, rlExitLogin,
          rlFloatSwitch, rlInputSwitch, rlLocalLd, rlModifyPwd, rlNewLine, rlPreviewQuality,
          rlReportLog, rlSetSound, rlUpdate, rtvPwdManagerTips, switchCloudDeviceMenu,
          switchFloatSwitch, switchInputSwitch, switchNewLine, switchScreen, switchScreenBeta,
          switchSound, topBar, tvLocalSetting, tvLockScreen, tvPreviewQuantity, tvSound, version);
    }
    // Reached only through a break; getResourceName turns the failing id into its full resource
    // name in the form package:id/entry, which is more readable than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with unset fields; the
    // message gives the resource name of the first id not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
