// Stand-in for the emoji library's load callback (used only by branches the app never reaches).
package loading;

public interface LoadCallback {
    void onLoaded(common.EmojiMetadata metadata);

    void onFailed(Throwable error);
}
