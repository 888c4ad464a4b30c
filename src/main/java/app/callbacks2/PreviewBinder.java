/*
 * Acts as a one-argument function whose behaviour is chosen by kind. kind 0 treats the argument as
 * a LayoutInflater, inflates act_preview and returns a ScreenControlBinding wired to its child
 * views. It fails with a NullPointerException that names the first required child it cannot find.
 * Any other kind treats the argument as a PhoneRsp.RecordsBean and returns its device id as text.
 * Apart from kind no state is kept, so one instance can be invoked many times, with each kind 0
 * call inflating a fresh, independent view tree.
 */
package app.callbacks2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ld.common.bean.PhoneRsp;
import com.ld.help.activity.ChangeDeviceActivity;
import com.ld.obdeza.R;
import com.ld.obdeza.view.ScreenImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;

import kotlin.jvm.functions.Function1;

import support.ViewFinder;
import ui.binding3.ScreenControlBinding;

@SuppressWarnings("unchecked")
public final class PreviewBinder implements Function1 {
    /**
     * Set once at construction. 0 selects the inflate-and-bind branch; every other value, negative
     * ones included, selects the device-id branch. The argument given to invoke must match, or the
     * first cast throws ClassCastException.
     */
    public final int kind;

    public PreviewBinder(int kind) { this.kind = kind; }

    /**
     * Returns Object because Function1 is used raw. Callers get a ScreenControlBinding for kind 0
     * and a String otherwise, and must cast accordingly.
     */
    @Override
    public final Object invoke(Object parent) {
        switch (kind) {
            case 0: {
                // Inflated with a null parent and attachToRoot false, so the new tree has no
                // parent and no container layout params are applied. The caller decides where to
                // attach the binding's root. Every search below looks only inside this fresh tree.
                View view = ((LayoutInflater) parent).inflate(R.layout.act_preview, null, false);
                // each required child is looked up in order; the first missing one is reported below
                int id = R.id.authorize_manage;
                // id is reassigned just before each search, so it always names the view being
                // looked for. When a search returns null, the nested ifs fall through with that id
                // intact for the error path. authorize_manage is kept as the second binding
                // argument, after the root.
                RTextView authorizeManage = (RTextView) ViewFinder.findChildView(id, view);
                if (authorizeManage != null) {
                    id = R.id.back;
                    // back must be an AppCompatImageView and becomes the third argument. A view of
                    // an unrelated class under this id fails the cast with ClassCastException
                    // instead of producing the missing-view error.
                    AppCompatImageView back = (AppCompatImageView) ViewFinder.findChildView(id, view);
                    if (back != null) {
                        id = R.id.bar;
                        // bar is only checked for presence. The result is dropped, so the binding
                        // has no field for it, but a layout without bar still fails at this step.
                        if ((RelativeLayout) ViewFinder.findChildView(id, view) != null) {
                            id = R.id.change_name;
                            // change_name becomes the fourth argument, directly after back, since
                            // bar has no slot.
                            RTextView changeName = (RTextView) ViewFinder.findChildView(id, view);
                            if (changeName != null) {
                                id = R.id.copy_iv;
                                // copy_iv, like bar, only has to exist; it is not passed to the
                                // binding.
                                if ((AppCompatImageView) ViewFinder.findChildView(id, view) != null) {
                                    id = R.id.device_id;
                                    // device_id is cast to AppCompatTextView, unlike the RTextView
                                    // views around it, and is the fifth argument.
                                    AppCompatTextView deviceId = (AppCompatTextView) ViewFinder.findChildView(id, view);
                                    if (deviceId != null) {
                                        id = R.id.device_name;
                                        // device_name is an RTextView and the sixth argument.
                                        RTextView deviceName = (RTextView) ViewFinder.findChildView(id, view);
                                        if (deviceName != null) {
                                            id = R.id.ig_authorize;
                                            // ig_authorize is an AppCompatImageView and the
                                            // seventh argument.
                                            AppCompatImageView igAuthorize = (AppCompatImageView) ViewFinder.findChildView(id, view);
                                            if (igAuthorize != null) {
                                                id = R.id.img;
                                                // img must be a ScreenImageView or a subclass of it,
                                                // because the cast names that class; it is the
                                                // eighth argument.
                                                ScreenImageView img = (ScreenImageView) ViewFinder.findChildView(id, view);
                                                if (img != null) {
                                                    id = R.id.img_refresh;
                                                    // img_refresh is the ninth argument.
                                                    AppCompatImageView imgRefresh = (AppCompatImageView) ViewFinder.findChildView(id, view);
                                                    if (imgRefresh != null) {
                                                        id = R.id.into_device;
                                                        // into_device is the tenth argument.
                                                        RTextView intoDevice = (RTextView) ViewFinder.findChildView(id, view);
                                                        if (intoDevice != null) {
                                                            id = R.id.line_copy;
                                                            // line_copy is cast to LinearLayout, so any
                                                            // LinearLayout subclass in the layout also passes;
                                                            // it is the eleventh argument.
                                                            LinearLayout lineCopy = (LinearLayout) ViewFinder.findChildView(id, view);
                                                            if (lineCopy != null) {
                                                                id = R.id.manage;
                                                                // manage is a plain AppCompatTextView and the
                                                                // twelfth argument.
                                                                AppCompatTextView manage = (AppCompatTextView) ViewFinder.findChildView(id, view);
                                                                if (manage != null) {
                                                                    id = R.id.refresh;
                                                                    // refresh is the text view and the thirteenth
                                                                    // argument; the refresh_group container looked up
                                                                    // next is a separate view.
                                                                    RTextView refresh = (RTextView) ViewFinder.findChildView(id, view);
                                                                    if (refresh != null) {
                                                                        id = R.id.refresh_group;
                                                                        // refresh_group is a FrameLayout and the fourteenth
                                                                        // argument.
                                                                        FrameLayout refreshGroup = (FrameLayout) ViewFinder.findChildView(id, view);
                                                                        if (refreshGroup != null) {
                                                                            id = R.id.renew;
                                                                            // renew is the fifteenth argument.
                                                                            RTextView renew = (RTextView) ViewFinder.findChildView(id, view);
                                                                            if (renew != null) {
                                                                                id = R.id.replace_device;
                                                                                // replace_device is the sixteenth argument.
                                                                                RTextView replaceDevice = (RTextView) ViewFinder.findChildView(id, view);
                                                                                if (replaceDevice != null) {
                                                                                    id = R.id.reset;
                                                                                    // reset is the seventeenth argument.
                                                                                    RTextView reset = (RTextView) ViewFinder.findChildView(id, view);
                                                                                    if (reset != null) {
                                                                                        id = R.id.restart;
                                                                                        // restart is the eighteenth argument.
                                                                                        RTextView restart = (RTextView) ViewFinder.findChildView(id, view);
                                                                                        if (restart != null) {
                                                                                            id = R.id.rl_authorize;
                                                                                            // rl_authorize is cast to RLinearLayout from the
                                                                                            // com.ruffian widget library and is the nineteenth
                                                                                            // argument.
                                                                                            RLinearLayout rlAuthorize = (RLinearLayout) ViewFinder.findChildView(id, view);
                                                                                            if (rlAuthorize != null) {
                                                                                                id = R.id.rl_pre_container;
                                                                                                // rl_pre_container is a FrameLayout and the
                                                                                                // twentieth argument.
                                                                                                FrameLayout rlPreContainer = (FrameLayout) ViewFinder.findChildView(id, view);
                                                                                                if (rlPreContainer != null) {
                                                                                                    id = R.id.root;
                                                                                                    // The child whose id is root is an RTextView, kept
                                                                                                    // as rootText, the twenty-first argument. It is a
                                                                                                    // different view from the inflated top-level
                                                                                                    // RelativeLayout that is also called root further
                                                                                                    // down.
                                                                                                    RTextView rootText = (RTextView) ViewFinder.findChildView(id, view);
                                                                                                    if (rootText != null) {
                                                                                                        id = R.id.rtv_pre_android_os;
                                                                                                        // rtv_pre_android_os is the twenty-second argument.
                                                                                                        RTextView rtvPreAndroidOs = (RTextView) ViewFinder.findChildView(id, view);
                                                                                                        if (rtvPreAndroidOs != null) {
                                                                                                            id = R.id.screenshot;
                                                                                                            // screenshot is the twenty-third argument.
                                                                                                            RTextView screenshot = (RTextView) ViewFinder.findChildView(id, view);
                                                                                                            if (screenshot != null) {
                                                                                                                id = R.id.time;
                                                                                                                // time is the twenty-fourth argument.
                                                                                                                AppCompatTextView time = (AppCompatTextView) ViewFinder.findChildView(id, view);
                                                                                                                if (time != null) {
                                                                                                                    id = R.id.tip_subtitle_tv;
                                                                                                                    // tip_subtitle_tv is looked up before tip_title_tv,
                                                                                                                    // and the binding takes them in that same order as
                                                                                                                    // the twenty-fifth and twenty-sixth arguments.
                                                                                                                    AppCompatTextView tipSubtitle = (AppCompatTextView) ViewFinder.findChildView(id, view);
                                                                                                                    if (tipSubtitle != null) {
                                                                                                                        id = R.id.tip_title_tv;
                                                                                                                        AppCompatTextView tipTitle = (AppCompatTextView) ViewFinder.findChildView(id, view);
                                                                                                                        if (tipTitle != null) {
                                                                                                                            id = R.id.tv_authorize;
                                                                                                                            // tv_authorize is the twenty-seventh argument,
                                                                                                                            // separate from the authorize_manage and
                                                                                                                            // ig_authorize views found earlier.
                                                                                                                            AppCompatTextView tvAuthorize = (AppCompatTextView) ViewFinder.findChildView(id, view);
                                                                                                                            if (tvAuthorize != null) {
                                                                                                                                id = R.id.tv_device_area;
                                                                                                                                // tv_device_area is the twenty-eighth argument.
                                                                                                                                AppCompatTextView tvDeviceArea = (AppCompatTextView) ViewFinder.findChildView(id, view);
                                                                                                                                if (tvDeviceArea != null) {
                                                                                                                                    id = R.id.tv_maintaincoming;
                                                                                                                                    // tv_maintaincoming is the twenty-ninth argument.
                                                                                                                                    RTextView tvMaintainComing = (RTextView) ViewFinder.findChildView(id, view);
                                                                                                                                    if (tvMaintainComing != null) {
                                                                                                                                        id = R.id.upload;
                                                                                                                                        // upload is the last kept child and the thirtieth
                                                                                                                                        // argument.
                                                                                                                                        RTextView upload = (RTextView) ViewFinder.findChildView(id, view);
                                                                                                                                        if (upload != null) {
                                                                                                                                            // The outer view is cast only after 31 searches have
                                                                                                                                            // succeeded. A layout whose top-level element is not
                                                                                                                                            // a RelativeLayout therefore fails here with
                                                                                                                                            // ClassCastException, not with the missing-view
                                                                                                                                            // message.
                                                                                                                                            RelativeLayout root = (RelativeLayout) view;
                                                                                                                                            id = R.id.view_line;
                                                                                                                                            // view_line is the third presence-only check and the
                                                                                                                                            // last search. Although the root cast has already
                                                                                                                                            // run, a missing view_line still ends in the
                                                                                                                                            // NullPointerException below.
                                                                                                                                            if ((RView) ViewFinder.findChildView(id, view) != null) {
                                                                                                                                                // The 29 kept children appear in lookup order
                                                                                                                                                // between two copies of the same RelativeLayout,
                                                                                                                                                // first and last, so both of those binding slots
                                                                                                                                                // hold one view. Adding a child means inserting its
                                                                                                                                                // search and its argument at matching positions.
                                                                                                                                                return new ScreenControlBinding(
                                                                                                                                                        root,
                                                                                                                                                        authorizeManage,
                                                                                                                                                        back,
                                                                                                                                                        changeName,
                                                                                                                                                        deviceId,
                                                                                                                                                        deviceName,
                                                                                                                                                        igAuthorize,
                                                                                                                                                        img,
                                                                                                                                                        imgRefresh,
                                                                                                                                                        intoDevice,
                                                                                                                                                        lineCopy,
                                                                                                                                                        manage,
                                                                                                                                                        refresh,
                                                                                                                                                        refreshGroup,
                                                                                                                                                        renew,
                                                                                                                                                        replaceDevice,
                                                                                                                                                        reset,
                                                                                                                                                        restart,
                                                                                                                                                        rlAuthorize,
                                                                                                                                                        rlPreContainer,
                                                                                                                                                        rootText,
                                                                                                                                                        rtvPreAndroidOs,
                                                                                                                                                        screenshot,
                                                                                                                                                        time,
                                                                                                                                                        tipSubtitle,
                                                                                                                                                        tipTitle,
                                                                                                                                                        tvAuthorize,
                                                                                                                                                        tvDeviceArea,
                                                                                                                                                        tvMaintainComing,
                                                                                                                                                        upload,
                                                                                                                                                        root);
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
                // Reached only after a search returned null, with id holding that view's id.
                // getResourceName gives the package:type/entry form, so a missing back view yields
                // a message ending in :id/back.
                String name = view.getResources().getResourceName(id);
                // Throwing instead of returning null means a caller of the kind 0 branch never
                // receives a partly filled binding.
                throw new NullPointerException("Missing required view with ID: ".concat(name));
            }
            default: {
                // In this branch the argument must be a PhoneRsp.RecordsBean; a LayoutInflater or
                // any other type throws ClassCastException.
                PhoneRsp.RecordsBean it = (PhoneRsp.RecordsBean) parent;
                int i = ChangeDeviceActivity.defaultFlag;
                // String.valueOf turns whatever getDeviceId returns into text. For a null object
                // value it gives the text null instead of throwing.
                return String.valueOf(it.getDeviceId());
            }
        }
    }
}
