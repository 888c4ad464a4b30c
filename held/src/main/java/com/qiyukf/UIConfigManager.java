/*
 * Holds the chat page configuration in a lazily created singleton and uses it to tint view
 * backgrounds. fetchConfig starts an AppInfoUploadTask whose ConfigFetchCallback carries the
 * caller's callback, and the static setConfig stores a config on a given manager. Until a config
 * is stored, getConfig creates and keeps a default ChatPageConfig. The tint methods and
 * isHyperLinkDefault act only while that config's open value equals 1.
 */
package com.qiyukf;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.unicorn.api.UICustomization;

public class UIConfigManager {

    private static UIConfigManager instance;

    private ChatPageConfig config;

    private UIConfigManager() {
    }

    public static UIConfigManager getInstance() {
        if (null == instance) {
            instance = new UIConfigManager();
        }
        return instance;
    }

    public static ChatPageConfig setConfig(UIConfigManager manager, ChatPageConfig newConfig) {
        manager.config = newConfig;
        return newConfig;
    }

    public void fetchConfig(RequestCallbackWrapper<Boolean> cb) {
        AbsUnicornLog.i("UIConfigManager", "is init...");
        // The single callback is put into an array because ConfigFetchCallback takes the callbacks
        // as an array.
        RequestCallbackWrapper<?>[] wrappers = {cb};
        new AppInfoUploadTask(this, "Unicorn-HTTP", new ConfigFetchCallback(this, wrappers)).execute(new Void[0]);
    }

    public boolean isEnabled() {
        return getConfig().getOpen() == 1;
    }

    public boolean isHyperLinkDefault() {
        UICustomization uICustomization = com.qiyukf.unicorn.UnicornCore.getOptions().uiCustomization;
        // True only when no UI customization is set, or both hyperlink colors are 0, and the
        // config is enabled.
        return (uICustomization == null || (uICustomization.hyperLinkColorLeft == 0 && uICustomization.hyperLinkColorRight == 0)) && isEnabled();
    }

    public ChatPageConfig getConfig() {
        if (config == null) {
            config = new ChatPageConfig();
        }
        return config;
    }

    public void applyConfigTint(View view) {
        if (isEnabled() && view.getBackground() != null) {
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
            // SRC_IN paints the theme color over the background while keeping the background's
            // alpha.
            view.getBackground().setColorFilter(Color.parseColor(getInstance().getConfig().getTheme().getColor()), PorterDuff.Mode.SRC_IN);
        }
    }

    public void applyThemeTint(View view) {
        if (isEnabled() && view.getBackground() != null) {
            // Same check as applyConfigTint, but the color comes from b_2.b() instead of the
            // config theme.
            view.getBackground().setColorFilter(android.support.v4.media.b_2.b(), PorterDuff.Mode.SRC_IN);
        }
    }
}
