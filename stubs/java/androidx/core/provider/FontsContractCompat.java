// Stand-in for the core library's FontsContractCompat: its FontInfo font result (used only by branches the app never reaches).
package androidx.core.provider;

public class FontsContractCompat {
    public static class FontInfo {
        public int mResultCode;
        public android.net.Uri mUri;
    }
}
