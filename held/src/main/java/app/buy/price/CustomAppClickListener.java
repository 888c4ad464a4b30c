/*
 * Forwards a click on a custom app item to the adapter's onGameClick, passing the bound app and
 * the position it was created with.
 */
package app.buy.price;

import android.view.View;

import app.fragment.GameClickCallback;
import com.ld.common.bean.CustomAppBean;

public final class CustomAppClickListener implements View.OnClickListener {
    public final HomeGameZoneAdapter host;
    public final CustomAppBean app;
    public final int position;

    public CustomAppClickListener(HomeGameZoneAdapter host, CustomAppBean app, int position) {
        this.host = host;
        this.app = app;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        GameClickCallback callback = host.onGameClick;
        // The position is captured when the listener is created, so it is stale if items move
        // before the click.
        Integer boxedPosition = position;
        callback.invoke(app, boxedPosition);
    }
}
