// Stand-in for the RWidgetHelper library (com.ruffian.library.widget), written for this project from its callers.
package com.ruffian.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.ruffian.library.widget.helper.RTextViewHelper;
import com.ruffian.library.widget.iface.RHelper;

/** AppCompatCheckBox whose background, border, corners, state text colours and icons are set through {@link #getHelper()}. */
public class RCheckBox extends AppCompatCheckBox implements RHelper<RTextViewHelper> {
    private final RTextViewHelper mHelper;

    public RCheckBox(Context context) {
        this(context, null);
    }

    public RCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RTextViewHelper(context, this, attrs);
    }

    public RCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new RTextViewHelper(context, this, attrs);
    }

    @Override
    public RTextViewHelper getHelper() {
        return mHelper;
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // The box draws its new state at once: the theme's check mark would otherwise move there by
        // an animation whose frames do not advance here, and keep showing the state it left.
        jumpDrawablesToCurrentState();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Keeps icons that are drawn beside the text in step with the current text and size.
        if (mHelper != null) mHelper.drawIconWithText();
        super.onDraw(canvas);
    }
}
