// Stand-in for the emoji library's singleton (used only by branches the app never reaches).
package emoji;

public class EmojiCompatHolder {
    public static EmojiCompatHolder instance;

    public static EmojiCompatHolder get() {
        return instance;
    }

    public void load() {
    }
}
