// Stand-in for Firebase messaging's token request: completes the task with the local token.
package h7;

import com.google.firebase.messaging.FirebaseMessaging;

public class f_2 implements Runnable {
    public final FirebaseMessaging messaging;
    public final w5.h_2 source;

    public f_2(FirebaseMessaging messaging, int kind, w5.h_2 source) {
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public void run() {
        source.setResult(FirebaseMessaging.TOKEN);
    }
}
