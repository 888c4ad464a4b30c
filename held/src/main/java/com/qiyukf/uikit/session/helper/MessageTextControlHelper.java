/*
 * Styles a chat-message TextView from the SDK's UICustomization options: text size and extra line
 * spacing are applied only when set to positive values, otherwise the view keeps its defaults.
 * Errors are logged, not thrown.
 */
package com.qiyukf.uikit.session.helper;

import android.widget.TextView;

import com.qiyukf.DensityUtils;
import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.api.UICustomization;

public class MessageTextControlHelper {
    private static final String TAG = "MessageTextControlHelper";

    private static void applyMessageLineSpacing(TextView textView, UICustomization uiCustomization) {
        // The multiplier of 1.0 keeps the normal line height and only adds the converted dip
        // amount between lines.
        if (uiCustomization.textMsgLineSpacingExtra > 0.0F) {
            textView.setLineSpacing(DensityUtils.dip2px(null, uiCustomization.textMsgLineSpacingExtra), 1.0F);
        }
    }

    public static void applyMessageTextStyle(TextView textView) {
        try {
            if (textView != null) {
                UICustomization uiCustomization = UnicornCore.getOptions().uiCustomization;
                // With no customization configured, the view is left untouched.
                if (uiCustomization != null) {
                    if (uiCustomization.textMsgSize > 0.0F) {
                        textView.setTextSize(uiCustomization.textMsgSize);
                    }
                    applyMessageLineSpacing(textView, uiCustomization);
                }
            }
        } catch (Exception e) {
            AbsUnicornLog.e("MessageTextControlHelper", "applyMessageTextStyle is error", e);
        }
    }
}
