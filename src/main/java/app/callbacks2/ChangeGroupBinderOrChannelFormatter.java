/*
 * Implements a single Function1 whose job depends on the type given at construction. Type 0
 * inflates the change-group layout from a LayoutInflater and wraps its list, refresh layout and
 * top bar in a ListScreenBinding. Every other type turns a PayChannel into a short text label. The
 * argument is cast without a check, so it must match the type the instance was built with.
 */
package app.callbacks2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.base.mui.bar.TopBarLayout;
import com.ld.common.bean.PayChannel;
import com.ld.pay.ui.WalletActivity;
import com.ld.obdeza.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import kotlin.jvm.functions.Function1;

import support.ViewFinder;
import ui.binding3.ListScreenBinding;

public final class ChangeGroupBinderOrChannelFormatter implements Function1 {
    /**
     * Fixed at construction and read on every call, so a given instance always acts as a binder or
     * always as a formatter.
     */
    public final int type;

    public ChangeGroupBinderOrChannelFormatter(final int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(final Object obj) {
        final int type = this.type;
        // Stays null when there is no channel, so the sel= part then prints null.
        Boolean value = null;
        switch (type) {
            default: {
                // A null channel is accepted and every part appends as null, giving
                // "null:null:sel=null". A channel with code X, purchase type Y and selected true
                // gives "X:Y:sel=true".
                final PayChannel payChannel = (PayChannel)obj;
                final StringBuilder sb = new StringBuilder();
                final int default_FLAG = WalletActivity.DEFAULT_FLAG;
                Object payChannelCode;
                if (payChannel != null) {
                    payChannelCode = payChannel.getPayChannelCode();
                }
                else {
                    payChannelCode = null;
                }
                sb.append(payChannelCode);
                sb.append(":");
                Object inAppPurchaseType;
                if (payChannel != null) {
                    inAppPurchaseType = payChannel.getInAppPurchaseType();
                }
                else {
                    inAppPurchaseType = null;
                }
                sb.append(inAppPurchaseType);
                sb.append(":sel=");
                if (payChannel != null) {
                    value = payChannel.isSelect();
                }
                sb.append(value);
                return sb.toString();
            }
            case 0: {
                // Inflated detached (null parent, attachToRoot false), so no container supplies
                // layout params.
                final View inflate = ((LayoutInflater)obj).inflate(R.layout.act_change_group, null, false);
                // id always holds the view being looked up, so after a failed lookup it still
                // names that view for the exception.
                int id = R.id.rcy_change;
                final RecyclerView recyclerView = (RecyclerView)ViewFinder.findView(id, inflate);
                if (recyclerView != null) {
                    id = R.id.refresh;
                    final SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout)ViewFinder.findView(id, inflate);
                    if (smartRefreshLayout != null) {
                        id = R.id.top_bar;
                        final TopBarLayout topBarLayout = (TopBarLayout)ViewFinder.findView(id, inflate);
                        if (topBarLayout != null) {
                            // The root is cast to LinearLayout, so the layout's top element must
                            // be one.
                            return new ListScreenBinding((LinearLayout)inflate, recyclerView, smartRefreshLayout, topBarLayout);
                        }
                    }
                }
                // Reached only when a lookup returned null. If rcy_change is found but refresh is
                // missing, id is R.id.refresh and that resource's name ends the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            }
        }
    }
}
