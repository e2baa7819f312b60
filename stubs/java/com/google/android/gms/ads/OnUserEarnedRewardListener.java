// Stand-in for the ads SDK's OnUserEarnedRewardListener.
package com.google.android.gms.ads;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(com.google.android.gms.internal.ads.fx0 reward);
}
