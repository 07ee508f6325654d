// Stand-in for the AdMob reward handed to onUserEarnedReward; the code reads none of it.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
