// Stand-in for the consent SDK's holder of the consent information.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.ConsentInformation;

public class ConsentInformationHolder {
    public final ConsentInformation info = new ConsentInformation();

    public ConsentInformation getConsentInformation() {
        return info;
    }
}
