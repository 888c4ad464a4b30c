/*
 * Lets one object stand in for four unrelated callback interfaces: an RxJava Consumer, an arch
 * Function, a DaemonRequest completion callback and a list item click listener. Each one casts its
 * input and forwards it, together with the stored target, to a static handler. An instance only
 * works through the interface whose handler matches its target's type; the others throw
 * ClassCastException on the cast.
 */
package app.dispatch;

import android.view.View;

import androidx.arch.core.util.Function;

import com.applovin.impl.aq;
import com.applovin.impl.tl_2;
import com.facebook.GraphResponse;
import com.facebook.gamingservices.ContextCreateDialog;
import com.facebook.gamingservices.ContextCreateDialog$Internal;
import com.facebook.gamingservices.cloudgaming.DaemonRequest;
import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.listener.OnItemClickListener;
import com.ld.common.bean.UploadFileInfo;
import com.ld.obdeza.pop.PopPreview;
import com.ld.obdeza.service.HWFactory;

import io.reactivex.functions.Consumer;

/**
 * Forwards each callback to a static handler on its target.
 */
public final class CallbackAdapter implements OnItemClickListener, Function, DaemonRequest.Callback, Consumer {
    /**
     * This one object must have the type that the callback actually in use expects.
     */
    public final Object target;

    public CallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object fileInfo) {
        HWFactory.onUploadFileSuccess((HWFactory) target, (UploadFileInfo) fileInfo);
    }

    /**
     * The mapped value is whatever the static handler returns.
     */
    @Override
    public Object apply(Object input) {
        return aq.i1((aq) target, (tl_2) input);
    }

    @Override
    public void onCompleted(GraphResponse response) {
        ContextCreateDialog$Internal.a((ContextCreateDialog) target, response);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PopPreview.onPreviewItemClick((PopPreview) target, adapter, view, position);
    }
}
