// Stand-in for the crash library's key-value map (used only by branches the app never reaches).
package keyvalue;

public class KeyValueMap {
    public java.util.Map toMap() {
        return null;
    }
}
