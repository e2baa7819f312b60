// Stand-in for the messaging library's shared-preferences queue (used only by branches the app never reaches).
package storage;

public class PrefsQueue {
    public Object queue;
    public Object prefs;
    public Object key;
    public Object separator;
}
