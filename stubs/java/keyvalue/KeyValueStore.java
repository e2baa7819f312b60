// Stand-in for the crash library's key-value store (used only by branches the app never reaches).
package keyvalue;

public class KeyValueStore {
    public void writeKeys(String sessionId, java.util.Map keys, Object flag) {
    }
}
