// Stand-in for the emoji library's font metadata loader (used only by branches the app never reaches).
package emoji;

public class FontMetadataLoader {
    public final Object lock = new Object();
    public loading.LoadCallback callback;
    public provider.FontFetcher fontFetcher;
    public android.content.Context context;

    public fonts.FontResult fetchFont() {
        return null;
    }

    public void cleanUp() {
    }
}
