/*
 * Text helpers for device views. highlightText colors every case-insensitive occurrence of a
 * keyword in a text, and setRemainingTime renders a minute count as a prefixed day, hour and
 * minute duration, or an expired message when none is left.
 */
package app.device4;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;


import app.util.SpanUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextStyler {
    public static final SpannableString highlightText(int color, String text, String keyword) {
        String fullText = text;
        String searchTerm = keyword;
        SpannableString spannableString = new SpannableString(fullText);
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at a highlighted edge does not
        // take the color.
        int i = 33;
        // case-insensitive literal match
        Matcher matcher = Pattern.compile(Pattern.quote(searchTerm), 2).matcher(spannableString);
        while (true) {
            if (!matcher.find()) {
                return spannableString;
            }
            int start = matcher.start();
            int end = matcher.end();
            // Each match gets its own span object, since one span instance covers only one range;
            // find resumes after the previous match, so matches never overlap.
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, i);
        }
    }

    public static final void setRemainingTime(Context context, TextView textView, long timeInMinutes) {
        String prefix = context.getString(com.ld.common.R.string.device_time_end) + " ";
        String dayUnit = context.getString(com.ld.common.R.string.day) + " ";
        String hourUnit = context.getString(com.ld.common.R.string.hour) + " ";
        String minuteUnit = context.getString(com.ld.common.R.string.minute) + " ";
        String expiredText = context.getString(com.ld.common.R.string.device_has_expired);
        // Zero or negative minutes take the expired branch below.
        if (timeInMinutes > 0) {
            // Example: 1500 minutes gives 1 day, remainder 60, 1 hour and 0 minutes, shown as "1
            // day 1 hour"; 125 gives 0 days, 2 hours and 5 minutes.
            int days = (int) (timeInMinutes / 1440);
            long remainder = timeInMinutes - (days * 1440);
            int hours = (int) (remainder / 60);
            int minutes = (int) (remainder - (hours * 60));
            StringBuilder sb = new StringBuilder();
            if (days > 0) {
                sb.append(days);
                sb.append(dayUnit);
            }
            if (hours > 0) {
                sb.append(hours);
                sb.append(hourUnit);
            }
            // Minutes are dropped once a day count is present, so 1441 shows only "1 day".
            if (minutes > 0 && days == 0) {
                sb.append(minutes);
                sb.append(minuteUnit);
            }
            // The prefix is appended first, then the builder's text is replaced with the duration
            // and appended as a second piece.
            SpanUtils.SpanBuilder span = SpanUtils.create(context, prefix);
            span.append();
            span.text = sb;
            span.append();
            if (textView != null) {
                textView.setText(span.builder);
                return;
            }
            return;
        }
        SpanUtils.SpanBuilder expiredSpan = SpanUtils.create(context, expiredText);
        // The expired message is drawn in white.
        expiredSpan.color = context.getResources().getColor(com.ld.obdeza.R.color.white);
        expiredSpan.append();
        // A null view skips display; the spans are still built.
        if (textView != null) {
            textView.setText(expiredSpan.builder);
        }
    }
}
