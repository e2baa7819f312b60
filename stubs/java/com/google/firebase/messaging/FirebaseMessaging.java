// Stand-in for Firebase messaging: one instance whose token is a local string; initExecutor runs tasks at once.
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;

import java.util.concurrent.Executor;

public class FirebaseMessaging {
    public static final String TOKEN = "local-messaging-token";
    public static final FirebaseMessaging instance = new FirebaseMessaging();

    public final Executor initExecutor = Runnable::run;

    public static FirebaseMessaging getInstance(FirebaseApp app) {
        return instance;
    }
}
