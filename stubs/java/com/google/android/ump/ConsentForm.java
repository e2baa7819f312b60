// Stand-in for the consent SDK's ConsentForm: never shown, as consent is never required here.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {
    /**
     * Never calls onDismissed, unlike the real form, which calls it once dismissed.
     */
    public void show(Activity activity, Object onDismissed) {
    }
}
