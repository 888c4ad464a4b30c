/*
 * Holds fourteen views of a screen: a top bar, a back icon, two ClearEditText inputs, a rounded
 * RFrameLayout, three inner LinearLayout sections, four AppCompatTextView fields and a confirm
 * RTextView. Like the other holders here, it performs no lookup. getRoot returns the outer
 * LinearLayout passed first.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.ui.ClearEditText;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class SearchTopBarBinding2 implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TopBarLayout topBar;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final ClearEditText filterInput;

    /**
     * filterInput and searchInput share the ClearEditText type and are adjacent arguments, so
     * passing them reversed still compiles.
     */
    @NonNull
    public final ClearEditText searchInput;

    @NonNull
    public final RFrameLayout frameContainer;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final AppCompatTextView hintText;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final RTextView confirmButton;

    /**
     * The argument order differs from the field order: titleText is second, backIcon sixth and
     * topBar eleventh. contentLayout, footerLayout and actionLayout are adjacent LinearLayout
     * arguments, and hintText, countText and statusText are adjacent text views.
     */
    public SearchTopBarBinding2(@NonNull LinearLayout rootLayout, @NonNull AppCompatTextView titleText, @NonNull ClearEditText filterInput, @NonNull ClearEditText searchInput, @NonNull RFrameLayout frameContainer, @NonNull AppCompatImageView backIcon, @NonNull LinearLayout contentLayout, @NonNull LinearLayout footerLayout, @NonNull LinearLayout actionLayout, @NonNull RTextView confirmButton, @NonNull TopBarLayout topBar, @NonNull AppCompatTextView hintText, @NonNull AppCompatTextView countText, @NonNull AppCompatTextView statusText) {
        this.rootLayout = rootLayout;
        this.topBar = topBar;
        this.backIcon = backIcon;
        this.titleText = titleText;
        this.filterInput = filterInput;
        this.searchInput = searchInput;
        this.frameContainer = frameContainer;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.hintText = hintText;
        this.countText = countText;
        this.statusText = statusText;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
