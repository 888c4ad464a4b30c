/*
 * Mutable holder for a single View reference, with no logic of its own.
 */
package app.holder;

import android.view.View;

public final class ViewHolder {
    public View view;
}
