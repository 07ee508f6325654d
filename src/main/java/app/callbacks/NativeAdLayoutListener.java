/*
 * Like the dashboard's other native ad listener, but before showing the ad it also resizes a
 * ConstraintLayout to wrap its content.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welritia.twentyninecardgameoffline.DashBoard;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class NativeAdLayoutListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final DashBoard dashBoard;
    public final ConstraintLayout layout;
    public final TemplateView templateView;

    public NativeAdLayoutListener(DashBoard dashBoard, ConstraintLayout layout, TemplateView templateView) {
        this.dashBoard = dashBoard;
        this.layout = layout;
        this.templateView = templateView;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        DashBoard dashBoard = this.dashBoard;
        ConstraintLayout layout = this.layout;
        TemplateView templateView = this.templateView;
        Dialog dialog = dashBoard.nativeDialog;
        // An ad that arrives after the dialog has closed, or before it exists, changes nothing: no
        // height, no visibility, no ad set.
        if (dialog != null && dialog.isShowing()) {
            layout.getLayoutParams().height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
            // Editing the height inside the existing LayoutParams does not re-measure the view by
            // itself. requestLayout makes the new WRAP_CONTENT height take effect.
            layout.requestLayout();
            templateView.setVisibility(View.VISIBLE);
            templateView.setNativeAd(ad);
        }
    }
}
