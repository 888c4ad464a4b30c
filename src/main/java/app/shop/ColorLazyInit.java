/*
 * Function0 whose kind picks a value computed from owner: dp sizes converted to pixels, lists of
 * localized tab titles, or a view binding for an inflated layout. Owner must be of the type the
 * chosen case casts it to, or invoke throws ClassCastException.
 */
package app.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.message.MyMessageActivity;
import com.ld.mine.activity.NewMineDeviceActivity;
import com.ld.welfare.delegate.MainLayerCpiDelegate;
import com.ld.obdeza.fragment.UploadApkFragment;
import com.ruffian.library.widget.RTextView;

import app.location.InnerLocationDelegate;
import support.ViewFinder;
import ui.binding3.ListWithHeaderBinding;
import ui.binding3.TextButtonBinding2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import me.jessyan.autosize.utils.AutoSizeUtils;

public final class ColorLazyInit implements Function0 {
    public final Object owner;
    /**
     * Pairs with owner: 0 needs a MainLayerCpiDelegate, 1 a MyMessageActivity, 2 an
     * InnerLocationDelegate, 3 a NewMineDeviceActivity, and any other value an UploadApkFragment.
     */
    public final int kind;

    public ColorLazyInit(Object obj, int kind) {
        super();
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // 8 dp converted to pixels against the delegate's activity.
            case 0: return AutoSizeUtils.dp2px(((MainLayerCpiDelegate) owner).activity, 8.0F);
            case 1: {
                Context context = (MyMessageActivity) owner;
                int defaultFlag = MyMessageActivity.tabIndex;
                // Three titles in fixed order: official, activity, comment; listOf gives a
                // read-only list.
                return CollectionsKt.listOf((Object[]) new String[]{
                        context.getString(com.ld.common.R.string.message_official),
                        context.getString(com.ld.common.R.string.message_activity),
                        context.getString(com.ld.common.R.string.message_comment)
                });
            }
            case 2: return AutoSizeUtils.dp2px(
                            ((InnerLocationDelegate) owner).getContext(), 1.5F);
            case 3: {
                Context context = (NewMineDeviceActivity) owner;
                int defaultFlag = NewMineDeviceActivity.DEFAULT_FLAG;
                // mutableListOf lets the caller change the list later; the second title is
                // formatted with "0" as its argument.
                return CollectionsKt.mutableListOf((Object[]) new String[]{
                        context.getString(com.ld.common.R.string.all_device2),
                        context.getString(com.ld.common.R.string.expire_soon_title, "0")
                });
            }
            default: {
                UploadApkFragment fragment = (UploadApkFragment) owner;
                LayoutInflater inflater = fragment.getLayoutInflater();
                RecyclerView recyclerList = fragment.getBinding().recyclerList;
                // Inflated with recyclerList as parent so its layout params apply, but not
                // attached; the root must be a ConstraintLayout for the binding.
                View view = inflater.inflate(com.ld.obdeza.R.layout.permission_mana_denied, recyclerList, false);
                int id = com.ld.obdeza.R.id.empty_rtv_contact;
                // A missing contact button throws NullPointerException naming the resource.
                RTextView contactButton = (RTextView) ViewFinder.findChildViewById(id, view);
                if (contactButton != null) {
                    return new TextButtonBinding2((ConstraintLayout) view, contactButton);
                } else {
                    String name = view.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(name));
                }
            }
        }
    } // end of invoke()
}
