/*
 * Inflates R.layout.act_transfer_record and checks that each required child exists before handing
 * out typed references to them. inflate creates the tree without a parent, then looks up each id
 * in turn through ViewFinder.findChildViewById. The first missing view stops the process with a
 * NullPointerException naming that resource, and the constructor is called only when all are
 * found. The constructor itself checks nothing, so building a binding directly skips the lookups.
 * getRoot returns the inflated root.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.pay.R;
import com.ruffian.library.widget.REditText;
import support.ViewFinder;

/**
 * act_transfer_record 布局的 ViewBinding
 */
public final class TransferRecordBinding implements ViewBinding {
    /**
     * The inflated layout root, cast from View in inflate.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final REditText searchInput;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatImageView searchButton;

    @NonNull
    public final ConstraintLayout topBarContainer;

    @NonNull
    public final RecyclerView recordList;

    @NonNull
    public final AppCompatTextView amountText;

    @NonNull
    public final AppCompatTextView dateText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Stores the references as given; the nine arguments must come in this order, and several
     * share a type, such as the two image views and the three text views.
     */
    public TransferRecordBinding(@NonNull ConstraintLayout root,
                                 @NonNull REditText searchInput,
                                 @NonNull AppCompatImageView backButton,
                                 @NonNull AppCompatImageView searchButton,
                                 @NonNull ConstraintLayout topBarContainer,
                                 @NonNull RecyclerView recordList,
                                 @NonNull AppCompatTextView amountText,
                                 @NonNull AppCompatTextView dateText,
                                 @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.searchInput = searchInput;
        this.backButton = backButton;
        this.searchButton = searchButton;
        this.topBarContainer = topBarContainer;
        this.recordList = recordList;
        this.amountText = amountText;
        this.dateText = dateText;
        this.titleText = titleText;
    }

    @NonNull
    public static TransferRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false returns the layout's own root, attached nowhere,
        // so the caller must add it to a window or parent, for instance with an Activity's
        // setContentView. With no parent, no LayoutParams are generated for the root's layout
        // attributes.
        View root = inflater.inflate(R.layout.act_transfer_record, null, false);
        // The same id variable is reused for every lookup so the failure message can name the
        // resource that was missing; each check runs before the next id is set.
        int id = R.id.et_search;
        // ViewFinder takes the id first and the root second, the reverse of the argument order of
        // ViewBindings.findChildViewById.
        REditText searchInput = ViewFinder.findChildViewById(id, root);
        if (searchInput == null) {
            // getResourceName turns the numeric id into its package:type/entry name for the
            // message.
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.iv_back;
        AppCompatImageView backButton = ViewFinder.findChildViewById(id, root);
        if (backButton == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.iv_search;
        AppCompatImageView searchButton = ViewFinder.findChildViewById(id, root);
        if (searchButton == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.ll_top_bar;
        ConstraintLayout topBarContainer = ViewFinder.findChildViewById(id, root);
        if (topBarContainer == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.rcy_transfer_record;
        RecyclerView recordList = ViewFinder.findChildViewById(id, root);
        if (recordList == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // This view is looked up and checked but not stored, so inflate still fails if the layout
        // lacks it.
        id = R.id.rl_date_and_amount;
        RelativeLayout amountAndDate = ViewFinder.findChildViewById(id, root);
        if (amountAndDate == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Example: if tv_amount is absent from the layout, the first six lookups pass and the
        // exception thrown here names tv_amount, so the later lookups never run.
        id = R.id.tv_amount;
        AppCompatTextView amountText = ViewFinder.findChildViewById(id, root);
        if (amountText == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.tv_date;
        AppCompatTextView dateText = ViewFinder.findChildViewById(id, root);
        if (dateText == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.tv_title;
        AppCompatTextView titleText = ViewFinder.findChildViewById(id, root);
        if (titleText == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Reached only after all nine lookups succeed; the cast assumes the layout's root is a
        // ConstraintLayout, otherwise a ClassCastException is thrown.
        return new TransferRecordBinding((ConstraintLayout) root,
                searchInput,
                backButton,
                searchButton,
                topBarContainer,
                recordList,
                amountText,
                dateText,
                titleText);
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
