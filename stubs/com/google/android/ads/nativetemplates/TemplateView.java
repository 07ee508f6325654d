// Stand-in for Google's native-ad template view: a plain frame, since no native ad ever fills.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * Empty; Google's template fills its views from the ad.
     */
    public void setNativeAd(UnifiedNativeAd ad) {
    }
}
