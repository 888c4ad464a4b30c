/*
 * Sets widths of chat views when one or both avatars are hidden, either by capping a TextView's
 * max width or by setting a view's layout width. Both public methods do nothing when both avatars
 * show. Otherwise they compute a width from the screen width, an avatar allowance and side
 * paddings, never going below the given minimum. Hidden state is decided first by the remote UI
 * config, then by the local uiCustomization flags, and any exception is logged and swallowed.
 */
package com.qiyukf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.unicorn.UnicornCore;

public class ViewWidthUtil {

    /**
     * 在没有头像的情况下，为 TextView 设置文本最大宽度，
     * 由于 TextView 的 Layout 的宽度由文本宽度决定，故需要设置文本最大宽度
     */
    public static void setTextViewMaxWidth(TextView textView, int minWidth, int avatar, boolean hasLeftAvatar) {
        try {
            if (!isLeftAvatarHidden() && !isRightAvatarHidden()) {
                return;
            }


            if (textView != null && textView.getContext() != null) {
                int maxWidth = calculateMaxWidth(minWidth, avatar, hasLeftAvatar);
                textView.setMaxWidth(maxWidth);
            }
        } catch (Exception e) {
            AbsUnicornLog.e("ViewWidthUtil", "setWidthWithNoHeader", e);
        }

    }

    private static boolean isRightAvatarHidden() {

        // With the UI config enabled and no per-side avatar settings, avatar mode 1 hides both
        // sides.
        if (UIConfigManager.getInstance().isEnabled() &&
                !UIConfigManager.getInstance().getConfig().hasSideAvatarSettings() &&
                UIConfigManager.getInstance().getConfig().getAvatarMode() == 1) {
            return true;
        }


        if (UIConfigManager.getInstance().isEnabled() &&
                UIConfigManager.getInstance().getConfig().hasSideAvatarSettings()) {
            // With per-side settings, an explicit right mode of 0 hides the right avatar. Without
            // a right setting, the shared mode 1 still hides it.
            if (UIConfigManager.getInstance().getConfig().hasRightAvatarSetting() && UIConfigManager.getInstance().getConfig().getRightAvatarMode() == 0) {
                return true;
            } else if (!UIConfigManager.getInstance().getConfig().hasRightAvatarSetting() && UIConfigManager.getInstance().getConfig().getAvatarMode() == 1) {
                return true;
            }
        }
        // When the remote config does not decide, the local customization flag does; with no
        // customization the avatar counts as shown.
        if (UnicornCore.getOptions().uiCustomization == null) {
            return false;
        }


        return UnicornCore.getOptions().uiCustomization.hideRightAvatar;
    }


    /**
     * 为某些View设置宽度，需要根据头像大小而定
     */
    public static void setViewWidth(View view, int minWidth, int avatarWidth, boolean hasLeftAvatar) {
        try {
            if (!isLeftAvatarHidden() && !isRightAvatarHidden()) {
                return;
            }
            if (view != null && view.getContext() != null) {
                int maxWidth = calculateMaxWidth(minWidth, avatarWidth, hasLeftAvatar);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // A view without layout params throws here, and the exception is only logged.
                params.width = maxWidth;
                view.setLayoutParams(params);
            }
        } catch (Exception e) {
            AbsUnicornLog.e("ViewWidthUtil", "setWidthWithViewGroup", e);
        }

    }

    /**
     * Starts from the screen width less 75dp and the avatar space. It takes 50dp off for each
     * visible avatar, and gives 30dp back on the left side when hasLeftAvatar is false, or on the
     * right side when it is true. For example, take a 1080px screen at 3x density with avatar
     * space 0, the left avatar visible, the right hidden and hasLeftAvatar false. Then 1080 - 225
     * = 855, minus 150 is 705, and adding 90 gives 795, unless minWidth is larger.
     */
    private static int calculateMaxWidth(int minWidth, int avatarSpace, boolean hasLeftAvatar) {
        int screenWidth = DensityUtils.getScreenWidth();
        int qqBubblePadding = DensityUtils.dpToPx(null, 75);

        int screenContent = screenWidth - qqBubblePadding - avatarSpace;
        int avatarWidth = DensityUtils.dpToPx(null, 50);
        int maxWidth = screenContent;

        if (!isLeftAvatarHidden()) {
            maxWidth = maxWidth - avatarWidth;
            if (!hasLeftAvatar) {
                int padding = DensityUtils.dpToPx(null, 30);
                maxWidth += padding;
            }
        }
        if (!isRightAvatarHidden()) {
            maxWidth = maxWidth - avatarWidth;
            if (hasLeftAvatar) {
                int padding = DensityUtils.dpToPx(null, 30);
                maxWidth += padding;
            }
        }
        return Math.max(maxWidth, minWidth);
    }

    private static boolean isLeftAvatarHidden() {

        if (UIConfigManager.getInstance().isEnabled() &&
                !UIConfigManager.getInstance().getConfig().hasSideAvatarSettings() &&
                UIConfigManager.getInstance().getConfig().getAvatarMode() == 1) {
            return true;
        }


        // Unlike the right side, a left side without its own setting ignores the shared avatar
        // mode and falls through to the local flag.
        if (UIConfigManager.getInstance().isEnabled() &&
                UIConfigManager.getInstance().getConfig().hasSideAvatarSettings() && UIConfigManager.getInstance().getConfig().hasLeftAvatarSetting() &&
                UIConfigManager.getInstance().getConfig().getLeftAvatarMode() == 0) {
            return true;
        }
        if (UnicornCore.getOptions().uiCustomization == null) {
            return false;
        }


        return UnicornCore.getOptions().uiCustomization.hideLeftAvatar;
    }
}
