/*
 * Helpers for log output. A download URL is replaced by a case-swapped Base64 form when the
 * desensitization config asks to hide it, and console logging is checked either on given options
 * or on the initialized SDK context.
 */
package com.qiyukf;

import android.util.Base64;

import androidx.annotation.Nullable;

import com.qiyukf.nimlib.SdkContext;
import com.qiyukf.nimlib.sdk.SDKOptions;
import com.qiyukf.nimlib.sdk.misc.model.LogDesensitizationConfig;

import java.nio.charset.StandardCharsets;

public class LogDesensitizer {
    @Nullable
    public static String maskUrl(@Nullable String url, @Nullable LogDesensitizationConfig desensitizationConfig) {
        // A null config, or one with hiding off, returns the URL unchanged.
        return desensitizationConfig != null && desensitizationConfig.isHideDownloadUrl() ? base64Encode(url) : url;
    }

    /**
     * Base64-encodes the string and swaps the case of every ASCII letter in the result.
     */
    @Nullable
    public static String base64Encode(@Nullable String str) {
        if (StringUtils.isEmpty(str)) {
            return str;
        }

        StringBuilder result = new StringBuilder();

        try {
            // Base64.DEFAULT wraps long output and ends it with a newline; for example "Ma"
            // encodes to "TWE=" and leaves the loop as "twe=".
            byte[] encoded = Base64.encode(str.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            char[] chars = new String(encoded, StandardCharsets.UTF_8).toCharArray();
            for (char cr : chars) {
                if (cr >= 65 && cr <= 90) {
                    cr += 32;
                } else if (cr >= 97 && cr <= 122) {
                    cr -= 32;
                }
                result.append(cr);
            }
        } catch (Throwable t) {
            // On failure the error is logged and whatever was appended so far is returned, which
            // is an empty string if encoding itself threw.
            Logger2.error("LogDesensitizationConfigHelper", "encodeString Exception", t);
        }

        return result.toString();
    }

    public static boolean isConsoleLogEnabled(SDKOptions options) {
        return options != null && options.consoleLogEnabled;
    }

    public static boolean isConsoleLogEnabled() {
        // Options are read only after the SDK context reports it is initialized, so a call before
        // that returns false.
        return SdkContext.isInitialized() && SdkContext.getOptions().consoleLogEnabled;
    }
}
