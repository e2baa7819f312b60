// Stand-in for the consent SDK's UserMessagingPlatform: the (empty) form loads at once.
package com.google.android.ump;

import android.content.Context;

public class UserMessagingPlatform {
    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener onLoaded,
            OnConsentFormLoadFailureListener onFailed) {
        // Loads at once on the calling thread and never fails, unlike the real SDK, which loads
        // asynchronously.
        onLoaded.onConsentFormLoadSuccess(new ConsentForm());
    }

    // Stand-in for the consent SDK's form-load success listener.
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    // Stand-in for the consent SDK's form-load failure listener.
    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }
}
