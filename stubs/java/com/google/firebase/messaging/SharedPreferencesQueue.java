// Stand-in for Firebase messaging's SharedPreferencesQueue (used only by branches the app never reaches).
package com.google.firebase.messaging;

public class SharedPreferencesQueue {
    public Object internalQueue;
    public Object sharedPreferences;
    public Object queueName;
    public Object itemSeparator;
}
