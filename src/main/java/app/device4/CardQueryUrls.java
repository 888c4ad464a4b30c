/*
 * Builds the query string for a card type and adds a language tag taken from the device locale.
 */
package app.device4;

import android.content.Context;

import app.util.AppLogger;

import java.util.Locale;

public final class CardQueryUrls {
    public static final String buildQuery(int cardType, Context context) {
        int language;
        StringBuilder sb = new StringBuilder();
        sb.append("?cardType=");
        sb.append(cardType);
        Locale locale = context.getResources().getConfiguration().locale;
        // 1 = simplified Chinese, 3 = traditional Chinese, 2 = English
        if ("zh".equalsIgnoreCase(locale.getLanguage())) {
            // Example: language zh with country TW gives 3 and "zh_TW", zh with CN gives 1 and
            // "zh_CN", and any other language, such as fr, gives 2 and "en_US", for a result like
            // "?cardType=5&language=en_US".
            language = "CN".equalsIgnoreCase(locale.getCountry()) ? 1 : 3;
        } else {
            language = 2;
        }
        AppLogger.debug("getChangeLanguage: " + language);
        sb.append("&language=");
        if (language != 1) {
            if (language != 3) {
                sb.append("en_US");
            } else {
                sb.append("zh_TW");
            }
        } else {
            sb.append("zh_CN");
        }
        return sb.toString();
    }
}
