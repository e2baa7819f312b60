// Stand-in for the font provider library's font result (used only by branches the app never reaches).
package fonts;

public class FontResult {
    public int resultCode;
    public android.net.Uri uri;
}
