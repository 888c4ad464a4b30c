/*
 * Function1 that, for any kind other than 0, inflates the change-device-result layout from the
 * LayoutInflater it is given and wraps the found child views in a ListPageBinding. Lookups run one
 * after another and stop at the first missing view, which throws a NullPointerException naming
 * that view's resource. Kind 0 does nothing and returns Unit.
 */
package app.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.help.R;
import com.ruffian.library.widget.RTextView;

import app.binding2.ListPageBinding;
import support.ViewFinder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityBindingInflater implements Function1 {
    /**
     * Selects the branch in invoke; 0 is a no-op and every other value inflates the layout.
     */
    public final int kind;

    public ActivityBindingInflater(int kind) {
        super();
        this.kind = kind;
    }

    /**
     * For a nonzero kind the argument must be a LayoutInflater, or the cast throws
     * ClassCastException; the result is either Unit or a ListPageBinding.
     */
    @Override
    public final Object invoke(Object inflater) {
        LinearLayout lineBackBottom;
        LinearLayout lineFaceBookBottom;
        FrameLayout flChangeDeviceResult;
        RTextView toBottomHome;
        View rootView;
        View found;

        LinearLayout rootLayout;
        switch (kind) {
            case 0: return Unit.INSTANCE;
            default:
                // Inflated with no parent and attachToRoot false, so the returned tree is detached
                // and the caller must attach it.
                rootView = ((LayoutInflater) inflater).inflate(R.layout.act_change_device_result, null, false);
                // Each found view is cast to the type the binding expects; if the layout holds a
                // view of another type under this ID the cast throws ClassCastException rather
                // than NullPointerException.
                found = ViewFinder.findChildViewById(
                        R.id.fl_change_device_result,
                        rootView
                );
                if (found != null) {
                    flChangeDeviceResult = (FrameLayout) found;
                    found = ViewFinder.findChildViewById(
                            R.id.line_back_bottom,
                            rootView
                    );
                    if (found != null) {
                        lineBackBottom = (LinearLayout) found;
                        found = ViewFinder.findChildViewById(
                                R.id.line_face_book_bottom,
                                rootView
                        );
                        if (found != null) {
                            lineFaceBookBottom = (LinearLayout) found;
                            // The layout's root itself must be a LinearLayout; it is passed twice
                            // to the binding, as the root and as a view field.
                            rootLayout = (LinearLayout) rootView;
                            found = ViewFinder.findChildViewById(
                                    R.id.rv_change_device_result,
                                    rootView
                            );
                            // A missing RecyclerView throws here before the remaining two lookups
                            // run.
                            if (found != null) {
                                RecyclerView rvChangeDeviceResult = (RecyclerView) found;
                                found = ViewFinder.findChildViewById(
                                        R.id.to_bottom_home,
                                        rootView
                                );
                                if (found != null) {
                                    toBottomHome = (RTextView) found;
                                    found = ViewFinder.findChildViewById(
                                            R.id.top_bar,
                                            rootView
                                    );
                                    if (found != null) {
                                        return new ListPageBinding(
                                                rootLayout,
                                                flChangeDeviceResult, lineBackBottom,
                                                lineFaceBookBottom, rootLayout,
                                                rvChangeDeviceResult, toBottomHome,
                                                (TopBarLayout) found
                                        );
                                    } else {
                                        // getResourceName gives the full package:type/entry name,
                                        // so the message identifies the missing ID.
                                        String name = rootView.getResources().getResourceName(R.id.top_bar);
                                        throw new NullPointerException("Missing required view with ID: ".concat(name));
                                    }
                                } else {
                                    String name = rootView.getResources().getResourceName(R.id.to_bottom_home);
                                    throw new NullPointerException("Missing required view with ID: ".concat(name));
                                }
                            } else {
                                String name = rootView.getResources().getResourceName(R.id.rv_change_device_result);
                                throw new NullPointerException("Missing required view with ID: ".concat(name));
                            }
                        } else {
                            String name = rootView.getResources().getResourceName(R.id.line_face_book_bottom);
                            throw new NullPointerException("Missing required view with ID: ".concat(name));
                        }
                    } else {
                        String name = rootView.getResources().getResourceName(R.id.line_back_bottom);
                        throw new NullPointerException("Missing required view with ID: ".concat(name));
                    }
                } else {
                    String name = rootView.getResources().getResourceName(R.id.fl_change_device_result);
                    // fl_change_device_result is checked first, so a layout lacking several views
                    // reports this one.
                    throw new NullPointerException("Missing required view with ID: ".concat(name));
                }
        }
    }
}
