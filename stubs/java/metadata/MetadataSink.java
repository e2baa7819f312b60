// Stand-in for the crash library's metadata writer (used only by branches the app never reaches).
package metadata;

public class MetadataSink {
    public Object store;
    public Object sessionId;
}
