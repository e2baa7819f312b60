// Stand-in for the emoji library's metadata repo (used only by branches the app never reaches).
package common;

public class EmojiMetadata {
    public EmojiMetadata(android.graphics.Typeface typeface, Object metadata) {
    }
}
