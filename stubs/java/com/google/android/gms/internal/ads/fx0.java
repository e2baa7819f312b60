// Stand-in for the ads SDK's reward item wrapper; z holds the reward (a cv).
package com.google.android.gms.internal.ads;

public class fx0 {
    public final Object z;

    public fx0(Object z) {
        this.z = z;
    }
}
