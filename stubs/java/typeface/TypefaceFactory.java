// Stand-in for the support library's typeface factory (used only by branches the app never reaches).
package typeface;

public class TypefaceFactory {
    public static final TypefaceFactory impl = new TypefaceFactory();

    public android.graphics.Typeface createFromFonts(android.content.Context context, fonts.FontResult[] fonts, int style) {
        return null;
    }
}
