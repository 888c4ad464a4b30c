/*
 * Converts dp values to pixels with TypedValue.applyDimension, using either the display metrics of
 * the running BaseApplication or those of a given context's application. For example, at density
 * 2.0, 8 dp becomes 16 px.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.ld.base.arch.base.android.BaseApplication;

public final class DisplayUtils{
	public static float dipToPx(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				value,
				getDisplayMetrics2());
	}

	public static DisplayMetrics getDisplayMetrics2() {
		return BaseApplication.Companion.getInstance().getResources().getDisplayMetrics();
	}

	/**
	 * Uses the application context's metrics, so the result does not depend on the passed
	 * context's own configuration.
	 */
	public static float dipToPxInContext(Context context, float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				value,
				context.getApplicationContext().getResources().getDisplayMetrics());
	}
}
