/*
 * Binds the article header layout. inflate creates it unattached, adds it to the parent on request
 * and hands it to bind, which finds three text views by id through ViewFinder.findChildViewById.
 * By constructor position, the author view goes into titleText, the time into valueText and the
 * title into detailText.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ld.common.R;

import support.ViewFinder;

public final class ThreeTextBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView detailText;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView valueText;

    public ThreeTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView detailText) {
        this.root = rootView;
        this.titleText = titleText;
        this.valueText = valueText;
        this.detailText = detailText;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    /** Inflates the article header (header_article_introduction). */
    @NonNull
    public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the returned view as the header root that bind expects. With
        // attachToParent true and a null parent, addView below throws NullPointerException.
        View root = inflater.inflate(R.layout.header_article_introduction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Author, time and title of the header; throws naming the first id the layout lacks. */
    @NonNull
    public static ThreeTextBinding bind(@NonNull View rootView) {
        int id = R.id.header_article_author;
        // The nested ifs leave id at the last id tried, so reaching the throw names the first
        // missing view. For example, if author and time exist but title does not, the message
        // names header_article_title.
        AppCompatTextView authorView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
        if (authorView != null) {
            id = R.id.header_article_time;
            AppCompatTextView timeView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (timeView != null) {
                id = R.id.header_article_title;
                AppCompatTextView titleView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
                if (titleView != null) {
                    // The root is cast to ConstraintLayout; another root type throws
                    // ClassCastException.
                    return new ThreeTextBinding((ConstraintLayout) rootView, authorView, timeView, titleView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
