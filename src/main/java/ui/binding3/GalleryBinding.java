/*
 * Wraps the view tree of a home-page layout in typed final fields, built by bind from a root view
 * that is already inflated. bind resolves ten required children by id, one after another, and
 * keeps each in a local variable. It constructs the binding only once every child is found. The
 * labelled block missingId sends each failed lookup to a single error path, which reports the id
 * held at that moment.
 */
package ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RImageView;

import support.ViewFinder;

/**
 * Binding for the home page's no-device view (inflated from the home ViewStub): the trial card,
 * the game zone with its list and skeleton, the add-device card and the "more devices" footer,
 * inside a NestedScrollView. Fields follow the view ids in alphabetical order.
 */
public final class GalleryBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to FrameLayout.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout clAddDeviceCard;

    @NonNull
    public final FrameLayout clGameZonePlaceholder;

    @NonNull
    public final FrameLayout clMoreDeviceWrap;

    @NonNull
    public final FrameLayout clTrialCardPlaceholder;

    @NonNull
    public final FrameLayout flNoDeviceSkeleton;

    @NonNull
    public final RImageView ivTrialCardBg;

    @NonNull
    public final AppCompatImageView ivTrialCardText;

    /**
     * Typed as RecyclerView, so its rows come from whatever adapter a caller sets on it.
     */
    @NonNull
    public final RecyclerView llGameList;

    @NonNull
    public final NestedScrollView nsvNoDeviceContent;

    @NonNull
    public final LinearLayout tvSelectGame;

    /**
     * The four FrameLayouts share a type, so their order here decides which view each field
     * refers to.
     */
    public GalleryBinding(@NonNull FrameLayout root,
                          @NonNull LinearLayout clAddDeviceCard,
                          @NonNull FrameLayout clGameZonePlaceholder,
                          @NonNull FrameLayout clMoreDeviceWrap,
                          @NonNull FrameLayout clTrialCardPlaceholder,
                          @NonNull FrameLayout flNoDeviceSkeleton,
                          @NonNull RImageView ivTrialCardBg,
                          @NonNull AppCompatImageView ivTrialCardText,
                          @NonNull RecyclerView llGameList,
                          @NonNull NestedScrollView nsvNoDeviceContent,
                          @NonNull LinearLayout tvSelectGame) {
        this.root = root;
        this.clAddDeviceCard = clAddDeviceCard;
        this.clGameZonePlaceholder = clGameZonePlaceholder;
        this.clMoreDeviceWrap = clMoreDeviceWrap;
        this.clTrialCardPlaceholder = clTrialCardPlaceholder;
        this.flNoDeviceSkeleton = flNoDeviceSkeleton;
        this.ivTrialCardBg = ivTrialCardBg;
        this.ivTrialCardText = ivTrialCardText;
        this.llGameList = llGameList;
        this.nsvNoDeviceContent = nsvNoDeviceContent;
        this.tvSelectGame = tvSelectGame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The root FrameLayout is returned; the scroll view and the skeleton are children of it.
        return root;
    }

    /**
     * Expects a root that already contains all ten children; it neither inflates nor attaches
     * anything. Calling it twice on the same root gives two bindings over the same view objects.
     */
    @NonNull
    public static GalleryBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the value assigned just before a failed lookup is
        // still readable after the break.
        int id;
        // Required children are checked in order; the first missing id is reported below.
        missingId: {
            id = R.id.cl_add_device_card;
            // No cast is written here, so the lookup's result is typed by this variable. A view
            // found under this id but of another class fails at this assignment rather than
            // yielding null.
            LinearLayout clAddDeviceCard = ViewFinder.findChildViewById(id, rootView);
            if (clAddDeviceCard == null) {
                break missingId;
            }

            id = R.id.cl_game_zone_placeholder;
            FrameLayout clGameZonePlaceholder = ViewFinder.findChildViewById(id, rootView);
            if (clGameZonePlaceholder == null) {
                break missingId;
            }

            id = R.id.cl_more_device_wrap;
            FrameLayout clMoreDeviceWrap = ViewFinder.findChildViewById(id, rootView);
            if (clMoreDeviceWrap == null) {
                break missingId;
            }

            id = R.id.cl_trial_card_placeholder;
            FrameLayout clTrialCardPlaceholder = ViewFinder.findChildViewById(id, rootView);
            if (clTrialCardPlaceholder == null) {
                break missingId;
            }

            // When several views are missing, only the first in this order is reported. For
            // example, with both fl_no_device_skeleton and ll_game_list absent, the message names
            // fl_no_device_skeleton and ll_game_list is never looked up.
            id = R.id.fl_no_device_skeleton;
            FrameLayout flNoDeviceSkeleton = ViewFinder.findChildViewById(id, rootView);
            if (flNoDeviceSkeleton == null) {
                break missingId;
            }

            id = R.id.iv_trial_card_bg;
            RImageView ivTrialCardBg = ViewFinder.findChildViewById(id, rootView);
            if (ivTrialCardBg == null) {
                break missingId;
            }

            id = R.id.iv_trial_card_text;
            AppCompatImageView ivTrialCardText = ViewFinder.findChildViewById(id, rootView);
            if (ivTrialCardText == null) {
                break missingId;
            }

            id = R.id.ll_game_list;
            RecyclerView llGameList = ViewFinder.findChildViewById(id, rootView);
            if (llGameList == null) {
                break missingId;
            }

            id = R.id.nsv_no_device_content;
            NestedScrollView nsvNoDeviceContent = ViewFinder.findChildViewById(id, rootView);
            if (nsvNoDeviceContent == null) {
                break missingId;
            }

            id = R.id.tv_select_game;
            LinearLayout tvSelectGame = ViewFinder.findChildViewById(id, rootView);
            if (tvSelectGame == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root of the layout is not a FrameLayout.
            return new GalleryBinding((FrameLayout) rootView, clAddDeviceCard, clGameZonePlaceholder,
                    clMoreDeviceWrap, clTrialCardPlaceholder, flNoDeviceSkeleton, ivTrialCardBg,
                    ivTrialCardText, llGameList, nsvNoDeviceContent, tvSelectGame);
        }
        // Only a break reaches this point, since the block otherwise ends in return, so id always
        // names a view whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the full resource name, for example one ending in
        // id/tv_select_game when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
