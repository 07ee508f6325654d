package app.dialogs;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Process-wide holder for the most recently loaded {@link NativeAd} (stored in {@link #nativeAd}
 * by {@link NativeAdLoadListener}) and the listener notified by {@link DashboardAdListener}.
 */
public class NativeAdHolder {

    /**
     * Created by DashboardAdListener when still null, then shared for the whole process.
     */
    public static NativeAdHolder instance;
    public NativeAd nativeAd = null;
    /**
     * While null, DashboardAdListener shows nothing. It casts this value to
     * DashBoard.NativeAdCallback.
     */
    public AdCallback listener;

    /** Listener for native-ad load events. */
    public interface AdCallback {
    }
}
