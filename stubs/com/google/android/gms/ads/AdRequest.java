// Stand-in for the AdMob ad request: carries nothing, since no ad network is contacted.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
