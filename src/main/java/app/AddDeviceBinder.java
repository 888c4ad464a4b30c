/*
 * Builds a Kotlin one-argument function whose behavior is fixed by the kind given at construction.
 * With kind 0 it takes a Boolean and, when it is true, asks the running LdApplication to refresh
 * user info, passing SyncPlaybackAction(1) as the callback. With any other kind it inflates the
 * add-device layout from a LayoutInflater and wraps its four required child views in a
 * RefreshListBinding3. The binding path throws as soon as any required view is absent. Both paths
 * hand their result back through invoke.
 */
package app;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.sync.preview.SyncPlaybackAction;

import com.ld.base.arch.base.android.BaseApplication;
import com.ld.base.mui.bar.TopBarLayout;
import com.ld.obdeza.R;
import com.brireria.cloudphonenet.LdApplication;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import support.ViewFinder;

import ui.binding3.RefreshListBinding3;

public final class AddDeviceBinder implements Function1 {
    /**
     * Selects the branch in invoke: 0 means the user-info refresh, and every other value means
     * layout inflation.
     */
    public final int kind;

    public AddDeviceBinder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit r = null;
        switch (this.kind) {
            case 0: {
                boolean enabled = (Boolean) obj;
                if (enabled) {
                    boolean initFlag = LdApplication.initFlag;
                    Object result;
                    // This try/catch follows Kotlin runCatching. A throwing getInstance, or an
                    // application that is not an LdApplication, ends up as null, so the update is
                    // skipped instead of failing.
                    try {
                        Result.Companion companion = Result.Companion;
                        BaseApplication instance = BaseApplication.Companion.getInstance();
                        result = instance instanceof LdApplication ? (LdApplication) instance : null;
                    }
                    catch (Throwable th) {
                        Result.Companion companion = Result.Companion;
                        result = ResultKt.createFailure(th);
                    }
                    LdApplication application = (LdApplication) (result instanceof Result.Failure ? null : result);
                    if (application != null) {
                        application.updateUserInfoWithCallback(new SyncPlaybackAction(1));
                    }
                    // Both outcomes of the Boolean return Unit, so callers always get a value
                    // back. A false input simply does nothing.
                    r = Unit.INSTANCE;
                }
                else {
                    r = Unit.INSTANCE;
                }
                return r;
            }
            default: {
                LayoutInflater inflater = (LayoutInflater) obj;
                // The layout is inflated with no parent and attachToRoot set to false, so the
                // caller must attach the returned root itself.
                View root = inflater.inflate(R.layout.farg_add_device, null, false);
                // Each lookup first stores its id in id. When a lookup returns null, id still
                // holds the id of the missing view, so the exception names it. For example, if
                // rcy_add is absent the message names rcy_add, not add.
                int id = R.id.add;
                View view = ViewFinder.findChildViewById(id, root);
                if (view != null) {
                    AppCompatTextView add = (AppCompatTextView) view;
                    id = R.id.rcy_add;
                    view = ViewFinder.findChildViewById(id, root);
                    if (view != null) {
                        RecyclerView rcyAdd = (RecyclerView) view;
                        id = R.id.refresh;
                        view = ViewFinder.findChildViewById(id, root);
                        if (view != null) {
                            SmartRefreshLayout refresh = (SmartRefreshLayout) view;
                            id = R.id.top_bar;
                            view = ViewFinder.findChildViewById(id, root);
                            if (view != null) {
                                TopBarLayout topBar = (TopBarLayout) view;
                                // Casting the root assumes the layout's top element is a
                                // LinearLayout. Any other root type throws ClassCastException
                                // here.
                                LinearLayout ll = (LinearLayout) root;
                                return new RefreshListBinding3(ll, add, rcyAdd, refresh, topBar);
                            }
                        }
                    }
                }
                // Reached only when one of the four findChildViewById calls returned null.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            }
        }
    }
}
