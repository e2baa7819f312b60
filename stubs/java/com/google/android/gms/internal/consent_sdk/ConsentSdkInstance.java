// Stand-in for the consent SDK's per-app singleton; informationHolder holds the consent
// information holder.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

public class ConsentSdkInstance {
    public static final ConsentSdkInstance instance = new ConsentSdkInstance();
    public final ConsentInformationHolder informationHolder = new ConsentInformationHolder();

    public static ConsentSdkInstance getInstance(Context context) {
        return instance;
    }
}
