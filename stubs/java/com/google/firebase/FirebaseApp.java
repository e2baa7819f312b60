// Stand-in for Firebase's FirebaseApp: getInstance() returns the single default app.
package com.google.firebase;

public class FirebaseApp {
    public static final FirebaseApp instance = new FirebaseApp();

    /**
     * Always returns the app, whereas the real getInstance throws when Firebase has not been
     * initialized.
     */
    public static FirebaseApp getInstance() {
        return instance;
    }
}
