// Stand-in for the emoji2 library's EmojiCompat singleton and its MetadataRepoLoaderCallback (used only by branches the app never reaches).
package androidx.emoji2.text;

public class EmojiCompat {
    public static EmojiCompat sInstance;

    public static EmojiCompat get() {
        // Null when unset; the library throws instead.
        return sInstance;
    }

    public void load() {
    }

    public abstract static class MetadataRepoLoaderCallback {
        public abstract void onLoaded(MetadataRepo metadataRepo);

        public abstract void onFailed(Throwable throwable);
    }
}
