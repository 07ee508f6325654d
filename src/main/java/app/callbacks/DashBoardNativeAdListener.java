/*
 * Receives a loaded native ad and puts it into the given TemplateView, but only while the
 * dashboard's nativeDialog exists and is showing.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.welritia.twentyninecardgameoffline.DashBoard;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class DashBoardNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final DashBoard dashBoard;
    public final TemplateView templateView;

    public DashBoardNativeAdListener(DashBoard dashBoard, TemplateView templateView) {
        this.dashBoard = dashBoard;
        this.templateView = templateView;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        DashBoard dashBoard = this.dashBoard;
        TemplateView templateView = this.templateView;
        Dialog dialog = dashBoard.nativeDialog;
        // When the dialog was dismissed, or never created, before the load finished, the ad is
        // dropped and the template keeps its visibility.
        if (dialog != null && dialog.isShowing()) {
            templateView.setVisibility(View.VISIBLE);
            templateView.setNativeAd(ad);
        }
    }
}
