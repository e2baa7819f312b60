// Stand-in for the support library's activity recreation helper (used only by branches the app never reaches).
package recreation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ActivityRecreateHelper {
    public static android.os.Handler mainHandler;
    public static Method relaunchMethod;
    public static Method stopTwoArgsMethod;
    public static Method stopThreeArgsMethod;
    public static Field tokenField;
    public static Field mainThreadField;
}
