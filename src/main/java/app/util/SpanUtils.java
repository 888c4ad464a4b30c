/*
 * Builds styled text one piece at a time. create returns a SpanBuilder with the given text, an
 * empty SpannableStringBuilder, and the 0x12000000 color value. append adds the current text and
 * colors only that range. The color is then reset, so the next append stays uncolored unless a
 * color is set again.
 */
package app.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public final class SpanUtils{
	public static SpanBuilder create(Context context, @NonNull String originalString) {
		Context app = context != null ? context.getApplicationContext() : null;
		SpanBuilder builder = new SpanBuilder();
		builder.text = originalString;
		// 0x12000000 marks "no color chosen": append adds a span only when the color differs from
		// it.
		builder.color = 0x12000000;
		builder.builder = new SpannableStringBuilder();
		return builder;
	}

	public static final class SpanBuilder {
		public SpannableStringBuilder builder;
		
		public CharSequence text;
		
		// foreground color
		@ColorInt
		public int color;
		
		public final void append() {
			SpannableStringBuilder builder = this.builder;
			// start and end mark just the text added by this call, so earlier pieces keep their
			// own spans.
			int start = builder.length();
			builder.append(text);
			int end = builder.length();
			if (color != 0x12000000) {
				builder.setSpan(new ForegroundColorSpan(color),
						start,
						end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				color = 0x12000000;
			}
		}
	}
}
