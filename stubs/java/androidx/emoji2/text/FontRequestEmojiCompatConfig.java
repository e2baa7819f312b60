// Stand-in for the emoji2 library's FontRequestEmojiCompatConfig: its font metadata loader and font provider helper (used only by branches the app never reaches).
package androidx.emoji2.text;

import androidx.core.provider.FontsContractCompat;

public class FontRequestEmojiCompatConfig {
    public static class FontRequestMetadataLoader {
        public final Object mLock = new Object();
        public EmojiCompat.MetadataRepoLoaderCallback mCallback;
        public FontProviderHelper mFontProviderHelper;
        public android.content.Context mContext;

        public FontsContractCompat.FontInfo retrieveFontInfo() {
            // Always null; the library queries the font provider.
            return null;
        }

        public void cleanUp() {
        }
    }

    public static class FontProviderHelper {
    }
}
