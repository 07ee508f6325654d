package app.dialogs;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Native-ad load callback: stores the loaded {@link NativeAd} into the given {@link NativeAdHolder}.
 */
public final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {

    public final NativeAdHolder holder;

    public NativeAdLoadListener(NativeAdHolder holder) { this.holder = holder; }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Each load replaces the holder's previous ad, so readers always get the most recent one.
        holder.nativeAd = nativeAd;
    }
}
