// Stand-in for Firebase messaging's WithinAppServiceConnection: its service bind request (used only by branches the app never reaches).
package com.google.firebase.messaging;

public class WithinAppServiceConnection {
    public static class BindRequest {
        public android.content.Intent intent;
        public com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource;
    }
}
