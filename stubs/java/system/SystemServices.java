// Stand-in for the support library's system service lookup (used only by branches the app never reaches).
package system;

public class SystemServices {
    public static <T> T get(android.content.Context context, Class<T> type) {
        return null;
    }
}
