// Stand-in for Bigo Ads SDK, written for this project from its callers.
package sg.bigo.ads.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import sg.bigo.ads.StandInAds;

/** Banner ad: adView() is a plain placeholder; the impression is reported when it is attached. */
public class BannerAd {
    private final FrameLayout view;
    private AdInteractionListener listener;
    private boolean impressed;

    BannerAd(Context context, AdSize size) {
        view = new FrameLayout(context);
        float d = context.getResources().getDisplayMetrics().density;
        view.addView(StandInAds.bannerView(context),
                new FrameLayout.LayoutParams((int) (size.getWidth() * d), (int) (size.getHeight() * d)));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!impressed && listener != null) {
                    impressed = true;
                    listener.onAdImpression();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {}
        });
    }

    public View adView() { return view; }

    public void setAdInteractionListener(AdInteractionListener listener) { this.listener = listener; }

    public void destroy() {
        view.removeAllViews();
        listener = null;
    }
}
