// Stand-in for the core library's TypefaceCompatBaseImpl, the typeface factory (used only by branches the app never reaches).
package androidx.core.graphics;

import androidx.core.provider.FontsContractCompat;

public class TypefaceCompatBaseImpl {
    public static final TypefaceCompatBaseImpl impl = new TypefaceCompatBaseImpl();

    public android.graphics.Typeface createFromFonts(android.content.Context context, FontsContractCompat.FontInfo[] fonts, int style) {
        // Always null, unlike the library's font-built typeface.
        return null;
    }
}
