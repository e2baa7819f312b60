// Stand-in for the consent SDK's consent form: never shown, as consent is never required here.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

public class m_2 {
    public void a(Activity activity, Object onDismissed) {
    }
}
