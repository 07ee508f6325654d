package app.dialogs;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welritia.twentyninecardgameoffline.DashBoard;
import com.welritia.twentyninecardgameoffline.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * AdListener for the dashboard native ad. When a dashboard callback is set, on load it inflates
 * the {@code R.layout.ad_unifiednewfinal} template, fills it from {@link NativeAdHolder#instance},
 * puts it into the dashboard ads layout and reveals it.
 */
public class DashboardAdListener extends AdListener {

    public final NativeAdHolder holder;

    public DashboardAdListener(NativeAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClicked() {
        // Code to be executed for an ad onAdClicked().
        super.onAdClicked();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Code to be executed for an ad loading onAdFailedToLoad().
        super.onAdFailedToLoad(adError);
    }

    @Override
    public void onAdLoaded() {
        // Code to be executed for an ad loading onAdLoaded() and displaying after is success.
        super.onAdLoaded();

        NativeAdHolder.AdCallback listener = holder.listener;
        // Nothing is shown without a callback. The cast below requires it to be a
        // DashBoard.NativeAdCallback, otherwise it throws ClassCastException.
        if (listener != null) {
            final DashBoard dashBoard = ((DashBoard.NativeAdCallback) listener).dashBoard;
            Handler dashBoardHandler = DashBoard.uiHandler;

            // Inflated without a parent, so a new view is built on every load and attached further
            // down.
            NativeAdView adUnifiedNativeAdView = (NativeAdView) dashBoard.getLayoutInflater().inflate(R.layout.ad_unifiednewfinal, null);

            // If no holder exists yet, an empty one is created. Its nativeAd is then null and the
            // view is added unfilled.
            if (NativeAdHolder.instance == null)
                NativeAdHolder.instance = new NativeAdHolder();

            // Populate the NativeAdView with the ad content.
            NativeAd nativeAd = NativeAdHolder.instance.nativeAd;

            TextView install_txt = adUnifiedNativeAdView.findViewById(R.id.txt_event);

            // The whole main_layout acts as the click target.
            adUnifiedNativeAdView.setCallToActionView(adUnifiedNativeAdView.findViewById(R.id.main_layout));

            adUnifiedNativeAdView.setIconView(adUnifiedNativeAdView.findViewById(R.id.icon));

            if (nativeAd != null) {
                // INVISIBLE keeps the call-to-action's space in the layout, whereas a missing icon
                // below uses GONE and collapses.
                if (nativeAd.getCallToAction() == null) {
                    adUnifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adUnifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                    install_txt.setText(nativeAd.getCallToAction());
                }
                if (nativeAd.getIcon() == null) {
                    adUnifiedNativeAdView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adUnifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                    adUnifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
                }

                adUnifiedNativeAdView.setNativeAd(nativeAd);
            }

            // Clearing first leaves only one ad view in the container across repeated loads.
            dashBoard.adsLayout.removeAllViews();
            dashBoard.adsLayout.addView(adUnifiedNativeAdView);
            // The container is revealed even when no ad content was filled in.
            dashBoard.greedyLayout.setVisibility(View.VISIBLE);
        }
    }
}
