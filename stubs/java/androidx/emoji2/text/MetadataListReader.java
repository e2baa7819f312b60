// Stand-in for the emoji2 library's MetadataListReader (used only by branches the app never reaches).
package androidx.emoji2.text;

public class MetadataListReader {
    public static Object read(java.nio.MappedByteBuffer buffer) {
        // Always null; parses nothing.
        return null;
    }
}
