/*
 * Inflates item_buy_prices_common and binds its RLinearLayout root, a loading layout and the price
 * RecyclerView. It checks each required view in turn and throws as soon as one is missing, so a
 * returned binding never holds a null view.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ld.obdeza.R;
import com.ruffian.library.widget.RLinearLayout;

import support.ViewFinder;

public final class PriceListBinding implements ViewBinding {
    @NonNull
    public final RLinearLayout rootView;
    @NonNull
    public final RLinearLayout loadingLayout;
    @NonNull
    public final RecyclerView priceList;

    public PriceListBinding(@NonNull RLinearLayout rootView, @NonNull RLinearLayout loadingLayout, @NonNull RecyclerView priceList) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.priceList = priceList;
    }

    @NonNull
    public static PriceListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        // Inflated without attaching, so the caller adds the root to a parent itself; viewGroup,
        // if given, only supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.item_buy_prices_common, viewGroup, false);
        // holds the id of the view being looked up, so the error names the missing one
        int id = R.id.layout_price_loading;
        RLinearLayout rLinearLayout = (RLinearLayout) ViewFinder.findView(id, inflate);
        if (rLinearLayout != null) {
            // The ProgressBar is looked up only to confirm it exists; the binding does not keep
            // it.
            id = R.id.pb_price_loading;
            if (((ProgressBar) ViewFinder.findView(id, inflate)) != null) {
                id = R.id.rv_comm_price_list;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(id, inflate);
                if (recyclerView != null) {
                    return new PriceListBinding((RLinearLayout) inflate, rLinearLayout, recyclerView);
                }
            }
        }
        // Reached when any lookup returns null, and id still holds the last id tried. For example,
        // if the loading layout is found but the progress bar is not, the message names
        // pb_price_loading.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Returns the RLinearLayout root, not loadingLayout, as the binding's view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
