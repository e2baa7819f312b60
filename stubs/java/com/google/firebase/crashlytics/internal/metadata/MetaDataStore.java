// Stand-in for Firebase Crashlytics' MetaDataStore, the key-value store (used only by branches the app never reaches).
package com.google.firebase.crashlytics.internal.metadata;

public class MetaDataStore {
    /**
     * Writes nothing, while the real store saves the keys to the session's file.
     */
    public void writeKeyData(String sessionId, java.util.Map keyData, Object isInternal) {
    }
}
