/*
 * Binds the views of a popup panel: several text views, two images, a RecyclerView, a
 * MagicIndicator with a ViewPager2, a divider and four RTextView buttons. bind takes an inflated
 * root and looks up each required child through ViewFinder.findChildView in a fixed order. It then
 * either builds the binding or throws a NullPointerException naming the first id it could not
 * find. The constructor only stores references, and getRoot returns rootLayout.
 */
package ui.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import support.ViewFinder;

public final class FpsPopupBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final AppCompatTextView lossRateText;
    @NonNull public final AppCompatImageView fpsIcon;
    @NonNull public final AppCompatTextView deviceIdText;
    @NonNull public final AppCompatTextView fpsText;
    @NonNull public final RecyclerView fpsListView;
    @NonNull public final AppCompatTextView noteText;
    @NonNull public final AppCompatImageView typeImage;
    /**
     * Filled by bind from R.id.phone_group, so the field name and the layout id differ.
     */
    @NonNull public final MagicIndicator phoneIndicator;
    /**
     * bind passes rootView itself here as well as for rootLayout, so after bind both fields refer
     * to the same ConstraintLayout.
     */
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final RTextView exitButton;
    @NonNull public final RTextView hideButton;
    @NonNull public final RTextView restartButton;
    @NonNull public final RTextView uploadButton;
    /**
     * Typed as plain View, so bind applies no cast and accepts any widget carrying
     * R.id.view_divider.
     */
    @NonNull public final View dividerView;
    /**
     * Filled by bind from R.id.vp_phone_group.
     */
    @NonNull public final ViewPager2 pagerView;

    /**
     * Arguments are stored by position. bind passes the same root as the first and tenth argument.
     * A caller building the binding by hand can pass two different views, and getRoot then returns
     * the first.
     */
    public FpsPopupBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView lossRateText, @NonNull AppCompatImageView fpsIcon, @NonNull AppCompatTextView deviceIdText, @NonNull AppCompatTextView fpsText, @NonNull RecyclerView fpsListView, @NonNull AppCompatTextView noteText, @NonNull AppCompatImageView typeImage, @NonNull MagicIndicator phoneIndicator, @NonNull ConstraintLayout contentLayout, @NonNull RTextView exitButton, @NonNull RTextView hideButton, @NonNull RTextView restartButton, @NonNull RTextView uploadButton, @NonNull View dividerView, @NonNull ViewPager2 pagerView) {
        this.rootLayout = rootLayout;
        this.lossRateText = lossRateText;
        this.fpsIcon = fpsIcon;
        this.deviceIdText = deviceIdText;
        this.fpsText = fpsText;
        this.fpsListView = fpsListView;
        this.noteText = noteText;
        this.typeImage = typeImage;
        this.phoneIndicator = phoneIndicator;
        this.contentLayout = contentLayout;
        this.exitButton = exitButton;
        this.hideButton = hideButton;
        this.restartButton = restartButton;
        this.uploadButton = uploadButton;
        this.dividerView = dividerView;
        this.pagerView = pagerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Requires rootView to be a ConstraintLayout that contains all eighteen ids looked up below.
     * Each found view is cast to its expected class, so a view with the right id but the wrong
     * class raises ClassCastException instead of the NullPointerException used for a missing id.
     */
    @NonNull
    public static FpsPopupBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; id holds the last one tried for the error message.
        int id;
        // The labeled block holds the whole lookup chain. Success returns from its innermost
        // level. A failed null test falls through the closing braces to the break, so only a
        // missing view reaches the code after the block.
        missingId: {
            // Order decides which id is reported. For example, if atv_loss_rat is found but
            // iv_fps_icon is not, id stays R.id.iv_fps_icon, the chain stops there, and the later
            // lookups are never attempted.
            id = R.id.atv_loss_rat;
            AppCompatTextView lossRateText = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
            if (lossRateText != null) {
                id = R.id.iv_fps_icon;
                AppCompatImageView fpsIcon = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
                if (fpsIcon != null) {
                    id = R.id.left_dialog_device_id;
                    AppCompatTextView deviceIdText = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
                    if (deviceIdText != null) {
                        id = R.id.left_dialog_fps;
                        AppCompatTextView fpsText = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
                        if (fpsText != null) {
                            id = R.id.left_dialog_fps_list;
                            RecyclerView fpsListView = (RecyclerView) ViewFinder.findChildView(id, rootView);
                            if (fpsListView != null) {
                                id = R.id.left_dialog_note;
                                AppCompatTextView noteText = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
                                if (noteText != null) {
                                    id = R.id.left_dialog_type_image;
                                    AppCompatImageView typeImage = (AppCompatImageView) ViewFinder.findChildView(id, rootView);
                                    if (typeImage != null) {
                                        id = R.id.ll_fps_container;
                                        // llFpsContainer and llLossRat, like popClView1 and
                                        // popClView2 below, are only checked for presence and not
                                        // passed to the constructor. A layout without any of them
                                        // still makes bind throw.
                                        LinearLayout llFpsContainer = (LinearLayout) ViewFinder.findChildView(id, rootView);
                                        if (llFpsContainer != null) {
                                            id = R.id.ll_loss_rat;
                                            LinearLayoutCompat llLossRat = (LinearLayoutCompat) ViewFinder.findChildView(id, rootView);
                                            if (llLossRat != null) {
                                                id = R.id.phone_group;
                                                MagicIndicator phoneGroup = (MagicIndicator) ViewFinder.findChildView(id, rootView);
                                                if (phoneGroup != null) {
                                                    // The root is cast here, after the first ten
                                                    // lookups. A missing child among those ten is
                                                    // reported first. A root that is not a
                                                    // ConstraintLayout raises ClassCastException only
                                                    // once they have all been found.
                                                    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                                                    id = R.id.pop_cl_view1;
                                                    ConstraintLayout popClView1 = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
                                                    if (popClView1 != null) {
                                                        id = R.id.pop_cl_view2;
                                                        ConstraintLayout popClView2 = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
                                                        if (popClView2 != null) {
                                                            id = R.id.pop_left_exit;
                                                            RTextView exitButton = (RTextView) ViewFinder.findChildView(id, rootView);
                                                            if (exitButton != null) {
                                                                id = R.id.pop_left_hide;
                                                                RTextView hideButton = (RTextView) ViewFinder.findChildView(id, rootView);
                                                                if (hideButton != null) {
                                                                    id = R.id.pop_left_restart;
                                                                    RTextView restartButton = (RTextView) ViewFinder.findChildView(id, rootView);
                                                                    if (restartButton != null) {
                                                                        id = R.id.pop_left_upload;
                                                                        RTextView uploadButton = (RTextView) ViewFinder.findChildView(id, rootView);
                                                                        if (uploadButton != null) {
                                                                            id = R.id.view_divider;
                                                                            // No cast is needed because the dividerView field is
                                                                            // declared as View.
                                                                            View dividerView = ViewFinder.findChildView(id, rootView);
                                                                            if (dividerView != null) {
                                                                                id = R.id.vp_phone_group;
                                                                                ViewPager2 pagerView = (ViewPager2) ViewFinder.findChildView(id, rootView);
                                                                                if (pagerView != null) {
                                                                                    // contentLayout fills both the rootLayout and
                                                                                    // contentLayout parameters, and phoneGroup fills
                                                                                    // phoneIndicator. All other found views go to the
                                                                                    // fields of matching role in constructor order.
                                                                                    return new FpsPopupBinding(contentLayout, lossRateText,
                                                                                            fpsIcon, deviceIdText, fpsText, fpsListView, noteText, typeImage,
                                                                                            phoneGroup, contentLayout, exitButton, hideButton, restartButton,
                                                                                            uploadButton, dividerView, pagerView);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null. The break leaves the block with id
            // still holding that lookup's id.
            break missingId;
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        // It throws Resources.NotFoundException if these resources do not know the id.
        String resourceName = rootView.getResources().getResourceName(id);
        // With iv_fps_icon as the first missing view, the message ends in id/iv_fps_icon.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
