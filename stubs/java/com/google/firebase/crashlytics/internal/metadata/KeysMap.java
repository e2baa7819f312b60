// Stand-in for Firebase Crashlytics' KeysMap, the key-value map (used only by branches the app never reaches).
package com.google.firebase.crashlytics.internal.metadata;

public class KeysMap {
    public java.util.Map getKeys() {
        // Returns null, while the real KeysMap returns a map of its keys.
        return null;
    }
}
