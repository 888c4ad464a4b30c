/*
 * Builds and holds typed references to the views of the frag_yun_phone_pay layout: a FrameLayout
 * root, an RFrameLayout container, a LottieAnimationView and a RecyclerView price list. inflate
 * creates the view tree, looks up each required child by id in a fixed order, and either returns a
 * binding over all four views or throws a NullPointerException naming the first id it could not
 * find.
 */
package ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RFrameLayout;

import util.ViewFinder;

public final class PayFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final RFrameLayout animationContainer;

    @NonNull
    public final LottieAnimationView payLottie;

    @NonNull
    public final RecyclerView priceList;

    public PayFragmentBinding(@NonNull FrameLayout root,
                              @NonNull RFrameLayout animationContainer,
                              @NonNull LottieAnimationView payLottie,
                              @NonNull RecyclerView priceList) {
        this.root = root;
        this.animationContainer = animationContainer;
        this.payLottie = payLottie;
        this.priceList = priceList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static PayFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed as false so the inflater returns the layout's own root view
        // rather than the parent; attaching is done by hand on the next line.
        View root = inflater.inflate(R.layout.frag_yun_phone_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is set before each lookup, so when one fails it still holds the missing view's id for
        // the message built below.
        int id = R.id.frag_yun_anim_container;
        // The checks nest in a fixed order: container, then the Lottie view, then the price list.
        // The first null skips the rest; for example, a missing price list leaves id at
        // frag_yun_price_list.
        RFrameLayout animationContainer = (RFrameLayout) ViewFinder.findChildViewById(id, root);
        if (animationContainer != null) {
            id = R.id.frag_yun_pay_lottie;
            LottieAnimationView payLottie = (LottieAnimationView) ViewFinder.findChildViewById(id, root);
            if (payLottie != null) {
                id = R.id.frag_yun_price_list;
                RecyclerView priceList = (RecyclerView) ViewFinder.findChildViewById(id, root);
                if (priceList != null) {
                    // The cast assumes the layout's top element is a FrameLayout; any other type
                    // throws ClassCastException here.
                    return new PayFragmentBinding((FrameLayout) root, animationContainer, payLottie, priceList);
                }
            }
        }
        // Turns the numeric id into its full resource name, in package:type/entry form, for the
        // message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " .concat(missingId));
    }

}
