// Stand-in for Firebase messaging's token request: completes the task with the local token.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

public class TokenRequest implements Runnable {
    public final FirebaseMessaging messaging;
    public final TaskCompletionSource source;

    public TokenRequest(FirebaseMessaging messaging, int kind, TaskCompletionSource source) {
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        source.setResult(FirebaseMessaging.TOKEN);
    }
}
