// Stand-in for Firebase Crashlytics' UserMetadata, the metadata writer (used only by branches the app never reaches).
package com.google.firebase.crashlytics.internal.metadata;

public class UserMetadata {
    public Object metaDataStore;
    public Object sessionIdentifier;
}
