// Stand-in for the emoji2 library's MetadataRepo (used only by branches the app never reaches).
package androidx.emoji2.text;

public class MetadataRepo {
    public MetadataRepo(android.graphics.Typeface typeface, Object metadataList) {
    }
}
