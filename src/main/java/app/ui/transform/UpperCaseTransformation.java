/*
 * TextView transformation that shows text upper-cased with the held locale and ignores focus
 * changes; null source text stays null.
 */
package app.ui.transform;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.annotation.RestrictTo;

import java.util.Locale;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class UpperCaseTransformation implements TransformationMethod {

  /**
   * Must be set before display: String.toUpperCase throws NullPointerException for a null locale.
   */
  public Locale locale;

  @Override
  public final CharSequence getTransformation(CharSequence source, View view) {
    return source != null ? source.toString().toUpperCase(this.locale) : null;
  }

  @Override
  public final void onFocusChanged(
      View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {}
}
