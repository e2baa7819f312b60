// Stand-in for the emoji library's metadata parser (used only by branches the app never reaches).
package parsing;

public class MetadataParser {
    public static Object parse(java.nio.MappedByteBuffer buffer) {
        return null;
    }
}
