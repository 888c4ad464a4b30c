/*
 * Holds final references to six views of one list item layout: a check box, two text views, a
 * content container and a nested RecyclerView. The class has no inflate or bind method, so the
 * caller must look the views up and pass them to the constructor; getRoot then returns the
 * LinearLayout passed first.
 */
package ui.binding3;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class CheckableListItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatTextView acidBonusText;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final RecyclerView reBonusList;

    @NonNull
    public final AppCompatTextView tvNoPhone;

    /**
     * The two text views are the second and last arguments and share the AppCompatTextView type,
     * so passing them the wrong way round still compiles.
     */
    public CheckableListItemBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatTextView acidBonusText, @NonNull CheckBox checkbox, @NonNull ConstraintLayout clContent, @NonNull RecyclerView reBonusList, @NonNull AppCompatTextView tvNoPhone) {
        this.rootLayout = rootLayout;
        this.acidBonusText = acidBonusText;
        this.checkbox = checkbox;
        this.clContent = clContent;
        this.reBonusList = reBonusList;
        this.tvNoPhone = tvNoPhone;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
