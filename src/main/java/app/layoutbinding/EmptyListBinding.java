/*
 * View binding over the account manager screen. inflate delegates to ActAccountManagerBinding and
 * copies five of its views into this class under new names: clAcmTitle becomes header, ivAcmBack
 * becomes backButton, rvAcmList becomes recyclerView and tvAcmEdit becomes titleText. getRoot
 * returns the root of that generated binding.
 */
package app.layoutbinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brireria.cloudphonenet.databinding.ActAccountManagerBinding;

public final class EmptyListBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Both ConstraintLayout parameters share a type, so passing them in the wrong order compiles
     * without error.
     */
    public EmptyListBinding(@NonNull ConstraintLayout root,
                            @NonNull ConstraintLayout header,
                            @NonNull AppCompatImageView backButton,
                            @NonNull RecyclerView recyclerView,
                            @NonNull AppCompatTextView titleText) {
        this.root = root;
        this.header = header;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    /**
     * Inflates act_account_manager (the account manager screen) through its generated binding.
     */
    @NonNull
    public static EmptyListBinding inflate(@NonNull LayoutInflater inflater) {
        ActAccountManagerBinding b = ActAccountManagerBinding.inflate(inflater);
        // The casts to AppCompatImageView and AppCompatTextView throw ClassCastException if the
        // generated binding declares those views as other types. The view stored as titleText is
        // the one the layout names tvAcmEdit.
        return new EmptyListBinding(b.getRoot(), b.clAcmTitle, (AppCompatImageView) b.ivAcmBack,
                b.rvAcmList, (AppCompatTextView) b.tvAcmEdit);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
