/*
 * View binding for act_login_layout. inflate creates the layout without a parent and fetches each
 * required view through require, which throws on the first one missing. It wraps the privacy
 * include in an ItemCheckBinding built directly from the include and its text view. getRoot
 * returns the ConstraintLayout root.
 */
package app.layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brireria.cloudphonenet.R;

import support.ViewFinder;

public final class IconRowBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconTwo;

    /**
     * Built here through the ItemCheckBinding constructor, not its bind method. The checkbox that
     * bind would demand is therefore never looked up.
     */
    @NonNull
    public final ItemCheckBinding includedItem;

    public IconRowBinding(@NonNull ConstraintLayout root,
                          @NonNull LinearLayout container,
                          @NonNull AppCompatImageView iconOne,
                          @NonNull AppCompatImageView iconTwo,
                          @NonNull AppCompatImageView iconThree,
                          @NonNull AppCompatImageView iconFour,
                          @NonNull ItemCheckBinding includedItem) {
        this.root = root;
        this.container = container;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.includedItem = includedItem;
    }

    /**
     * Inflates act_login_layout: the Google row, the mail, Facebook, LINE and mobile icons, and the
     * privacy include whose agreement text is the check item's text view. The first missing view
     * throws a NullPointerException naming its id.
     */
    @NonNull
    public static IconRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the view is unattached, and the root element's layout_* attributes
        // have no parent to resolve against.
        View root = inflater.inflate(R.layout.act_login_layout, null, false);
        LinearLayout container = require(root, R.id.google_login_ll);
        AppCompatImageView iconOne = require(root, R.id.iv_email);
        AppCompatImageView iconTwo = require(root, R.id.iv_fb);
        AppCompatImageView iconThree = require(root, R.id.iv_line);
        AppCompatImageView iconFour = require(root, R.id.iv_mobile);
        // The include is found by its include id, and its text view is then searched only inside
        // that include.
        LinearLayout privacy = require(root, R.id.login_include);
        AppCompatTextView privacyText = require(privacy, R.id.login_privacy_tv);
        // The cast assumes the layout's top element is a ConstraintLayout; any other type throws
        // ClassCastException here.
        return new IconRowBinding((ConstraintLayout) root, container, iconOne, iconTwo, iconThree,
                iconFour, new ItemCheckBinding(privacy, privacyText));
    }

    /**
     * Lookup goes through ViewFinder.findChildViewById, and each call site picks the view type
     * through T. A null result throws with the full resource name, in the form "package:id/iv_fb",
     * so the message shows which id the layout lacks.
     */
    private static <T extends View> T require(View root, int id) {
        T view = ViewFinder.findChildViewById(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
