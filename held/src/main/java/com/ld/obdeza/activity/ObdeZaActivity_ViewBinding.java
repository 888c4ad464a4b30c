/*
 * Binds the layout's views to ObdeZaActivity. The constructor looks each view up by id under a
 * root view and assigns eleven of them to the activity's fields. It gives six clickable views
 * debounced listeners that all forward to onViewClicked. Those six views are also kept here so
 * unbind can detach their listeners; unbind nulls the activity's fields and the listeners, and may
 * run only once.
 */
package com.ld.obdeza.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.sdk_api.video.SurfaceViewRenderer;
import com.ld.obdeza.R;
import com.ld.obdeza.view.DragFloatActionButton;

public class ObdeZaActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which doubles as the already-unbound flag.
     */
    private ObdeZaActivity target;

    /**
     * Clicked views are held here, not only in the activity, because the right-side ones have no
     * activity field and unbind still has to remove their listeners.
     */
    private View viewMenu;

    private View viewHome;

    private View viewBack;

    private View viewRightMenu;

    private View viewRightHome;

    private View viewRightBack;

    @UiThread
    public ObdeZaActivity_ViewBinding(ObdeZaActivity target) {
        // Defaults the lookup root to the window's decor view, so the activity's content must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ObdeZaActivity_ViewBinding(final ObdeZaActivity target, View source) {
        this.target = target;

        View view;
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", SurfaceViewRenderer.class);
        // findRequiredView throws an exception naming the field when the id is absent from the
        // layout, so a renamed or removed id breaks binding here rather than on first use.
        view = Utils.findRequiredView(source, R.id.menu, "field 'menu' and method 'onViewClicked'");
        target.menu = Utils.castView(view, R.id.menu, "field 'menu'", ImageButton.class);
        viewMenu = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a double
        // tap reaches onViewClicked once. Every button shares that handler, which receives the
        // clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.home, "field 'home' and method 'onViewClicked'");
        target.home = Utils.castView(view, R.id.home, "field 'home'", ImageButton.class);
        viewHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", LinearLayout.class);
        target.manageBottom = Utils.findRequiredViewAsType(source, R.id.manage_bottom, "field 'manageBottom'", DragFloatActionButton.class);
        target.manageRight = Utils.findRequiredViewAsType(source, R.id.manage_right, "field 'manageRight'", DragFloatActionButton.class);
        target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
        target.loadingStatus = Utils.findRequiredViewAsType(source, R.id.loadingStatus, "field 'loadingStatus'", LinearLayout.class);
        target.etText = Utils.findRequiredViewAsType(source, R.id.edit, "field 'etText'", EditText.class);
        target.rightView = Utils.findRequiredViewAsType(source, R.id.rightView, "field 'rightView'", LinearLayout.class);
        // The three right-side buttons are looked up only to attach listeners; the activity gets
        // no field for them.
        view = Utils.findRequiredView(source, R.id.right_menu, "method 'onViewClicked'");
        viewRightMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_home, "method 'onViewClicked'");
        viewRightHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_back, "method 'onViewClicked'");
        viewRightBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ObdeZaActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;
        target.menu = null;
        target.home = null;
        target.back = null;
        target.bottomView = null;
        target.manageBottom = null;
        target.manageRight = null;
        target.tip = null;
        target.loadingStatus = null;
        target.etText = null;
        target.rightView = null;


        // Listeners are removed so that views outliving this binding no longer reach the activity
        // through the anonymous listener classes.
        viewMenu.setOnClickListener(null);
        viewMenu = null;
        viewHome.setOnClickListener(null);
        viewHome = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRightMenu.setOnClickListener(null);
        viewRightMenu = null;
        viewRightHome.setOnClickListener(null);
        viewRightHome = null;
        viewRightBack.setOnClickListener(null);
        viewRightBack = null;
    }
}
