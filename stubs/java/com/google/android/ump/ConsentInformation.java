// Stand-in for the consent SDK's ConsentInformation: an update succeeds at once, consent is
// "not required" (status 1) and no form is available (formSlot.form holds null).
package com.google.android.ump;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicReference;

public class ConsentInformation {
    public final FormSlot formSlot = new FormSlot();

    public int getConsentStatus() {
        return 1;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onUpdated, OnConsentInfoUpdateFailureListener onFailed) {
        // Succeeds at once on the calling thread and never fails, unlike the real SDK, which
        // answers after a network request.
        onUpdated.onConsentInfoUpdateSuccess();
    }

    public static final class FormSlot {
        public final AtomicReference<Object> form = new AtomicReference<>();
    }

    // Stand-in for the consent SDK's consent-info-update success listener.
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    // Stand-in for the consent SDK's consent-info-update failure listener.
    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
