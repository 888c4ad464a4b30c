/*
 * Handles language settings for the UI. applyLocale forces the app's resources to use the locale
 * configured through UnicornCore. getLanguageTag maps the configured locale, or the device locale
 * when none is configured, to a short language code. getCurrentLocale reads the first locale of a
 * context's configuration and falls back to English.
 */
package com.qiyukf;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.os.LocaleListCompat;

import com.qiyukf.unicorn.UnicornCore;

import java.util.Locale;

public class LocaleUtils {

    public static void applyLocale(Context context) {
        Locale configurationLanguage = UnicornCore.getLocale();
        // With no configured locale, or one whose language is empty, the resources are left
        // unchanged.
        if (configurationLanguage == null) {
            return;
        }

        String language = configurationLanguage.getLanguage();
        String country = configurationLanguage.getCountry();
        if (TextUtils.isEmpty(language)) {
            return;
        }

        Locale currentLocale = getCurrentLocale(context);
        String currentLocaleLanguage = currentLocale.getLanguage();
        String currentLocaleCountry = currentLocale.getCountry();
        String derivedLanguage = configurationLanguage.getLanguage();
        String derivedCountry = configurationLanguage.getCountry();
        // Both language and country must match to skip. A current en_US with a configured en still
        // differs, because "" is not "US", so the update goes ahead.
        if (currentLocaleLanguage.equals(derivedLanguage) && currentLocaleCountry.equals(derivedCountry)) {
            return;
        }
        Locale derivedLocale = new Locale(language, country);

        Resources resources = context.getResources();
        // Display metrics from DensityUtils are preferred, and the resources' own metrics are used
        // when that returns null.
        DisplayMetrics displayMetrics = DensityUtils.getDisplayMetrics();
        if (displayMetrics == null) {
            displayMetrics = resources.getDisplayMetrics();
        }
        Configuration configuration = resources.getConfiguration();
        // From API 24 the locale list is replaced as well as the primary locale. Older versions
        // support only setLocale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(derivedLocale);
            configuration.setLocales(new LocaleList(new Locale[]{derivedLocale}));
            context.createConfigurationContext(configuration);
        } else {
            configuration.setLocale(derivedLocale);
        }
        // This call writes the changed configuration back to the resources for both branches.
        resources.updateConfiguration(configuration, displayMetrics);
    }

    public static String getLanguageTag(Context context) {
        Locale locale = UnicornCore.getLocale();
        if (locale == null) {
            // With no configured locale, the tag follows the device locale.
            locale = getCurrentLocale(context);
        }

        if (Locale.CHINESE.getLanguage().equals(locale.getLanguage())) {
            // when the language is Chinese
            boolean isTraditionalChinese = false;
            try {
                // Without a script subtag, only the Taiwan country counts as traditional: zh_TW
                // gives "zh-tw" and zh_HK gives "zh-cn". With a script, only "Hant" counts, so
                // zh-Hant-HK gives "zh-tw".
                if (TextUtils.isEmpty(locale.getScript())) {
                    isTraditionalChinese = Locale.TRADITIONAL_CHINESE.getCountry().equals(locale.getCountry());
                } else {
                    isTraditionalChinese = "Hant".equals(locale.getScript());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return isTraditionalChinese ? "zh-tw" : "zh-cn";
        } else if (Locale.GERMAN.getLanguage().equals(locale.getLanguage())) {
            // German
            return "de";
        } else if (Locale.FRENCH.getLanguage().equals(locale.getLanguage())) {
            // French
            return "fr";
        } else if ("in".equals(locale.getLanguage())) {
            // Indonesian
            return "id";
        } else if (Locale.JAPANESE.getLanguage().equals(locale.getLanguage())) {
            // Japanese
            return "ja";
        } else if (Locale.KOREAN.getLanguage().equals(locale.getLanguage())) {
            // Korean
            return "ko";
        } else if ("th".equals(locale.getLanguage())) {
            // Thai
            return "th";
        } else if ("fil".equals(locale.getLanguage())) {
            // Tagalog/Filipino
            return "tl";
        } else if ("vi".equals(locale.getLanguage())) {
            // Vietnamese
            return "vi";
        } else if ("ru".equals(locale.getLanguage())) {
            // Russian
            return "ru";
        } else if ("ar".equals(locale.getLanguage())) {
            // Arabic
            return "ar";
        } else if ("tr".equals(locale.getLanguage())) {
            // Turkish
            return "tr";
        } else if ("es".equals(locale.getLanguage())) {
            // Spanish
            return "es";
        } else if ("pt".equals(locale.getLanguage())) {
            // Portuguese
            return "pt";
        } else {
            // English and others
            return "en";
        }
    }

    /**
     * Returns the first entry of the configuration's locales. A null context, or any exception
     * while reading, gives Locale.ENGLISH.
     */
    public static Locale getCurrentLocale(Context context) {
        if (context == null) {
            return Locale.ENGLISH;
        }
        try {
            Configuration configuration = context.getResources().getConfiguration();
            LocaleListCompat tags;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList locales = configuration.getLocales();
                tags = LocaleListCompat.wrap(locales);
            } else {
                Locale locale = configuration.locale;
                tags = LocaleListCompat.create(locale);
            }
            return tags.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            return Locale.ENGLISH;
        }
    }
}
