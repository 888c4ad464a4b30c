/*
 * Holds eight views of a header: a top bar, three AppCompatTextView fields, an RFrameLayout, an
 * image view and an RTextView. The views are supplied by the caller, and getRoot returns the
 * LinearLayout.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class TopBarTextBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final AppCompatTextView leftText;

    @NonNull
    public final AppCompatTextView rightText;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final RFrameLayout frameSettings;

    @NonNull
    public final AppCompatImageView imageSettings;

    @NonNull
    public final RTextView txTotal;

    /**
     * The order differs from the fields: leftText comes second and topBar sixth, and rightText and
     * hintText come last as two adjacent AppCompatTextView arguments.
     */
    public TopBarTextBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatTextView leftText, @NonNull RFrameLayout frameSettings, @NonNull AppCompatImageView imageSettings, @NonNull RTextView txTotal, @NonNull TopBarLayout topBar, @NonNull AppCompatTextView rightText, @NonNull AppCompatTextView hintText) {
        this.rootLayout = rootLayout;
        this.topBar = topBar;
        this.leftText = leftText;
        this.rightText = rightText;
        this.hintText = hintText;
        this.frameSettings = frameSettings;
        this.imageSettings = imageSettings;
        this.txTotal = txTotal;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
