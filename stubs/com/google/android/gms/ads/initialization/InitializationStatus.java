// Stand-in for the AdMob initialisation status; the code never reads it.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
