/*
 * Wraps a script in a script element and inserts it into an HTML string. First it records where
 * HTML comments lie, so that matches inside them can be skipped. It then tries a fixed series of
 * DeviceStatusUtils anchor patterns, inserting before or after each one into a shared
 * StringBuilder, and returns as soon as one attempt reports success. If no attempt succeeds, the
 * script element is put in front of the whole document.
 */
package app.cylalix;

import java.util.ArrayList;
import java.util.regex.Pattern;

import omutils.AdSessionValidator;

public final class ScriptInjector {

    public static String injectScript(String script, String htmlContent) {
        Pattern findScriptPattern = DeviceStatusUtils.headPattern;
        String scriptWrapper = "<script type=\"text/javascript\">" + script + "</script>";

        AdSessionValidator.requireNonEmpty(htmlContent, "HTML is null or empty");

        // Collect [start, end] ranges of HTML comments so insertion points inside them are skipped
        ArrayList<int[]> tmpVector = new ArrayList<>();
        int htmlLength = htmlContent.length();
        int lastCommentEndIndex = 0;

        // Each range runs from the index of '<!--' to the index where '-->' starts. For
        // "a<!--x-->b" this gives [1, 6], and scanning resumes at 9, just past the closing marker.
        // An unclosed '<!--' at index 4 in a 10-character string gives [4, 10] and ends the scan.
        while (lastCommentEndIndex < htmlLength) {
            int startCommentIndex = htmlContent.indexOf("<!--", lastCommentEndIndex);
            if (startCommentIndex >= 0) {
                int endCommentIndex = htmlContent.indexOf("-->", startCommentIndex);
                if (endCommentIndex >= 0) {
                    int[] range = new int[]{startCommentIndex, endCommentIndex};
                    tmpVector.add(range);
                    lastCommentEndIndex = endCommentIndex + 3;
                    continue;
                } else {
                    int[] range = new int[]{startCommentIndex, htmlLength};
                    tmpVector.add(range);
                }
            }
            // This is reached when no further '<!--' exists or the last one is unclosed. Jumping
            // to the length ends the loop.
            lastCommentEndIndex = htmlLength;
        }

        int[][] excludeCommentRegions = tmpVector.toArray(new int[0][2]);

        // The extra 16 characters of capacity give headroom over the combined length of the HTML
        // and the wrapped script.
        StringBuilder resultBuilder = new StringBuilder(htmlContent.length() + scriptWrapper.length() + 16);

        // Each attempt receives the comment ranges and returns true on success, which returns the
        // built string at once. The order of attempts therefore decides where the script lands
        // when several anchors are present: before body, after head, before html, after body end,
        // before head end, after script, then after the fallback pattern.
        if (DeviceStatusUtils.insertBefore(htmlContent, resultBuilder, DeviceStatusUtils.bodyPattern, scriptWrapper, excludeCommentRegions)) {
            return resultBuilder.toString();
        }

        if (DeviceStatusUtils.insertAfter(htmlContent, resultBuilder, DeviceStatusUtils.headPattern, scriptWrapper, excludeCommentRegions)) {
            return resultBuilder.toString();
        }

        if (DeviceStatusUtils.insertBefore(htmlContent, resultBuilder, DeviceStatusUtils.htmlPattern, scriptWrapper, excludeCommentRegions)) {
            return resultBuilder.toString();
        }

        if (DeviceStatusUtils.insertAfter(htmlContent, resultBuilder, DeviceStatusUtils.bodyEndPattern, scriptWrapper, excludeCommentRegions)) {
            return resultBuilder.toString();
        }

        if (DeviceStatusUtils.insertBefore(htmlContent, resultBuilder, DeviceStatusUtils.headEndPattern, scriptWrapper, excludeCommentRegions)) {
            return resultBuilder.toString();
        }

        if (DeviceStatusUtils.insertAfter(htmlContent, resultBuilder, DeviceStatusUtils.scriptPattern, scriptWrapper, excludeCommentRegions)) {
            return resultBuilder.toString();
        }

        if (DeviceStatusUtils.insertAfter(htmlContent, resultBuilder, DeviceStatusUtils.fallbackPattern, scriptWrapper, excludeCommentRegions)) {
            return resultBuilder.toString();
        }

        // No anchor was found outside a comment, so the script element is prepended to the
        // unchanged HTML.
        return scriptWrapper.concat(htmlContent);
    }
}
