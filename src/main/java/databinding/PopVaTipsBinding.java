package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ld.common.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * View binding for R.layout.pop_va_tips, the virtual-space tips popup (PopVaTips): a title, a
 * message and two buttons.
 */
public final class PopVaTipsBinding implements ViewBinding {
    @NonNull
    private final RLinearLayout rootView;

    @NonNull
    public final TextView popVaTitle;

    @NonNull
    public final TextView popVaContent;

    @NonNull
    public final RTextView popVaLeftBtn;

    @NonNull
    public final RTextView popVaRightBtn;

    private PopVaTipsBinding(@NonNull RLinearLayout rootView, @NonNull TextView popVaTitle,
            @NonNull TextView popVaContent, @NonNull RTextView popVaLeftBtn,
            @NonNull RTextView popVaRightBtn) {
        this.rootView = rootView;
        this.popVaTitle = popVaTitle;
        this.popVaContent = popVaContent;
        this.popVaLeftBtn = popVaLeftBtn;
        this.popVaRightBtn = popVaRightBtn;
    }

    @Override
    @NonNull
    public RLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopVaTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_va_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails with the resource name of the first view the layout lacks.
     */
    @NonNull
    public static PopVaTipsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.pop_va_title;
            TextView popVaTitle = ViewBindings.findChildViewById(rootView, id);
            if (popVaTitle == null) {
                break missingId;
            }
            id = R.id.pop_va_content;
            TextView popVaContent = ViewBindings.findChildViewById(rootView, id);
            if (popVaContent == null) {
                break missingId;
            }
            id = R.id.pop_va_left_btn;
            RTextView popVaLeftBtn = ViewBindings.findChildViewById(rootView, id);
            if (popVaLeftBtn == null) {
                break missingId;
            }
            id = R.id.pop_va_right_btn;
            RTextView popVaRightBtn = ViewBindings.findChildViewById(rootView, id);
            if (popVaRightBtn == null) {
                break missingId;
            }
            return new PopVaTipsBinding((RLinearLayout) rootView, popVaTitle, popVaContent,
                    popVaLeftBtn, popVaRightBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
