/*
 * Camera screen that scans a code for login. A non-empty result is handed to
 * ScanLoginResultActivity; an empty one shows a dialog whose confirm button closes the screen.
 * onCreate styles the status bar, wires the back button, then tunes the inherited camera object.
 */
package com.ld.mine.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.screen.StatusBarUtil;

import com.blankj.utilcode.util.RomUtils;
import com.ld.common.ui.SelectDialog;

import scanner.CameraConfig;
import scanner.CameraScreen;
import scanner.ScanBaseActivity;
import scanner.ScanFeedback;
import scanner.ScanHelper;
import scanner.ScanMode;

public class ScanLoginActivity extends ScanBaseActivity {
    /**
     * Returned by getScanFlags, so the base scanner gets no extra flags.
     */
    public static final int FLAG_NONE = 0;

    @Override
    public final int getLayoutId() {
        return com.ld.mine.R.layout.act_scan_login;
    }

    @Override
    public final boolean onResultCallback(String code) {
        if (!TextUtils.isEmpty(code)) {
            Intent intent = new Intent(this, ScanLoginResultActivity.class);
            intent.putExtra("skip_key_string", code);
            startActivity(intent);
            finish();
            return true;
        } else {
            // Only the right button's text and listener are set, so confirming this dialog is how
            // the empty-result path closes the screen.
            SelectDialog selectDialog = new SelectDialog(false, true);
            selectDialog.content = getString(com.ld.common.R.string.scan_login_dialog_text);
            selectDialog.rightText = getString(com.ld.common.R.string.determine);
            selectDialog.rightClickListener = v -> ScanLoginActivity.this.finish();
            selectDialog.show(getSupportFragmentManager());
            return true;
        }
    }

    @Override
    public final int getScanFlags() {
        return FLAG_NONE;
    }


    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatusBar(this, 0);
        StatusBarUtil.setDarkStatusIcon(this);
        // On API 23 and above, or on a Xiaomi ROM, the translucent status bar set above is
        // replaced by a solid bar in color_f5f5f5.
        if (Build.VERSION.SDK_INT >= 23 || RomUtils.isXiaomi()) {
            int statusBarColorId = getResources().getColor(com.ld.common.R.color.color_f5f5f5);
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(statusBarColorId);
        }
        initView();
    }

    private void initView() {
        ImageView mBackImage = (ImageView) findViewById(com.ld.mine.R.id.back);
        mBackImage.setOnClickListener(v -> ScanLoginActivity.this.finish());
        initCamera();
    }

    private void initCamera() {
        CameraScreen camera = this.camera;
        camera.autoFocus = true;
        ScanFeedback feedback = camera.feedback;
        // The feedback, config and helper objects may be null, so their settings apply only when
        // the object exists.
        if (feedback != null) {
            feedback.beepEnabled = true;
        }
        camera.continuousScan = true;
        if (feedback != null) {
            feedback.vibrateEnabled = true;
        }
        camera.scanMode = ScanMode.SINGLE;
        // The front light mode is stored in the camera context's default shared preferences, and
        // commit writes it synchronously before the remaining settings run.
        PreferenceManager.getDefaultSharedPreferences(camera.context).edit().putString("preferences_front_light_mode", "AUTO").commit();
        camera.zoomLevel = 45.0F;
        CameraConfig config = camera.config;
        if (config != null) {
            config.focusDistance = 45.0F;
        }
        camera.exposure = 100.0F;
        if (config != null) {
            config.focusDistance = 45.0F;
        }
        camera.torchEnabled = true;
        ScanHelper helper = camera.helper;
        if (helper != null) {
            helper.enabled = true;
        }
    }
}
